// Stand-in for the GroMore mediation ad SDK (not served by any registry): a reward video. Showing
// plays it through: show, video complete, reward verified with the slot's reward, closed.
package com.bytedance.msdk.api.v2.ad.reward;

import android.app.Activity;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.GMBaseAd;
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo;

public class GMRewardAd extends GMBaseAd {
    private GMAdSlotRewardVideo slot;
    private GMRewardedAdLoadCallback loadCallback;
    private GMRewardedAdListener listener;

    public GMRewardAd(Activity activity, String adUnitId) {
        super(activity, adUnitId);
    }

    public void loadAd(GMAdSlotRewardVideo slot, GMRewardedAdLoadCallback callback) {
        this.slot = slot;
        this.loadCallback = callback;
        request();
    }

    @Override
    protected void onLoaded() {
        if (loadCallback != null) {
            loadCallback.onRewardVideoAdLoad();
            loadCallback.onRewardVideoCached();
        }
    }

    @Override
    protected void onLoadFail(AdError error) {
        if (loadCallback != null) {
            loadCallback.onRewardVideoLoadFail(error);
        }
    }

    public void setRewardAdListener(GMRewardedAdListener listener) {
        this.listener = listener;
    }

    /** The stand-in never offers a second video, so this listener is never called. */
    public void setRewardPlayAgainListener(GMRewardedAdListener listener) {
    }

    public void showRewardAd(Activity activity) {
        GMRewardedAdListener shown = listener;
        AdError error = show(() -> {
            if (shown == null) {
                return;
            }
            shown.onRewardedAdShow();
            shown.onVideoComplete();
            shown.onRewardVerify(reward(slot.getRewardName(), slot.getRewardAmount()));
            shown.onRewardedAdClosed();
        });
        if (error != null && shown != null) {
            shown.onRewardedAdShowFail(error);
        }
    }
}
