package com.bytedance.ad.sdk.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toast for ad events.
 */
public final class a_2 {

    private a_2() {
    }

    public static void a(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
