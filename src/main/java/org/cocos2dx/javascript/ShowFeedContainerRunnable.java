/*
 * Makes AppActivity's feed container visible without loading or moving the ad.
 */
package org.cocos2dx.javascript;

import android.view.View;

final class ShowFeedContainerRunnable implements Runnable {
    @Override
    public void run() {
        AppActivity.self.mFeedContainer.setVisibility(View.VISIBLE);
    }
}
