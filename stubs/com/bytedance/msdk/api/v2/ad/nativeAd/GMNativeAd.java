// Stand-in for the GroMore mediation ad SDK (not served by any registry): one loaded feed ad. The
// feed inventory holds one creative of each image mode (small, large, group, video, vertical) and
// serves them in turn, one a load, alternately opening a landing page and offering a download (with
// its app facts); images point to unresolvable URLs and no video plays. An ad counts as shown when
// its view (express) or the app's view (registerView) is attached to a window.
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
import java.util.Map;

import static com.bytedance.msdk.api.v2.ad.GMBaseAd.onShown;
import static com.bytedance.msdk.api.v2.ad.GMBaseAd.textAdView;

public class GMNativeAd {
    // the feed inventory, served in turn across the process: image modes small, large, group,
    // video, vertical
    private static final int[] IMAGE_MODES = {2, 3, 4, 5, 16};
    private static final String[] KINDS = {"小图", "大图", "组图", "视频", "竖图"};
    private static final int INTERACTION_LANDING_PAGE = 3;
    private static final int INTERACTION_DOWNLOAD = 4;
    private static int served;

    private final Context context;
    private final GMAdSlotNative slot;
    private final String title;
    private final String description;
    private final int imageMode;
    private final int interactionType;
    private final List<String> images = new ArrayList<>();
    private final GMAdEcpmInfo ecpmInfo;
    private GMNativeAdListener listener;
    private Activity dislikeActivity;
    private GMDislikeCallback dislikeCallback;
    private View expressView;

    GMNativeAd(Context context, GMAdSlotNative slot, GMAdEcpmInfo ecpmInfo) {
        this.context = context;
        this.slot = slot;
        int creative = served % IMAGE_MODES.length;
        this.imageMode = IMAGE_MODES[creative];
        this.interactionType = served % 2 == 0 ? INTERACTION_LANDING_PAGE : INTERACTION_DOWNLOAD;
        served++;
        this.title = KINDS[creative] + "广告";
        this.description = "一条" + KINDS[creative] + "信息流广告";
        for (int i = 1; i <= (imageMode == 4 ? 3 : 1); i++) {
            images.add("https://ad.invalid/feed/" + imageMode + "-" + i + ".jpg");
        }
        this.ecpmInfo = ecpmInfo;
    }

    public boolean isExpressAd() {
        return slot.getAdStyleType() == GMAdSlotNative.TYPE_EXPRESS;
    }

    public int getAdImageMode() {
        return imageMode;
    }

    public int getInteractionType() {
        return interactionType;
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
        return images.get(0);
    }

    public List<String> getImageList() {
        return images;
    }

    /** Only download ads carry app facts. */
    public TTNativeAdAppInfo getNativeAdAppInfo() {
        if (interactionType != INTERACTION_DOWNLOAD) {
            return null;
        }
        return new TTNativeAdAppInfo() {
            @Override
            public String getAppName() {
                return title;
            }

            @Override
            public String getAuthorName() {
                return "广告主";
            }

            @Override
            public long getPackageSizeBytes() {
                return 1048576;
            }

            @Override
            public String getPermissionsUrl() {
                return "https://ad.invalid/permissions";
            }

            @Override
            public Map<String, String> getPermissionsMap() {
                return Collections.singletonMap("android.permission.INTERNET", "访问网络");
            }

            @Override
            public String getPrivacyAgreement() {
                return "https://ad.invalid/privacy";
            }

            @Override
            public String getVersionName() {
                return "1.0";
            }
        };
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

    /** No video plays in the stand-in's video creative, so this listener is never called. */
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
