/*
 * Starts a main reward ad load unconditionally, even while one is loading or loaded, after marking
 * it as loading, not yet successful and to be shown once loaded.
 */
package org.cocos2dx.javascript;

final class RewardAdForceLoadRunnable implements Runnable {
    final String extraData;
    final String userId;

    RewardAdForceLoadRunnable(String userId, String extraData) {
        this.userId = userId;
        this.extraData = extraData;
    }

    @Override
    public void run() {
        AppActivity.self.mIsRewardAdLoading = true;
        AppActivity.self.mLoadRewardAdSuccess = false;
        AppActivity.self.mRewardIsLoadedAndShow = true;
        AppActivity.self.mAdRewardManager.load("947814024", this.userId, this.extraData, 1);
    }
}
