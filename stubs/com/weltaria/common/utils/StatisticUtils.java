package com.weltaria.common.utils;

import android.util.Log;

import java.util.HashMap;

/**
 * Stand-in for the analytics service: each event is written to the log instead of being sent.
 */
public class StatisticUtils {
    private static final String TAG = "StatisticUtils";

    public static void onEvent(String eventId, String label) {
        Log.d(TAG, eventId + " " + label);
    }

    public static void onNewEvent(String eventId) {
        Log.d(TAG, eventId);
    }

    public static void onNewEvent(String eventId, HashMap<String, Object> params) {
        Log.d(TAG, eventId + " " + params);
    }
}
