/*
 * Hides the feed container with INVISIBLE, which, unlike GONE, keeps its space in the layout.
 */
package org.cocos2dx.javascript;

import android.view.View;

final class HideFeedContainerAltRunnable implements Runnable {
    @Override
    public void run() {
        AppActivity.self.mFeedContainer.setVisibility(View.INVISIBLE);
    }
}
