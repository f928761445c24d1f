/*
 * Follows the playback of a native ad's video for AppActivity. Each of the five playback events
 * shows a toast on activity.mContext and writes a debug log under activity.TAG. No ad flags or
 * views change here.
 */
package org.cocos2dx.javascript;

import android.util.Log;

import com.bytedance.ad.sdk.util.ToastUtil;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMVideoListener;

class VideoAdListener implements GMVideoListener {
    final AppActivity activity;

    VideoAdListener(AppActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onVideoCompleted() {
        ToastUtil.show(activity.mContext , "广告播放完成");
        Log.d(activity.TAG, "onVideoCompleted");
    }

    @Override
    public void onVideoError(AdError ad) {
        // Unlike the load callbacks, this does not log the AdError's code and message.
        ToastUtil.show(activity.mContext , "广告视频播放出错");
        Log.d(activity.TAG, "onVideoError");
    }

    @Override
    public void onVideoPause() {
        ToastUtil.show(activity.mContext , "广告视频暂停");
        Log.d(activity.TAG, "onVideoPause");
    }

    @Override
    public void onVideoResume() {
        ToastUtil.show(activity.mContext , "广告视频继续播放");
        Log.d(activity.TAG, "onVideoResume");
    }

    @Override
    public void onVideoStart() {
        ToastUtil.show(activity.mContext , "广告视频开始播放");
        Log.d(activity.TAG, "onVideoStart");
    }
}
