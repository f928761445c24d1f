package com.bytedance.android.gaia.activity.slideback;

import android.graphics.drawable.Drawable;

/**
 * The slide as SlideBackController sets it and SlideBackView draws it.
 */
class SlideState {

    // Scale of the page behind at progress 0; it grows to 1 at full progress.
    float minScale = 0.9f;
    // Slid distance over the content width, 0 to 1.
    float progress;
    boolean sliding;
    boolean animatingBack;
    // Progress while animating back, from the release progress down to 0.
    float animationProgress;
    // Drawn instead of the target view when there is none.
    Drawable screenDrawable;
}
