package org.cocos2dx.javascript;

import android.util.Log;

import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdListener;

/**
 * Self-rendered ad events. Clicks and impressions only log and call a_2.a, and no activity state
 * changes.
 */
class NativeAdListener implements GMNativeAdListener {
	final AppActivity activity;
	NativeAdListener(AppActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onAdClick() {
		Log.d(activity.TAG, "onAdClick");
		com.bytedance.ad.sdk.util.a_2.a(activity.mContext, "自渲染广告被点击");
	}

	@Override
	public void onAdShow() {
		Log.d(activity.TAG, "onAdShow");
		com.bytedance.ad.sdk.util.a_2.a(activity.mContext, "广告展示");
	}
}
