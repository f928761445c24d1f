/*
 * Handles a user's dislike choice on a native ad. It marks the ad data as disliked, refreshes the
 * reader view if the client still holds one, and then reports the choice through
 * NativeAdData.handleDislike.
 */
package com.bytedance.novel.pangolin.commercialize.main.page;

import com.bytedance.novel.pangolin.commercialize.main.DislikeCallback;
import com.bytedance.novel.proguard.LogHelper;
import com.bytedance.novel.proguard.NovelClientContext;
import com.bytedance.novel.reader.view.NovelReaderView;

import java.lang.ref.WeakReference;

public final class NativeAdDislikeCallback extends DislikeCallback {
    final NativeAdData adData;
    final NovelClientContext client;

    NativeAdDislikeCallback(NativeAdData adData, NovelClientContext client) {
        this.adData = adData;
        this.client = client;
    }

    @Override
    public void onSelected(int type, String text) {
        super.onSelected(type, text);
        LogHelper.INSTANCE.info("NovelSdk.ad.NovelAdData", "dislike onSelected " + type + "  " + text + " ----> " + this.adData.getType());
        // The flag is set before the refresh, so the redrawn page already sees this ad as
        // disliked.
        this.adData.setDisliked(true);
        // The client may be null, or the weakly held view may have been collected; either case
        // skips the refresh, but the dislike is still reported.
        WeakReference<NovelReaderView> viewReference = this.client == null ? null : this.client.getReaderViewRef();
        NovelReaderView readerView = viewReference == null ? null : viewReference.get();
        if (readerView != null) {
            readerView.refresh();
        }
        NativeAdData.handleDislike(this.adData, type, text);
    }
}
