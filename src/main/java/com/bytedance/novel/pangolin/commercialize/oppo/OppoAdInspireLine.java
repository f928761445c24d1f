/*
 * Offers a rewarded video through OppoExcitingAdManager, which is also stored as this line's ad
 * config. startExcitingVideo finds the reader view's activity and wraps showRewardVideo in the
 * base class hooks, then reports the start. The inner listener records reward verification in base
 * class state. On close it reports the result and shows a toast chosen by the config's ad-free
 * state. Unless the chapter index is -1, the reading duration timer stops while the video shows
 * and restarts on close.
 */
package com.bytedance.novel.pangolin.commercialize.oppo;

import android.app.Activity;
import android.view.View;

import com.reader.core.client.ReaderClientWrapper;
import com.bykv.vk.openvk.TTRdVideoObject;
import com.bytedance.novel.ad.NovelExcitingAd;
import com.bytedance.novel.data.item.NovelChapterDetailInfo;
import com.bytedance.novel.data.timer.ReadingDurationTimer;
import com.bytedance.novel.proguard.AdClickHandler;
import com.bytedance.novel.proguard.BaseAdLine;
import com.bytedance.novel.proguard.ExcitingAdConfig;
import com.bytedance.novel.proguard.LogHelper;
import com.bytedance.novel.proguard.OppoExcitingAdManager;
import com.bytedance.novel.proguard.ReaderViewProvider;
import com.bytedance.novel.proguard.ToastHelper;
import com.bytedance.novel.reader.view.NovelReaderView;

public final class OppoAdInspireLine extends BaseAdLine implements View.OnClickListener, AdClickHandler {

    /**
     * Set once in the constructor; it decides whether the reading timer is stopped and restarted
     * around the video.
     */
    private boolean timerEnabled;

    @Override
    public void startExcitingVideo() {
        NovelReaderView readerView = ReaderViewProvider.getReaderView((ReaderClientWrapper) getClient());
        Activity activity = null;
        if (readerView != null) {
            activity = readerView.getActivity();
        }
        if (activity != null) {
            beforeShowExcitingVideo();
            OppoExcitingAdManager adManager = getClient().getModule(OppoExcitingAdManager.class);
            // The field initializer runs during construction, so the listener already exists by
            // the time this method is called.
            TTRdVideoObject.RdVrInteractionListener listener = interactionListener;
            if (listener == null) {
                throw new NullPointerException();
            }
            adManager.showRewardVideo(activity, listener);
            // These calls run as soon as the show request returns, before any close callback from
            // the video.
            afterShowExcitingVideo();
            reportExcitingVideoStart();
        } else {
            LogHelper.INSTANCE.error(getTag(), "click exciting video error:activity is null");
        }
    }

    public OppoAdInspireLine(ReaderClientWrapper clientWrapper, NovelChapterDetailInfo chapter, NovelExcitingAd excitingAd, int chapterIndex) {
        super(clientWrapper, chapter, excitingAd, chapterIndex);
        // Only an index of -1 turns timer handling off; any other index, including 0, turns it on.
        timerEnabled = chapterIndex != -1;
        // The same manager that plays the video is the config that onClose later checks for
        // ad-free state.
        setAdConfig(getClient().getModule(OppoExcitingAdManager.class));
    }

    private TTRdVideoObject.RdVrInteractionListener interactionListener = new TTRdVideoObject.RdVrInteractionListener() {
        public void onShow() {
            LogHelper.INSTANCE.info(getTag(), "onAdShow");
            onExcitingVideoShow();
            // The reading timer stops when the video appears and is restarted in onClose, so both
            // happen only when timerEnabled is true.
            if (timerEnabled) {
                ReadingDurationTimer.INSTANCE.endRecord();
            }
        }

        public void onVideoBarClick() {
            LogHelper.INSTANCE.info(getTag(), "onAdVideoBarClick");
        }

        public void onClose() {
            LogHelper.INSTANCE.info(getTag(), "onAdClose");
            onExcitingVideoClose(isRewardVerified(), getRewardErrorCode(), getRewardErrorMsg());
            ExcitingAdConfig adConfig = getAdConfig();
            if (adConfig == null) {
                throw new NullPointerException();
            }
            if (adConfig.isAdFreeActive()) {
                // The minute count comes from the exciting ad's free duration, for example
                // "已开启30分钟无广告畅读" when the duration is 30.
                ToastHelper.INSTANCE.show(getClient().getContext(), "已开启" + getExcitingAd().getFreeDuration() + "分钟无广告畅读");
            } else {
                ToastHelper.INSTANCE.show(getClient().getContext(), "未看完视频，免广告失败");
            }
            if (timerEnabled) {
                // Restarts the timer that onShow stopped; with timerEnabled, start runs on every
                // close, even if onShow never fired.
                ReadingDurationTimer.INSTANCE.start();
            }
        }

        public void onSkippedVideo() {
            LogHelper.INSTANCE.info(getTag(), "onSkippedVideo");
        }


        public void onVideoComplete() {
            LogHelper.INSTANCE.info(getTag(), "onVideoComplete");
        }

        public void onVideoError() {
            LogHelper.INSTANCE.info(getTag(), "onVideoError");
            onExcitingVideoError(-2, "video error");
        }

        public void onRdVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
            LogHelper.INSTANCE.info(getTag(), "onRewardVerify " + rewardVerify + ",error=" + errorCode + ",msg=" + errorMsg);
            setRewardVerified(rewardVerify);
            setRewardErrorCode(errorCode);
            setRewardErrorMsg(errorMsg);
        }

        // This three-argument variant updates only the verified flag, leaving the error code and
        // message unchanged.
        public void onRdVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
            setRewardVerified(rewardVerify);
        }
    };


}
