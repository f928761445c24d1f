package org.cocos2dx.javascript;

import android.net.Uri;

import com.bytedance.novel.NovelLauncher;

/**
 * Opens the novel home page. NovelLauncher does nothing until the novel SDK is ready.
 */
final class NovelHomeRunnable implements Runnable {

    static final Uri NOVEL_HOME = Uri.parse("novel://home");

    @Override
    public void run() {
        NovelLauncher.instance.open(AppActivity.self, NOVEL_HOME, null, null);
    }
}
