/*
 * Reacts to the user's choices in an ad's dislike dialog. Cancelling only shows a toast and logs,
 * while picking a reason shows the chosen text and removes the ad view from AppActivity.
 */
package org.cocos2dx.javascript;

import android.util.Log;

import com.bytedance.ad.sdk.util.ToastUtil;
import com.bytedance.msdk.api.v2.GMDislikeCallback;

class DislikeCallback implements GMDislikeCallback {
    final AppActivity activity;

    DislikeCallback(AppActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        ToastUtil.show(activity.mContext ,"dislike 点击了取消");
        Log.d(activity.TAG, "dislike 点击了取消");
    }

    @Override
    public void onRefuse() {

    }

    @Override
    public void onSelected(int position, String value) {
        ToastUtil.show(activity.mContext , "点击 " + value);

        activity.removeAdView();
    }

    @Override
    public void onShow() {

    }
}
