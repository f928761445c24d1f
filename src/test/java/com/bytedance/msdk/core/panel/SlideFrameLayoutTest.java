/*
 * Robolectric tests of SlideFrameLayout, checking only its observable results: the page transition
 * run by addPage and the window-visibility changes its listener reports. Each layout is the
 * content of a freshly set-up activity, so it has a window and a non-zero width.
 */
package com.bytedance.msdk.core.panel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SlideFrameLayoutTest {

    private SlideFrameLayout attachedLayout() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SlideFrameLayout layout = new SlideFrameLayout(activity);
        activity.setContentView(layout);
        // Lets the layout pass run, so getWidth is real before pages are added.
        shadowOf(Looper.getMainLooper()).idle();
        return layout;
    }

    // addPage slides the new page in and drops the old one once the animation ends.
    @Test
    public void addPageSlidesNewPageInAndDropsOldOne() {
        SlideFrameLayout layout = attachedLayout();
        View first = new View(layout.getContext());
        View second = new View(layout.getContext());
        layout.addPage(first);
        // Lets the first page's transition finish before the second one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        layout.addPage(second);
        assertEquals(2, layout.getChildCount());
        // The new page starts a full width to the right, e.g. 1080 for a 1080-pixel layout.
        assertEquals((float) layout.getWidth(), second.getTranslationX(), 0.01f);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // After the animation the old page is removed, leaving only the new one.
        assertEquals(1, layout.getChildCount());
        assertSame(second, layout.getChildAt(0));
        assertEquals(0f, second.getTranslationX(), 0.01f);
    }

    // The listener hears each real window visibility change once; the first visible state and repeats are not reported.
    @Test
    public void visibilityListenerHearsOnlyChanges() {
        SlideFrameLayout layout = attachedLayout();
        List<Boolean> heard = new ArrayList<>();
        layout.setListener(heard::add);
        View root = layout.getRootView();
        // Already visible, so not reported; GONE then reports false, INVISIBLE stays hidden,
        // VISIBLE reports true and the repeat is ignored.
        root.dispatchWindowVisibilityChanged(View.VISIBLE);
        root.dispatchWindowVisibilityChanged(View.GONE);
        root.dispatchWindowVisibilityChanged(View.INVISIBLE);
        root.dispatchWindowVisibilityChanged(View.VISIBLE);
        root.dispatchWindowVisibilityChanged(View.VISIBLE);
        assertEquals(Arrays.asList(false, true), heard);
    }
}
