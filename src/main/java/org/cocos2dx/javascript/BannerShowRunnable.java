package org.cocos2dx.javascript;

import com.bytedance.msdk.api.v2.ad.banner.GMBannerAdListener;

/**
 * Marks the banner to be shown on load, calls clearStatus and starts the load.
 */
final class BannerShowRunnable implements Runnable {
    @Override
    public void run() {
        AppActivity.self.mBannerIsLoadedAndShow = true;
        AppActivity.self.clearStatus();
        GMBannerAdListener bannerAdListener = AppActivity.self.mAdBannerListener;
        AppActivity.self.mAdBannerManager.loadAd("947814026");
    }
}
