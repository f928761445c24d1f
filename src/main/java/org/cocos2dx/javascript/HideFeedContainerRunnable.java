/*
 * Makes AppActivity's feed container invisible while it keeps its space in the layout.
 */
package org.cocos2dx.javascript;

import android.view.View;

final class HideFeedContainerRunnable implements Runnable {
    @Override
    public void run() {
        AppActivity.self.mFeedContainer.setVisibility(View.INVISIBLE);
    }
}
