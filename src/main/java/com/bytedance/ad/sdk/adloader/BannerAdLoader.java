/*
 * Loads and tracks a single banner through the mediation SDK. Callers create the loader, call
 * loadAd, then read getBannerAd. If the SDK's config is not ready yet, loadAd stores the ad ID and
 * registers BannerConfigCallback, which calls loadAd again once config arrives. Each load destroys
 * the previous banner first, so the loader holds one ad at a time. release destroys that ad, drops
 * the activity, both callbacks and the ad, and unregisters the config callback; the log methods
 * print bidding and display data for the current banner.
 */
package com.bytedance.ad.sdk.adloader;

import android.app.Activity;
import android.util.Log;

import com.bytedance.ad.sdk.init.SdkInitializer;
import com.bytedance.msdk.adapter.util.Logger;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAd;
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAdListener;
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdSlotBanner;

import java.util.List;

public class BannerAdLoader {

    /**
     * Package-private so BannerConfigCallback logs under the same tag; it evaluates to
     * "ADLog_PreBannerAdLoader".
     */
    static final String LOG_TAG = "ADLog_Pre" + BannerAdLoader.class.getSimpleName();

    /**
     * Created once per loader, so the object registered in loadAd is the same one that release
     * unregisters.
     */
    private GMSettingConfigCallback configCallback = new BannerConfigCallback(this);

    private Activity activity;
    private GMBannerAd bannerAd;
    private GMBannerAdLoadCallback loadCallback;
    private GMBannerAdListener adListener;
    /**
     * Last ID passed to loadAd, package-private so the config callback can reload with it; if
     * loadAd is called twice before config arrives, only the second ID is loaded.
     */
    String adId;

    public BannerAdLoader(Activity activity, GMBannerAdLoadCallback loadCallback, GMBannerAdListener adListener) {
        //初始化UnityBanner SDK 适配器
        SdkInitializer.initBannerSdk(activity);
        this.activity = activity;
        this.loadCallback = loadCallback;
        this.adListener = adListener;
    }

    /**
     * Reached only once config is ready; the load result is reported through loadCallback, and ad
     * events go to adListener, which is attached before loadAd starts.
     */
    private void loadBanner(String adId) {
        // The old banner is destroyed before the field is overwritten, otherwise its resources
        // would stay held with no reference left to release them.
        if (bannerAd != null) {
            bannerAd.destroy();
        }
        bannerAd = new GMBannerAd(activity, adId);
        bannerAd.setAdBannerListener(adListener);

        GMAdSlotBanner adSlotBanner = new GMAdSlotBanner.Builder()
                .setBannerSize(6)
                .setImageAdSize(320, 150)
                .setAllowShowCloseBtn(true)
                .build();

        bannerAd.loadAd(adSlotBanner, loadCallback);
    }

    /**
     * Returns the most recently created banner, which may still be loading; null before the first
     * load and after release.
     */
    public GMBannerAd getBannerAd() {
        return bannerAd;
    }

    /**
     * Call only before release, because release clears the activity that loadBanner hands to each
     * new ad.
     */
    public void loadAd(String adId) {
        this.adId = adId;
        if (GMMediationAdSdk.configLoadSuccess()) {
            //config配置存在，直接去加载广告
            Log.e(LOG_TAG, "load ad 当前config配置存在，直接加载广告");
            loadBanner(adId);
        } else {
            //config配置不存在，正在请求config配置....
            Log.e(LOG_TAG, "load ad 当前config配置不存在，正在请求config配置....");
            //注册config回调
            GMMediationAdSdk.registerConfigCallback(configCallback);
        }
    }

    public void release() {
        if (bannerAd != null) {
            bannerAd.destroy();
        }
        activity = null;
        // Nulling the ad makes every log method return early after release.
        bannerAd = null;
        loadCallback = null;
        adListener = null;
        GMMediationAdSdk.unregisterConfigCallback(configCallback);
    }

    /**
     * Prints three independent sections: each multi-bidding entry, the best-priced entry, then
     * each cached entry; a null list or entry skips only its own section.
     */
    public void logEcpmInfo() {
        if (bannerAd == null) {
            return;
        }
        List<GMAdEcpmInfo> gmAdEcpmInfos = bannerAd.getMultiBiddingEcpm();
        if (gmAdEcpmInfos != null) {
            for (GMAdEcpmInfo adEcpmInfo : gmAdEcpmInfos) {
                Log.e(LOG_TAG, "***多阶+client相关信息***" +
                        " AdNetworkPlatformId" + adEcpmInfo.getAdNetworkPlatformId() +
                        "  AdNetworkRitId:" + adEcpmInfo.getAdNetworkRitId() +
                        "  ReqBiddingType:" + adEcpmInfo.getReqBiddingType() +
                        "  PreEcpm:" + adEcpmInfo.getPreEcpm() +
                        "  LevelTag:" + adEcpmInfo.getLevelTag() +
                        "  ErrorMsg:" + adEcpmInfo.getErrorMsg() +
                        "  request_id:" + adEcpmInfo.getRequestId());
            }
        }
        GMAdEcpmInfo ecpmInfo = bannerAd.getBestEcpm();
        if (ecpmInfo != null) {
            Log.e(LOG_TAG, "***实时填充/缓存池中价格最优的代码位信息***" +
                    " AdNetworkPlatformId" + ecpmInfo.getAdNetworkPlatformId() +
                    "  AdNetworkRitId:" + ecpmInfo.getAdNetworkRitId() +
                    "  ReqBiddingType:" + ecpmInfo.getReqBiddingType() +
                    "  PreEcpm:" + ecpmInfo.getPreEcpm() +
                    "  LevelTag:" + ecpmInfo.getLevelTag() +
                    "  ErrorMsg:" + ecpmInfo.getErrorMsg() +
                    "  request_id:" + ecpmInfo.getRequestId());
        }
        List<GMAdEcpmInfo> adEcpmInfos = bannerAd.getCacheList();
        if (adEcpmInfos != null) {
            for (GMAdEcpmInfo adEcpmInfo : adEcpmInfos) {
                Log.e(LOG_TAG, "***缓存池的全部信息***" +
                        " AdNetworkPlatformId" + adEcpmInfo.getAdNetworkPlatformId() +
                        "  AdNetworkRitId:" + adEcpmInfo.getAdNetworkRitId() +
                        "  ReqBiddingType:" + adEcpmInfo.getReqBiddingType() +
                        "  PreEcpm:" + adEcpmInfo.getPreEcpm() +
                        "  LevelTag:" + adEcpmInfo.getLevelTag() +
                        "  ErrorMsg:" + adEcpmInfo.getErrorMsg() +
                        "  request_id:" + adEcpmInfo.getRequestId());
            }
        }
    }


    public void logLoadInfo() {
        if (bannerAd == null) {
            return;
        }
        Log.d(LOG_TAG, "InterstitialFull ad loadinfos: " + bannerAd.getAdLoadInfoList());
    }

    /**
     * Prints nothing when the SDK has no shown-ad info; this one logs through the adapter Logger
     * rather than android.util.Log.
     */
    public void logShowEcpm() {
        if (bannerAd == null) {
            return;
        }
        GMAdEcpmInfo ecpmInfo = bannerAd.getShowEcpm();
        if (ecpmInfo == null) {
            return;
        }
        Logger.e(LOG_TAG, "展示的广告信息 ："
                + "adNetworkPlatformName: "
                + ecpmInfo.getAdNetworkPlatformName()
                + "   adNetworkRitId："
                + ecpmInfo.getAdNetworkRitId()
                + "   preEcpm: "
                + ecpmInfo.getPreEcpm());
    }
}
