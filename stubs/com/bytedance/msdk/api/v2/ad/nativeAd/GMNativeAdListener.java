// Stand-in for the GroMore mediation ad SDK (not served by any registry): events of a feed ad.
package com.bytedance.msdk.api.v2.ad.nativeAd;

public interface GMNativeAdListener {
    void onAdClick();

    void onAdShow();
}
