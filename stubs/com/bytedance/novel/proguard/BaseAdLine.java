// Stand-in for the novel reader SDK (host of the novel plug-ins; not served by any registry):
// an ad line in the reader: its client, chapter, exciting ad, ad config and reward result; a click
// starts the exciting video, and a verified reward grants the ad's ad-free time on close.
package com.bytedance.novel.proguard;

import android.view.View;

import com.bytedance.novel.ad.NovelExcitingAd;
import com.bytedance.novel.data.item.NovelChapterDetailInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseAdLine implements View.OnClickListener, AdClickHandler {
    private final NovelClientContext client;
    private final NovelChapterDetailInfo chapter;
    private final NovelExcitingAd excitingAd;
    private final int chapterIndex;
    private ExcitingAdConfig adConfig;
    private boolean rewardVerified;
    private int rewardErrorCode;
    private String rewardErrorMsg = "";

    public BaseAdLine(NovelClientContext client, NovelChapterDetailInfo chapter, NovelExcitingAd excitingAd,
                      int chapterIndex) {
        this.client = client;
        this.chapter = chapter;
        this.excitingAd = excitingAd;
        this.chapterIndex = chapterIndex;
    }

    public String getTag() {
        return "NovelSdk.ad." + getClass().getSimpleName();
    }

    @Override
    public void onClick(View v) {
        handleClick();
    }

    @Override
    public void handleClick() {
        startExcitingVideo();
    }

    public void startExcitingVideo() {
        LogHelper.INSTANCE.warn(getTag(), "no exciting video in this line");
    }

    public void beforeShowExcitingVideo() {
        rewardVerified = false;
        rewardErrorCode = 0;
        rewardErrorMsg = "";
    }

    public void onBeforeShow() {
        beforeShowExcitingVideo();
    }

    public void onShowRequested() {
        LogHelper.INSTANCE.info(getTag(), "show requested");
    }

    public void afterShowExcitingVideo() {
        LogHelper.INSTANCE.info(getTag(), "after show");
    }

    public void onAfterShow() {
        afterShowExcitingVideo();
    }

    public void reportExcitingVideoStart() {
        try {
            JSONObject params = new JSONObject().put("item_id", chapter == null ? null : chapter.getItemId())
                    .put("chapter_index", chapterIndex);
            EventLogger logger = com.bytedance.novel.channel.NovelChannelManager.Companion.getInstance().getEventLogger();
            logger.logEvent("exciting_video_start", params);
        } catch (JSONException e) {
            LogHelper.INSTANCE.error(getTag(), "report error " + e);
        }
    }

    public void onExcitingVideoShow() {
        LogHelper.INSTANCE.info(getTag(), "exciting video shown");
    }

    public void onAdShown() {
        onExcitingVideoShow();
    }

    public void onExcitingVideoError(int code, String msg) {
        rewardErrorCode = code;
        rewardErrorMsg = msg;
        LogHelper.INSTANCE.error(getTag(), "exciting video error " + code + " " + msg);
    }

    public void onAdError(int code, String msg) {
        onExcitingVideoError(code, msg);
    }

    /** The close hook: keeps the result and, when verified, grants the ad-free time. */
    public void onExcitingVideoClose(boolean verified, int errorCode, String errorMsg) {
        rewardVerified = verified;
        rewardErrorCode = errorCode;
        rewardErrorMsg = errorMsg;
        if (adConfig != null) {
            adConfig.onRewardResult(verified, excitingAd == null ? 0 : excitingAd.getFreeDuration());
        }
    }

    public void handleRewardResult(boolean verified, int errorCode, String errorMsg) {
        onExcitingVideoClose(verified, errorCode, errorMsg);
    }

    public NovelClientContext getClient() {
        return client;
    }

    public NovelChapterDetailInfo getChapterDetailInfo() {
        return chapter;
    }

    public int getChapterIndex() {
        return chapterIndex;
    }

    public NovelExcitingAd getExcitingAd() {
        return excitingAd;
    }

    public ExcitingAdConfig getAdConfig() {
        return adConfig;
    }

    public void setAdConfig(ExcitingAdConfig adConfig) {
        this.adConfig = adConfig;
    }

    public void setAdModule(RewardAdModule module) {
        setAdConfig(module);
    }

    public boolean isRewardVerified() {
        return rewardVerified;
    }

    public void setRewardVerified(boolean rewardVerified) {
        this.rewardVerified = rewardVerified;
    }

    public int getRewardErrorCode() {
        return rewardErrorCode;
    }

    public void setRewardErrorCode(int rewardErrorCode) {
        this.rewardErrorCode = rewardErrorCode;
    }

    public String getRewardErrorMsg() {
        return rewardErrorMsg;
    }

    public void setRewardErrorMsg(String rewardErrorMsg) {
        this.rewardErrorMsg = rewardErrorMsg;
    }
}
