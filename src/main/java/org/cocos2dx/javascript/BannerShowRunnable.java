package org.cocos2dx.javascript;

/**
 * Marks the banner to be shown on load, calls clearStatus and starts the load.
 */
final class BannerShowRunnable implements Runnable {
    @Override
    public void run() {
        AppActivity.self.mBannerIsLoadedAndShow = true;
        AppActivity.self.clearStatus();
        AppActivity.self.mAdBannerManager.loadAd("947814026");
    }
}
