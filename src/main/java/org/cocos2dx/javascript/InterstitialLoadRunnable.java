/*
 * Resets the interstitial loaded flag and starts a load that should show once it finishes; nothing
 * is loaded while the manager is null.
 */
package org.cocos2dx.javascript;

final class InterstitialLoadRunnable implements Runnable {
    @Override
    public void run() {
        AppActivity.self.mIsInterstitialLoaded = false;
        AppActivity.self.mIsInterstitialLoadedAndShow = true;
        if (AppActivity.self.mAdInterstitialFullManager != null) {
            AppActivity.self.mAdInterstitialFullManager.loadAd("947814025");
        }
    }
}
