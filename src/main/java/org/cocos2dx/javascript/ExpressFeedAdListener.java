/*
 * Listens to a template feed ad and, once it has rendered, places its view into the holder's
 * container, sized from the render result. Clicks, shows and render failures only log and show a
 * toast. The activity, holder and ad are fixed at construction, so each listener is tied to one ad
 * and one holder.
 */
package org.cocos2dx.javascript;

import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.ad.sdk.util.ScreenUtil;
import com.bytedance.ad.sdk.util.ToastUtil;
import com.bytedance.ad.sdk.util.ViewUtil;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeExpressAdListener;

class ExpressFeedAdListener implements GMNativeExpressAdListener {
	final AppActivity activity;
	final AppActivity.ExpressAdHolder feedHolder;
	final GMNativeAd expressAd;

	ExpressFeedAdListener(AppActivity activity, AppActivity.ExpressAdHolder holder, GMNativeAd ad) {
		this.activity = activity;
		feedHolder = holder;
		expressAd = ad;
	}

	@Override
	public void onAdClick() {
		Log.d(activity.TAG, "onAdClick");
		ToastUtil.show(activity.mContext, "模板广告被点击");
	}

	@Override
	public void onAdShow() {
		Log.d(activity.TAG, "onAdShow");
		ToastUtil.show(activity.mContext, "模板广告show");
	}

	@Override
	public void onRenderFail(View view, String msg, int code) {
		ToastUtil.show(activity.mContext, "模板广告渲染失败code=" + code + ",msg=" + msg);
		Log.d(activity.TAG, "onRenderFail   code=" + code + ",msg=" + msg);
	}

	@Override
	public void onRenderSuccess(float width, float height) {
		Log.d(activity.TAG, "onRenderSuccess");
		ToastUtil.show(activity.mContext, "模板广告渲染成功:width=" + width + ",height=" + height);

		// Without a container there is nowhere to attach the view, so nothing is attached after a
		// successful render.
		if (feedHolder.expressContainer != null) {
			int W;
			int H;
			View expressView = expressAd.getExpressView();
			// A MATCH_PARENT width and WRAP_CONTENT height are passed through.
			// Otherwise the height keeps the render ratio: if the screen width is 1080 and the render is
			// 600x300, H is 540.
			if (width == FrameLayout.LayoutParams.MATCH_PARENT && height == FrameLayout.LayoutParams.WRAP_CONTENT) {
				W = FrameLayout.LayoutParams.MATCH_PARENT;
				H = FrameLayout.LayoutParams.WRAP_CONTENT;
			} else {
				W = (int) ScreenUtil.getScreenWidth(activity.mContext);
				H = (int) (W * height / width);
			}
			if (expressView != null) {
				// The view is detached from any earlier parent first, because Android will not add
				// a view that already has a parent. The container is then emptied, so it shows
				// only this ad.
				ViewUtil.removeFromParent(expressView);
				FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(W, H);
				feedHolder.expressContainer.removeAllViews();
				feedHolder.expressContainer.addView(expressView, lp);
			}
		}
	}
}
