/*
 * Tests NativeAdData, which wraps a native express ad on a reader page. It covers the render and
 * show states, placement on the page, event logging, dislike and the classification by image mode.
 * Tests either open the reader and read the ad a page holds, or wrap FakeExpressAd, whose render
 * always fails on the next main-looper turn. Events are read back from the NovelSdk.event log tag,
 * which setUp clears. The states asserted are 2 after a render that showed, 3 after a failed
 * render and 4 after release.
 */
package com.bytedance.novel;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.novel.data.item.NovelChapterDetailInfo;
import com.bytedance.novel.pangolin.commercialize.main.page.NativeAdData;
import com.bytedance.novel.reader.view.ReaderPage;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.reader.core.client.ReaderClientWrapper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;


@RunWith(RobolectricTestRunner.class)
public class NovelNativeAdTest {
    private Activity activity;
    private ReaderClientWrapper client;

    // A Pangle express ad the network has no fill for: its render fails, asynchronously.
    static class FakeExpressAd implements TTNativeExpressAd {
        final View view;
        /**
         * Mode 3 is the default, which the last test reads as image material in landscape
         * orientation.
         */
        int mode = 3;
        boolean destroyed;
        /**
         * The listener is captured here so that render can report its failure to it.
         */
        ExpressAdInteractionListener listener;

        FakeExpressAd(Activity a) { view = new View(a); }

        @Override public View getExpressAdView() { return view; }
        @Override public int getImageMode() { return mode; }
        @Override public void setExpressInteractionListener(ExpressAdInteractionListener l) { listener = l; }
        @Override public void setDislikeCallback(Activity a, TTAdDislike.DislikeInteractionCallback c) { }
        @Override public void destroy() { destroyed = true; }

        @Override
        public void render() {
            // The failure is posted, so it arrives only when the test idles the main looper.
            new Handler(Looper.getMainLooper()).post(() -> listener.onRenderFail(view, "no fill", 20001));
        }
    }

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // This client has no reader view.
        client = new ReaderClientWrapper(activity);
        ShadowLog.clear();
    }

    private static void idle() { shadowOf(Looper.getMainLooper()).idle(); }

    /**
     * Joins all event messages with newlines, so a test can find "\nclick_ad" and "\nshow_ad" at
     * the start of a later line.
     */
    private static String events() {
        StringBuilder sb = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("NovelSdk.event")) {
            sb.append(item.msg).append('\n');
        }
        return sb.toString();
    }

    // In the reader, a chapter's page ad renders through its line, shows on the page once
    // (a second preDraw renders nothing), and its show and click go to the event log.
    @Test
    public void pageAdRendersShowsAndReportsClick() {
        ReaderClientWrapper reader = Reader.open();
        ReaderPage page = reader.openChapter("c1", 0);
        // Idling lets the page's ad finish rendering.
        idle();
        NativeAdData data = (NativeAdData) page.getAd();
        assertEquals(2, data.getState());
        // A second preDraw leaves the state at 2, because the ad was already rendered.
        data.preDraw(activity, reader);
        assertEquals(2, data.getState());
        View adView = NativeAdData.getNativeAd(data).getExpressAdView();
        // The ad view sits in a container whose parent is the page itself.
        assertSame(page, adView.getParent().getParent());
        adView.performClick();
        String log = events();
        // The log opens with one show_ad, then a click_ad line, and no second show_ad line.
        assertTrue(log, log.startsWith("show_ad ") && log.contains("\nclick_ad ") && !log.contains("\nshow_ad"));
        assertTrue(log, log.contains("\"ad_type\":\"page_ad\"") && log.contains("\"item_id\":\"c1\""));
    }

    // A failed render sets state 3 and attaches nothing; release destroys the ad (state 4).
    @Test
    public void renderFailAndRelease() {
        FakeExpressAd ad = new FakeExpressAd(activity);
        NativeAdData data = new NativeAdData(ad, "page_ad", client);
        FrameLayout container = new FrameLayout(activity);
        data.setContainer(container);
        data.preDraw(activity, client);
        // preDraw only starts the render; the failure arrives here, when the looper is idled.
        idle();
        assertEquals(3, data.getState());
        // A failed render adds nothing to the container.
        assertEquals(0, container.getChildCount());
        data.release();
        assertTrue(ad.destroyed);
        assertEquals(4, data.getState());
    }

    // A reason picked in the page ad's dislike dialog drops the ad from its page, releases
    // it and logs the dislike with its reason.
    @Test
    public void dislikeDropsAdFromPageAndReports() {
        ReaderPage page = Reader.open().openChapter("c1", 0);
        idle();
        NativeAdData data = (NativeAdData) page.getAd();
        View adView = NativeAdData.getNativeAd(data).getExpressAdView();
        ((ViewGroup) adView).getChildAt(1).performClick();
        // Picks the second reason in the list, which is logged as dislike_type 1.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertTrue(data.isDisliked());
        assertNull(page.getAd());
        // The ad view is also detached from its container.
        assertNull(adView.getParent());
        assertEquals(4, data.getState());
        String log = events();
        assertTrue(log, log.contains("dislike_ad ") && log.contains("\"dislike_type\":1")
                && log.contains("\"dislike_text\":\"重复出现\""));
    }

    // Image modes 5/15 are video material, 15/16 vertical.
    @Test
    public void imageModeGivesMaterialAndOrientation() {
        FakeExpressAd ad = new FakeExpressAd(activity);
        NativeAdData data = new NativeAdData(ad, "page_ad", client);
        StringBuilder got = new StringBuilder();
        // The same data object is asked again after each mode change, so it reads the mode each
        // time. Trace: 5 gives video and not vertical, 15 gives video and vertical, 16 gives image
        // and vertical, 3 gives image and not vertical.
        for (int mode : new int[] {5, 15, 16, 3}) {
            ad.mode = mode;
            got.append(mode).append(data.getMaterialType()).append(data.isVerticalMode()).append(' ');
        }
        assertEquals("5videofalse 15videotrue 16imagetrue 3imagefalse ", got.toString());
    }
}
