/*
 * Edge-swipe-back for one activity, kept in a SlideState that SlideBackView reads when drawing.
 * ACTION_DOWN decides whether to track, the first rightward move past the touch slop calls
 * startSlide, and each later move sets progress. Release runs animateTo, whose end either posts
 * finishTask and a slide-in check or restores the views. Controllers chain through the static top
 * reference and their previous links. drop clears posted work, the animator and the inserted view.
 */
package com.bytedance.android.gaia.activity.slideback;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;

import java.lang.ref.WeakReference;

/**
 * A drag from the left edge slides the content right over a SlideBackView showing the previous
 * controller's page. A release past half the width runs SlideFinishTask, a shorter one animates
 * back. The activity feeds its touches to dispatchTouchEvent.
 */
public class SlideBackController {

    // The newest controller; each links to the one before it, whose page it shows.
    private static WeakReference<SlideBackController> top = new WeakReference<>(null);

    final Activity activity;
    boolean stopped;
    /**
     * Set true when a forward animation ends and finishTask is posted; while true, ACTION_DOWN
     * starts no tracking, and drop resets it.
     */
    boolean finishPending;
    SlideBlockChecker blockChecker;

    /**
     * Copied from top in the constructor, so it points to the controller created just before this
     * one.
     */
    private final WeakReference<SlideBackController> previous;
    private final SlideState slideState = new SlideState();
    private final SlideBackView slideBackView;
    private final SlideFinishTask finishTask = new SlideFinishTask(this);
    /**
     * Runs finishTask and the slide-in check; drop removes everything still queued here.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final int touchSlop;
    /**
     * 24 dp in pixels, e.g. 48 px at density 2; only a down left of this can start tracking.
     */
    private final float edgeSize;
    private SlideBackListener slideBackListener;
    private View content;
    /**
     * Non-null while a release animation runs, so a second release is ignored.
     */
    private ValueAnimator animator;
    private boolean tracking;
    private float downX;
    private float downY;

    /**
     * The LifecycleOwner bound lets the constructor register its two lifecycle observers; the
     * controller then becomes the new top.
     */
    public <T extends Activity & LifecycleOwner> SlideBackController(T activity) {
        this.activity = activity;
        slideBackView = new SlideBackView(activity, slideState);
        touchSlop = ViewConfiguration.get(activity).getScaledTouchSlop();
        edgeSize = 24 * activity.getResources().getDisplayMetrics().density;
        activity.getLifecycle().addObserver(new SlideBackDestroyObserver(this));
        activity.getLifecycle().addObserver(new SlideBackVisibilityObserver(this));
        previous = top;
        top = new WeakReference<>(this);
    }

    public void setBlockChecker(SlideBlockChecker blockChecker) {
        this.blockChecker = blockChecker;
    }

    public void setSlideBackListener(SlideBackListener slideBackListener) {
        this.slideBackListener = slideBackListener;
    }

