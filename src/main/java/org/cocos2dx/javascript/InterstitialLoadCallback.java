/*
 * Tracks whether the full-screen interstitial is ready through the activity's
 * mIsInterstitialLoaded flag, which is set on load and cache and cleared on failure. When the ad
 * is cached and mIsInterstitialLoadedAndShow shows a show was asked for earlier, the ad is shown
 * at once, so callers can ask for a show before loading finishes.
 */
package org.cocos2dx.javascript;

import android.util.Log;

import androidx.annotation.NonNull;

import com.bytedance.ad.sdk.util.ToastUtil;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAdLoadCallback;

class InterstitialLoadCallback  implements GMInterstitialFullAdLoadCallback {
	final AppActivity activity;
	InterstitialLoadCallback(AppActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onInterstitialFullLoadFail(@NonNull AdError adError) {
		// A failure calls only logLoadInfo(), while success calls logEcpmInfo() and then logLoadInfo().
		activity.mIsInterstitialLoaded = false;
		Log.e(activity.TAG, "load interaction ad error : " + adError.code + ", " + adError.message);
		activity.mAdInterstitialFullManager.logLoadInfo();
	}

	@Override
	public void onInterstitialFullAdLoad() {
		activity.mIsInterstitialLoaded = true;
		Log.e(activity.TAG, "load interaction ad success ! ");
		ToastUtil.show(activity.mContext, "插全屏加载成功！");
		activity.mAdInterstitialFullManager.logEcpmInfo();
		activity.mAdInterstitialFullManager.logLoadInfo();
	}

	@Override
	public void onInterstitialFullCached() {
		activity.mIsInterstitialLoaded = true;
		Log.d(activity.TAG, "onFullVideoCached....缓存成功！");
		ToastUtil.show(activity.mContext, "插全屏缓存成功！");
		// Load success alone marks the ad as loaded but never starts the pending show. Only this
		// cache callback does.
		if (activity.mIsInterstitialLoadedAndShow) {
			activity.showInterstitialAD();
		}
	}
}
