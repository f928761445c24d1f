// Stand-in for the GroMore mediation ad SDK (not served by any registry): the older name of the
// feed view binder.
package com.bytedance.msdk.api.nativeAd;

import com.bytedance.msdk.api.v2.ad.nativeAd.GMViewBinder;

public class TTViewBinder extends GMViewBinder {
    private TTViewBinder(int layoutId) {
        super(layoutId);
    }

    public static class Builder extends GMViewBinder.Builder {
        public Builder(int layoutId) {
            super(new TTViewBinder(layoutId));
        }
    }
}
