package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * Stand-in for MagicIndicator's CommonPagerTitleView: a title made of any content view, whose
 * listener is told when its page is selected or deselected.
 */
public class CommonPagerTitleView extends FrameLayout implements IPagerTitleView {

    private OnPagerTitleChangeListener listener;

    /** Told when the title's page is selected, deselected, left or entered. */
    public interface OnPagerTitleChangeListener {
        /** Selected. */
        void onSelected(int index, int totalCount);

        /** Deselected. */
        void onDeselected(int index, int totalCount);

        /** Leaving during a swipe (the stand-in reports no swipe progress). */
        void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

        /** Entering during a swipe (the stand-in reports no swipe progress). */
        void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);
    }

    public CommonPagerTitleView(Context context) {
        super(context);
    }

    public void setContentView(View contentView) {
        removeAllViews();
        addView(contentView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setOnPagerTitleChangeListener(OnPagerTitleChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSelected(int index, int totalCount) {
        if (listener != null) {
            listener.onSelected(index, totalCount);
        }
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        if (listener != null) {
            listener.onDeselected(index, totalCount);
        }
    }
}
