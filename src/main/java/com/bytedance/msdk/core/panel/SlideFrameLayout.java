/*
 * A frame layout that switches single pages by sliding the new one in from the right while the
 * previous one slides out left, then drops the old page. It also merges window visibility with
 * on-screen visibility from scroll changes into one visible flag, and reports only real changes of
 * that flag to a listener. The scroll listener is registered while the view is attached and
 * removed on detach, so on-screen updates only arrive in between.
 */
package com.bytedance.msdk.core.panel;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.annotation.UiThread;

/**
 * 单页面切换的方式
 *
 */
public class SlideFrameLayout extends FrameLayout {
    public interface VisibilityListener {
        void onVisibilityChanged(boolean visible);
    }

    private VisibilityListener listener;
    private boolean windowVisible = true;
    /**
     * Written by ScrollListener, which is why it is package-visible and not private.
     */
    boolean visibleOnScreen = true;
    /**
     * Last value sent to the listener; starting at true means the first hide is reported but an
     * initial show is not.
     */
    private boolean reportedVisible = true;
    final Rect visibleRect = new Rect();
    private final ViewTreeObserver.OnScrollChangedListener scrollListener = new ScrollListener(this);

    public SlideFrameLayout(Context context) {
        super(context);
    }

    // 仅在可见状态真正变化时回调
    void updateVisibility(boolean isVisibility) {
        // Example: window visible and a scroll moves the view fully off screen gives visible false
        // with isVisibility false; reportedVisible true becomes false and the listener gets false
        // once, and further off-screen scrolls report nothing.
        boolean visible = windowVisible && visibleOnScreen;
        // The argument picks the direction: true can only report a change to visible, false only a
        // change to hidden.
        if (isVisibility) {
            if (visible && !reportedVisible) {
                reportedVisible = true;
                if (listener != null) {
                    listener.onVisibilityChanged(true);
                }
            }
        } else {
            if (!visible && reportedVisible) {
                reportedVisible = false;

                if (listener != null) {
                    listener.onVisibilityChanged(false);
                }
            }
        }

    }

    @UiThread
    public void addPage(View view) {
        // Example with width 1080: the new page starts at x 1080 off the right edge and animates
        // to 0 over 250 ms, while the page at index 0 animates from 0 to -1080 and is removed when
        // that ends.
        view.setTranslationX(getWidth());
        addView(view);
        ObjectAnimator.ofFloat(view, "translationX", 0)
                .setDuration(250)
                .start();
        if (getChildCount() > 1) {
            ObjectAnimator animator = ObjectAnimator.ofFloat(
                            getChildAt(0), "translationX",
                            -getWidth())
                    .setDuration(250);
            animator.addListener(new RemoveViewAnimatorListener(this));
            animator.start();
        }
    }

    public void setListener(VisibilityListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnScrollChangedListener(scrollListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // INVISIBLE and GONE both count as not visible.
        boolean isVisibility = visibility == View.VISIBLE;

        windowVisible = isVisibility;
        updateVisibility(isVisibility);
    }
}
