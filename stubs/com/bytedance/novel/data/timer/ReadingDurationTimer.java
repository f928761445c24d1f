// Stand-in for the novel reader SDK (host of the novel plug-ins; not served by any registry):
// the timer of reading time.
package com.bytedance.novel.data.timer;

import android.os.SystemClock;

public final class ReadingDurationTimer {
    public static final ReadingDurationTimer INSTANCE = new ReadingDurationTimer();
    private long startedAt = -1;
    private long duration;

    private ReadingDurationTimer() {
    }

    public void start() {
        if (startedAt < 0) {
            startedAt = SystemClock.elapsedRealtime();
        }
    }

    /** Stops the timer and adds the time since start to the reading time. */
    public void endRecord() {
        if (startedAt >= 0) {
            duration += SystemClock.elapsedRealtime() - startedAt;
            startedAt = -1;
        }
    }

    public boolean isRunning() {
        return startedAt >= 0;
    }

    public long getDuration() {
        return duration;
    }
}
