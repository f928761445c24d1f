// Stand-in for the GroMore mediation ad SDK (not served by any registry): one loaded feed ad. Its
// creative is text only (large-image mode, no image), opening a landing page. It counts as shown
// when its view (express) or the app's view (registerView) is attached to a window.
package com.bytedance.msdk.api.v2.ad.nativeAd;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.nativeAd.TTNativeAdAppInfo;
import com.bytedance.msdk.api.v2.GMAdDislike;
import com.bytedance.msdk.api.v2.GMDislikeCallback;
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static com.bytedance.msdk.api.v2.ad.GMBaseAd.onShown;
import static com.bytedance.msdk.api.v2.ad.GMBaseAd.textAdView;

public class GMNativeAd {
    private static final int IMAGE_MODE_LARGE = 3;
    private static final int INTERACTION_LANDING_PAGE = 3;

    private final Context context;
    private final GMAdSlotNative slot;
    private final String title;
    private final String description;
    private final GMAdEcpmInfo ecpmInfo;
    private GMNativeAdListener listener;
    private Activity dislikeActivity;
    private GMDislikeCallback dislikeCallback;
    private View expressView;

    GMNativeAd(Context context, GMAdSlotNative slot, int index, GMAdEcpmInfo ecpmInfo) {
        this.context = context;
        this.slot = slot;
        this.title = "广告 " + (index + 1);
        this.description = "代码位 " + ecpmInfo.getAdNetworkRitId();
        this.ecpmInfo = ecpmInfo;
    }

    public boolean isExpressAd() {
        return slot.getAdStyleType() == GMAdSlotNative.TYPE_EXPRESS;
    }

    public int getAdImageMode() {
        return IMAGE_MODE_LARGE;
    }

    public int getInteractionType() {
        return INTERACTION_LANDING_PAGE;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getSource() {
        return ecpmInfo.getAdNetworkPlatformName();
    }

    public String getActionText() {
        return null;
    }

    public String getIconUrl() {
        return null;
    }

    public String getImageUrl() {
        return null;
    }

    public List<String> getImageList() {
        return Collections.emptyList();
    }

    /** Only download ads carry app facts. */
    public TTNativeAdAppInfo getNativeAdAppInfo() {
        return null;
    }

    public GMAdEcpmInfo getShowEcpm() {
        return ecpmInfo;
    }

    public boolean hasDislike() {
        return true;
    }

    public GMAdDislike getDislikeDialog(Activity activity) {
        return new GMAdDislike(activity);
    }

    public void setDislikeCallback(Activity activity, GMDislikeCallback callback) {
        dislikeActivity = activity;
        dislikeCallback = callback;
    }

    public void setNativeAdListener(GMNativeAdListener listener) {
        this.listener = listener;
    }

    /** The stand-in serves no video creatives, so this listener is never called. */
    public void setVideoListener(GMVideoListener listener) {
    }

    public void registerView(ViewGroup container, List<View> clickViews, List<View> creativeViews,
                             GMViewBinder binder) {
        List<View> views = new ArrayList<>(clickViews);
        views.addAll(creativeViews);
        for (View view : views) {
            if (view != null) {
                view.setOnClickListener(v -> clicked());
            }
        }
        onShown(container, this::shown);
    }

    /** Renders an express ad into its view and reports the slot's size (unset: fill the width). */
    public void render() {
        if (!isExpressAd()) {
            return;
        }
        expressView = textAdView(context, title + "\n" + description, this::clicked, this::shown,
                dislikeCallback == null ? null : v -> {
                    GMAdDislike dislike = getDislikeDialog(dislikeActivity);
                    dislike.setDislikeCallback(dislikeCallback);
                    dislike.showDislikeDialog();
                });
        boolean sized = slot.getWidth() > 0 && slot.getHeight() > 0;
        float width = sized ? slot.getWidth() : -1f;
        float height = sized ? slot.getHeight() : -2f;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener instanceof GMNativeExpressAdListener) {
                ((GMNativeExpressAdListener) listener).onRenderSuccess(width, height);
            }
        });
    }

    public View getExpressView() {
        return expressView;
    }

    private void clicked() {
        if (listener != null) {
            listener.onAdClick();
        }
    }

    private void shown() {
        if (listener != null) {
            listener.onAdShow();
        }
    }

    /** Nothing plays in the stand-in's creatives, so there is nothing to resume. */
    public void resume() {
    }
}
