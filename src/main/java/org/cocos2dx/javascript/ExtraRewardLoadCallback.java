/*
 * Load callback for the second, "extra" rewarded ad; it works only on the activity's fields that
 * end in Extra, apart from RewardLoadCallback. Load and cache both mark the ad as loaded and end
 * the loading state. Only caching shows the ad, and only if a show was asked for before loading
 * finished. A failure clears both flags, records the error code, may show a toast for two codes
 * and tells the script side the ad closed.
 */
package org.cocos2dx.javascript;

import android.util.Log;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdLoadCallback;
import com.velsatec.sc.R;

class ExtraRewardLoadCallback implements GMRewardedAdLoadCallback {
	final AppActivity activity;
	ExtraRewardLoadCallback(AppActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onRewardVideoAdLoad() {
		activity.mLoadRewardAdSuccessExtra = true;
		activity.mIsRewardAdLoadingExtra = false;
		Log.e(activity.TAG, "load RewardVideo ad success !");
		activity.mAdRewardManagerExtra.logEcpmInfo();
		activity.mAdRewardManagerExtra.logLoadInfos();
	}

	@Override
	public void onRewardVideoCached() {
		activity.mLoadRewardAdSuccessExtra = true;
		activity.mIsRewardAdLoadingExtra = false;
		Log.d(activity.TAG, "onRewardVideoCached....缓存成功");
		//直接展示广告
		if (activity.mRewardIsLoadedAndShowExtra) {
			activity.showRewardAdExtra();
		}
	}

	@Override
	public void onRewardVideoLoadFail(AdError adError) {
		activity.mLoadRewardAdSuccessExtra = false;
		activity.mIsRewardAdLoadingExtra = false;
		activity.mRewardADErrorCodeExtra = adError.code;
		if (adError != null) {
			if (adError.code == 40042){
				AppActivity.showToast(AppActivity.self.getResources().getString(R.string.ad_error_002));
			}
			else if (adError.code == 40041){
				AppActivity.showToast(AppActivity.self.getResources().getString(R.string.ad_error_003));
			}
		}
		Log.e(activity.TAG, "load RewardVideo ad error : " + adError.code + ", " + adError.message);
		// Queued to the GL thread, where the script engine runs, so the game's close handler
		// learns that the load failed.
		AppActivity.self.runOnGLThread(new ExtraRewardLoadFailRunnable(this));
	}
}
