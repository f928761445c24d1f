package com.bytedance.ad.sdk.adloader;

import android.util.Log;

import com.bytedance.msdk.api.v2.GMSettingConfigCallback;

class ReserveConfigCallback implements GMSettingConfigCallback {

    final SplashAdLoader owner;

    ReserveConfigCallback(SplashAdLoader owner) {
        this.owner = owner;
    }

    /**
     * Loads the feed ads with the ad ID and size last stored on the owner.
     */
    @Override
    public void configLoad() {
        Log.e(SplashAdLoader.LOG_TAG, "load ad 在config 回调中加载广告");
        owner.loadFeed(owner.adId, owner.adWidth, owner.adHeight);
    }
}
