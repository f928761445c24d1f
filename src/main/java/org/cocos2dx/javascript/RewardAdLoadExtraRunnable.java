/*
 * Asks for the extra reward ad to be shown and loads it only when needed; the Extra flags mirror
 * the ones RewardAdLoadRunnable keeps for the main slot.
 */
package org.cocos2dx.javascript;

import android.util.Log;

final class RewardAdLoadExtraRunnable implements Runnable {
    final String extraData;
    final String userId;

    RewardAdLoadExtraRunnable(String userId, String extraData) {
        this.userId = userId;
        this.extraData = extraData;
    }

    @Override
    public void run() {
        if ((AppActivity.self.mLoadRewardAdSuccessExtra) || (AppActivity.self.mIsRewardAdLoadingExtra)) {
            Log.d("AdLog", "直接显示激励视频Extra");
            // If the ad is already loaded it is shown now; if it is still loading, only the show
            // flag is set and no second load starts.
            if (AppActivity.self.mLoadRewardAdSuccessExtra) {
                AppActivity.self.showRewardAdExtra();
                return;
            }
            AppActivity.self.mRewardIsLoadedAndShowExtra = true;
            return;
        }
        Log.d("AdLog", "重新加载激励视频Extra");
        AppActivity.self.mIsRewardAdLoadingExtra = true;
        AppActivity.self.mLoadRewardAdSuccessExtra = false;
        AppActivity.self.mRewardIsLoadedAndShowExtra = true;
        AppActivity.self.mAdRewardManagerExtra.load("947921337", this.userId, this.extraData, 1);
    }
}
