/*
 * Handles the result of the dislike dialog opened by DislikeClickListener, and reaches the
 * activity through that listener.
 */
package org.cocos2dx.javascript;

import com.bytedance.ad.sdk.util.ToastUtil;
import com.bytedance.msdk.api.v2.GMDislikeCallback;

class DislikeCallback2 implements GMDislikeCallback {
	final DislikeClickListener clickListener;

	DislikeCallback2(DislikeClickListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public void onShow() {
	}

	@Override
	public void onSelected(int position, String value) {
		ToastUtil.show(clickListener.activity.mContext, "点击 " + value);
		// Choosing any dislike reason removes the ad view. Cancelling only shows a toast and
		// leaves the ad in place.
		clickListener.activity.removeAdView();
	}

	@Override
	public void onCancel() {
		ToastUtil.show(clickListener.activity.mContext, "dislike 点击了取消");
	}

	@Override
	public void onRefuse() {
	}
}
