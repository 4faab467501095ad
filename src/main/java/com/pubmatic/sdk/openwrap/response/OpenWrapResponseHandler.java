package com.pubmatic.sdk.openwrap.response;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pubmatic.sdk.common.POBError;
import com.pubmatic.sdk.openwrap.core.OpenWrapResponse;

import java.util.List;

/** An implementation of {@link OpenWrapResponseListener} for OpenWrap ad. */
public class OpenWrapResponseHandler extends OpenWrapResponseListener {

    /**
     * The listener which receives the bid result.
     */
    @Nullable
    private BidResultListener ad;

    /**
     * Clears the listener set using {@link #setListener(BidResultListener)}
     */
    @Override
    public void clearListener() {
        ad = null;
    }

    /**
     * Sets the listener which receives the bid result.
     *
     * @param ad Valid {@link BidResultListener} instance.
     * @see OpenWrapResponseListener#setListener(BidResultListener)
     */
    @Override
    public void setListener(@NonNull BidResultListener ad) {
        this.ad = ad;
    }

    /**
     * Lets ad, which invokes the listener know of the received response.
     *
     * @param bidResponse OpenWrapResponse object, which contains the bid response, may be null.
     */
    @Override
    public void onResponse(@Nullable final OpenWrapResponse bidResponse) {
        // Nothing is reported before setListener or after clearListener.
        if (ad == null) return;

        // Only response code 1 counts as a bid; a null response or any other code goes to failure.
        if (bidResponse != null && bidResponse.getResponseCode() == 1) {
            ad.onBidSuccess(bidResponse.getId()); // bid is successful. Have a bid response id.
        } else { // bid error handling
            String message = null;
            if (bidResponse != null) {
                final List<OpenWrapResponse.ResponseError> errors = bidResponse.getErrors();
                if (errors != null && errors.size() > 0) {
                    // Only the first error is used; a null entry or an empty or null list falls
                    // back to the generic message.
                    final OpenWrapResponse.ResponseError error = errors.get(0);
                    if (error != null) {
                        message = "OpenWrap error code " + error.getErrorCode() + " - " + error.getErrorMessage();
                    }
                }
            }
            if (message == null) {
                message = "No Ads available for this request";
            }

            // Failure always carries code 1002; the OpenWrap error code appears only inside the
            // message text.
            ad.onBidFailure(
                    new POBError(
                            1002, message));
        }
    }
}