    // true: the event belongs to a slide, the activity skips its own dispatch
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Tracking needs an edge touch, no pending finish, no running slide or back
                // animation, and no blocking checker; the down still returns false so views
                // receive it.
                tracking = ev.getX() < edgeSize && !finishPending && !slideState.sliding
                        && !slideState.animatingBack
                        && (blockChecker == null || !blockChecker.isFinishBlocked());
                downX = ev.getX();
                downY = ev.getY();
                return false;
            case MotionEvent.ACTION_MOVE:
                if (!tracking) {
                    return false;
                }
                float dx = ev.getX() - downX;
                if (!slideState.sliding) {
                    float dy = Math.abs(ev.getY() - downY);
                    // dy is absolute but dx is signed, so a vertical move past the slop, or any
                    // leftward drag with dy past the slop, ends tracking, e.g. slop 8, dx 5, dy
                    // 20.
                    if (dy > touchSlop && dy > dx) {
                        tracking = false;
                    }
                    // Until the slide starts, moves return false and still reach the views.
                    if (dx <= touchSlop || !tracking || !startSlide(ev)) {
                        return false;
                    }
                }
                // Clamped to 0..1; e.g. width 1080 and dx 540 give progress 0.5.
                setProgress(Math.max(0, Math.min(1, dx / content.getWidth())));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                tracking = false;
                if (!slideState.sliding || animator != null) {
                    return false;
                }
                // Only an ACTION_UP past half counts as back, e.g. 0.51; a cancel always animates
                // to 0.
                boolean back = ev.getActionMasked() == MotionEvent.ACTION_UP && slideState.progress > 0.5f;
                // The listener hears the back before the animation starts.
                if (back && slideBackListener != null) {
                    slideBackListener.onSlideBack();
                }
                animateTo(back ? 1 : 0);
                return true;
            default:
                // Other actions, such as extra pointers, are consumed only during a slide.
                return slideState.sliding;
        }
    }

    private boolean startSlide(MotionEvent ev) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // The view is inserted once; later slides reuse it and the content found then.
        if (slideBackView.getParent() == null) {
            content = decor.getChildAt(0);
            if (content == null) {
                return false;
            }
            // the window background moves onto the content, so the page behind shows
            Drawable background = decor.getBackground();
            decor.setBackground(null);
            // Content that has its own background keeps it, and the window background is then
            // dropped.
            if (content.getBackground() == null) {
                content.setBackground(background);
            }
            // Index 0 places it below the content, so it shows as the content moves right.
            decor.addView(slideBackView, 0, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        SlideBackController p = previous.get();
        // Skips finishing activities; with chain C, B, A and B finishing, C shows A's decor.
        while (p != null && p.activity.isFinishing()) {
            p = p.previous.get();
        }
        slideBackView.setTargetView(p == null ? null : p.activity.getWindow().getDecorView());
        slideState.sliding = true;
        // the views under the finger lose this gesture
        MotionEvent cancel = MotionEvent.obtain(ev);
        cancel.setAction(MotionEvent.ACTION_CANCEL);
        // Sent to the window, not the activity, so the cancel does not come back through
        // dispatchTouchEvent.
        activity.getWindow().superDispatchTouchEvent(cancel);
        cancel.recycle();
        return true;
    }

    private void setProgress(float progress) {
        slideState.progress = progress;
        // Both fields follow every frame, both while dragging and while animating.
        slideState.animationProgress = progress;
        content.setTranslationX(progress * content.getWidth());
        slideBackView.invalidate();
    }

    private void animateTo(final float to) {
        // Sliding stays true while animating to 1, so ACTION_DOWN refuses a new drag until the
        // end.
        slideState.animatingBack = to == 0;
        slideState.sliding = to != 0;
        // Starts from the current progress, e.g. a release at 0.3 animates 0.3 to 0 in 200 ms.
        animator = ValueAnimator.ofFloat(slideState.progress, to).setDuration(200);
        animator.addUpdateListener(a -> setProgress((Float) a.getAnimatedValue()));
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator a) {
                // Cleared first so that a later release can start a new animation.
                animator = null;
                if (to == 0) {
                    slideState.animatingBack = false;
                    slideBackView.invalidate();
                    slideBackView.restoreTextureViews();
                    return;
                }
                finishPending = true;
                // Queued before the slide-in check below, so that check runs after finishTask and
                // sees isFinishing.
                handler.post(finishTask);
                // back blocked, skipped or handled without finishing: slide the page in
                handler.post(() -> {
                    // content is null after drop, which makes this check do nothing.
                    if (!activity.isFinishing() && content != null) {
                        animateTo(0);
                    }
                });
            }
        });
        animator.start();
    }

    private void drop() {
        // Drops a pending finishTask and slide-in check.
        handler.removeCallbacksAndMessages(null);
        finishPending = false;
        if (animator != null) {
            // Listeners go before cancel, because cancel would call onAnimationEnd and post finish
            // work again.
            animator.removeAllListeners();
            animator.cancel();
            animator = null;
        }
        slideBackView.restoreTextureViews();
        slideBackView.setTargetView(null);
        if (slideBackView.getParent() != null) {
            ((ViewGroup) slideBackView.getParent()).removeView(slideBackView);
        }
        // The next startSlide re-reads child 0 and inserts the view again.
        content = null;
    }

    /**
     * Tears down without touching top.
     */
    void onHostDestroyed() {
        drop();
    }

    void onActivityDestroyed() {
        drop();
        // Only the newest controller pops itself; one deeper in the chain stays linked.
        if (top.get() == this) {
            top = previous;
        }
    }
}
