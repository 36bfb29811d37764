/*
 * Draws the 27 index labels in rows of equal height and turns touches into row indices. The chosen
 * row is kept in choose, highlighted in onDraw, and reported to the listener only when it changes.
 * Lifting or cancelling the touch resets it to -1 and hides the optional popup TextView. Both the
 * listener and the TextView may be left unset.
 */
package com.seltemex.baiyaohealth.util.pinyin;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * 通讯录右侧的字母索引条：A-Z 和 #。按住或滑过一个字母时通知监听者，并在 TextView 中显示该字母，
 * 松开后隐藏它。
 */
public class SideBar extends View {

    /**
     * A public, mutable array; drawing and touch mapping both divide the height by its length, so
     * the rows follow its contents.
     */
    public static String[] letters = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N",
            "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private OnTouchingLetterChangedListener listener;
    private TextView textView;
    /**
     * Index of the touched letter, or -1 when no letter is touched.
     */
    private int choose = -1;
    private Paint paint = new Paint();

    public SideBar(Context context) {
        super(context);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SideBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setTextView(TextView textView) {
        this.textView = textView;
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        // For example, a bar 540 px tall gives rows 20 px high.
        float singleHeight = (float) getHeight() / letters.length;
        paint.setAntiAlias(true);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11,
                getResources().getDisplayMetrics()));
        for (int i = 0; i < letters.length; i++) {
            paint.setColor(i == choose ? Color.parseColor("#1E88E5") : Color.parseColor("#ff9096a6"));
            float x = width / 2f - paint.measureText(letters[i]) / 2f;
            // Adding half the text size to the row centre puts the baseline low enough that the
            // glyph sits roughly in the middle of its row.
            float y = singleHeight * i + singleHeight / 2f + paint.getTextSize() / 2f;
            canvas.drawText(letters[i], x, y, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        // With a 540 px bar, a touch at y = 250 gives 250 / 540 * 27 = 12.5, truncated to 12,
        // which is "M". Touches dragged far enough past either end fall outside 0..26 and are
        // ignored by the range check.
        int index = (int) (event.getY() / getHeight() * letters.length);
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            choose = -1;
            if (textView != null) {
                textView.setVisibility(View.INVISIBLE);
            }
        } else if (index != choose && index >= 0 && index < letters.length) {
            choose = index;
            if (listener != null) {
                listener.onTouchingLetterChanged(letters[index]);
            }
            if (textView != null) {
                textView.setText(letters[index]);
                textView.setVisibility(View.VISIBLE);
            }
        }
        // Redraws on every event so the highlight follows choose; returning true keeps the rest of
        // the gesture coming here.
        invalidate();
        return true;
    }

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String letter);
    }
}
