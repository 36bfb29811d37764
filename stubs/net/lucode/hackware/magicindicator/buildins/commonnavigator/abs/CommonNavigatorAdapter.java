package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.content.Context;

/**
 * Stand-in for MagicIndicator's CommonNavigatorAdapter: gives the number of titles, each title view and the indicator view (may be null).
 */
public abstract class CommonNavigatorAdapter {

    /** Number of titles. */
    public abstract int getCount();

    /** The title view at the index. */
    public abstract IPagerTitleView getTitleView(Context context, int index);

    /** The indicator drawn under the titles, or null for none. */
    public abstract IPagerIndicator getIndicator(Context context);
}
