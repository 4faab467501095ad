package com.pubmatic.sdk.openwrap.core;

/**
 * Stand-in for PubMatic's SDK: one ad slot of a bid request.
 */
public class AdSlot {
}
