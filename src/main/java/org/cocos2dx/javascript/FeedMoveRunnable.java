package org.cocos2dx.javascript;

import android.view.View;

/**
 * Makes the feed container visible before the native ad at adIndex is moved.
 */
final class FeedMoveRunnable implements Runnable {
    final int adIndex;

    FeedMoveRunnable(int adIndex) {
        this.adIndex = adIndex;
    }

    @Override
    public void run() {
        AppActivity.self.mFeedContainer.setVisibility(View.VISIBLE);
        AppActivity.self.moveNativeAd(adIndex);
    }
}
