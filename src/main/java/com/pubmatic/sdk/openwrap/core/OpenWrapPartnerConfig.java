/*
 * Holds partner configuration parameters in a map wrapped for synchronized access.
 */
package com.pubmatic.sdk.openwrap.core;

import androidx.annotation.NonNull;

import com.pubmatic.sdk.common.base.POBPartnerConfig;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Partner configuration holding a synchronized map of parameters.
 */
public class OpenWrapPartnerConfig implements POBPartnerConfig {

    /**
     * Each single get or put locks the map, but iterating over it still needs an explicit lock on
     * the map.
     */
    @NonNull
    private Map<String, Object> params = Collections.synchronizedMap(new HashMap<>());

    public OpenWrapPartnerConfig(@NonNull AdFormat adFormat) {
    }
}
