// Stand-in for the GroMore mediation ad SDK (not served by any registry): the SDK's entry point.
// The config the real SDK fetches is taken as loaded once initialize runs.
package com.bytedance.msdk.api.v2;

import android.app.Activity;
import android.content.Context;

import com.bytedance.msdk.adapter.util.Logger;

import java.util.ArrayList;
import java.util.List;

public final class GMMediationAdSdk {
    private static final String TAG = "TTMediationSDK";
    private static final List<GMSettingConfigCallback> configCallbacks = new ArrayList<>();
    private static boolean configLoaded;

    private GMMediationAdSdk() {
    }

    public static void initialize(Context context, GMAdConfig config) {
        Logger.d(TAG, "initialize appId=" + config.appId + " appName=" + config.appName);
        configLoaded = true;
        List<GMSettingConfigCallback> waiting = new ArrayList<>(configCallbacks);
        configCallbacks.clear();
        for (GMSettingConfigCallback callback : waiting) {
            callback.configLoad();
        }
    }

    public static boolean configLoadSuccess() {
        return configLoaded;
    }

    public static void registerConfigCallback(GMSettingConfigCallback callback) {
        if (callback != null && !configCallbacks.contains(callback)) {
            configCallbacks.add(callback);
        }
    }

    public static void unregisterConfigCallback(GMSettingConfigCallback callback) {
        configCallbacks.remove(callback);
    }

    /** The Unity banner adapter needs no set-up here: the stand-in serves no Unity ads. */
    public static void initUnityForBanner(Activity activity) {
    }
}
