// Stand-in for the novel reader SDK (host of the novel plug-ins; not served by any registry):
// the timer of reading time; here it only keeps whether it runs.
package com.bytedance.novel.data.timer;

public final class ReadingDurationTimer {
    public static final ReadingDurationTimer INSTANCE = new ReadingDurationTimer();
    private boolean running;

    private ReadingDurationTimer() {
    }

    public void start() {
        running = true;
    }

    public void endRecord() {
        running = false;
    }

    public boolean isRunning() {
        return running;
    }
}
