// Stand-in for the novel reader SDK (host of the novel plug-ins; not served by any registry):
// the OPPO reward video module of a reader client; the video plays at once, watched to the end.
package com.bytedance.novel.proguard;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.bykv.vk.openvk.TTRdVideoObject;

public class OppoExcitingAdManager extends ExcitingAdConfig {
    private static final String TAG = "NovelSdk.ad.OppoExcitingAdManager";

    /** Plays the video as an ad network does: shown, completed, reward verified, closed. */
    public void showRewardVideo(Activity activity, TTRdVideoObject.RdVrInteractionListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onShow();
            listener.onVideoComplete();
            listener.onRdVerify(true, 1, "free_read", 0, "");
            listener.onClose();
        });
    }

    public void onSessionResume() {
        LogHelper.INSTANCE.info(TAG, "onSessionResume");
    }

    public void onSessionPause() {
        LogHelper.INSTANCE.info(TAG, "onSessionPause");
    }
}
