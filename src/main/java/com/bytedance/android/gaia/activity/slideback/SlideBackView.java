/*
 * Draws a scaled preview during a slide-back, driven by a SlideState: either the target view or,
 * when none is set, the state's screen drawable. The preview is drawn scaled down, with black edge
 * bands and a black shadow that fades as progress rises. On API 21 to 23 it can hide TextureViews
 * inside the target while drawing and record their earlier visibility, which restoreTextureViews
 * puts back. The target is held weakly and is cleared when nothing is drawn or the view is
 * detached.
 */
package com.bytedance.android.gaia.activity.slideback;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.ColorInt;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

class SlideBackView extends View {

    /**
     * draw reads progress, sliding, animatingBack, animationProgress, minScale and screenDrawable
     * from this state each time it runs.
     */
    private SlideState slideState;
    /**
     * TextureViews hidden by hideTextureViews, mapped to their visibility before hiding; weak keys
     * let a collected view drop out of the map.
     */
    private WeakHashMap<View, Integer> hiddenViews;
    private Paint edgePaint;
    private Paint shadowPaint;

    private WeakReference<View> targetView;
    /**
     * When false, getShadowColor returns alpha 0, so the shadow rect is drawn fully transparent.
     */
    boolean drawShadow;

    SlideBackView(Context context, SlideState slideState) {
        super(context);
        this.slideState = slideState;
        hiddenViews = new WeakHashMap<>();
        edgePaint = new Paint();
        shadowPaint = new Paint();
        // Starts as an empty weak reference rather than null, so get() can be called without a
        // null check.
        targetView = new WeakReference<>(null);
        drawShadow = true;
    }

    /**
     * Alpha rises linearly from 0 to 136 with progress. draw passes 1 minus the slide progress, so
     * at slide progress 0.25 the alpha is (int)(136 * 0.75) = 102.
     */
    private int getShadowColor(float progress) {
        int alpha = drawShadow ? (int) (136 * progress) : 0;
        return Color.argb(alpha, 0, 0, 0);
    }

    /**
     * Each stroke is centred at half its width, so a band reaches in from the edge by minScale
     * times that dimension; the top, bottom and left edges get bands, the right edge gets none.
     */
    private void drawEdges(Canvas canvas, int edgeColorInt, float scale) {
        float top = slideState.minScale * getHeight();
        float left = slideState.minScale * getWidth();
        edgePaint.setColor(edgeColorInt);

        edgePaint.setStrokeWidth(top);
        canvas.drawLine(0, top / 2, getWidth(), top / 2, edgePaint);
        canvas.drawLine(0, getHeight() - top / 2, getWidth(), getHeight() - top / 2, edgePaint);

        edgePaint.setStrokeWidth(left);
        canvas.drawLine(left / 2, 0, left / 2, getHeight(), edgePaint);
    }

    public View getTargetView() {
        return targetView.get();
    }

    /**
     * Setting the same view again does nothing; otherwise the old weak reference is cleared and
     * replaced.
     */
    public void setTargetView(View view) {
        if (targetView.get() == view) {
            return;
        }
        targetView.clear();
        targetView = new WeakReference<>(view);
    }

