package com.bytedance.ad.sdk.util;

import android.view.View;
import android.view.ViewGroup;

/**
 * Detaches a view (such as a rendered express ad) so it can be added to another container.
 */
public final class ViewUtil {

    private ViewUtil() {
    }

    public static void removeFromParent(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
