/*
 * Preloads the extra reward ad slot without setting its show flag, after logging both state flags.
 * A load starts only when the extra ad is neither loaded nor already loading, so repeated calls
 * during a load do not start duplicate loads.
 */
package org.cocos2dx.javascript;

import android.util.Log;

final class RewardAdStaticLoadExtraRunnable implements Runnable {
    final String extraData;
    final String userId;

    RewardAdStaticLoadExtraRunnable(String userId, String extraData) {
        this.userId = userId;
        this.extraData = extraData;
    }

    @Override
    public void run() {
        Log.d("AdLog", "staticLoadRewardAdExtra");
        Log.d("AdLog", "AppActivity.self.mLoadRewardAdSuccessExtra=" + AppActivity.self.mLoadRewardAdSuccessExtra);
        Log.d("AdLog", " AppActivity.self.mIsRewardAdLoadingExtra=" + AppActivity.self.mIsRewardAdLoadingExtra);
        if ((!AppActivity.self.mLoadRewardAdSuccessExtra) && (!AppActivity.self.mIsRewardAdLoadingExtra)) {
            AppActivity.self.mIsRewardAdLoadingExtra = true;
            AppActivity.self.mAdRewardManagerExtra.load("947921337", this.userId, this.extraData, 1);
        }
    }
}
