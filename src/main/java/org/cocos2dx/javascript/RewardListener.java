/*
 * Handles playback events of the main rewarded ad and reports them to the game script by queuing
 * tasks on the GL thread. Verification parses the request id from mAdRewardManager and passes it
 * to either a reward task or a verify-failed task. Show, show failure and close each queue a task
 * that calls and then clears OnJavaAdClose. Skipping and video errors queue their own close tasks.
 * Clicks and completion only log.
 */
package org.cocos2dx.javascript;

import android.util.Log;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdListener;

class RewardListener implements GMRewardedAdListener {

	final AppActivity activity;
	RewardListener(AppActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onRewardClick() {
		Log.d(activity.TAG, "onRewardClick");
	}

	@Override
	public void onRewardVerify(RewardItem rewardItem) {
		boolean isVerify = rewardItem.rewardVerify();
		Log.d("MyLog","isVerify="+isVerify);
		rewardItem.getCustomData();

		// mAdRewardManager.requestId must hold a decimal number. Otherwise Long.parseLong throws
		// NumberFormatException.
		long requestID = Long.parseLong(activity.mAdRewardManager.requestId);
		Log.d("MyLog","AAA requestID="+requestID);

		Log.d("MyLog","requestID="+requestID);

		// A verified reward passes the reward item along with the request id. An unverified one
		// passes only the request id.
		if(isVerify)
		{
			AppActivity.self.runOnGLThread(new RewardEcpmScriptTask(this,rewardItem,requestID));
		}
		else
		{
			AppActivity.self.runOnGLThread(new VerifyFailedScriptTask(this,requestID));
		}
	}

	@Override
	public void onVideoComplete() {
		Log.d(activity.TAG, "onVideoComplete");
	}

	@Override
	public void onRewardedAdShow() {
		Log.d(activity.TAG, "onRewardedAdShow");
		AppActivity.self.runOnGLThread(new RewardClosedRunnable(this));
	}

	@Override
	public void onRewardedAdShowFail(AdError adError) {
		// A null error returns here, so the script is not told that the show failed.
		if (adError == null) {
			return;
		}
		Log.d(activity.TAG, "onRewardedAdShowFail, errCode: " + adError.code + ", errMsg: " + adError.message);
		AppActivity.self.runOnGLThread(new RewardShowFailRunnable2(this));
	}

	@Override
	public void onSkippedVideo() {
		AppActivity.self.runOnGLThread(new AdCloseScriptTaskB(this));
	}

	@Override
	public void onVideoError() {
		Log.d(activity.TAG, "onVideoError");
		AppActivity.self.runOnGLThread(new AdCloseScriptTask(this));
	}

	@Override
	public void onRewardedAdClosed() {
		Log.d(activity.TAG, "onRewardedAdClosed");
		AppActivity.self.runOnGLThread(new RewardCloseRunnable(this));
	}
}
