package com.weltaria.common.utils;

import android.provider.Settings;

import com.weltaria.common.UserAppHelper;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class DeviceUtil {

    /**
     * The device's Android id, or a UUID made from it when hashed.
     */
    public static String getDeviceId(boolean hashed) {
        String id = Settings.Secure.getString(UserAppHelper.curApp().getContentResolver(),
                Settings.Secure.ANDROID_ID);
        return hashed ? UUID.nameUUIDFromBytes(String.valueOf(id).getBytes(StandardCharsets.UTF_8)).toString() : id;
    }
}
