package com.pubmatic.sdk.common.utility;

/**
 * Stand-in for PubMatic's SDK: text helpers.
 */
public class StringUtils {

    public static boolean isNullOrEmpty(String text) {
        return text == null || text.isEmpty();
    }
}
