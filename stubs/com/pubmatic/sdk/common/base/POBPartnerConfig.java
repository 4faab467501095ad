package com.pubmatic.sdk.common.base;

/**
 * Stand-in for PubMatic's SDK: a bidding partner's configuration. Nothing here calls its members.
 */
public interface POBPartnerConfig {
}
