package net.lucode.hackware.magicindicator.buildins.commonnavigator.a;

import android.content.Context;

/**
 * Stand-in for MagicIndicator's CommonNavigatorAdapter under its shortened name: gives the
 * number of titles, each title view and the indicator view (may be null).
 */
public abstract class a {

    /** Number of titles. */
    public abstract int a();

    /** The title view at the index. */
    public abstract d a(Context context, int index);

    /** The indicator drawn under the titles, or null for none. */
    public abstract c a(Context context);
}
