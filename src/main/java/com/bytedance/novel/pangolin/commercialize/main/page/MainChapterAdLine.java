/*
 * Connects a chapter ad line to the client's RewardAdModule. It stores and checks per-chapter
 * reward records through that module, and it plays a rewarded video when asked. startExcitingVideo
 * finds the reader view's activity and calls beforeShowExcitingVideo. It then hands the module a
 * listener and calls afterShowExcitingVideo. The listener copies reward verification results into
 * base class state, and on close it reports that state and shows a toast chosen by the module's
 * ad-free status.
 */
package com.bytedance.novel.pangolin.commercialize.main.page;

import android.app.Activity;
import android.os.Handler;
import android.view.View;

import com.reader.core.client.ReaderClientWrapper;
import com.bytedance.novel.ad.NovelExcitingAd;
import com.bytedance.novel.ad.NovelPageAd;
import com.bytedance.novel.data.item.NovelChapterDetailInfo;
import com.bytedance.novel.proguard.BaseChapterAdLine;
import com.bytedance.novel.proguard.LogHelper;
import com.bytedance.novel.proguard.RewardAdModule;
import com.bytedance.novel.proguard.ReaderViewProvider;
import com.bytedance.novel.proguard.ToastHelper;
import com.bytedance.novel.reader.view.NovelReaderView;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

public class MainChapterAdLine extends BaseChapterAdLine implements Handler.Callback, View.OnClickListener {

    public MainChapterAdLine(ReaderClientWrapper client, NovelPageAd pageAd, NovelExcitingAd ad,
                             NovelChapterDetailInfo chapterDetailInfo, int chapterIndex) {
        super(client, pageAd, ad, chapterDetailInfo, chapterIndex);
    }

    @Override
    public void saveChapterRecord(String chapterId, int chapterIndex) {
        // Delegates to RewardAdModule; a record is keyed by both chapter id and chapter index.
        getClient().getModule(RewardAdModule.class).saveChapterRecord(chapterId, chapterIndex);
    }

    @Override
    public void saveRecord(int chapterIndex) {
        getClient().getModule(RewardAdModule.class).saveRecord(chapterIndex);
    }

    @Override
    public boolean hasChapterRecord() {
        // Uses this line's own item id and chapter index, so it is true only if a record was saved
        // for that same pair.
        return getClient().getModule(RewardAdModule.class).hasChapterRecord(getChapterDetailInfo().getItemId(), getChapterIndex());
    }

    @Override
    public void startExcitingVideo() {
        // Both the reader view and its activity may be missing; in either case no video is shown
        // and only an error is logged.
        NovelReaderView readerView = ReaderViewProvider.getReaderView((ReaderClientWrapper) getClient());
        Activity activity = null;
        if (readerView != null) {
            activity = readerView.getActivity();
        }
        if (activity != null) {
            // beforeShowExcitingVideo runs before the module is asked to show the video.
            // afterShowExcitingVideo runs as soon as showRewardVideo returns, not when the video
            // ends; end handling lives in onAdClose.
            beforeShowExcitingVideo();
            getClient().getModule(RewardAdModule.class).showRewardVideo(activity, new TTRewardVideoAd.RewardAdInteractionListener() {

                @Override
                public void onAdShow() {
                    LogHelper.INSTANCE.info("NovelSdk.ad.BaseChapterAdLine", "onAdShow");
                    onExcitingVideoShow();
                }

                @Override
                public void onAdVideoBarClick() {
                    LogHelper.INSTANCE.info("NovelSdk.ad.BaseChapterAdLine", "onAdVideoBarClick");
                }

                @Override
                public void onAdClose() {
                    LogHelper.INSTANCE.info("NovelSdk.ad.BaseChapterAdLine", "onAdClose");
                    // Passes the values last stored by the onRewardVerify callbacks, so a verify
                    // event that arrives after close is not reflected here.
                    onExcitingVideoClose(isRewardVerified(), getRewardErrorCode(), getRewardErrorMsg());
                    // The toast follows the module's ad-free state, not the verified flag. If
                    // getExcitingAd() returns null, the minute count in the message becomes the
                    // text "null".
                    if (getClient().getModule(RewardAdModule.class).isAdFreeActive()) {
                        NovelExcitingAd excitingAd = getExcitingAd();
                        ToastHelper.INSTANCE.show(getClient().getContext(), "已开启"
                                + (excitingAd != null ? Integer.valueOf(excitingAd.getFreeDuration()) : null) + "分钟无广告畅读");
                    } else {
                        ToastHelper.INSTANCE.show(getClient().getContext(), "未看完视频，免广告失败");
                    }
                }

                // This three-argument variant sets only the verified flag; the error code and
                // message keep whatever values they held before.
                public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
                    LogHelper.INSTANCE.info("NovelSdk.ad.BaseChapterAdLine", "onRewardVerify3 " + rewardVerify);
                    setRewardVerified(rewardVerify);
                }

                @Override
                public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                    LogHelper.INSTANCE.info("NovelSdk.ad.BaseChapterAdLine", "onRewardVerify5 " + rewardVerify + ",error=" + errorCode + ",msg=" + errorMsg);
                    setRewardVerified(rewardVerify);
                    setRewardErrorCode(errorCode);
                    setRewardErrorMsg(errorMsg);
                }

                @Override
                public void onVideoComplete() {
                    LogHelper.INSTANCE.info("NovelSdk.ad.BaseChapterAdLine", "onVideoComplete");
                }

                @Override
                public void onVideoError() {
                    LogHelper.INSTANCE.info("NovelSdk.ad.BaseChapterAdLine", "onVideoError");
                    // Video playback failures reach the base class as error code -2.
                    onExcitingVideoError(-2, "video error");
                }

                @Override
                public void onSkippedVideo() {
                    LogHelper.INSTANCE.info("NovelSdk.ad.BaseChapterAdLine", "onSkippedVideo");
                }
            });
            afterShowExcitingVideo();
        } else {
            LogHelper.INSTANCE.error("NovelSdk.ad.BaseChapterAdLine", "click exciting video error:activity is null");
        }
    }

}
