/*
 * Config callback for RewardAdLoader: when the SDK reports its config loaded, it replays the
 * loader's stored request by passing the fields saved by load to loadAd.
 */
package com.bytedance.ad.sdk.adloader;

import android.util.Log;

import com.bytedance.msdk.api.v2.GMSettingConfigCallback;

class RewardConfigListener implements GMSettingConfigCallback {

    final RewardAdLoader loader;

    RewardConfigListener(RewardAdLoader loader) {
        this.loader = loader;
    }

    @Override
    public void configLoad() {
        Log.e("ADLog_Pre", "load ad 在config 回调中加载广告");
        loader.loadAd(loader.codeId, loader.userId, loader.requestId, loader.orientation);
    }
}
