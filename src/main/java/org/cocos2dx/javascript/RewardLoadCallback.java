/*
 * Load callback for the main rewarded ad that keeps the activity's mLoadRewardAdSuccess and
 * mIsRewardAdLoading flags current. Load and cache both mark the ad as ready and end loading. Only
 * caching shows the ad, and only when mRewardIsLoadedAndShow shows a show was asked for during
 * loading. On failure both flags are cleared, two error codes each pick a toast message, and the
 * script's close handler is called so the game learns the ad will not show.
 */
package org.cocos2dx.javascript;

import android.util.Log;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdLoadCallback;
import com.velsatec.sc.R;

class RewardLoadCallback implements GMRewardedAdLoadCallback {
	final AppActivity activity;

	RewardLoadCallback(AppActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onRewardVideoAdLoad() {
		activity.mLoadRewardAdSuccess = true;
		activity.mIsRewardAdLoading = false;
		Log.e(activity.TAG, "load RewardVideo ad success !");
		activity.mAdRewardManager.logEcpmInfo();
		activity.mAdRewardManager.logLoadInfos();
	}

	@Override
	public void onRewardVideoCached() {
		activity.mLoadRewardAdSuccess = true;
		activity.mIsRewardAdLoading = false;
		Log.d(activity.TAG, "onRewardVideoCached....缓存成功");
		//直接展示广告
		if (activity.mRewardIsLoadedAndShow) {
			activity.showRewardAd();
		}
	}

	@Override
	public void onRewardVideoLoadFail(AdError adError) {
		activity.mLoadRewardAdSuccess = false;
		activity.mIsRewardAdLoading = false;
		if (adError != null) {
			if (adError.code == 40042){
				AppActivity.showToast(AppActivity.self.getResources().getString(R.string.ad_error_002));
			}
			else if (adError.code == 40041){
				AppActivity.showToast(AppActivity.self.getResources().getString(R.string.ad_error_003));
			}
		}
		Log.e(activity.TAG, "load RewardVideo ad error : " + adError.code + ", " + adError.message);
		// A failure calls only logLoadInfos(). Success calls logEcpmInfo() first, then logLoadInfos().
		activity.mAdRewardManager.logLoadInfos();
		AppActivity.self.runOnGLThread(new RewardLoadFailRunnable(this));
	}
}
