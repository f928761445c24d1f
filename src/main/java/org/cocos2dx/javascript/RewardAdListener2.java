/*
 * Listener for the main rewarded ad, which reports events to JavaScript through tasks posted to
 * the GL thread. onRewardVerify reads the request id from the activity's mAdRewardManagerExtra. A
 * verified reward sends the eCPM and that id, and a failed one sends only the id. Show, close,
 * show-fail, skip and video-error each post a close task. Click and video-complete are only
 * logged.
 */
package org.cocos2dx.javascript;

import android.util.Log;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdListener;

class RewardAdListener2 implements GMRewardedAdListener {

    final AppActivity activity;

    RewardAdListener2(AppActivity appActivity) {
        this.activity = appActivity;
    }

    @Override
    public void onRewardClick() {
        Log.d(this.activity.TAG, "onRewardClick");
    }

    @Override
    public void onRewardVerify(RewardItem rewardItem) {
        // The SDK's verify flag decides which JavaScript callback gets the request id.
        boolean rewardVerify = rewardItem.rewardVerify();
        Log.d("MyLog", "isVerify=" + rewardVerify);
        rewardItem.getCustomData();
        // The id is stored as a string and parsed as a decimal long, so "12345" becomes 12345L. A
        // non-numeric string makes Long.parseLong throw NumberFormatException.
        long requestID = Long.parseLong(this.activity.mAdRewardManagerExtra.requestId);
        Log.d("MyLog", "AAA requestID=" + requestID);
        Log.d("MyLog", "requestID=" + requestID);
        if (rewardVerify) {
            // RewardEcpmTask reads the eCPM from the same mAdRewardManagerExtra manager, so both
            // values describe one ad.
            AppActivity.self.runOnGLThread(new RewardEcpmTask(this, rewardItem, requestID));
        } else {
            AppActivity.self.runOnGLThread(new VerifyFailedTask(this, requestID));
        }
    }

    @Override
    public void onRewardedAdClosed() {
        Log.d(this.activity.TAG, "onRewardedAdClosed");
        // Close, show, show-fail and video-error all post separate tasks, so the close callback
        // may be requested more than once. After the first run it has been cleared, so the others
        // do nothing.
        AppActivity.self.runOnGLThread(new RewardClosedCloseTask(this));
    }

    @Override
    public void onRewardedAdShow() {
        Log.d(this.activity.TAG, "onRewardedAdShow");
        AppActivity.self.runOnGLThread(new RewardShowCloseTask(this));
    }

    @Override
    public void onRewardedAdShowFail(AdError adError) {
        // A null error is ignored, so no close callback is sent for it.
        if (adError == null) {
            return;
        }
        Log.d(this.activity.TAG, "onRewardedAdShowFail, errCode: " + adError.code + ", errMsg: " + adError.message);
        AppActivity.self.runOnGLThread(new RewardShowFailCloseTask(this));
    }

    @Override
    public void onSkippedVideo() {
        // A skip is not logged and only posts an AdCloseRunnable.
        AppActivity.self.runOnGLThread(new AdCloseRunnable(this));
    }

    @Override
    public void onVideoComplete() {
        Log.d(this.activity.TAG, "onVideoComplete");
    }

    @Override
    public void onVideoError() {
        Log.d(this.activity.TAG, "onVideoError");
        AppActivity.self.runOnGLThread(new RewardVideoErrorCloseTask(this));
    }
}
