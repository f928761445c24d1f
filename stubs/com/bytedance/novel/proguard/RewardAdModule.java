// Stand-in for the novel reader SDK (host of the novel plug-ins; not served by any registry):
// the reward video module of a reader client; the video plays at once, watched to the end.
package com.bytedance.novel.proguard;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import java.util.HashSet;
import java.util.Set;

public class RewardAdModule extends ExcitingAdConfig {
    private static final String TAG = "NovelSdk.ad.RewardAdModule";
    private final Set<String> chapterRecords = new HashSet<>();

    /** Plays the video as an ad network does: shown, completed, reward verified, closed. */
    public void showRewardVideo(Activity activity, TTRewardVideoAd.RewardAdInteractionListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onAdShow();
            listener.onVideoComplete();
            listener.onRewardVerify(true, 1, "free_read", 0, "");
            listener.onAdClose();
        });
    }

    public void onStart() {
        LogHelper.INSTANCE.info(TAG, "onStart");
    }

    public void onStop() {
        LogHelper.INSTANCE.info(TAG, "onStop");
    }

    public void saveChapterRecord(String chapterId, int chapterIndex) {
        chapterRecords.add(chapterId + "#" + chapterIndex);
    }

    public void saveRecord(int chapterIndex) {
        LogHelper.INSTANCE.info(TAG, "reward record at chapter " + chapterIndex);
    }

    public boolean hasChapterRecord(String chapterId, int chapterIndex) {
        return chapterRecords.contains(chapterId + "#" + chapterIndex);
    }
}
