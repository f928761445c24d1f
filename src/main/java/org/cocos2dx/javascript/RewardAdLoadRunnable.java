/*
 * Shows the main reward ad or arranges for it to be shown. If an ad is already loaded it shows it
 * at once. If a load is in flight it only sets mRewardIsLoadedAndShow. Otherwise it starts a fresh
 * load with that flag set.
 */
package org.cocos2dx.javascript;

import android.util.Log;

final class RewardAdLoadRunnable implements Runnable {
    final String extraData;
    final String userId;

    RewardAdLoadRunnable(String userId, String extraData) {
        this.userId = userId;
        this.extraData = extraData;
    }

    @Override
    public void run() {
        if ((AppActivity.self.mLoadRewardAdSuccess) || (AppActivity.self.mIsRewardAdLoading)) {
            Log.d("AdLog", "直接显示激励视频");
            if (AppActivity.self.mLoadRewardAdSuccess) {
                AppActivity.self.showRewardAd();
                return;
            }
            AppActivity.self.mRewardIsLoadedAndShow = true;
            return;
        }
        Log.d("AdLog", "重新加载激励视频");
        AppActivity.self.mIsRewardAdLoading = true;
        AppActivity.self.mLoadRewardAdSuccess = false;
        AppActivity.self.mRewardIsLoadedAndShow = true;
        AppActivity.self.mAdRewardManager.load("947814024", this.userId, this.extraData, 1);
    }
}
