package com.bytedance.ad.sdk.util;

import android.content.Context;

public final class AdInitializer {

    /**
     * Performs no work; context and message are not read.
     */
    public static void initialize(Context context, String message) {

    }
}
