/*
 * Non-instantiable static wrapper around Toast.makeText with the short duration.
 */
package com.bytedance.ad.sdk.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toast for ad events.
 */
public final class ToastUtil {

    private ToastUtil() {
    }

    public static void show(Context context, String message) {
        // Toast must be shown from a thread with a Looper, normally the main thread.
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
