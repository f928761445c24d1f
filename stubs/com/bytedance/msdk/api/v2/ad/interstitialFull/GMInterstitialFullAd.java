// Stand-in for the GroMore mediation ad SDK (not served by any registry): a full-screen
// interstitial. Showing plays it through: show, video complete, reward verified with the slot's
// reward, closed.
package com.bytedance.msdk.api.v2.ad.interstitialFull;

import android.app.Activity;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.GMBaseAd;
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitialFull;

/**
 * showAd ignores its activity argument, and no screen opens here. The real SDK presents the
 * full-screen ad from that activity. The listener's onInterstitialFullClick is never called in
 * this class.
 */
public class GMInterstitialFullAd extends GMBaseAd {
    private GMAdSlotInterstitialFull slot;
    private GMInterstitialFullAdLoadCallback loadCallback;
    private GMInterstitialFullAdListener listener;

    public GMInterstitialFullAd(Activity activity, String adUnitId) {
        super(activity, adUnitId);
    }

    public void loadAd(GMAdSlotInterstitialFull slot, GMInterstitialFullAdLoadCallback callback) {
        this.slot = slot;
        this.loadCallback = callback;
        request();
    }

    @Override
    protected void onLoaded() {
        if (loadCallback != null) {
            loadCallback.onInterstitialFullAdLoad();
            loadCallback.onInterstitialFullCached();
        }
    }

    @Override
    protected void onLoadFail(AdError error) {
        if (loadCallback != null) {
            loadCallback.onInterstitialFullLoadFail(error);
        }
    }

    public void setAdInterstitialFullListener(GMInterstitialFullAdListener listener) {
        this.listener = listener;
    }

    public void showAd(Activity activity) {
        GMInterstitialFullAdListener shown = listener;
        AdError error = show(() -> {
            if (shown == null) {
                return;
            }
            shown.onInterstitialFullShow();
            shown.onVideoComplete();
            shown.onRewardVerify(reward(slot.getRewardName(), slot.getRewardAmount()));
            shown.onInterstitialFullClosed();
        });
        if (error != null && shown != null) {
            shown.onInterstitialFullShowFail(error);
        }
    }
}
