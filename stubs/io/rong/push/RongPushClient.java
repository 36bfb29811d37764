// Stand-in for the RongCloud push client: vendor push registration, which this build has no
// service for, so each call does nothing.
package io.rong.push;

import android.content.Context;

public class RongPushClient {

    public static void registerHWPush(Context context) {
    }

    public static void registerMiPush(Context context, String appId, String appKey) {
    }
}
