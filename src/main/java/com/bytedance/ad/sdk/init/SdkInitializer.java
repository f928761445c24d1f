/*
 * Sets up the mediation SDK for the app. init builds an ad config from app resources, the channel
 * utility and the device's Android ID, then passes it to the SDK only on the first call, guarded
 * by a static flag. initBannerSdk does the separate banner setup that BannerAdLoader runs from its
 * constructor.
 */
package com.bytedance.ad.sdk.init;

import android.app.Activity;
import android.content.Context;
import android.provider.Settings;

import androidx.annotation.NonNull;

import com.bytedance.msdk.api.v2.GMAdConfig;
import com.bytedance.msdk.api.v2.GMConfigUserInfoForSegment;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMPangleOption;
import com.qq.e.R;
import com.velsatec.sc.App;
import com.velsatec.sc.ChannelUtil;

public class SdkInitializer {

    /**
     * Set only after initialize returns, so an exception leaves it false and a later init call
     * tries again; once set, later calls do nothing.
     */
    private static boolean initialized = false;

    public static void initBannerSdk(Activity activity) {
        GMMediationAdSdk.initUnityForBanner(activity);
    }


    public static void init(Context context) {
        initSdk(context);
    }


    /**
     * App name, channel and debug flag come from the app-wide context, and the passed context is
     * used only for the Android ID. The same channel value fills both channel and sub-channel in
     * the segment info.
     */
    public static GMAdConfig buildConfig(Context context) {
        String APP_NAME = App.getAppContext().getResources().getString(R.string.app_name);
        String APP_ID = "YOUR_APP_ID";
        String channel = ChannelUtil.getChannel(App.getAppContext());
        boolean isDebug = ChannelUtil.isDebuggable(App.getAppContext());
        GMConfigUserInfoForSegment userInfoForSegment = new GMConfigUserInfoForSegment();
        userInfoForSegment.setChannel(channel);
        userInfoForSegment.setSubChannel(channel);
        return new GMAdConfig.Builder()
                .setAppId(APP_ID)
                .setAppName(APP_NAME)
                .setDebug(isDebug)
                .setPublisherDid(getAndroidId(context))
                .setOpenAdnTest(false)
                .setConfigUserInfoForSegment(userInfoForSegment)
                .setPangleOption(new GMPangleOption.Builder()
                        .setIsPaid(false)// 应用下载类广告是否为正版
                        .setTitleBarTheme(1)// 落地页主题
                        .setAllowShowNotify(true)// 是否允许sdk展示通知栏提示
                        .setAllowShowPageWhenScreenLock(true)// 是否在锁屏场景支持展示广告落地页
                        .setDirectDownloadNetworkType(4, 3)// 允许直接下载的网络状态集合
                        .setIsUseTextureView(true)// 使用TextureView控件播放视频
                        .setNeedClearTaskReset().setKeywords("")
                        .build())
                .setPrivacyConfig(new PrivacyConfigImpl())
                .build();
    }

    /**
     * Returns null when the lookup throws, after printing the stack trace, so the config can
     * receive a null publisher ID.
     */
    public static String getAndroidId(Context context) {
        String androidId = null;
        try {
            androidId = Settings.System.getString(context.getContentResolver(),
                    Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return androidId;
    }


    private static void initSdk(@NonNull Context context) {
        if (!initialized) {
            GMMediationAdSdk.initialize(context, buildConfig(context));
            initialized = true;
        }
    }
}
