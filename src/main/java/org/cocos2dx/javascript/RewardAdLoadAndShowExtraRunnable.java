/*
 * Starts a load of the extra reward ad slot unconditionally, after marking it as loading, not yet
 * successful and to be shown once loaded. It is the extra-slot counterpart of
 * RewardAdForceLoadRunnable and uses mAdRewardManagerExtra.
 */
package org.cocos2dx.javascript;

import android.util.Log;

final class RewardAdLoadAndShowExtraRunnable implements Runnable {
    final String extraData;
    final String userId;

    RewardAdLoadAndShowExtraRunnable(String userId, String extraData) {
        this.userId = userId;
        this.extraData = extraData;
    }

    @Override
    public void run() {
        Log.d("AdLog", "staticLoadRewardADAndShowExtra");
        AppActivity.self.mIsRewardAdLoadingExtra = true;
        AppActivity.self.mLoadRewardAdSuccessExtra = false;
        AppActivity.self.mRewardIsLoadedAndShowExtra = true;
        AppActivity.self.mAdRewardManagerExtra.load("947921337", this.userId, this.extraData, 1);
    }
}
