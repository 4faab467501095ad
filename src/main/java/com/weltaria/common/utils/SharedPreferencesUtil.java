/*
 * Reads and writes text in the preferences file named after the package plus _preferences. The
 * file is opened from UserAppHelper's Application on every call, so UserAppHelper.init must run
 * first.
 */
package com.weltaria.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.weltaria.common.UserAppHelper;

/**
 * The app's own preferences.
 */
public class SharedPreferencesUtil {
    private static final SharedPreferencesUtil instance = new SharedPreferencesUtil();

    public static SharedPreferencesUtil getInstance() {
        return instance;
    }

    private SharedPreferences preferences() {
        Context app = UserAppHelper.curApp();
        return app.getSharedPreferences(app.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    public String getString(String key, String defaultValue) {
        return preferences().getString(key, defaultValue);
    }

    public void setString(String key, String value) {
        // apply saves in the background, but a later getString already sees the new value.
        preferences().edit().putString(key, value).apply();
    }
}
