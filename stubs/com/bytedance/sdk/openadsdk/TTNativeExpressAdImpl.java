// Stand-in for the Pangle ad SDK (not served by any registry): a native express ad as the network
// serves it. Its view is a plain text ad with a close mark that opens the dislike dialog; render
// answers on the main looper, and the ad counts as shown when its view is attached to a window.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.bytedance.msdk.api.v2.GMAdDislike;
import com.bytedance.msdk.api.v2.GMDislikeCallback;

import static com.bytedance.msdk.api.v2.ad.GMBaseAd.textAdView;

/**
 * Builds one view through textAdView and relays its three callbacks: the first two report a click
 * and a show, with type 3, to any listener, and the third opens a GMAdDislike dialog whose choices
 * reach the dislike callback with enforce false. render always reports a fixed 600 by 300 size.
 */
public class TTNativeExpressAdImpl implements TTNativeExpressAd {
    private static final int IMAGE_MODE_LARGE = 3;
    private static final int INTERACTION_LANDING_PAGE = 3;
    private static final float WIDTH = 600f;
    private static final float HEIGHT = 300f;

    private final View view;
    private ExpressAdInteractionListener listener;
    private Activity dislikeActivity;
    private TTAdDislike.DislikeInteractionCallback dislikeCallback;

    public TTNativeExpressAdImpl(Context context) {
        view = textAdView(context, "广告", () -> {
            if (listener != null) {
                listener.onAdClicked(getExpressAdView(), INTERACTION_LANDING_PAGE);
            }
        }, () -> {
            if (listener != null) {
                listener.onAdShow(getExpressAdView(), INTERACTION_LANDING_PAGE);
            }
        }, v -> showDislikeDialog());
    }

    private void showDislikeDialog() {
        if (dislikeCallback == null || dislikeActivity == null) {
            return;
        }
        TTAdDislike.DislikeInteractionCallback callback = dislikeCallback;
        GMAdDislike dialog = new GMAdDislike(dislikeActivity);
        dialog.setDislikeCallback(new GMDislikeCallback() {
            @Override
            public void onSelected(int position, String value) {
                callback.onSelected(position, value, false);
            }

            @Override
            public void onCancel() {
                callback.onCancel();
            }

            @Override
            public void onRefuse() {
            }

            @Override
            public void onShow() {
                callback.onShow();
            }
        });
        dialog.showDislikeDialog();
    }

    @Override
    public View getExpressAdView() {
        return view;
    }

    @Override
    public int getImageMode() {
        return IMAGE_MODE_LARGE;
    }

    @Override
    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    @Override
    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        dislikeActivity = activity;
        dislikeCallback = callback;
    }

    @Override
    public void render() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onRenderSuccess(view, WIDTH, HEIGHT);
            }
        });
    }

    @Override
    public void destroy() {
        listener = null;
        dislikeCallback = null;
    }
}
