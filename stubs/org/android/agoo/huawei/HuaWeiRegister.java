package org.android.agoo.huawei;

import android.content.Context;

/**
 * Stand-in for Umeng's Huawei push channel registration. No push service is reachable here, so
 * registering does nothing.
 */
public class HuaWeiRegister {

    public static void register(Context context) {
    }
}
