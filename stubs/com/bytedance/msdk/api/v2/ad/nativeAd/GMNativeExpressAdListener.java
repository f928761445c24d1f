// Stand-in for the GroMore mediation ad SDK (not served by any registry): events of an express feed
// ad, which the SDK renders.
package com.bytedance.msdk.api.v2.ad.nativeAd;

import android.view.View;

public interface GMNativeExpressAdListener extends GMNativeAdListener {
    void onRenderFail(View view, String msg, int code);

    void onRenderSuccess(float width, float height);
}
