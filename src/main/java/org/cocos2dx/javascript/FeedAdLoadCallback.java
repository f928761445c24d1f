/*
 * Receives native feed ad load results for AppActivity. On success it keeps the first ad of the
 * list in mGMNativeAd and sets mLoadFeedADSuccess. It shows that ad at once only if
 * mIsFeedADLoadedAndShow was already set; otherwise the ad stays stored until a later show call. A
 * failure only shows a toast and logs.
 */
package org.cocos2dx.javascript;

import android.util.Log;

import com.bytedance.ad.sdk.util.ToastUtil;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdLoadCallback;

import java.util.List;

class FeedAdLoadCallback implements GMNativeAdLoadCallback {
    final AppActivity activity;

    FeedAdLoadCallback(AppActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(final List<GMNativeAd> list) {
        activity.mAdFeedManager.printLoadAdInfo();
        activity.mAdFeedManager.printLoadFailAdnInfo();
        // A null or empty list counts as a failure and leaves the success flag and the stored ad
        // unchanged.
        if ((list == null) || (list.isEmpty())) {
            Log.e(activity.TAG, "on FeedAdLoaded: ad is null!");
            ToastUtil.show(AppActivity.self, "广告加载失败！");
            return;
        }
        activity.mLoadFeedADSuccess = true;
        activity.mGMNativeAd = list.get(0);
        ToastUtil.show(activity.mContext, "广告加载成功！");
        for (GMNativeAd ad : list) {
            Log.e("ADLog", "   ");
            activity.mAdFeedManager.printShowAdInfo(ad);
        }
        if (!activity.mIsFeedADLoadedAndShow) return;
        activity.showNativeAD();
    }

    @Override
    public void onAdLoadedFail(AdError ad) {
        ToastUtil.show(activity.mContext, "广告加载失败！");
        Log.e(activity.TAG, "load feed ad error : " + ad.code + ", " + ad.message);
        activity.mAdFeedManager.printLoadFailAdnInfo();
    }
}
