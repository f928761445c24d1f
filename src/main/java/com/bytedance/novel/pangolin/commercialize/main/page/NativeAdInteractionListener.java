/*
 * Receives render, show and click events from the express ad SDK for one NativeAdData and turns
 * them into state changes and reports. On render success it stores the view and size and sets
 * state 2. It then either notifies the owning ad line or, without a line, attaches the view to a
 * waiting container. Render failure sets state 3. A show records the time and reports the show,
 * and a click reports the click.
 */
package com.bytedance.novel.pangolin.commercialize.main.page;

import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.novel.data.item.NovelChapterDetailInfo;
import com.bytedance.novel.proguard.BaseChapterAdLine;
import com.bytedance.novel.proguard.LogHelper;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import org.json.JSONException;

public final class NativeAdInteractionListener implements TTNativeExpressAd.ExpressAdInteractionListener {
    final NativeAdData adData;

    NativeAdInteractionListener(NativeAdData adData) {
        this.adData = adData;
    }


    @Override
    public void onRenderFail(View view, String msg, int code) {
        LogHelper.INSTANCE.error("NovelSdk.ad.NovelAdData", "onRenderFail:code=" + code + ", msg=" + msg);
        this.adData.setState(3);
    }

    @Override
    public void onRenderSuccess(View view, float width, float height) {
        LogHelper.INSTANCE.info("NovelSdk.ad.NovelAdData", "onRenderSuccess " + width + "," + height + "，" + this.adData.getDebugInfo());
        // The view is read from the wrapped ad only once rendering has succeeded, when the SDK has
        // a rendered view to return.
        this.adData.setAdView(NativeAdData.getNativeAd(this.adData) != null ? NativeAdData.getNativeAd(this.adData).getExpressAdView() : null);
        this.adData.setWidth(width);
        this.adData.setHeight(height);
        this.adData.setState(2);
        BaseChapterAdLine adLine = this.adData.getAdLine();
        // With an ad line present, placement is left to onAdRendered. Otherwise the ad is attached
        // directly, but only if a container was set before rendering finished.
        if (adLine != null) {
            adLine.onAdRendered();
        } else {
            ViewGroup containerView = this.adData.getContainer();
            if (containerView != null) {
                this.adData.attachToContainer(containerView);
            }
        }
    }

    @Override
    public void onAdShow(View view, int type) {
        NovelChapterDetailInfo info = this.adData.getChapterInfo();
        LogHelper.INSTANCE.info("NovelSdk.ad.NovelAdData", (info != null ? info.getTitle() : null) + ",onAdShow " + type);
        // elapsedRealtime is monotonic and includes deep sleep, so durations measured from this
        // show time are not affected by wall-clock changes.
        this.adData.setShowTime(SystemClock.elapsedRealtime());
        try {
            NativeAdData.handleShow(this.adData);
        } catch (JSONException e) {
            // The SDK interface method cannot throw checked exceptions, so a JSON failure while
            // reporting is rethrown unchecked.
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onAdClicked(View view, int type) {
        LogHelper.INSTANCE.info("NovelSdk.ad.NovelAdData", "onAdClicked " + type);
        try {
            NativeAdData.handleClick(this.adData);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }
}
