package com.obrovik.usdk.util;

import android.util.Log;

/**
 * Replacement for the Obrovik USDK's logging helper: writes to the Android log.
 */
public class LogUtils {
    public static void v(String tag, String message) {
        Log.v(tag, message);
    }
}
