/*
 * Forwards reward video events from the ad SDK to AppActivity. Most events are only logged. Show,
 * show failure, skip and video error each post a runnable to the GL thread that calls the script's
 * window.OnJavaAdClose callback and then clears it. The closed event itself does not touch the
 * script, and reward verification only logs, adding the transaction id for the gdt network.
 */
package org.cocos2dx.javascript;

import android.util.Log;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdListener;

import java.util.Map;

class RewardAdListener implements GMRewardedAdListener {
  final AppActivity activity;

  RewardAdListener(AppActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onRewardVerify(RewardItem rewardItem) {
    Map customData = rewardItem.getCustomData();
    if (customData != null) {
      String adnName = (String) customData.get("adnName");
      // Only the "gdt" network's transId is logged.
      if (adnName.equals("gdt")) {
        Log.d(activity.TAG, "rewardItem gdt: " + customData.get("transId"));
      }
    }
    Log.d(activity.TAG, "onRewardVerify---play again");
  }

  @Override
  public void onRewardedAdShow() {
    Log.d(activity.TAG, "onRewardedAdShow---play again");
    AppActivity.self.runOnGLThread(new RewardShowCloseRunnable(this));
  }

  @Override
  public void onRewardedAdShowFail(AdError adError) {
    // A null error returns early, so the script's close callback is not called for it.
    if (adError == null) return;

    Log.d(activity.TAG, "onRewardedAdShowFail---play again" + ", errCode: " + adError.code + ", errMsg: " + adError.message);

        AppActivity.self.runOnGLThread(new RewardShowFailRunnable(this));
    }

  @Override
  public void onRewardClick() {
    Log.d(activity.TAG, "onRewardClick---play again");
  }

  @Override
  public void onRewardedAdClosed() {
    Log.d(activity.TAG, "onRewardedAdClosed---play again");
    }

  @Override
  public void onVideoComplete() {
    Log.d(activity.TAG, "onVideoComplete---play again");
  }

  @Override
  public void onSkippedVideo() {
    // Skipping writes no log, unlike the other events, but still triggers the close callback.
    AppActivity.self.runOnGLThread(new RewardSkippedRunnable(this));
  }

  @Override
  public void onVideoError() {
    Log.d(activity.TAG, "onVideoError---play again");
    AppActivity.self.runOnGLThread(new RewardVideoErrorRunnable(this));
  }
}
