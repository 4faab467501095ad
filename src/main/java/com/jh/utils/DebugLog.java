/*
 * Writes a message to logcat at debug level under the tag DebugLog.
 */
package com.jh.utils;

import android.util.Log;

public class DebugLog {
    private static final String TAG = "DebugLog";

    public static void LogDByDebug(String message) {
        Log.d(TAG, message);
    }
}