    /**
     * Walks the view tree depth-first. A TextureView is recorded with its current visibility and
     * passed to n.a with View.GONE only if it is not GONE and has no SurfaceTexture yet.
     */
    protected void hideTextureViews(View view) {
        if (!shouldHideTextures() || view == null) {
            return;
        }
        if (view instanceof TextureView) {
            if (view.getVisibility() != View.GONE) {
                TextureView textureView = ((TextureView) view);
                if (textureView.getSurfaceTexture() != null) {
                    return;
                }
                hiddenViews.put(view, view.getVisibility());
                com.bytedance.novel.proguard.n.a(view, View.GONE);
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup viewGroup = ((ViewGroup) view);
            int childCount = viewGroup.getChildCount();
            for (int i = 0; i < childCount; i++) {
                hideTextureViews(viewGroup.getChildAt(i));
            }
        }
    }

    /**
     * True only when a_5.b() passes and the device runs API 21, 22 or 23; on any other version,
     * hiding and restoring both do nothing.
     */
    protected boolean shouldHideTextures() {
        return com.bytedance.novel.proguard.a_2.a_5.b()
                && (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP
                    || Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP_MR1
                    || Build.VERSION.SDK_INT == Build.VERSION_CODES.M);
    }

    /**
     * A recorded view gets its old visibility back only if it is still GONE, so a view made
     * visible elsewhere in the meantime is left as it is.
     */
    protected void restoreTextureViews() {
        if (!shouldHideTextures()) {
            return;
        }
        for (Map.Entry<View, Integer> viewEntry : hiddenViews.entrySet()) {
            View view = viewEntry.getKey();
            if (view != null && view.getVisibility() == View.GONE) {
                com.bytedance.novel.proguard.n.a(view, viewEntry.getValue());
            }
        }
    }

    @Override
    public void draw(Canvas canvas) {
        // Nothing is drawn unless a slide is under way with positive progress or the back
        // animation is running; in the idle case the target reference is also dropped.
        if ((slideState.progress <= 0 || !slideState.sliding) && !slideState.animatingBack) {
            if (targetView.get() != null) {
                targetView.clear();
            }
            return;
        }

        try {
            View targetView = this.targetView.get();
            if (targetView != null) {
                // super.draw runs first, so this view's own background lies beneath the preview,
                // and TextureViews are hidden on each drawn frame before the target is drawn.
                super.draw(canvas);
                hideTextureViews(targetView);

                // During the back animation the whole view is filled black and the target is
                // scaled by animationProgress instead of progress, with no edges or shadow;
                // minScale 0.9 and animationProgress 0.5 give a scale of 0.95.
                if (slideState.animatingBack) {
                    canvas.drawColor(Color.BLACK);

                    float scaleXTo = slideState.minScale + slideState.animationProgress * (1 - slideState.minScale);
                    float scaleYTo = scaleXTo;
                    int w = getWidth();
                    int h = getHeight();
                    float offsetW = (1 - scaleXTo) * w / 2;
                    float offsetH = (1 - scaleYTo) * h / 2;
                    canvas.scale(scaleXTo, scaleYTo);
                    canvas.translate(offsetW, offsetH);
                    targetView.draw(canvas);
                    return;
                }
                // Scale grows linearly from minScale at progress 0 to 1 at progress 1. Because
                // translate comes after scale, the offset is applied in scaled units: with w 1000
                // and scale 0.95, offsetW is 25 and moves the content 23.75 pixels on screen.
                float scaleXTo = slideState.minScale + slideState.progress * (1 - slideState.minScale);
                float scaleYTo = scaleXTo;
                int w = getWidth();
                int h = getHeight();
                float offsetW = (1 - scaleXTo) * w / 2;
                float offsetH = (1 - scaleYTo) * h / 2;
                drawEdges(canvas, Color.BLACK, scaleXTo);
                // save and restore keep the scale and translate away from the shadow rect, which
                // then covers the full unscaled w by h area.
                canvas.save();
                canvas.scale(scaleXTo, scaleYTo);
                canvas.translate(offsetW, offsetH);
                targetView.draw(canvas);
                canvas.restore();
                @ColorInt int color = getShadowColor(1 - slideState.progress);
                shadowPaint.setColor(color);
                canvas.drawRect(new Rect(0, 0, w, h), shadowPaint);

            } else {

                // With no target, the stored screen drawable is stretched to this view's size and
                // used instead; nothing is drawn if it is absent or while animating back.
                Drawable screenDrawable = this.slideState.screenDrawable;
                if (screenDrawable == null) {
                    return;
                }

                if (slideState.animatingBack) {
                    return;
                }
                float scaleXTo = slideState.minScale + slideState.progress * (1 - slideState.minScale);
                float scaleYTo = scaleXTo;
                int w = getWidth();
                int h = getHeight();
                float offsetW = (1 - scaleXTo) * w / 2;
                float offsetH = (1 - scaleYTo) * h / 2;
                drawEdges(canvas, Color.BLACK, scaleXTo);
                canvas.save();
                canvas.scale(scaleXTo, scaleYTo);
                canvas.translate(offsetW, offsetH);
                screenDrawable.setBounds(0, 0, w, h);
                screenDrawable.draw(canvas);
                canvas.restore();
                @ColorInt int color = getShadowColor(1 - slideState.progress);
                shadowPaint.setColor(color);
                canvas.drawRect(new Rect(0, 0, w, h), shadowPaint);
            }
        } catch (Throwable e) {
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Detaching drops the target reference, so this view no longer points at the target once
        // it is off the window.
        if (targetView.get() != null) {
            targetView.clear();
        }
    }
}
