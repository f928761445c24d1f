// Stand-in for the novel reader SDK (host of the novel plug-ins; not served by any registry):
// the ad-free time a verified reward video grants.
package com.bytedance.novel.proguard;

import android.os.SystemClock;

public class ExcitingAdConfig {
    private boolean adFreeGranted;
    private long adFreeUntil;

    /** Records a closed reward video: verified, it grants freeMinutes without ads from now. */
    public void onRewardResult(boolean verified, int freeMinutes) {
        adFreeGranted = verified;
        if (verified) {
            adFreeUntil = SystemClock.elapsedRealtime() + freeMinutes * 60_000L;
        }
    }

    /** Whether the last reward video granted ad-free time. */
    public boolean isAdFreeGranted() {
        return adFreeGranted;
    }

    public boolean isAdFreeActive() {
        return SystemClock.elapsedRealtime() < adFreeUntil;
    }
}
