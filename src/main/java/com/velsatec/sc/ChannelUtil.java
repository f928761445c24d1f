/*
 * Static helpers reading install facts about this app: the CHANNEL manifest meta-data and the
 * debuggable flag.
 */
package com.velsatec.sc;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

public final class ChannelUtil {

    private ChannelUtil() {
    }

    /**
     * Returns the application meta-data "CHANNEL" from the manifest, or "" when it is missing.
     */
    public static String getChannel(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            if (metaData != null && metaData.get("CHANNEL") != null) {
                // Bundle.get rather than getString, because a numeric manifest value is stored as
                // a number; String.valueOf turns 123 into "123".
                return String.valueOf(metaData.get("CHANNEL"));
            }
        } catch (PackageManager.NameNotFoundException e) {
            // A missing package falls through to the empty-string result.
            e.printStackTrace();
        }
        return "";
    }

    public static boolean isDebuggable(Context context) {
        // Tests the FLAG_DEBUGGABLE bit of the application flags.
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
