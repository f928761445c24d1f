/*
 * Removes the oldest page once its slide-out animation ends, keeping the layout at a single
 * visible page; it only removes when more than one child exists, so the last page always stays.
 */
package com.bytedance.msdk.core.panel;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.bytedance.msdk.adapter.util.Logger;

class RemoveViewAnimatorListener extends AnimatorListenerAdapter{
    final SlideFrameLayout owner;

    RemoveViewAnimatorListener(SlideFrameLayout owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (owner.getChildCount() > 1) {
            owner.removeViewAt(0);
            Logger.d("TMe", "--==-- after remove, view count: " + owner.getChildCount());
        }
    }
}
