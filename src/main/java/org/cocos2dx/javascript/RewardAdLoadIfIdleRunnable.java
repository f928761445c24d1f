/*
 * Preloads the main reward ad without asking for it to be shown. A load starts only when none is
 * loaded or loading, and mRewardIsLoadedAndShow is left unchanged.
 */
package org.cocos2dx.javascript;

final class RewardAdLoadIfIdleRunnable implements Runnable {
    final String extraData;
    final String userId;

    RewardAdLoadIfIdleRunnable(String userId, String extraData) {
        this.userId = userId;
        this.extraData = extraData;
    }

    @Override
    public void run() {
        if ((!AppActivity.self.mLoadRewardAdSuccess) && (!AppActivity.self.mIsRewardAdLoading)) {
            AppActivity.self.mIsRewardAdLoading = true;
            AppActivity.self.mAdRewardManager.load("947814024", this.userId, this.extraData, 1);
        }
    }
}
