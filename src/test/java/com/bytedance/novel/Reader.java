package com.bytedance.novel;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.bytedance.novel.client.NovelEnvironment;
import com.bytedance.novel.reader.view.ReaderPage;
import com.reader.core.client.ReaderClientWrapper;

import org.cocos2dx.javascript.AppActivity;
import org.robolectric.Robolectric;

/** The reader's user: starts the app, opens the novel home and finds what the reader placed. */
final class Reader {
    private Reader() {
    }

    static ReaderClientWrapper open() {
        Robolectric.buildActivity(AppActivity.class).setup();
        AppActivity.showNovelHome();
        idle();
        return (ReaderClientWrapper) NovelEnvironment.getInstance().client;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The view of the line of the given type on the page, or null. */
    static View line(ReaderPage page, Class<?> type) {
        for (int i = 0; i < page.getChildCount(); i++) {
            if (type.isInstance(page.getChildAt(i).getTag())) {
                return page.getChildAt(i);
            }
        }
        return null;
    }
}
