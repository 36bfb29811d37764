/*
 * Spinner and text never change: onStart and onFinish are empty; the library footer animates and
 * retitles with load state.
 */
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.seltemex.baiyaohealth.R;

/**
 * Stand-in for SmartRefreshLayout's ClassicsFooter: a small spinner and a "loading" line shown
 * while the next page loads.
 */
public class ClassicsFooter extends LinearLayout implements RefreshFooter {

    public ClassicsFooter(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        int size = (int) (20 * getResources().getDisplayMetrics().density);
        addView(new ProgressBar(context), new LayoutParams(size, size));
        TextView text = new TextView(context);
        text.setText(R.string.srl_footer_loading);
        text.setPadding(padding, 0, 0, 0);
        addView(text);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onFinish() {
    }
}
