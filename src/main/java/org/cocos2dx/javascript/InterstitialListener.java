/*
 * Receives full-screen interstitial events. Most events only log, and a skip also shows a toast.
 * None of them change activity state.
 */
package org.cocos2dx.javascript;

import android.util.Log;

import androidx.annotation.NonNull;

import com.bytedance.ad.sdk.util.ToastUtil;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAdListener;

import java.util.Map;

class InterstitialListener implements GMInterstitialFullAdListener {
	final AppActivity activity;

	InterstitialListener(AppActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onAdOpened() {
		Log.d(activity.TAG, "onAdOpened");
	}

	@Override
	public void onInterstitialFullShowFail(@NonNull AdError adError) {
		Log.d(activity.TAG, "onInterstitialFullShowFail");
	}

	@Override
	public void onInterstitialFullClick() {
		Log.d(activity.TAG, "onInterstitialFullClick");
	}

	@Override
	public void onInterstitialFullShow() {
		Log.d(activity.TAG, "onInterstitialFullShow");
	}

	@Override
	public void onInterstitialFullClosed() {
		Log.d(activity.TAG, "onInterstitialFullClosed");
	}


	@Override
	public void onAdLeftApplication() {
		Log.d(activity.TAG, "onAdLeftApplication");
	}

	@Override
	public void onSkippedVideo() {
		ToastUtil.show(activity.mContext, "插全屏跳过");
		Log.d(activity.TAG, "onSkippedVideo");
	}

	@Override
	public void onVideoError() {
		Log.d(activity.TAG, "onVideoError");
	}

	@Override
	public void onVideoComplete() {
		Log.d(activity.TAG, "onVideoComplete");
	}

	/**
	 * 奖励校验回调
	 */
	@Override
	public void onRewardVerify(@NonNull RewardItem rewardItem) {
		// Reward verification reads the custom data and logs its transId only when adnName is
		// "gdt". Any other network name falls to the default branch and logs nothing extra.
		Map customData = rewardItem.getCustomData();
		if (customData != null) {
			String adnName = (String) customData.get("adnName");

			switch (adnName) {
				case "gdt":
					Log.d(activity.TAG, "rewardItem gdt: " + (customData.get("transId")));
					break;
				default:
					break;
			}
		}
		Log.d(activity.TAG, "onRewardVerify");
		// The log and the toast happen whether or not custom data was present. This toast takes
		// the activity itself as its context, while the other events use mContext.
		ToastUtil.show(activity, "onRewardVerify！");
	}
}
