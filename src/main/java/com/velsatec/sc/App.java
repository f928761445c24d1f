package com.velsatec.sc;

import android.app.Application;
import android.content.Context;

import com.bytedance.ad.sdk.init.SdkInitializer;

/**
 * Keeps the application context for code that has none of its own, and starts the ad SDK once per
 * process.
 */
public class App extends Application {

    private static Context appContext;

    public static Context getAppContext() {
        return appContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the SDK starts, because SdkInitializer.buildConfig reads it.
        appContext = getApplicationContext();
        SdkInitializer.init(this);
    }
}
