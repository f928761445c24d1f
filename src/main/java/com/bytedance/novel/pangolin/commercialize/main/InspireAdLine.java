/*
 * A reader line that plays a rewarded video ad when clicked and grants ad-free reading time on
 * success. handleClick finds the reader's activity and asks the reward module to show the video
 * with rewardListener; the listener then records the reward verification result, reports it back
 * to the base line when the ad closes, and shows a toast with the outcome. When the line has a
 * real position, the reading-duration timer is paused while the ad shows and restarted when it
 * closes.
 */
package com.bytedance.novel.pangolin.commercialize.main;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.reader.core.client.ReaderClientWrapper;
import com.bytedance.novel.ad.NovelExcitingAd;
import com.bytedance.novel.data.item.NovelChapterDetailInfo;
import com.bytedance.novel.data.timer.ReadingDurationTimer;
import com.bytedance.novel.proguard.AdClickHandler;
import com.bytedance.novel.proguard.BaseAdLine;
import com.bytedance.novel.proguard.ExcitingAdConfig;
import com.bytedance.novel.proguard.LogHelper;
import com.bytedance.novel.proguard.ReaderViewProvider;
import com.bytedance.novel.proguard.RewardAdModule;
import com.bytedance.novel.proguard.ToastHelper;
import com.bytedance.novel.reader.view.NovelReaderView;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import kotlin.jvm.internal.Intrinsics;

/**
 * 激励视频广告行
 */
public final class InspireAdLine extends BaseAdLine implements View.OnClickListener, AdClickHandler {

    /**
     * A position of -1 means the line is not tied to a reading position, and the timer is left
     * alone.
     */
    private boolean timerEnabled;

    public InspireAdLine(ReaderClientWrapper clientWrapper,
                         NovelChapterDetailInfo chapter,
                         NovelExcitingAd excitingAd,
                         int position) {
        super(clientWrapper, chapter, excitingAd, position);
        timerEnabled = position != -1;
        RewardAdModule module = getClient().getModule(RewardAdModule.class);
        setAdModule(module);
    }

    /**
     * SDK callbacks run in this order: show, optional reward verify, then close. Verification
     * results are stored first and only acted upon at close.
     */
    private TTRewardVideoAd.RewardAdInteractionListener rewardListener =
            new TTRewardVideoAd.RewardAdInteractionListener() {
                @Override
                public void onAdShow() {
                    LogHelper.INSTANCE.info(getTag(), "onAdShow");
                    onAdShown();
                    if (timerEnabled) {
                        // Stops counting reading time while the video covers the reader.
                        ReadingDurationTimer.INSTANCE.endRecord();
                    }
                }

                @Override
                public void onAdVideoBarClick() {
                    LogHelper.INSTANCE.info(getTag(), "onAdVideoBarClick");

                }

                @Override
                public void onAdClose() {
                    LogHelper.INSTANCE.info(getTag(), "onAdClose");
                    // Uses the values last stored by onRewardVerify; if no verify callback
                    // arrived, whatever values the base class held are passed.
                    handleRewardResult(isRewardVerified(), getRewardErrorCode(), getRewardErrorMsg());
                    String text;
                    ExcitingAdConfig excitingAdConfig = getAdConfig();
                    assert excitingAdConfig != null;
                    // The config's ad-free state is read after handleRewardResult has run with the
                    // stored reward values. Example: a free duration of 30 gives a toast
                    // announcing 30 minutes of ad-free reading; otherwise the toast says the video
                    // was not finished and ad-free failed.
                    if (excitingAdConfig.isAdFreeGranted()) {
                        text = "已开启" + getExcitingAd().getFreeDuration() + "分钟无广告畅读";
                    } else {
                        text = "未看完视频，免广告失败";
                    }
                    Context context = getClient().getContext();
                    Intrinsics.checkExpressionValueIsNotNull(context, "client.context");
                    ToastHelper.INSTANCE.show(context, text);

                    if (timerEnabled) {
                        // Resumes reading-time counting that onAdShow ended.
                        ReadingDurationTimer.INSTANCE.start();
                    }
                }

                @Override
                public void onVideoComplete() {
                    LogHelper.INSTANCE.info(getTag(), "onVideoComplete");
                }

                @Override
                public void onVideoError() {
                    LogHelper.INSTANCE.info(getTag(), "onVideoError");
                    // -2 is the error code this line reports for playback failures.
                    onAdError(-2, "video error");
                }

                @Override
                public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName,
                                           int errorCode, String errorMsg) {
                    Intrinsics.checkParameterIsNotNull(errorMsg, "errorMsg");
                    LogHelper.INSTANCE.info(getTag(), "onRewardVerify " + rewardVerify + ",error=" + errorCode + ",msg=" + errorMsg);
                    setRewardVerified(rewardVerify);
                    setRewardErrorCode(errorCode);
                    setRewardErrorMsg(errorMsg);
                }

                @Override
                public void onSkippedVideo() {
                    LogHelper.INSTANCE.info(getTag(), "onSkippedVideo");
                }

                // The shorter verify form stores only the verified flag, leaving any earlier error
                // code and message in place.
                public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
                    LogHelper.INSTANCE.info(getTag(), "onRewardVerify3 " + rewardVerify);
                    setRewardVerified(rewardVerify);
                }
            };

    /**
     * Shows the video only when the reader view and its activity both exist; otherwise it logs an
     * error and nothing is shown.
     */
    @Override
    public void handleClick() {

        NovelReaderView view = ReaderViewProvider.getReaderView((ReaderClientWrapper) getClient());
        if (view != null) {
            Activity activity = view.getActivity();
            if (activity != null) {
                onBeforeShow();

                // The module is fetched from the client again here rather than using the one set
                // in the constructor.
                RewardAdModule adModule = getClient().getModule(RewardAdModule.class);
                adModule.showRewardVideo(activity, rewardListener);
                // The base-class hooks run in this fixed order around the show request:
                // onBeforeShow, then onShowRequested, then onAfterShow.
                onShowRequested();
                onAfterShow();
                return;
            }
        }
        LogHelper.INSTANCE.error(getTag(), "click exciting video error:activity is null");
    }
}
