/*
 * Loads a full-screen interstitial through the mediation SDK, putting the load off until the SDK's
 * config is ready. loadAd records the ad ID and either loads at once or registers
 * InterstitialConfigCallback, which later calls loadInterstitial directly with that stored ID.
 * loadInterstitial destroys any earlier ad before building a new one with a slot sized from the
 * screen width, so one ad is held at a time. release destroys the ad, drops the activity and load
 * callback, and unregisters the config callback; the log methods report bidding and display data.
 */
package com.bytedance.ad.sdk.adloader;

import android.app.Activity;
import android.util.Log;

import com.bytedance.ad.sdk.util.ScreenUtil;
import com.bytedance.msdk.adapter.util.Logger;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAd;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil;
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitialFull;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InterstitialAdLoader {

    /**
     * A single instance per loader, so the object registered in loadAd is the one release
     * unregisters.
     */
    private GMSettingConfigCallback configCallback = new InterstitialConfigCallback(this);

    private Activity activity;
    private GMInterstitialFullAd interstitialAd;
    private GMInterstitialFullAdLoadCallback loadCallback;
    /**
     * Package-private so the config callback reads the latest ID; a second loadAd before config
     * arrives overwrites the first ID.
     */
    String adId;

    public InterstitialAdLoader(Activity activity, GMInterstitialFullAdLoadCallback loadCallback) {
        this.activity = activity;
        this.loadCallback = loadCallback;
    }

    /**
     * Package-private so the config callback can call it without repeating the config check. Each
     * call destroys interstitialAd and replaces it with a new object.
     */
    final void loadInterstitial(String adId) {
        // Destroying before reassigning keeps the previous ad from being left unreleased once its
        // reference is overwritten.
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        interstitialAd = new GMInterstitialFullAd(activity, adId);
        // Custom data goes into the slot under a single key; the map is rebuilt on every load.
        Map<String, String> map = new HashMap<>();
        map.put("gdt", "gdt custom data");
        // Width is screen width minus 40 and height is 80% of the screen width, each truncated to
        // int: a screen width of 1080 gives 1040 by 864.
        GMAdSlotInterstitialFull adSlot = new GMAdSlotInterstitialFull.Builder()
                .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build()) //百度adn个性化配置
                .setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build()) //gdt adn个性化配置
                .setImageAdSize((int) ScreenUtil.getScreenWidth(activity.getApplicationContext()) - 40, (int) (ScreenUtil.getScreenWidth(activity.getApplicationContext()) * 0.8))
                .setVolume(0.5f)
                .setUserID("user123")
                .setCustomData(map)
                .setRewardName("金币")
                .setRewardAmount(3)
                .setOrientation(1)
                .build();

        // The outcome arrives through loadCallback; the ad object is already reachable through
        // getInterstitialAd before that.
        interstitialAd.loadAd(adSlot, loadCallback);
    }

    /**
     * Returns the latest ad object, which may still be loading; null until the first load.
     */
    public GMInterstitialFullAd getInterstitialAd() {
        return interstitialAd;
    }

    /**
     * Call only before release, since release clears the activity that loadInterstitial needs for
     * the ad and the screen size.
     */
    public void loadAd(String adId) {
        this.adId = adId;
        if (GMMediationAdSdk.configLoadSuccess()) {
            //config配置存在，直接去加载广告
            Log.e("ADLog_Pre", "load ad 当前config配置存在，直接加载广告");
            loadInterstitial(adId);
        } else {
            //config配置不存在，正在请求config配置....
            Log.e("ADLog_Pre", "load ad 当前config配置不存在，正在请求config配置....");
            //注册config回调
            GMMediationAdSdk.registerConfigCallback(configCallback);
        }
    }

    public void release() {
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        activity = null;
        loadCallback = null;
        // Unregistering means a config notification arriving later no longer starts a load on this
        // released loader.
        GMMediationAdSdk.unregisterConfigCallback(configCallback);
    }

    /**
     * Logs three independent sections: each multi-bidding entry, the best-priced entry, then each
     * cached entry; a null result skips only its own section.
     */
    public void logEcpmInfo() {
        if (interstitialAd == null) {
            return;
        }
        List<GMAdEcpmInfo> gmAdEcpmInfos = interstitialAd.getMultiBiddingEcpm();
        if (gmAdEcpmInfos != null) {
            for (GMAdEcpmInfo adEcpmInfo : gmAdEcpmInfos) {
                Log.e("ADLog_Pre", "***多阶+client相关信息***" + " AdNetworkPlatformId" + adEcpmInfo.getAdNetworkPlatformId() + "  AdNetworkRitId:" + adEcpmInfo.getAdNetworkRitId() + "  ReqBiddingType:" + adEcpmInfo.getReqBiddingType() + "  PreEcpm:" + adEcpmInfo.getPreEcpm() + "  LevelTag:" + adEcpmInfo.getLevelTag() + "  ErrorMsg:" + adEcpmInfo.getErrorMsg() + "  request_id:" + adEcpmInfo.getRequestId());
            }
        }
        GMAdEcpmInfo ecpmInfo = interstitialAd.getBestEcpm();
        if (ecpmInfo != null) {
            Log.e("ADLog_Pre", "***实时填充/缓存池中价格最优的代码位信息***" + " AdNetworkPlatformId" + ecpmInfo.getAdNetworkPlatformId() + "  AdNetworkRitId:" + ecpmInfo.getAdNetworkRitId() + "  ReqBiddingType:" + ecpmInfo.getReqBiddingType() + "  PreEcpm:" + ecpmInfo.getPreEcpm() + "  LevelTag:" + ecpmInfo.getLevelTag() + "  ErrorMsg:" + ecpmInfo.getErrorMsg() + "  request_id:" + ecpmInfo.getRequestId());
        }
        List<GMAdEcpmInfo> adEcpmInfos = interstitialAd.getCacheList();
        if (adEcpmInfos != null) {
            for (GMAdEcpmInfo adEcpmInfo : adEcpmInfos) {
                Log.e("ADLog_Pre", "***缓存池的全部信息***" + " AdNetworkPlatformId" + adEcpmInfo.getAdNetworkPlatformId() + "  AdNetworkRitId:" + adEcpmInfo.getAdNetworkRitId() + "  ReqBiddingType:" + adEcpmInfo.getReqBiddingType() + "  PreEcpm:" + adEcpmInfo.getPreEcpm() + "  LevelTag:" + adEcpmInfo.getLevelTag() + "  ErrorMsg:" + adEcpmInfo.getErrorMsg() + "  request_id:" + adEcpmInfo.getRequestId());
            }
        }
    }


    public void logLoadInfo() {
        if (interstitialAd == null) {
            return;
        }
        Log.d("ADLog_Pre", "InterstitialFull ad loadinfos: " + interstitialAd.getAdLoadInfoList());
    }

    /**
     * Logs the shown ad's platform, ID and price, or nothing when no shown-ad info exists yet.
     */
    public void logShowEcpm() {
        if (interstitialAd == null) {
            return;
        }
        GMAdEcpmInfo ecpmInfo = interstitialAd.getShowEcpm();
        if (ecpmInfo == null) {
            return;
        }
        Logger.e("ADLog_Pre", "展示的广告信息 ： adNetworkPlatformName: " + ecpmInfo.getAdNetworkPlatformName() + "   adNetworkRitId：" + ecpmInfo.getAdNetworkRitId() + "   preEcpm: " + ecpmInfo.getPreEcpm());
    }
}
