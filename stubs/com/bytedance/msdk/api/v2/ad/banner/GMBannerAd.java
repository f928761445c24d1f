// Stand-in for the GroMore mediation ad SDK (not served by any registry): a banner. Once loaded it
// is a view of the slot's size (dp); it counts as shown when attached to a window.
package com.bytedance.msdk.api.v2.ad.banner;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.GMBaseAd;
import com.bytedance.msdk.api.v2.slot.GMAdSlotBanner;

/**
 * No ad network creative is fetched in this stub. The banner view is a plain text frame labelled
 * 广告 and is sized from the slot in dp. The real SDK renders the network's own banner instead.
 */
public class GMBannerAd extends GMBaseAd {
    private GMAdSlotBanner slot;
    private GMBannerAdLoadCallback loadCallback;
    private GMBannerAdListener listener;
    private FrameLayout bannerView;

    public GMBannerAd(Activity activity, String adUnitId) {
        super(activity, adUnitId);
    }

    public void setAdBannerListener(GMBannerAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(GMAdSlotBanner slot, GMBannerAdLoadCallback callback) {
        this.slot = slot;
        this.loadCallback = callback;
        request();
    }

    @Override
    protected void onLoaded() {
        bannerView = makeView();
        if (loadCallback != null) {
            loadCallback.onAdLoaded();
        }
    }

    @Override
    protected void onLoadFail(AdError error) {
        if (loadCallback != null) {
            loadCallback.onAdFailedToLoad(error);
        }
    }

    private FrameLayout makeView() {
        float density = context.getResources().getDisplayMetrics().density;
        FrameLayout view = textAdView(context, "广告", () -> {
            if (listener != null) {
                listener.onAdClicked();
            }
        }, () -> {
            if (listener != null) {
                listener.onAdShow();
            }
        }, slot.isAllowShowCloseBtn() ? v -> close() : null);
        view.setLayoutParams(new ViewGroup.LayoutParams((int) (slot.getWidth() * density),
                (int) (slot.getHeight() * density)));
        return view;
    }

    private void close() {
        if (bannerView != null && bannerView.getParent() instanceof ViewGroup) {
            ((ViewGroup) bannerView.getParent()).removeView(bannerView);
        }
        if (listener != null) {
            listener.onAdClosed();
        }
    }

    public View getBannerView() {
        return bannerView;
    }

    @Override
    public void destroy() {
        super.destroy();
        bannerView = null;
    }
}
