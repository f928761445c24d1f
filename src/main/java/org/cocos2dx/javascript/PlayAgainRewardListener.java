/*
 * Listener for the "play again" rewarded ad. Most events are only logged under the activity's TAG.
 * Show, show-fail, skip and video-error each post their own task to the GL thread through
 * AppActivity.self.runOnGLThread. Each of those tasks fires the JavaScript close callback once and
 * then clears it. The ad-closed event itself only logs, so JavaScript learns of the end through
 * these other events.
 */
package org.cocos2dx.javascript;

import android.util.Log;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdListener;

import java.util.Map;

class PlayAgainRewardListener implements GMRewardedAdListener {

    final AppActivity activity;

    PlayAgainRewardListener(AppActivity appActivity) {
        this.activity = appActivity;
    }

    @Override
    public void onRewardClick() {
        Log.d(this.activity.TAG, "onRewardClick---play again");
    }

    @Override
    public void onRewardVerify(RewardItem rewardItem) {
        // The custom data can be null, in which case only the final log line runs.
        Map customData = rewardItem.getCustomData();
        if (customData != null) {
            String adnName = (String) customData.get("adnName");
            // A transaction id is logged only when the ad network name is "gdt".
            if (adnName.equals("gdt")) {
                Log.d(this.activity.TAG, "rewardItem gdt: " + customData.get("transId"));
            }
        }
        Log.d(this.activity.TAG, "onRewardVerify---play again");
    }

    @Override
    public void onRewardedAdClosed() {
        Log.d(this.activity.TAG, "onRewardedAdClosed---play again");
    }

    @Override
    public void onRewardedAdShow() {
        Log.d(this.activity.TAG, "onRewardedAdShow---play again");
        // The close callback is fired as soon as the ad shows, not when it closes. It runs on the
        // GL thread because the JavaScript bridge is called from there.
        AppActivity.self.runOnGLThread(new PlayAgainShowCloseTask(this));
    }

    @Override
    public void onRewardedAdShowFail(AdError adError) {
        // A null error is ignored entirely, so nothing is logged and no close callback is sent.
        if (adError == null) {
            return;
        }
        Log.d(this.activity.TAG, "onRewardedAdShowFail---play again, errCode: " + adError.code + ", errMsg: " + adError.message);
        AppActivity.self.runOnGLThread(new PlayAgainShowFailCloseTask(this));
    }

    @Override
    public void onSkippedVideo() {
        // A skip is not logged; it only triggers the close callback.
        AppActivity.self.runOnGLThread(new PlayAgainSkipCloseTask(this));
    }

    @Override
    public void onVideoComplete() {
        Log.d(this.activity.TAG, "onVideoComplete---play again");
    }

    @Override
    public void onVideoError() {
        Log.d(this.activity.TAG, "onVideoError---play again");
        AppActivity.self.runOnGLThread(new PlayAgainVideoErrorCloseTask(this));
    }
}
