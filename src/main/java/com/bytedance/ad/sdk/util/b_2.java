package com.bytedance.ad.sdk.util;

import android.view.View;
import android.view.ViewGroup;

/**
 * Detaches a view (such as a rendered express ad) so it can be added to another container.
 */
public final class b_2 {

    private b_2() {
    }

    public static void a(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
