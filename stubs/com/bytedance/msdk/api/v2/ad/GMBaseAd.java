// Stand-in for the GroMore mediation ad SDK (not served by any registry): what every ad kind
// shares. A request answers on the main looper: an empty ad unit id fails, any other loads an ad
// from one network at the stand-in's single price level (it runs no bidding).
package com.bytedance.msdk.api.v2.ad;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.reward.RewardItem;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public abstract class GMBaseAd {
    public static final String ADN_NAME = "pangle";
    private static final String PRE_ECPM = "100.00";

    protected final Context context;
    protected final String adUnitId;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private GMAdEcpmInfo ecpmInfo;
    private boolean ready;
    private boolean destroyed;

    protected GMBaseAd(Context context, String adUnitId) {
        this.context = context;
        this.adUnitId = adUnitId;
    }

    protected final void request() {
        ready = false;
        mainHandler.post(() -> {
            if (destroyed) {
                return;
            }
            if (TextUtils.isEmpty(adUnitId)) {
                onLoadFail(new AdError(40004, "ad unit id is empty"));
                return;
            }
            String requestId = UUID.randomUUID().toString();
            ecpmInfo = new GMAdEcpmInfo(ADN_NAME, 1, adUnitId, PRE_ECPM, requestId);
            ready = true;
            onLoaded();
        });
    }

    protected abstract void onLoaded();

    protected abstract void onLoadFail(AdError error);

    /** Uses up the loaded ad and runs its show events later; an error if none is ready. */
    protected final AdError show(Runnable events) {
        if (!ready) {
            return new AdError(40030, "ad is not ready");
        }
        ready = false;
        mainHandler.post(() -> {
            if (!destroyed) {
                events.run();
            }
        });
        return null;
    }

    /** The reward of a played-through video; its custom data names the network. */
    protected static RewardItem reward(String name, int amount) {
        Map<String, Object> data = new HashMap<>();
        data.put("adnName", ADN_NAME);
        return new RewardItem(true, amount, name, data);
    }

    /** A text-only ad view: taps, first attachment to a window and the close mark (if any). */
    public static FrameLayout textAdView(Context context, CharSequence text, Runnable clicked,
                                         Runnable shown, View.OnClickListener closed) {
        FrameLayout view = new FrameLayout(context);
        TextView label = new TextView(context);
        label.setText(text);
        view.addView(label);
        view.setOnClickListener(v -> clicked.run());
        if (closed != null) {
            TextView close = new TextView(context);
            close.setText("×");
            close.setOnClickListener(closed);
            view.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.TOP));
        }
        onShown(view, shown);
        return view;
    }

    /** Runs action once, when view is first attached to a window. */
    public static void onShown(View view, Runnable action) {
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                action.run();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void destroy() {
        destroyed = true;
        ready = false;
    }

    private List<GMAdEcpmInfo> loadedList() {
        return ecpmInfo == null ? null : Collections.singletonList(ecpmInfo);
    }

    public List<GMAdEcpmInfo> getMultiBiddingEcpm() {
        return loadedList();
    }

    public GMAdEcpmInfo getBestEcpm() {
        return ecpmInfo;
    }

    /** The cache pool holds the loaded ad until it is shown. */
    public List<GMAdEcpmInfo> getCacheList() {
        return isReady() ? loadedList() : Collections.emptyList();
    }

    public GMAdEcpmInfo getShowEcpm() {
        return ecpmInfo;
    }

    public List<GMAdEcpmInfo> getAdLoadInfoList() {
        return loadedList();
    }
}
