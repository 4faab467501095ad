package com.pubmatic.sdk.openwrap.response;

import com.pubmatic.sdk.common.POBError;

/**
 * Stand-in for PubMatic's SDK: the result of a bid.
 */
public interface BidResultListener {

    void onBidSuccess(String bidId);

    void onBidFailure(POBError error);
}
