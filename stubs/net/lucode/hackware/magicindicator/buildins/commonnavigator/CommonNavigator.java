package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for MagicIndicator's CommonNavigator: a row of the adapter's title views; in adjust
 * mode the titles share the width equally. The selected page's title gets the selected call,
 * every other title the deselected call.
 */
public class CommonNavigator extends LinearLayout {

    private boolean adjustMode;
    private CommonNavigatorAdapter adapter;
    private final List<IPagerTitleView> titles = new ArrayList<>();

    public CommonNavigator(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    public void setAdjustMode(boolean adjustMode) {
        this.adjustMode = adjustMode;
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        this.adapter = adapter;
    }

    /** Builds the title views from the adapter. */
    public void build() {
        removeAllViews();
        titles.clear();
        if (adapter == null) {
            return;
        }
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = adapter.getTitleView(getContext(), i);
            titles.add(title);
            LayoutParams params = adjustMode
                    ? new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
                    : new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            addView((View) title, params);
        }
    }

    public void onPageSelected(int index) {
        int count = titles.size();
        for (int i = 0; i < count; i++) {
            if (i != index) {
                titles.get(i).onDeselected(i, count);
            }
        }
        if (index >= 0 && index < count) {
            titles.get(index).onSelected(index, count);
        }
    }
}
