/*
 * Wraps one TTNativeExpressAd as a NovelAdData and moves it through integer states. State 0 means
 * not yet rendered and 1 means rendering was started by preDraw. NativeAdInteractionListener sets
 * 2 on render success or 3 on render failure, and release sets 4. The static helpers let the
 * listener and the dislike callback reach the report methods and the wrapped ad.
 */
package com.bytedance.novel.pangolin.commercialize.main.page;

import android.app.Activity;

import com.bytedance.novel.data.item.NovelChapterDetailInfo;
import com.bytedance.novel.proguard.LogHelper;
import com.bytedance.novel.proguard.NovelAdData;
import com.bytedance.novel.proguard.NovelClientContext;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import org.json.JSONException;

public final class NativeAdData extends NovelAdData {
    private TTNativeExpressAd nativeAd;
    private final NativeAdInteractionListener listener;

    public NativeAdData(TTNativeExpressAd ad, String type, NovelClientContext client) {
        super(type, client);
        this.nativeAd = ad;
        this.listener = new NativeAdInteractionListener(this);
    }

    // Accessors for the listener and the dislike callback of this package.
    public static final void handleClick(NativeAdData adData) throws JSONException {
        adData.reportClick();
    }

    public static final void handleDislike(NativeAdData adData, int type, String text) {
        adData.reportDislike(type, text);
    }

    public static final void handleShow(NativeAdData adData) throws JSONException {
        adData.reportShow();
    }

    public static final TTNativeExpressAd getNativeAd(NativeAdData adData) {
        return adData.nativeAd;
    }

    @Override
    public void preDraw(Activity activity, NovelClientContext client) {
        // Only state 0 starts a render, so a repeated preDraw during rendering, after a render
        // result or after release is logged and ignored.
        if (getState() == 0) {
            // The listener and dislike callback are attached before render() so that the render
            // success or failure callback reaches NativeAdInteractionListener.
            this.nativeAd.setExpressInteractionListener(this.listener);
            this.nativeAd.setDislikeCallback(activity, new NativeAdDislikeCallback(this, client));
            LogHelper.INSTANCE.info("NovelSdk.ad.NovelAdData", "render start");
            this.nativeAd.render();
            setState(1);
        } else {
            LogHelper.INSTANCE.info("NovelSdk.ad.NovelAdData", "ignore preDraw because state=" + getState());
        }
    }

    @Override
    public boolean isVerticalMode() {
        int imageMode = this.nativeAd.getImageMode();
        // Image modes 15 and 16 count as vertical; mode 15 is also counted as video below, so such
        // an ad is a vertical video.
        return imageMode == 15
                || imageMode == 16;
    }

    @Override
    public String getMaterialType() {
        int imageMode = this.nativeAd.getImageMode();
        // Modes 5 and 15 are reported as video; every other mode is reported as image.
        return imageMode == 5
                || imageMode == 15
                ? "video" : "image";
    }

    @Override
    public void release() {
        NovelChapterDetailInfo info = getChapterInfo();
        LogHelper.INSTANCE.info("NovelSdk.ad.NovelAdData", "release " + (info != null ? info.getTitle() : null) + " ad " + getState());
        // Destroys the SDK ad whatever the current state. State 4 keeps any later preDraw from
        // rendering it again, because preDraw requires state 0.
        this.nativeAd.destroy();
        setState(4);
    }

}
