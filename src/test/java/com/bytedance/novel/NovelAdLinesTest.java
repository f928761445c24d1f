/*
 * Checks the reward-video ad lines (InspireAdLine, MainChapterAdLine, OppoAdInspireLine), their ad
 * sessions and AbsDislikeCallback under Robolectric. Each case takes one of two routes. It either
 * opens the whole reader through Reader.open and clicks the line view placed on a page, or it
 * builds a line directly over a ReaderClientWrapper whose module is a subclass that replays a
 * skipped video. The skipped-video callbacks are posted to the main looper, so every click is
 * followed by idle() before any assert. setUp stops the shared ReadingDurationTimer singleton and
 * resets toasts so one case cannot see another's state.
 */
package com.bytedance.novel;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.bykv.vk.openvk.TTRdVideoObject;
import com.bytedance.novel.ad.NovelExcitingAd;
import com.bytedance.novel.ad.NovelPageAd;
import com.bytedance.novel.base.AdSessionBase;
import com.bytedance.novel.data.item.NovelChapterDetailInfo;
import com.bytedance.novel.data.timer.ReadingDurationTimer;
import com.bytedance.novel.pangolin.commercialize.main.InspireAdLine;
import com.bytedance.novel.pangolin.commercialize.main.InspireLineProvider;
import com.bytedance.novel.pangolin.commercialize.main.page.MainChapterAdLine;
import com.bytedance.novel.pangolin.commercialize.oppo.AbsDislikeCallback;
import com.bytedance.novel.pangolin.commercialize.oppo.OppoAdInspireLine;
import com.bytedance.novel.pangolin.commercialize.oppo.OppoAdLineProvider;
import com.bytedance.novel.proguard.AdPagingProcessor;
import com.bytedance.novel.proguard.OppoAdPagingProcessor;
import com.bytedance.novel.proguard.OppoExcitingAdManager;
import com.bytedance.novel.proguard.PagingProcessor;
import com.bytedance.novel.proguard.RewardAdModule;
import com.bytedance.novel.reader.view.NovelReaderView;
import com.bytedance.novel.reader.view.ReaderPage;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.reader.core.client.ReaderClientWrapper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class NovelAdLinesTest {
    /**
     * Expected toast texts for a granted and a refused ad-free period, compared against the latest
     * toast in each case.
     */
    private static final String GRANTED = "已开启30分钟无广告畅读";
    private static final String FAILED = "未看完视频，免广告失败";
    private Activity activity;
    private final NovelChapterDetailInfo chapter = new NovelChapterDetailInfo("c7", "Chapter 7");
    private final NovelExcitingAd ad = new NovelExcitingAd(30);

    // The ad network's outcome when the user skips the video: closed without a verified reward.
    static class SkippedModule extends RewardAdModule {
        /**
         * These count forwarded lifecycle calls, so a test can see that forwarding stops once the
         * session is destroyed.
         */
        int starts, stops;

        @Override
        public void showRewardVideo(Activity a, TTRewardVideoAd.RewardAdInteractionListener l) {
            // The callbacks are posted rather than called directly, so they run only when the test
            // idles the main looper, as an ad network reply would. The order is show, then an
            // unverified reward, then close.
            new Handler(Looper.getMainLooper()).post(() -> {
                l.onAdShow();
                // The false first argument is the unverified outcome the lines must refuse. The
                // tests read none of the other arguments.
                l.onRewardVerify(false, 0, "", 1, "skipped");
                l.onAdClose();
            });
        }

        @Override public void onStart() { starts++; }
        @Override public void onStop() { stops++; }
    }

    /**
     * Replays a skipped video for OppoExcitingAdManager. It fires show and then close with no
     * reward callback in between, and it counts the resume and pause calls that a session
     * forwards.
     */
    static class SkippedOppoManager extends OppoExcitingAdManager {
        int resumes, pauses;

        @Override
        public void showRewardVideo(Activity a, TTRdVideoObject.RdVrInteractionListener l) {
            new Handler(Looper.getMainLooper()).post(() -> {
                l.onShow();
                l.onClose();
            });
        }

        @Override public void onSessionResume() { resumes++; }
        @Override public void onSessionPause() { pauses++; }
    }

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Ends the singleton timer, which a previous case may have left running. The isRunning
        // assertions would be meaningless without this reset.
        ReadingDurationTimer.INSTANCE.endRecord();
        ShadowToast.reset();
    }

    /**
     * Passing withView as false leaves the client without a reader view, which is the case in
     * which the lines are expected to show nothing at all.
     */
    private ReaderClientWrapper client(Object module, boolean withView) {
        ReaderClientWrapper c = new ReaderClientWrapper(activity, module);
        if (withView) {
            c.setReaderView(new NovelReaderView(activity));
        }
        return c;
    }

    /**
     * Runs every task posted to the main looper, including the replayed ad callbacks.
     */
    private static void idle() { shadowOf(Looper.getMainLooper()).idle(); }

    // In the reader, the chapter's ad-free line plays the video through: the reward grants the
    // ad-free time, toasts it and restarts the reading timer.
    @Test
    public void inspireLineVerifiedRewardGrantsAdFree() {
        ReaderClientWrapper client = Reader.open();
        // Finds the view on chapter c7's page whose tag is an InspireAdLine and clicks it, so the
        // click takes the same path a reader's tap would.
        Reader.line(client.openChapter("c7", 3), InspireAdLine.class).performClick();
        idle();
        RewardAdModule module = client.getModule(RewardAdModule.class);
        // Both must hold: the grant was recorded and the ad-free period is currently in effect.
        assertTrue(module.isAdFreeGranted() && module.isAdFreeActive());
        assertEquals(GRANTED, ShadowToast.getTextOfLatestToast());
        // The timer is running again even though setUp stopped it, which shows the grant restarted
        // it.
        assertTrue(ReadingDurationTimer.INSTANCE.isRunning());
    }

    // Not verified -> no grant and a failure toast; position -1 leaves the timer alone; no reader view -> nothing shown.
    @Test
    public void inspireLineWithoutRewardOrViewGrantsNothing() {
        SkippedModule module = new SkippedModule();
        new InspireAdLine(client(module, true), chapter, ad, -1).handleClick();
        idle();
        assertFalse(module.isAdFreeGranted());
        assertEquals(FAILED, ShadowToast.getTextOfLatestToast());
        assertFalse(ReadingDurationTimer.INSTANCE.isRunning());

        // Resetting here makes the null-toast check below see only the second case.
        ShadowToast.reset();
        RewardAdModule plain = new RewardAdModule();
        // Position 3 is a normal position, so the missing reader view is the only reason nothing
        // happens.
        new InspireAdLine(client(plain, false), chapter, ad, 3).handleClick();
        idle();
        assertFalse(plain.isAdFreeGranted());
        // Nothing shown means not even the failure toast appears.
        assertNull(ShadowToast.getLatestToast());
    }

    // The session adds the ad paging processor and passes start/stop to the module until destroyed.
    @Test
    public void inspireSessionForwardsToModuleUntilDestroyed() {
        SkippedModule module = new SkippedModule();
        AdSessionBase session = new InspireLineProvider().createSession();
        // The session is attached first, because the forwarding checked below goes to the module
        // of the attached client.
        session.onAttach(client(module, false));
        ArrayList<PagingProcessor> list = new ArrayList<>();
        session.addPagingProcessors(list);
        // Exactly one processor is added, and it is the ad paging processor.
        assertTrue(list.size() == 1 && list.get(0) instanceof AdPagingProcessor);
        session.onStart();
        session.onStop();
        // Trace: start and stop before destroy give 1 and 1; the start and stop after destroy are
        // not forwarded, so both counters stay at 1.
        session.onDestroy();
        session.onStart();
        session.onStop();
        assertEquals(1, module.starts);
        assertEquals(1, module.stops);
    }

    // In the reader, a verified chapter video records its chapter, not the next one, and
    // toasts the ad-free time.
    @Test
    public void chapterLineVerifiedRecordsChapter() {
        ReaderClientWrapper client = Reader.open();
        ReaderPage page = client.openChapter("c7", 7);
        // The line object is the tag of its view, so its record can be checked before and after
        // the click.
        MainChapterAdLine line = (MainChapterAdLine) Reader.line(page, MainChapterAdLine.class).getTag();
        assertFalse(line.hasChapterRecord());
        Reader.line(page, MainChapterAdLine.class).performClick();
        idle();
        assertTrue(line.hasChapterRecord());
        assertEquals(GRANTED, ShadowToast.getTextOfLatestToast());
        // Opening the next chapter gives a fresh line with no record. The module keeps the record
        // keyed by chapter id and position, here ("c7", 7).
        ReaderPage next = client.openChapter("c8", 8);
        assertFalse(((MainChapterAdLine) Reader.line(next, MainChapterAdLine.class).getTag()).hasChapterRecord());
        assertTrue(client.getModule(RewardAdModule.class).hasChapterRecord("c7", 7));
    }

    // A skipped video records nothing and toasts the failure; no reader view shows nothing.
    @Test
    public void chapterLineWithoutRewardOrViewRecordsNothing() {
        SkippedModule module = new SkippedModule();
        MainChapterAdLine line = new MainChapterAdLine(client(module, true), new NovelPageAd(), ad, chapter, 7);
        // A null view is accepted as the click source.
        line.onClick(null);
        idle();
        assertFalse(line.hasChapterRecord());
        assertEquals(FAILED, ShadowToast.getTextOfLatestToast());

        ShadowToast.reset();
        RewardAdModule plain = new RewardAdModule();
        new MainChapterAdLine(client(plain, false), new NovelPageAd(), ad, chapter, 7).onClick(null);
        idle();
        // Besides recording nothing, the plain module never turns ad-free on.
        assertFalse(plain.isAdFreeActive());
        assertNull(ShadowToast.getLatestToast());
    }

    // A skipped OPPO video grants nothing; the OPPO session forwards resume/pause until destroyed.
    @Test
    public void oppoSkippedVideoAndSession() {
        SkippedOppoManager manager = new SkippedOppoManager();
        // Position 2 is an ordinary position; only the skipped video keeps ad-free off.
        new OppoAdInspireLine(client(manager, true), chapter, ad, 2).onClick(null);
        idle();
        assertFalse(manager.isAdFreeActive());
        assertEquals(FAILED, ShadowToast.getTextOfLatestToast());

        AdSessionBase session = new OppoAdLineProvider().createSession();
        // This resume comes before onAttach, so no manager exists to receive it. Trace: resume
        // before attach is ignored, then resume gives 1, pause gives 1, destroy, and the last
        // pause is ignored, so both counters end at 1.
        session.onResume();
        session.onAttach(client(manager, false));
        ArrayList<PagingProcessor> list = new ArrayList<>();
        session.addPagingProcessors(list);
        // The OPPO session adds its own paging processor in place of AdPagingProcessor.
        assertTrue(list.get(0) instanceof OppoAdPagingProcessor);
        session.onResume();
        session.onPause();
        session.onDestroy();
        session.onPause();
        assertEquals(1, manager.resumes);
        assertEquals(1, manager.pauses);
    }

    // The dislike selection with the enforce flag reaches the two-argument handler.
    @Test
    public void oppoDislikeEnforceFormReachesHandler() {
        String[] got = new String[1];
        // Only the two-argument handler is overridden. The three-argument call with the enforce
        // flag must therefore delegate to it, and the result "2:seen" shows both arguments arrive
        // unchanged.
        new AbsDislikeCallback() {
            @Override
            public void onSelected(int opt, String msg) {
                got[0] = opt + ":" + msg;
            }
        }.onSelected(2, "seen", true);
        assertEquals("2:seen", got[0]);
    }
}
