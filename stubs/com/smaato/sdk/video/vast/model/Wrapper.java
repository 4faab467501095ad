package com.smaato.sdk.video.vast.model;

/**
 * Stand-in for Smaato's SDK: a VAST wrapper, which points at the VAST tag to load next.
 */
public class Wrapper {
    public final String vastAdTagUri;

    public Wrapper(String vastAdTagUri) {
        this.vastAdTagUri = vastAdTagUri;
    }
}
