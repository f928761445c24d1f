package org.cocos2dx.javascript;

import android.util.Log;

import com.bytedance.ad.sdk.util.ToastUtil;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdLoadCallback;

import java.util.List;

class FeedAdLoadCallback2  implements GMNativeAdLoadCallback {

	final AppActivity activity;

	FeedAdLoadCallback2(AppActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAdLoaded(List<GMNativeAd> ads) {
		// printLoadAdInfo() and printLoadFailAdnInfo() run before the empty check, so they run on every load result, including an
		// empty one.
		activity.mAdFeedManager.printLoadAdInfo();
		activity.mAdFeedManager.printLoadFailAdnInfo();
		if (ads == null || ads.isEmpty()) {
			Log.e(activity.TAG, "on FeedAdLoaded: ad is null!");
			ToastUtil.show(activity.mContext, "广告加载失败！");
			return;
		}

		// The success flag is set only for a non-empty list. The first ad is kept, but every ad is
		// passed to printShowAdInfo().
		activity.mLoadFeedADSuccess = true;
		//记录一个广告对象
		activity.mGMNativeAd = ads.get(0);
		ToastUtil.show(activity.mContext, "广告加载成功！");

		for (GMNativeAd nativeAd : ads) {
			Log.e("ADLog", "   ");
			activity.mAdFeedManager.printShowAdInfo(nativeAd);
		}
		// The ad is shown at once only when mIsFeedADLoadedAndShow is set.
		if (activity.mIsFeedADLoadedAndShow) {
			activity.showNativeAD();
		}
	}

	@Override
	public void onAdLoadedFail(AdError adError) {
		ToastUtil.show(activity.mContext, "广告加载失败！");
		Log.e(activity.TAG, "load feed ad error : " + adError.code + ", " + adError.message);
		// A failure calls printLoadFailAdnInfo() only, not printLoadAdInfo().
		activity.mAdFeedManager.printLoadFailAdnInfo();
	}
}
