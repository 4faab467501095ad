package com.pubmatic.sdk.common.viewability;

/**
 * Stand-in for PubMatic's SDK: told of views that cover an ad. Nothing here calls its members.
 */
public interface POBObstructionUpdateListener {
}
