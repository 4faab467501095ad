package com.pubmatic.sdk.openwrap.response;

import com.pubmatic.sdk.openwrap.core.OpenWrapResponse;

/**
 * Stand-in for PubMatic's SDK: receives a bid response and tells the listener set on it.
 */
public abstract class OpenWrapResponseListener {

    public abstract void setListener(BidResultListener listener);

    public abstract void clearListener();

    public abstract void onResponse(OpenWrapResponse bidResponse);
}
