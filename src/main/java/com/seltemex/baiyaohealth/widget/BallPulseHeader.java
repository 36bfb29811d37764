/*
 * Draws three dots whose radii follow a shared phase, which a repeating animator sweeps from 0 to
 * 1 every 750 ms. onStart creates the animator once and then restarts it. Each update stores the
 * phase and redraws. onFinish cancels the animator, so the dots stay at the last phase.
 */
package com.seltemex.baiyaohealth.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import com.seltemex.baiyaohealth.R;
import com.scwang.smartrefresh.layout.api.RefreshHeader;

/**
 * Refresh header of the lists: three dots that pulse one after another while a refresh runs.
 */
public class BallPulseHeader extends View implements RefreshHeader {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator animator;
    /**
     * Position in the 0..1 cycle; the animator writes it and onDraw reads it.
     */
    private float phase;

    public BallPulseHeader(Context context) {
        super(context);
        paint.setColor(context.getResources().getColor(R.color.app_main_color));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The radius is a sixth of the height, capped at 5 dp, and the dots sit three radii apart
        // from centre to centre. For example, a 60 px height at density 3 gives min(10, 15) = 10
        // px radius and a 30 px gap.
        float radius = Math.min(getHeight() / 6f, 5 * getResources().getDisplayMetrics().density);
        float gap = radius * 3;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        for (int i = 0; i < 3; i++) {
            // Each dot runs a third of a cycle behind the one before it.
            float t = (phase + i / 3f) % 1f;
            // The scale goes from 0.5 to 1 and back as t runs 0 → 0.5 → 1. At phase 0.25 the
            // middle dot has t ≈ 0.583, sin(0.583π) ≈ 0.966, so its scale is about 0.98.
            float scale = 0.5f + 0.5f * (float) Math.abs(Math.sin(Math.PI * t));
            canvas.drawCircle(cx + (i - 1) * gap, cy, radius * scale, paint);
        }
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onStart() {
        // Only the first onStart builds the animator, so later refreshes reuse one update listener
        // instead of adding more.
        if (animator == null) {
            animator = ValueAnimator.ofFloat(0f, 1f);
            animator.setDuration(750);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    phase = (float) animation.getAnimatedValue();
                    invalidate();
                }
            });
        }
        animator.start();
    }

    @Override
    public void onFinish() {
        if (animator != null) {
            animator.cancel();
        }
    }
}
