/*
 * Loads a mediated rewarded-video ad for an Activity, and waits for the mediation SDK's config
 * first when it is not yet loaded. load saves its arguments in package fields and then does one of
 * two things: it calls loadAd right away, or it registers a RewardConfigListener whose configLoad
 * reads those same fields back and calls loadAd. loadAd builds the reward-video slot and passes
 * it, with the caller's load callback, to a new GMRewardAd. getRewardAd and the log methods then
 * read that ad. destroy releases the ad, drops the Activity and callback, and unregisters the
 * config listener.
 */
package com.bytedance.ad.sdk.adloader;

import android.app.Activity;
import android.util.Log;

import com.bytedance.msdk.adapter.util.Logger;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil;
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RewardAdLoader {

    private Activity mActivity;

    /**
     * These request fields hold the last arguments given to load, so RewardConfigListener can
     * replay the request later; each load call overwrites them.
     */
    int orientation;
    String codeId;
    public String userId;
    public String requestId;

    /**
     * Stays null until the first loadAd, and each later loadAd replaces it; the log methods all
     * read whichever ad is current.
     */
    private GMRewardAd mGMRewardAd;
    private GMRewardedAdLoadCallback mLoadCallback;

    /**
     * Created once per loader, so load registers the same listener instance that destroy later
     * unregisters.
     */
    private GMSettingConfigCallback mSettingConfigCallback = new RewardConfigListener(this);

    public RewardAdLoader(Activity activity, GMRewardedAdLoadCallback callback) {
        mActivity = activity;
        mLoadCallback = callback;
    }

    /**
     * 加载广告
     */
    final void loadAd(String codeId, String userID, String requestId, int orientation) {
        // Each call destroys the previous ad and replaces the one returned by getRewardAd.
        if (mGMRewardAd != null) {
            mGMRewardAd.destroy();
        }
        mGMRewardAd = new GMRewardAd(mActivity, codeId);

        // 构造groMore扩展字段
        String gdtCustomData = "{\"platform\":\"gdt\",\"requestId\":\"" + requestId + "\"}";
        // Each platform's extra data is a JSON object built by string concatenation from the
        // platform key and requestId; a requestId of abc gives
        // {"platform":"ks","requestId":"abc"}.
        String ksCustomData = "{\"platform\":\"ks\",\"requestId\":\"" + requestId + "\"}";
        String pangleCustomData= "{\"platform\":\"pangle\",\"requestId\":\"" + requestId + "\"}";

        // The map's keys are the same platform names that appear inside each JSON value.
        Map<String, String> customData = new HashMap<>();
        customData.put("pangle", pangleCustomData);
        customData.put("gdt", gdtCustomData);
        customData.put("ks", ksCustomData);

        // 创建广告请求参数AdSlot
        GMAdSlotRewardVideo adSlotRewardVideo = new GMAdSlotRewardVideo.Builder()
                .setMuted(true)
                .setVolume(0.5f)
                .setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption()
                        .build()) // gdt的配置
                .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption()
                        .build()) // baidu的配置
                .setCustomData(customData)
                .setRewardName("金币") //奖励的名称
                .setRewardAmount(3)  //奖励的数量
                .setUserID(userID)//用户id
                .setUseSurfaceView(true)//使用SurfaceView播放视频广告
                .setOrientation(orientation) //期望视频的播放方向
                .build();

        // The callback given to the constructor is handed to the SDK here; load results reach the
        // caller through it, not through a return value.
        mGMRewardAd.loadAd(adSlotRewardVideo, mLoadCallback);
    }

    public GMRewardAd getRewardAd() {

        return mGMRewardAd;
    }

    /**
     * 当前是否存在config配置
     * load ad 时，不存在config配置时，进行config请求，在config回调中，进行load ad
     */
    public void load(String codeId, String userID, String requestId, int orientation) {

        // The arguments are stored before the config check so a load deferred through
        // RewardConfigListener uses these values. A second load before the config arrives
        // overwrites them, and the listener then replays only the latest request.
        this.orientation = orientation;
        this.codeId = codeId;
        this.userId = userID;
        this.requestId = requestId;

        Log.d("MyLog", "requestIdA=" + requestId + " userIDA=" + userID);

        // If the config is already loaded, the ad is requested now; otherwise the request waits
        // for the registered listener's configLoad.
        if (GMMediationAdSdk.configLoadSuccess()) {
            Log.e("ADLog_Pre", "load ad 当前config配置存在，直接加载广告");
            loadAd(codeId, userID, requestId, orientation);

        } else {
            Log.e("ADLog_Pre", "load ad 当前config配置不存在，正在请求config配置....");
            GMMediationAdSdk.registerConfigCallback(mSettingConfigCallback);
        }

    }

    /**
     * 销毁广告
     */
    public void destroy() {
        // The ad is released before the Activity and callback references are dropped;
        // unregistering removes the listener that load may have registered while waiting for the
        // config.
        if (mGMRewardAd != null) {
            mGMRewardAd.destroy();
        }
        mActivity = null;
        mLoadCallback = null;

        GMMediationAdSdk.unregisterConfigCallback(mSettingConfigCallback);
    }

    /**
     * 输出对应广告平台的ecpm信息
     */
    public void logEcpmInfo() {
        // Each log method returns silently when no ad has been loaded yet.
        if (mGMRewardAd == null) {
            return;
        }

        // 多阶+并行bidding获取ecpm
        List<GMAdEcpmInfo> multiBiddingEcpm = mGMRewardAd.getMultiBiddingEcpm();
        // Each of the three SDK queries can return null and is checked on its own, so one missing
        // result does not stop the others from being logged.
        if (multiBiddingEcpm != null) {
            for (GMAdEcpmInfo adEcpmInfo : multiBiddingEcpm) {
                Log.e("ADLog_Pre", "***多阶+client相关信息*** "
                        + "AdNetworkPlatformId" + adEcpmInfo.getAdNetworkPlatformId()
                        + "  AdNetworkRitId:" + adEcpmInfo.getAdNetworkRitId()
                        + "  ReqBiddingType:" + adEcpmInfo.getReqBiddingType()
                        + "  PreEcpm:" + adEcpmInfo.getPreEcpm()
                        + "  LevelTag:" + adEcpmInfo.getLevelTag()
                        + "  ErrorMsg:" + adEcpmInfo.getErrorMsg()
                        + "  request_id:" + adEcpmInfo.getRequestId());

            }
        }

        // 获取实时填充或缓存池中价格最优的代码位信息
        GMAdEcpmInfo bestEcpm = mGMRewardAd.getBestEcpm();
        if (bestEcpm != null) {
            Log.e("ADLog_Pre", "***实时填充/缓存池中价格最优的代码位信息*** "
                    + "AdNetworkPlatformId" + bestEcpm.getAdNetworkPlatformId()
                    + "  AdNetworkRitId:" + bestEcpm.getAdNetworkRitId()
                    + "  ReqBiddingType:" + bestEcpm.getReqBiddingType()
                    + "  PreEcpm:" + bestEcpm.getPreEcpm()
                    + "  LevelTag:" + bestEcpm.getLevelTag()
                    + "  ErrorMsg:" + bestEcpm.getErrorMsg()
                    + "  request_id:" + bestEcpm.getRequestId());
        }

        // 缓存池的全部信息
        List<GMAdEcpmInfo> cacheList = mGMRewardAd.getCacheList();
        if (cacheList != null) {
            for (GMAdEcpmInfo adEcpmInfo : cacheList) {
                Log.e("ADLog_Pre", "***缓存池的全部信息*** "
                        + "AdNetworkPlatformId" + adEcpmInfo.getAdNetworkPlatformId()
                        + "  AdNetworkRitId:" + adEcpmInfo.getAdNetworkRitId()
                        + "  ReqBiddingType:" + adEcpmInfo.getReqBiddingType()
                        + "  PreEcpm:" + adEcpmInfo.getPreEcpm()
                        + "  LevelTag:" + adEcpmInfo.getLevelTag()
                        + "  ErrorMsg:" + adEcpmInfo.getErrorMsg()
                        + "  request_id:" + adEcpmInfo.getRequestId());
            }
        }
    }

    /**
     * 输出广告查询信息
     */
    public void logLoadInfos() {
        if (mGMRewardAd == null) {
            return;
        }
        Log.d("ADLog_Pre", "reward ad loadinfos: " + mGMRewardAd.getAdLoadInfoList());
    }

    /**
     * 输出展示广告的eCPM信息，格式化输出
     */
    public void logShowEcpm() {
        if (mGMRewardAd == null) {
            return;
        }
        GMAdEcpmInfo showEcpm = mGMRewardAd.getShowEcpm();
        // If there is no show info, the method ends without logging.
        if (showEcpm == null) {
            return;
        }
        // Unlike the other log methods, this one logs through the SDK Logger rather than
        // android.util.Log, and it reports the platform name instead of the platform id.
        Logger.e("ADLog_Pre", "展示的广告信息 ："
                + " adNetworkPlatformName: " + showEcpm.getAdNetworkPlatformName()
                + "   adNetworkRitId：" + showEcpm.getAdNetworkRitId()
                + "   preEcpm: " + showEcpm.getPreEcpm()
                + "   reqBiddingType: " + showEcpm.getReqBiddingType()
        );
    }
}
