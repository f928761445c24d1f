/*
 * Robolectric test that the reward, interstitial, banner and native loaders hold their requests
 * while the mediation SDK has no config, then load once initialize supplies one. Each loader gets
 * a dynamic-proxy callback that appends method names to one list, so a single assertion checks
 * both that nothing fired early and the exact order of callbacks afterwards.
 */
package com.bytedance.ad.sdk.adloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.bytedance.msdk.api.v2.GMAdConfig;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAdLoadCallback;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAdLoadCallback;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdLoadCallback;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdLoadCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

// A plain application, so the ad SDK's config is not loaded until the test initializes it.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdLoaderConfigTest {
    /**
     * A list, not a set, so both order and repeats are checked.
     */
    private final List<String> heard = new ArrayList<>();

    @SuppressWarnings("unchecked")
    private <T> T callback(Class<T> type) {
        // Works for any callback interface; returning null suits its void methods.
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            heard.add(method.getName());
            return null;
        });
    }

    // the loaders wait for the config, load once it arrives, and a released loader never loads
    @Test
    public void loadersWaitForTheConfig() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        new RewardAdLoader(activity, callback(GMRewardedAdLoadCallback.class)).load("947814024", "u", "1", 1);
        new InterstitialAdLoader(activity, callback(GMInterstitialFullAdLoadCallback.class)).loadAd("947814025");
        new BannerAdLoader(activity, callback(GMBannerAdLoadCallback.class), null).loadAd("947814026");
        new SplashAdLoader(activity, callback(GMNativeAdLoadCallback.class)).loadAd("947814027", 1, 2);
        // Loads then destroys, so its queued request must never fire.
        RewardAdLoader released = new RewardAdLoader(activity, callback(GMRewardedAdLoadCallback.class));
        released.load("947814024", "u", "2", 1);
        released.destroy();
        // Drains the main looper so that any wrongly posted load would already have reported.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(heard.isEmpty());

        // Supplying the config is what releases the queued loads.
        GMMediationAdSdk.initialize(activity, new GMAdConfig.Builder().setAppId("app").build());
        shadowOf(Looper.getMainLooper()).idle();
        // Six names: two each from reward and interstitial, and one onAdLoaded each from banner
        // and native; the destroyed reward loader adds none.
        assertEquals(List.of("onRewardVideoAdLoad", "onRewardVideoCached", "onInterstitialFullAdLoad",
                "onInterstitialFullCached", "onAdLoaded", "onAdLoaded"), heard);
    }
}
