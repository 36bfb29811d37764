package com.bailingcloud.bailingvideo.engine.internal.log;

import android.util.Log;

/**
 * Stand-in for the video engine's Logger: writes to the Android log.
 */
public class Logger {

    private static final String TAG = "BailingEngine";

    public static void error(String message) {
        Log.e(TAG, message);
    }
}
