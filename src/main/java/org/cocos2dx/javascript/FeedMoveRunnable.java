package org.cocos2dx.javascript;

import android.view.View;

/**
 * Makes the feed container visible and moves it marginTop pixels from the top.
 */
final class FeedMoveRunnable implements Runnable {
    final int marginTop;

    FeedMoveRunnable(int marginTop) {
        this.marginTop = marginTop;
    }

    @Override
    public void run() {
        AppActivity.self.mFeedContainer.setVisibility(View.VISIBLE);
        AppActivity.self.moveNativeAd(marginTop);
    }
}
