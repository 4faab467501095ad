package com.smaato.sdk.core.log;

import android.util.Log;

/**
 * Stand-in for Smaato's SDK logger: writes to the log, tagged with the domain.
 */
public class Logger {

    public void error(LogDomain domain, String message) {
        Log.e(domain.name(), message);
    }
}
