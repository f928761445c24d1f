/*
 * Relays the SDK's config-ready notification to its BannerAdLoader, which reruns loadAd with the
 * last stored ad ID, rechecking config before loading a banner.
 */
package com.bytedance.ad.sdk.adloader;

import android.util.Log;

import com.bytedance.msdk.api.v2.GMSettingConfigCallback;

class BannerConfigCallback implements GMSettingConfigCallback {

    final BannerAdLoader owner;

    BannerConfigCallback(BannerAdLoader owner) {
        this.owner = owner;
    }

    @Override
    public void configLoad() {
        Log.e(BannerAdLoader.LOG_TAG, "load ad 在config 回调中加载广告");
        owner.loadAd(owner.adId);
    }
}
