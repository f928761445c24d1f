package org.cocos2dx.javascript;

import android.view.View;

/**
 * Makes the feed container visible before the native ad at adIndex is shown in it.
 */
final class FeedShowRunnable implements Runnable {
    final int adIndex;

    FeedShowRunnable(int adIndex) {
        this.adIndex = adIndex;
    }

    @Override
    public void run() {
        AppActivity.self.mFeedContainer.setVisibility(View.VISIBLE);
        AppActivity.self.showNativeAd(adIndex);
    }
}
