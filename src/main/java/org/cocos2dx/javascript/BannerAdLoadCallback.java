/*
 * Handles banner load results for AppActivity through its shared mIsLoaded flag. A successful load
 * shows the banner only if mBannerIsLoadedAndShow was set beforehand; a failure empties the banner
 * container and logs the load info.
 */
package org.cocos2dx.javascript;

import android.util.Log;

import com.bytedance.ad.sdk.util.ToastUtil;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAdLoadCallback;

class BannerAdLoadCallback implements GMBannerAdLoadCallback {
    final AppActivity activity;

    BannerAdLoadCallback(AppActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(AdError ad) {
        ToastUtil.show(activity, "广告加载失败");
        activity.mIsLoaded = false;
        Log.e("AdLog", "load banner ad error : " + ad.code + ", " + ad.message);
        // Removing all views leaves no earlier banner on screen after a failed load.
        activity.mBannerContainer.removeAllViews();
        activity.mAdBannerManager.logLoadInfo();
    }

    @Override
    public void onAdLoaded() {
        Log.i("AdLog", "banner load success ");
        activity.mIsLoaded = true;
        if (activity.mBannerIsLoadedAndShow) {
            activity.showBannerAd();
        }
        activity.mAdBannerManager.logEcpmInfo();
    }
}
