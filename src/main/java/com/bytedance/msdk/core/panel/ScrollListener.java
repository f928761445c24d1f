/*
 * On every scroll change in the view tree, recomputes whether any part of the owner layout lies on
 * screen and feeds that into its visibility reporting.
 */
package com.bytedance.msdk.core.panel;

import android.view.ViewTreeObserver;

class ScrollListener implements ViewTreeObserver.OnScrollChangedListener {
    final SlideFrameLayout owner;

    ScrollListener(SlideFrameLayout owner) {
        this.owner = owner;
    }

    @Override
    public void onScrollChanged() {
        // visibleRect is reused as the output rectangle; only the boolean result is kept, meaning
        // some part of the view is visible on screen.
        owner.visibleOnScreen = owner.getGlobalVisibleRect(owner.visibleRect);
        owner.updateVisibility(owner.visibleOnScreen);
    }
}
