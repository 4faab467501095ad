/*
 * Formats "ortb: tag: message" and passes it to DebugLog.LogDByDebug.
 */
package ortb.log;

import com.jh.utils.DebugLog;

public class OrtbLogger {
    public static void log(String TAG, String message) {
        DebugLog.LogDByDebug("ortb: " + TAG + ": " + message);
    }
}
