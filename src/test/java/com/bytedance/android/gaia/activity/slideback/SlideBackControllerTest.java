/*
 * Robolectric tests of SlideBackController through synthetic touch events fed straight to
 * dispatchTouchEvent. Each test drags from near the left edge, releases or cancels, then advances
 * the main looper past the animation and the posted finish work. Back presses are counted by the
 * host activity, and content translation shows whether the page returned.
 */
package com.bytedance.android.gaia.activity.slideback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ComponentActivity;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SlideBackControllerTest {

    /**
     * Counts back presses before the default handling, which finishes the activity.
     */
    public static class HostActivity extends ComponentActivity {
        int backPresses;

        @Override
        public void onBackPressed() {
            backPresses++;
            super.onBackPressed();
        }
    }

    private ActivityController<HostActivity> host;
    private HostActivity activity;
    private SlideBackController controller;
    private int width;

    @Before
    public void setUp() {
        host = Robolectric.buildActivity(HostActivity.class).setup();
        activity = host.get();
        controller = new SlideBackController(activity);
        // Needs a laid-out content view, or progress would divide by zero.
        width = content().getWidth();
        assertTrue(width > 0);
    }

    private ViewGroup decor() {
        return (ViewGroup) activity.getWindow().getDecorView();
    }

    private View content() {
        View child = decor().getChildAt(0);
        // Once a slide has started, SlideBackView is child 0 and the content moves to index 1.
        return child instanceof SlideBackView ? decor().getChildAt(1) : child;
    }

    private void touch(int action, float x) {
        // Down time 0 and a fixed y of 100, so dy stays 0 and no move is dropped as vertical.
        MotionEvent ev = MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, 100, 0);
        controller.dispatchTouchEvent(ev);
        ev.recycle();
    }

    // Drags from the left edge to fraction of the width; the release is done by the caller.
    private void drag(float fraction) {
        // x 2 lies inside the 24 dp edge at any density.
        touch(MotionEvent.ACTION_DOWN, 2);
        // The first move passes the slop and starts the slide; e.g. width 1080, fraction 0.8 gives
        // moves to 434 and 866, progress 0.8.
        touch(MotionEvent.ACTION_MOVE, 2 + width * fraction / 2);
        touch(MotionEvent.ACTION_MOVE, 2 + width * fraction);
    }

    private void settle() {
        // The first period runs the 200 ms animation; the second runs the posted finish work and
        // any slide-in animation.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    // An edge drag shows SlideBackView under the moved content; a long release presses back.
    @Test
    public void edgeDragShowsSlideBackViewAndLongReleasePressesBack() {
        drag(0.8f);
        assertTrue(decor().getChildAt(0) instanceof SlideBackView);
        assertTrue(content().getTranslationX() > 0);
        touch(MotionEvent.ACTION_UP, 2 + width * 0.8f);
        settle();
        assertEquals(1, activity.backPresses);
        assertTrue(activity.isFinishing());
    }

    // SlideFinishTask: no back press while blocked or stopped; the page slides back and a later drag still works.
    @Test
    public void blockedOrStoppedFinishDoesNotPressBack() {
        boolean[] blocked = {false};
        controller.setBlockChecker(() -> blocked[0]);
        drag(0.8f);
        // The block turns on only after the down accepted the drag.
        blocked[0] = true;
        touch(MotionEvent.ACTION_UP, 2 + width * 0.8f);
        settle();
        assertEquals(0, activity.backPresses);
        assertEquals(0f, content().getTranslationX(), 0.01f);

        drag(0.8f); // a blocked checker refuses a new drag at its start
        assertEquals(0f, content().getTranslationX(), 0.01f);

        blocked[0] = false;
        drag(0.8f);
        // The activity is stopped while the slide is still held.
        host.pause().stop();
        touch(MotionEvent.ACTION_UP, 2 + width * 0.8f);
        settle();
        assertEquals(0, activity.backPresses);
        assertFalse(activity.isFinishing());
        assertEquals(0f, content().getTranslationX(), 0.01f);

        // After restarting, a full drag presses back again, so the earlier refusals left no stuck
        // state.
        host.start().resume();
        drag(0.8f);
        touch(MotionEvent.ACTION_UP, 2 + width * 0.8f);
        settle();
        assertEquals(1, activity.backPresses);
    }

    // A release short of half the width, or a cancel, animates back without pressing back.
    @Test
    public void shortReleaseOrCancelSlidesBackWithoutFinishing() {
        // 0.3 is below half, so the release animates back.
        drag(0.3f);
        assertTrue(content().getTranslationX() > 0);
        touch(MotionEvent.ACTION_UP, 2 + width * 0.3f);
        settle();
        assertEquals(0f, content().getTranslationX(), 0.01f);

        drag(0.8f);
        // A cancel at 0.8 still animates back.
        touch(MotionEvent.ACTION_CANCEL, 2 + width * 0.8f);
        settle();
        assertEquals(0f, content().getTranslationX(), 0.01f);
        assertEquals(0, activity.backPresses);
        assertFalse(activity.isFinishing());
    }
}
