// Stand-in for the GroMore mediation ad SDK (not served by any registry): a feed ad request, which
// loads as many ads as the slot asks for, each the feed inventory's next creative.
package com.bytedance.msdk.api.v2.ad.nativeAd;

import android.content.Context;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.GMBaseAd;
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative;

import java.util.ArrayList;
import java.util.List;

public class GMUnifiedNativeAd extends GMBaseAd {
    private GMAdSlotNative slot;
    private GMNativeAdLoadCallback loadCallback;

    public GMUnifiedNativeAd(Context context, String adUnitId) {
        super(context, adUnitId);
    }

    public void loadAd(GMAdSlotNative slot, GMNativeAdLoadCallback callback) {
        this.slot = slot;
        this.loadCallback = callback;
        request();
    }

    @Override
    protected void onLoaded() {
        List<GMNativeAd> ads = new ArrayList<>();
        for (int i = 0; i < slot.getAdCount(); i++) {
            ads.add(new GMNativeAd(context, slot, getBestEcpm()));
        }
        if (loadCallback != null) {
            loadCallback.onAdLoaded(ads);
        }
    }

    @Override
    protected void onLoadFail(AdError error) {
        if (loadCallback != null) {
            loadCallback.onAdLoadedFail(error);
        }
    }
}
