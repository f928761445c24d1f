/*
 * Callback with one no-argument method, onSlideBack, for being told of a slide-back.
 */
package com.bytedance.android.gaia.activity.slideback;

public interface SlideBackListener {

    void onSlideBack();
}
