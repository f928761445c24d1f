package com.bytedance.msdk.api.v2.ad.nativeAd;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative;

import java.util.List;

/** Plays the ad network in tests: a feed ad of the given style whose creative has the given image mode. */
public class Creative extends GMNativeAd {
    private final int imageMode;
    public GMViewBinder boundTo;

    public Creative(Context context, int styleType, int imageMode) {
        super(context, new GMAdSlotNative.Builder().setAdStyleType(styleType).build(), 0,
                new GMAdEcpmInfo("pangle", 1, "test", "1.00", "1"));
        this.imageMode = imageMode;
    }

    @Override
    public int getAdImageMode() {
        return imageMode;
    }

    @Override
    public void registerView(ViewGroup container, List<View> clickViews, List<View> creativeViews, GMViewBinder binder) {
        boundTo = binder;
        super.registerView(container, clickViews, creativeViews, binder);
    }
}
