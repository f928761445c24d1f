/*
 * Static helper that reads the display width from a context's resources.
 */
package com.bytedance.ad.sdk.util;

import android.content.Context;

public final class ScreenUtil {

    private ScreenUtil() {
    }

    /**
     * Screen width in pixels.
     */
    public static float getScreenWidth(Context context) {
        // Widens the int widthPixels to float, so callers cast back to int.
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
