package com.pubmatic.sdk.openwrap.core;

/**
 * Stand-in for PubMatic's SDK: an ad's format. Nothing here names one.
 */
public enum AdFormat {
}
