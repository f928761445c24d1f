/*
 * Holds a splash ad, its load callback, its listener and an Activity; destroy calls the ad's
 * destroy when one is set and then clears the other references.
 */
package com.bytedance.ad.sdk.adloader;

import android.app.Activity;

import com.bytedance.msdk.api.v2.ad.splash.GMSplashAd;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdListener;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdLoadCallback;

public class SplashAdLoader2 {
    /**
     * The tag is the shared ADLog_Pre prefix followed by the simple class name, giving
     * ADLog_PreSplashAdLoader2.
     */
    private static final String TAG = "ADLog_Pre" + SplashAdLoader2.class.getSimpleName();

    private Activity activity;

    private GMSplashAd splashAd;
    private GMSplashAdLoadCallback loadCallback;
    private GMSplashAdListener listener;

    public void destroy() {
        if (splashAd != null) {
            splashAd.destroy();
        }

        activity = null;
        loadCallback = null;
        listener = null;
    }
}
