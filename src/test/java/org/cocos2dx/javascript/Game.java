/*
 * Test helpers for the engine's side. launch clears the static anti-addiction flag, builds
 * AppActivity and idles it; idle runs tasks queued on the main looper; scripts and logs read
 * Robolectric's captured log messages for one tag, in the order they were logged.
 */
package org.cocos2dx.javascript;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

/** The engine's part in tests: launches the game activity and reads what the script received. */
final class Game {
    private Game() {
    }

    static AppActivity launch() {
        // Static state survives from one test to the next, so the flag is cleared before every
        // launch.
        AppActivity.mAntiAddictExecuteState = false;
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        idle();
        return activity;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static List<String> scripts() {
        return ShadowLog.getLogsForTag("Cocos2dxJs").stream().map(item -> item.msg).collect(Collectors.toList());
    }

    static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }
}
