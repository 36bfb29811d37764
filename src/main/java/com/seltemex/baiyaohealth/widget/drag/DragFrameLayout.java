/*
 * Takes over a single-finger gesture once its vertical travel passes the touch slop and exceeds
 * its horizontal travel. It then moves and scales the first child by the raw offset from the down
 * point. Until then, events go to the children. After takeover, onTouchEvent handles the rest of
 * the gesture, and springBack animates the child back to zero translation and full scale on up or
 * cancel.
 */
package com.seltemex.baiyaohealth.widget.drag;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;

/**
 * A frame whose content (its first child) follows the finger once a mainly vertical drag starts,
 * so horizontal swipes stay with the content. While drag scale is on, the content shrinks as it
 * moves away, down to half its size. On release it springs back to where it was.
 */
public class DragFrameLayout extends FrameLayout {
    /**
     * The lowest allowed scale, reached once the vertical offset is half the layout's height.
     */
    private static final float MIN_SCALE = 0.5f;

    private boolean dragScale = true;
    private boolean dragging;
    private float downX;
    private float downY;
    /**
     * How far, in pixels, a finger must move before the gesture counts as a drag; the value comes
     * from the system configuration.
     */
    private int touchSlop;

    public DragFrameLayout(Context context) {
        this(context, null);
    }

    public DragFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DragFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setDragScale(boolean dragScale) {
        this.dragScale = dragScale;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getRawX();
                downY = ev.getRawY();
                // Every new gesture starts undecided, so a previous drag never carries over.
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getRawX() - downX;
                float dy = ev.getRawY() - downY;
                // With a slop of 24 px, a move of dx = 10, dy = 30 takes over, while dx = 40, dy =
                // 30 stays with the children. Multi-finger moves never start a drag.
                if (ev.getPointerCount() == 1 && Math.abs(dy) > touchSlop && Math.abs(dy) > Math.abs(dx)) {
                    dragging = true;
                }
                break;
            default:
                break;
        }
        // Returning true takes the gesture: the children get ACTION_CANCEL, and later events go to
        // onTouchEvent.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Reached directly only when no child consumed the down event. Returning true then
                // keeps the gesture here, and every following move drags the content whatever its
                // direction.
                downX = ev.getRawX();
                downY = ev.getRawY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // The offset is measured from the down point, not from the previous event, so each
                // move sets the absolute position.
                dragTo(ev.getRawX() - downX, ev.getRawY() - downY);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                springBack();
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    private void dragTo(float dx, float dy) {
        View content = getChildAt(0);
        if (content == null) {
            return;
        }
        content.setTranslationX(dx);
        content.setTranslationY(dy);
        float scale = 1f;
        if (dragScale && getHeight() > 0) {
            // For example, height 1000 and dy = 200 give a scale of 0.8; |dy| of 500 or more gives
            // 0.5. The horizontal offset does not affect the scale.
            scale = Math.max(MIN_SCALE, 1f - Math.abs(dy) / getHeight());
        }
        content.setScaleX(scale);
        content.setScaleY(scale);
    }

    private void springBack() {
        View content = getChildAt(0);
        if (content == null) {
            return;
        }
        // The overshoot interpolator makes the content pass its rest position slightly before
        // settling, over 250 ms.
        content.animate().translationX(0).translationY(0).scaleX(1f).scaleY(1f)
                .setInterpolator(new OvershootInterpolator()).setDuration(250).start();
    }
}
