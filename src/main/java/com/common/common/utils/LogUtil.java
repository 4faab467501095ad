/*
 * Writes a message to logcat at debug level under the tag LogUtil.
 */
package com.common.common.utils;

import android.util.Log;

public class LogUtil {

    public static void log(String message) {
        Log.d("LogUtil", message);
    }
}
