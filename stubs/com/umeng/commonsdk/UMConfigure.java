package com.umeng.commonsdk;

import android.content.Context;

/**
 * Stand-in for Umeng's UMConfigure (SDK set-up). No Umeng service is reachable here, so set-up
 * records nothing.
 */
public class UMConfigure {

    public static void init(Context context, int deviceType, String pushSecret) {
    }

    public static void setLogEnabled(boolean enabled) {
    }
}
