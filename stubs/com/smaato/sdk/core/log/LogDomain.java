package com.smaato.sdk.core.log;

/**
 * Stand-in for Smaato's SDK: the part of the SDK a log line comes from.
 */
public enum LogDomain {
    VAST
}
