/*
 * Receives banner ad events from the mediation SDK and mostly just logs them with the activity's
 * tag. Showing the banner and failing to show it both clear the activity's mIsLoaded flag, so a
 * banner that has been shown no longer counts as loaded.
 */
package org.cocos2dx.javascript;

import android.util.Log;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAdListener;

class BannerListener implements GMBannerAdListener {
	final AppActivity activity;
	BannerListener(AppActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onAdClosed() {
		Log.d(activity.TAG, "onAdClosed");
	}

	@Override
	public void onAdShow() {
		Log.d(activity.TAG, "onAdShow");
		activity.mIsLoaded = false;
	}

	@Override
	public void onAdShowFail(AdError adError) {
		Log.d(activity.TAG, "onAdShowFail");
		activity.mIsLoaded = false;
	}

	@Override
	public void onAdClicked() {
		Log.d(activity.TAG, "onAdClicked");
	}

	@Override
	public void onAdLeftApplication() {
		Log.d(activity.TAG, "onAdLeftApplication");
	}

	@Override
	public void onAdOpened() {
		Log.d(activity.TAG, "onAdOpened");
	}
}
