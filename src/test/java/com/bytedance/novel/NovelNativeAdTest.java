package com.bytedance.novel;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.novel.data.item.NovelChapterDetailInfo;
import com.bytedance.novel.pangolin.commercialize.main.page.NativeAdData;
import com.bytedance.novel.reader.view.NovelReaderView;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.reader.core.client.ReaderClientWrapper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;


@RunWith(RobolectricTestRunner.class)
public class NovelNativeAdTest {
    private Activity activity;
    private ReaderClientWrapper client;
    private NovelReaderView readerView;

    // A Pangle express ad: renders asynchronously, reporting through the listener it was given.
    static class FakeExpressAd implements TTNativeExpressAd {
        final View view;
        int mode = 3;
        boolean renderOk = true;
        int renders;
        boolean destroyed;
        ExpressAdInteractionListener listener;
        TTAdDislike.DislikeInteractionCallback dislike;

        FakeExpressAd(Activity a) { view = new View(a); }

        @Override public View getExpressAdView() { return view; }
        @Override public int getImageMode() { return mode; }
        @Override public void setExpressInteractionListener(ExpressAdInteractionListener l) { listener = l; }
        @Override public void setDislikeCallback(Activity a, TTAdDislike.DislikeInteractionCallback c) { dislike = c; }
        @Override public void destroy() { destroyed = true; }

        @Override
        public void render() {
            renders++;
            new Handler(Looper.getMainLooper()).post(() -> {
                if (renderOk) {
                    listener.onRenderSuccess(view, 300f, 250f);
                } else {
                    listener.onRenderFail(view, "no fill", 20001);
                }
            });
        }
    }

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        client = new ReaderClientWrapper(activity);
        readerView = new NovelReaderView(activity);
        client.setReaderView(readerView);
        ShadowLog.clear();
    }

    private static void idle() { shadowOf(Looper.getMainLooper()).idle(); }

    private static String events() {
        StringBuilder sb = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("NovelSdk.event")) {
            sb.append(item.msg).append('\n');
        }
        return sb.toString();
    }

    // Job 20: a rendered express ad lands in its container once; show and click go to the event log.
    @Test
    public void renderedAdIsAttachedAndReportsShowAndClick() {
        FakeExpressAd ad = new FakeExpressAd(activity);
        NativeAdData data = new NativeAdData(ad, "page_ad", client);
        data.setChapterInfo(new NovelChapterDetailInfo("c1", "One"));
        FrameLayout container = new FrameLayout(activity);
        data.setContainer(container);
        data.preDraw(activity, client);
        assertEquals(1, data.getState());
        idle();
        data.preDraw(activity, client);
        idle();
        assertEquals(1, ad.renders);
        assertEquals(2, data.getState());
        assertEquals(1, container.getChildCount());
        assertSame(ad.view, container.getChildAt(0));
        ad.listener.onAdShow(ad.view, 1);
        ad.listener.onAdClicked(ad.view, 1);
        String log = events();
        assertTrue(log, log.startsWith("show_ad ") && log.contains("\nclick_ad "));
        assertTrue(log, log.contains("\"ad_type\":\"page_ad\"") && log.contains("\"item_id\":\"c1\""));
    }

    // Job 20: a failed render sets state 3 and attaches nothing; release destroys the ad (state 4).
    @Test
    public void renderFailAndRelease() {
        FakeExpressAd ad = new FakeExpressAd(activity);
        ad.renderOk = false;
        NativeAdData data = new NativeAdData(ad, "page_ad", client);
        FrameLayout container = new FrameLayout(activity);
        data.setContainer(container);
        data.preDraw(activity, client);
        idle();
        assertEquals(3, data.getState());
        assertEquals(0, container.getChildCount());
        data.release();
        assertTrue(ad.destroyed);
        assertEquals(4, data.getState());
    }

    // Job 20: the dislike marks the ad disliked, redraws the reader and logs the dislike with its reason.
    @Test
    public void dislikeMarksAdRefreshesReaderAndReports() {
        FakeExpressAd ad = new FakeExpressAd(activity);
        NativeAdData data = new NativeAdData(ad, "page_ad", client);
        data.preDraw(activity, client);
        shadowOf(readerView).clearWasInvalidated();
        ad.dislike.onSelected(2, "not interested", false);
        assertTrue(data.isDisliked());
        assertTrue(shadowOf(readerView).wasInvalidated());
        String log = events();
        assertTrue(log, log.startsWith("dislike_ad ") && log.contains("\"dislike_type\":2")
                && log.contains("\"dislike_text\":\"not interested\""));
    }

    // Job 20: image modes 5/15 are video material, 15/16 vertical.
    @Test
    public void imageModeGivesMaterialAndOrientation() {
        FakeExpressAd ad = new FakeExpressAd(activity);
        NativeAdData data = new NativeAdData(ad, "page_ad", client);
        StringBuilder got = new StringBuilder();
        for (int mode : new int[] {5, 15, 16, 3}) {
            ad.mode = mode;
            got.append(mode).append(data.getMaterialType()).append(data.isVerticalMode()).append(' ');
        }
        assertEquals("5videofalse 15videotrue 16imagetrue 3imagefalse ", got.toString());
    }
}
