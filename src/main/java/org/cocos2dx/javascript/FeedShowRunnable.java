package org.cocos2dx.javascript;

import android.view.View;

/**
 * Makes the feed container visible and shows the native ad marginTop pixels from the top.
 */
final class FeedShowRunnable implements Runnable {
    final int marginTop;

    FeedShowRunnable(int marginTop) {
        this.marginTop = marginTop;
    }

    @Override
    public void run() {
        AppActivity.self.mFeedContainer.setVisibility(View.VISIBLE);
        AppActivity.self.showNativeAd(marginTop);
    }
}
