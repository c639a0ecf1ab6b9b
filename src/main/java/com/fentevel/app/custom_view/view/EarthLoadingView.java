/*
 * Draws an animated loading globe. startLoading makes the view visible and runs one endlessly
 * repeating 0-to-1 animator. Each update stores progress and invalidates, so onDraw redraws the
 * circle, an equator, a meridian oval that narrows and widens, and a dot orbiting outside.
 * stopLoading and detaching both cancel the animator, and stopLoading also sets the view GONE.
 */
package com.fentevel.app.custom_view.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * Loading indicator over a web page: a blue globe with a turning meridian and an orbiting dot.
 * startLoading shows it and starts the animation, stopLoading stops it and hides it.
 */
public class EarthLoadingView extends View {

    private final Paint earthPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private ValueAnimator animator;
    private float progress;

    public EarthLoadingView(Context context) {
        this(context, null);
    }

    public EarthLoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EarthLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        earthPaint.setColor(Color.rgb(52, 120, 246));
        linePaint.setColor(Color.WHITE);
        linePaint.setStyle(Paint.Style.STROKE);
        dotPaint.setColor(Color.rgb(255, 180, 0));
    }

    /** Shows the view and starts the animation (when the page starts loading). */
    public void startLoading() {
        setVisibility(VISIBLE);
        // The animator and its listener are built on the first call only and kept, so repeated
        // startLoading calls never stack extra listeners.
        if (animator == null) {
            animator = ValueAnimator.ofFloat(0f, 1f);
            animator.setDuration(1500);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setInterpolator(new LinearInterpolator());
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    progress = (float) animation.getAnimatedValue();
                    invalidate();
                }
            });
        }
        // Skipping start while it runs means a second startLoading leaves the animation where it
        // is.
        if (!animator.isRunning()) {
            animator.start();
        }
    }

    /** Stops the animation and hides the view (when the page has finished). */
    public void stopLoading() {
        if (animator != null) {
            animator.cancel();
        }
        setVisibility(GONE);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelling here stops the endless animator from invalidating a view that is no longer in
        // a window.
        if (animator != null) {
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The radius is half the smaller half-size: a 200 x 100 px view gives cx 100, cy 50, r 25.
        // The dot's outer edge then lies at 1.5r + r/6 ≈ 42 px from the centre, inside the 50 px
        // half-height.
        float r = Math.min(cx, cy) * 0.5f;
        if (r <= 0) {
            return;
        }
        canvas.drawCircle(cx, cy, r, earthPaint);
        linePaint.setStrokeWidth(r / 20f);
        canvas.drawLine(cx - r, cy, cx + r, cy, linePaint);
        // The meridian half-width is |cos(progress·π)|·r. Progress 0 gives r (the full circle),
        // 0.5 gives 0 (a vertical line), and 1 gives r again.
        float half = (float) Math.abs(Math.cos(progress * Math.PI)) * r;
        oval.set(cx - half, cy - r, cx + half, cy + r);
        canvas.drawOval(oval, linePaint);
        double angle = progress * 2 * Math.PI;
        float orbit = r * 1.5f;
        canvas.drawCircle(cx + (float) (orbit * Math.cos(angle)), cy + (float) (orbit * Math.sin(angle)), r / 6f, dotPaint);
    }
}
