package com.pubmatic.sdk.openwrap.core;

/**
 * Stand-in for PubMatic's SDK: a bid request for its ad slots.
 */
public class POBRequest {
    private final AdSlot[] slots;

    public POBRequest(AdSlot[] slots) {
        this.slots = slots;
    }

    public AdSlot[] getSlots() {
        return slots;
    }
}
