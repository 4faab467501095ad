package com.weltaria.common;

import android.app.Application;
import android.util.Log;

/**
 * Holds the game's Application, which the start hands over, for code that has no Context of its own.
 */
public class UserAppHelper {
    private static Application application;

    public static void init(Application app) {
        application = app;
    }

    public static Application curApp() {
        return application;
    }

    public static void LogD(String tag, String msg) {
        Log.d(tag, msg);
    }
}
