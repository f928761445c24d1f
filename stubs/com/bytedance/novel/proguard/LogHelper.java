// Stand-in for the novel reader SDK (host of the novel plug-ins; not served by any registry):
// its logger (Java callers use INSTANCE, Kotlin callers Companion).
package com.bytedance.novel.proguard;

import android.util.Log;

public final class LogHelper {
    public static final LogHelper INSTANCE = new LogHelper();
    public static final LogHelper Companion = INSTANCE;

    private LogHelper() {
    }

    public String createTag(String name) {
        return "NovelSdk." + name;
    }

    public void log(String tag, String msg) {
        Log.d(tag, msg);
    }

    public void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public void warn(String tag, String msg) {
        Log.w(tag, msg);
    }

    public void error(String tag, String msg) {
        Log.e(tag, msg);
    }
}
