package com.bytedance.ad.sdk.adloader;

import android.app.Activity;
import android.util.Log;

import com.bytedance.ad.sdk.util.ScreenUtil;
import com.bytedance.msdk.adapter.util.Logger;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdLoadCallback;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMUnifiedNativeAd;
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative;

import java.util.List;

/**
 * Loads feed (native) ads for one activity. If the mediation config is not ready yet,
 * ReserveConfigCallback later loads with the ID and size last stored here.
 */
public class SplashAdLoader {

    static final String LOG_TAG = "ADLog_Pre" + SplashAdLoader.class.getSimpleName();

    private GMSettingConfigCallback configCallback = new ReserveConfigCallback(this);

    private Activity activity;
    private GMUnifiedNativeAd nativeAd;
    private GMNativeAdLoadCallback loadCallback;
    private int adCount = 1;
    private int adStyle;
    String adId;
    int adWidth;
    int adHeight;

    public SplashAdLoader(Activity activity, GMNativeAdLoadCallback loadCallback) {
        this.activity = activity;
        this.loadCallback = loadCallback;
    }

    /**
     * Asks for count ads of the given style, as wide as AppActivity's feed container (the screen
     * less 20 dp on each side). A height of 0 lets the ad choose, as the container wraps it.
     */
    public void loadAd(String adUnitId, int count, int style) {
        this.adId = adUnitId;
        this.adCount = count;
        this.adStyle = style;
        int margin = (int) (20 * activity.getResources().getDisplayMetrics().density + 0.5f);
        this.adWidth = (int) ScreenUtil.getScreenWidth(activity) - 2 * margin;
        this.adHeight = 0;
        if (GMMediationAdSdk.configLoadSuccess()) {
            //config配置存在，直接去加载广告
            Log.e(LOG_TAG, "load ad 当前config配置存在，直接加载广告");
            loadFeed(adId, adWidth, adHeight);
        } else {
            //config配置不存在，正在请求config配置....
            Log.e(LOG_TAG, "load ad 当前config配置不存在，正在请求config配置....");
            GMMediationAdSdk.registerConfigCallback(configCallback);
        }
    }

    /**
     * Each call destroys nativeAd and replaces it with a new object; the result arrives through
     * loadCallback.
     */
    void loadFeed(String adId, int width, int height) {
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        nativeAd = new GMUnifiedNativeAd(activity, adId);
        GMAdSlotNative adSlot = new GMAdSlotNative.Builder()
                .setAdStyleType(adStyle)
                .setImageAdSize(width, height)
                .setAdCount(adCount)
                .build();
        nativeAd.loadAd(adSlot, loadCallback);
    }

    /**
     * Unregisters so a pending config does not load into a destroyed loader.
     */
    public void destroy() {
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        activity = null;
        loadCallback = null;
        GMMediationAdSdk.unregisterConfigCallback(configCallback);
    }

    /**
     * Logs bidding, best-price and cache-pool entries. Does nothing before the first load.
     */
    public void printLoadAdInfo() {
        if (nativeAd == null) {
            return;
        }
        List<GMAdEcpmInfo> multiBiddingEcpm = nativeAd.getMultiBiddingEcpm();
        if (multiBiddingEcpm != null) {
            for (GMAdEcpmInfo info : multiBiddingEcpm) {
                logEcpm("***多阶+client相关信息***", info);
            }
        }
        GMAdEcpmInfo bestEcpm = nativeAd.getBestEcpm();
        if (bestEcpm != null) {
            logEcpm("***实时填充/缓存池中价格最优的代码位信息***", bestEcpm);
        }
        List<GMAdEcpmInfo> cacheList = nativeAd.getCacheList();
        if (cacheList != null) {
            for (GMAdEcpmInfo info : cacheList) {
                logEcpm("***缓存池的全部信息***", info);
            }
        }
    }

    private static void logEcpm(String label, GMAdEcpmInfo info) {
        Log.e(LOG_TAG, label
                + " AdNetworkPlatformId" + info.getAdNetworkPlatformId()
                + "  AdNetworkRitId:" + info.getAdNetworkRitId()
                + "  ReqBiddingType:" + info.getReqBiddingType()
                + "  PreEcpm:" + info.getPreEcpm()
                + "  LevelTag:" + info.getLevelTag()
                + "  ErrorMsg:" + info.getErrorMsg()
                + "  request_id:" + info.getRequestId());
    }

    public void printLoadFailAdnInfo() {
        if (nativeAd == null) {
            return;
        }
        Log.d(LOG_TAG, "feed ad loadinfos: " + nativeAd.getAdLoadInfoList());
    }

    /**
     * Logs the price info of one loaded ad, and returns quietly when it has none.
     */
    public void printShowAdInfo(GMNativeAd ad) {
        if (ad == null) {
            return;
        }
        GMAdEcpmInfo ecpmInfo = ad.getShowEcpm();
        if (ecpmInfo == null) {
            return;
        }
        Logger.e(LOG_TAG, "展示的广告信息 ："
                + "adNetworkPlatformName: " + ecpmInfo.getAdNetworkPlatformName()
                + "   adNetworkRitId：" + ecpmInfo.getAdNetworkRitId()
                + "   preEcpm: " + ecpmInfo.getPreEcpm());
    }
}
