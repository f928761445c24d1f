/*
 * When the SDK signals that config has loaded, calls loadInterstitial on its owner directly with
 * the owner's last stored ad ID, skipping loadAd's config check.
 */
package com.bytedance.ad.sdk.adloader;

import android.util.Log;

import com.bytedance.msdk.api.v2.GMSettingConfigCallback;

class InterstitialConfigCallback implements GMSettingConfigCallback {

    final InterstitialAdLoader owner;

    InterstitialConfigCallback(InterstitialAdLoader owner) {
        this.owner = owner;
    }

    @Override
    public void configLoad() {
        Log.e("ADLog_Pre", "load ad 在config 回调中加载广告");
        owner.loadInterstitial(owner.adId);
    }
}
