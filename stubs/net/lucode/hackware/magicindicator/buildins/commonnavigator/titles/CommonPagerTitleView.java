package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.a.d;

/**
 * Stand-in for MagicIndicator's CommonPagerTitleView: a title made of any content view, whose
 * listener is told when its page is selected or deselected.
 */
public class CommonPagerTitleView extends FrameLayout implements d {

    private b listener;

    /** The title-change listener under its shortened name. */
    public interface b {
        /** Selected. */
        void a(int index, int totalCount);

        /** Deselected. */
        void b(int index, int totalCount);

        /** Leaving during a swipe (the stand-in reports no swipe progress). */
        void a(int index, int totalCount, float leavePercent, boolean leftToRight);

        /** Entering during a swipe (the stand-in reports no swipe progress). */
        void b(int index, int totalCount, float enterPercent, boolean leftToRight);
    }

    public CommonPagerTitleView(Context context) {
        super(context);
    }

    public void setContentView(View contentView) {
        removeAllViews();
        addView(contentView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setOnPagerTitleChangeListener(b listener) {
        this.listener = listener;
    }

    @Override
    public void a(int index, int totalCount) {
        if (listener != null) {
            listener.a(index, totalCount);
        }
    }

    @Override
    public void b(int index, int totalCount) {
        if (listener != null) {
            listener.b(index, totalCount);
        }
    }
}
