package org.cocos2dx.javascript;

import android.util.Log;

import com.bytedance.ad.sdk.util.ToastUtil;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdListener;

/**
 * Self-rendered ad events. Clicks and impressions only log and show a toast, and no activity state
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
		ToastUtil.show(activity.mContext, "自渲染广告被点击");
	}

	@Override
	public void onAdShow() {
		Log.d(activity.TAG, "onAdShow");
		ToastUtil.show(activity.mContext, "广告展示");
	}
}
