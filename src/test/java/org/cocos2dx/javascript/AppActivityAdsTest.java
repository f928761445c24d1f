/*
 * Exercises AppActivity's static ad entry points for the banner, feed, reward, extra reward and
 * interstitial ads. Each test starts from Game.launch, and Game.idle runs the ad callbacks posted
 * to the main looper. Results are read from the activity's public fields, from toasts and dialogs,
 * and from the JavaScript strings Game.scripts returns and the log lines Game.logs returns. VIEWED
 * and CLOSED are the exact scripts the reward path is expected to send.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAd;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd;
import com.velsatec.sc.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AppActivityAdsTest {
    /**
     * %s receives the first argument of the show call; for example, staticShowRewardAD("42", "7")
     * should produce the script with 42.
     */
    private static final String VIEWED = "if(window.OnJavaViewVedio!=null)window.OnJavaViewVedio(100.00, %s);";
    private static final String CLOSED = "if(window.OnJavaAdClose!=null)window.OnJavaAdClose()";
    private AppActivity activity;

    @Before
    public void setUp() {
        // Each test gets a freshly launched activity.
        activity = Game.launch();
    }

    @Test
    public void bannerShowsOnceLoadedAndHides() {
        AppActivity.showBannerAD();
        Game.idle();
        // Once loaded and idled, the banner is the container's only child.
        assertEquals(1, activity.mBannerContainer.getChildCount());
        AppActivity.hideBannerAD();
        Game.idle();
        assertEquals(0, activity.mBannerContainer.getChildCount());
    }

    // A failed load clears the banner and says so
    @Test
    public void failedBannerLoadClearsIt() {
        AppActivity.showBannerAD();
        Game.idle();
        // This second load is expected to fail, clearing the banner that is already shown.
        activity.mAdBannerManager.loadAd("");
        Game.idle();
        assertEquals(0, activity.mBannerContainer.getChildCount());
        // The loaded flag is reset along with the view.
        assertFalse(activity.mIsLoaded);
        assertEquals("广告加载失败", ShadowToast.getTextOfLatestToast());
    }

    // Placed, loaded and shown; moved, hidden, paused, resumed; dislike removes it
    @Test
    public void feedAdIsPlacedLoadedAndShown() {
        AppActivity.staticShowNativeAd(120);
        Game.idle();
        FrameLayout container = activity.mFeedContainer;
        assertEquals(View.VISIBLE, container.getVisibility());
        // The top margin is exactly the offset passed in, here 120.
        assertEquals(120, ((FrameLayout.LayoutParams) container.getLayoutParams()).topMargin);
        assertEquals(activity.mGMNativeAd.getTitle(),
                ((TextView) container.findViewById(R.id.tv_listitem_ad_title)).getText().toString());

        AppActivity.staticMoveNativeAd(40);
        Game.idle();
        assertEquals(40, ((FrameLayout.LayoutParams) container.getLayoutParams()).topMargin);
        AppActivity.staticHideNativeAd();
        Game.idle();
        assertEquals(View.INVISIBLE, container.getVisibility());
        // Resume shows the container again, and the pending call below hides it again without
        // removing the ad.
        AppActivity.resumeNativeAd();
        Game.idle();
        assertEquals(View.VISIBLE, container.getVisibility());
        AppActivity.penddingNativeAd();
        Game.idle();
        assertEquals(View.INVISIBLE, container.getVisibility());

        // Picking the first dislike reason empties the container.
        container.findViewById(R.id.iv_listitem_dislike).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Game.idle();
        assertEquals(0, container.getChildCount());
    }

    // The network serves each creative kind in turn, and each gets its own view; a download
    // creative shows its app facts
    @Test
    public void feedAdViewFollowsTheCreativeStyle() {
        List<Integer> layouts = new ArrayList<>();
        int downloads = 0;
        // Five calls cover the five layouts the network cycles through, one view per call.
        for (int i = 0; i < 5; i++) {
            AppActivity.staticShowNativeAd(100);
            Game.idle();
            View view = activity.mFeedContainer.getChildAt(0);
            layouts.add(view.getSourceLayoutResId());
            // A visible app_info block marks a download creative, and the button text is expected
            // to follow it.
            boolean download = view.findViewById(R.id.app_info).getVisibility() == View.VISIBLE;
            assertEquals(download ? "立即下载" : "查看详情",
                    ((Button) view.findViewById(R.id.btn_listitem_creative)).getText());
            if (download) {
                downloads++;
                assertEquals("应用名称：" + activity.mGMNativeAd.getTitle(),
                        ((TextView) view.findViewById(R.id.app_name)).getText().toString());
            }
        }
        // At least two of the five creatives must be downloads.
        assertTrue(downloads >= 2);
        // Rotating makes the list start at the small-picture layout wherever the cycle began. For
        // example, if small_pic came fourth, index 3, the rotation by -3 moves it to the front.
        Collections.rotate(layouts, -layouts.indexOf(R.layout.listitem_ad_small_pic));
        assertEquals(List.of(R.layout.listitem_ad_small_pic, R.layout.listitem_ad_large_pic,
                R.layout.listitem_ad_group_pic, R.layout.listitem_ad_large_video, R.layout.listitem_ad_vertical_pic),
                layouts);

        activity.mIsFeedADLoadedAndShow = true;
        // Loads an express creative. Its express view is expected as the first child of the
        // express holder.
        activity.mAdFeedManager.loadAd("express", 1, 1);
        Game.idle();
        FrameLayout holder = activity.mFeedContainer.findViewById(R.id.iv_listitem_express);
        assertSame(activity.mGMNativeAd.getExpressView(), holder.getChildAt(0));
    }

    @Test
    public void rewardVideoRewardsTheScript() {
        AppActivity.staticShowRewardAD("42", "7");
        Game.idle();
        List<String> scripts = Game.scripts();
        assertTrue(scripts.contains(String.format(VIEWED, 42)));
        // CLOSED is the second-to-last script; the last one is not checked.
        assertEquals(CLOSED, scripts.get(scripts.size() - 2));
    }

    // Preload only when idle, show-or-load uses the preloaded ad, force load always loads anew
    @Test
    public void rewardFlagsDecideLoadAndShow() {
        AppActivity.staticLoadRewardAd("5", "1");
        Game.idle();
        GMRewardAd preloaded = activity.mAdRewardManager.getRewardAd();
        assertTrue(activity.mLoadRewardAdSuccess);
        // A preload sends no script to the game.
        assertTrue(Game.scripts().isEmpty());
        AppActivity.staticLoadRewardAd("6", "1");
        Game.idle();
        // A load while an ad is already preloaded keeps the same ad object.
        assertSame(preloaded, activity.mAdRewardManager.getRewardAd());

        AppActivity.staticShowRewardAD("5", "1");
        Game.idle();
        // Show uses the preloaded ad without loading a new one.
        assertSame(preloaded, activity.mAdRewardManager.getRewardAd());
        assertTrue(Game.scripts().contains(String.format(VIEWED, 5)));

        AppActivity.staticLoadRewardAd("8", "1");
        Game.idle();
        assertTrue(activity.mLoadRewardAdSuccess);
        // Load-and-show loads a new ad even though one is preloaded, and the success flag is false
        // after it is shown.
        AppActivity.staticLoadRewardADAndShow("9", "1");
        Game.idle();
        assertNotSame(preloaded, activity.mAdRewardManager.getRewardAd());
        assertTrue(Game.scripts().contains(String.format(VIEWED, 9)));
        assertFalse(activity.mLoadRewardAdSuccess);
    }

    // An unverified reward tells the script the verification failed
    @Test
    public void unverifiedRewardFailsVerification() {
        AppActivity.staticLoadRewardAd("11", "1");
        Game.idle();
        // The listener is built directly with an unverified item. The id 11 in the expected
        // scripts comes from the load above.
        new RewardListener(activity).onRewardVerify(new RewardItem(false, 0, "金币", Map.of()));
        Game.idle();
        assertEquals(List.of("if(window.OnJavaVerifyFailed!=null)window.OnJavaVerifyFailed(11);",
                "if(window.OnJavaVerifyFailed!=null)window.OnJavaVerifyFailed = null;"), Game.scripts());
    }

    // Load errors 40042 and 40041 toast their own messages
    @Test
    public void rewardLoadErrorsToastTheirMessages() {
        // Error 40042 toasts ad_error_002; the 40041 error on the extra callback toasts
        // ad_error_003 and also clears the extra-loading flag.
        new RewardLoadCallback(activity).onRewardVideoLoadFail(new AdError(40042, "too frequent"));
        Game.idle();
        assertEquals(activity.getString(R.string.ad_error_002), ShadowToast.getTextOfLatestToast());
        new ExtraRewardLoadCallback(activity).onRewardVideoLoadFail(new AdError(40041, "limit"));
        Game.idle();
        assertEquals(activity.getString(R.string.ad_error_003), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.mIsRewardAdLoadingExtra);
    }

    // The extra slot, and the cached ecpm's three answers
    @Test
    public void extraRewardSlotAndCachedEcpm() {
        // The first call, with no extra ad loaded yet, answers "-1.0" and starts a load. After
        // idling it answers "100.00", and after the success flag is set by hand it answers "".
        assertEquals("-1.0", AppActivity.staticGetCacheGoldEggADEcpm("21", "1"));
        assertTrue(activity.mIsRewardAdLoadingExtra);
        Game.idle();
        assertEquals("100.00", AppActivity.staticGetCacheGoldEggADEcpm("21", "1"));

        AppActivity.staticShowRewardADExtra("21", "1");
        Game.idle();
        assertTrue(Game.scripts().contains(String.format(VIEWED, 21)));
        activity.mLoadRewardAdSuccessExtra = true;
        assertEquals("", AppActivity.staticGetCacheGoldEggADEcpm("21", "1"));

        AppActivity.staticLoadRewardAdExtra("22", "1");
        Game.idle();
        assertTrue(activity.mLoadRewardAdSuccessExtra);
        AppActivity.staticLoadRewardADAndShowExtra("23", "1");
        Game.idle();
        assertTrue(Game.scripts().contains(String.format(VIEWED, 23)));
    }

    @Test
    public void interstitialLoadsAndShows() {
        AppActivity.showStaticInterstitialAD();
        Game.idle();
        assertNotNull(activity.mAdInterstitialFullManager.getInterstitialAd());
        // After show and close, the ad is no longer ready and the loaded flag is cleared.
        assertFalse(activity.mAdInterstitialFullManager.getInterstitialAd().isReady());
        assertFalse(activity.mIsInterstitialLoaded);
        assertTrue(Game.logs("AdLog").containsAll(List.of("onInterstitialFullShow", "onInterstitialFullClosed")));

        // a second load destroys the ad it replaces
        AppActivity.showStaticInterstitialAD();
        GMInterstitialFullAd replaced = activity.mAdInterstitialFullManager.getInterstitialAd();
        // The second call comes without idling, so the first replacement is still pending when the
        // next load starts.
        AppActivity.showStaticInterstitialAD();
        Game.idle();
        assertFalse(replaced.isReady());
    }
}
