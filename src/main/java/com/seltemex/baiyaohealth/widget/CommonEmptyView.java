package com.seltemex.baiyaohealth.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seltemex.baiyaohealth.R;

/**
 * The picture and tip shown in place of an empty list. Callers set its visibility themselves.
 */
public class CommonEmptyView extends LinearLayout {

    private ImageView iconView;
    private TextView tipView;

    public CommonEmptyView(Context context) {
        this(context, null);
    }

    public CommonEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.common_empty_view, this, true);
        iconView = findViewById(R.id.iv_empty);
        tipView = findViewById(R.id.tv_empty);
    }

    /**
     * iconType is the drawable resource shown above the tip.
     */
    public void showEmpty(String emptyTip, int iconType) {
        iconView.setImageResource(iconType);
        tipView.setText(emptyTip);
    }
}
