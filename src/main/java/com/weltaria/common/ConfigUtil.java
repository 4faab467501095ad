/*
 * Reads one integer from the application's manifest meta-data through the Application that
 * UserAppHelper holds, so UserAppHelper.init must have run first.
 */
package com.weltaria.common;

import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * The app's settings: the meta-data of its manifest.
 */
public class ConfigUtil {

    public static int getIntValue(String key, int defaultValue) {
        Application app = UserAppHelper.curApp();
        try {
            Bundle metaData = app.getPackageManager()
                    .getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA).metaData;
            // A missing meta-data block and a missing key both give the default.
            return metaData == null ? defaultValue : metaData.getInt(key, defaultValue);
        } catch (PackageManager.NameNotFoundException e) {
            return defaultValue;
        }
    }
}
