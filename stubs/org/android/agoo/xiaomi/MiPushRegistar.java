package org.android.agoo.xiaomi;

import android.content.Context;

/**
 * Stand-in for Umeng's Xiaomi push channel registration. No push service is reachable here, so
 * registering does nothing.
 */
public class MiPushRegistar {

    public static void register(Context context, String appId, String appKey) {
    }
}
