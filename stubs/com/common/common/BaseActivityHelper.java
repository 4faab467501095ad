package com.common.common;

import android.content.Context;

import com.weltaria.common.UserAppHelper;

/**
 * Stand-in for the online-config service: it answers the values that the service keeps on this
 * device (the shared preferences "online_config"), none until one is set there.
 */
public class BaseActivityHelper {

    public static String getOnlineConfigParams(String key) {
        return UserAppHelper.curApp().getSharedPreferences("online_config", Context.MODE_PRIVATE)
                .getString(key, null);
    }
}
