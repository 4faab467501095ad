/*
 * Checks how OpenWrapResponseHandler turns a bid response into one listener call. Each response is
 * built from JSON with Gson and passed to onResponse. Each callback is written as a line of text
 * into results, so one assertion checks both order and content. Nothing is reported unless a
 * listener has been set with setListener.
 */
package com.pubmatic.sdk.openwrap.response;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.pubmatic.sdk.common.POBError;
import com.pubmatic.sdk.openwrap.core.OpenWrapResponse;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class OpenWrapResponseHandlerTest {
    /**
     * Success lines read "success <id>" and failure lines read "<code> <message>", in the order
     * the listener was called.
     */
    private final List<String> results = new ArrayList<>();
    private final OpenWrapResponseHandler handler = new OpenWrapResponseHandler();
    private final BidResultListener listener = new BidResultListener() {
        @Override
        public void onBidSuccess(String bidId) {
            results.add("success " + bidId);
        }

        @Override
        public void onBidFailure(POBError error) {
            results.add(error.getErrorCode() + " " + error.getErrorMessage());
        }
    };

    /**
     * Fields missing from the JSON keep their Java defaults, so a response without "errors" has a
     * null list.
     */
    private static OpenWrapResponse response(String json) {
        return new Gson().fromJson(json, OpenWrapResponse.class);
    }

    @Test
    public void codeOneIsABidWithItsId() {
        handler.setListener(listener);
        handler.onResponse(response("{\"responseCode\":1,\"id\":\"bid-7\"}"));
        assertEquals(List.of("success bid-7"), results);
    }

    @Test
    public void otherCodesFailWithTheFirstErrorOrTheDefaultMessage() {
        handler.setListener(listener);
        // Only the first error is used: code 5 and "bad" become "OpenWrap error code 5 - bad",
        // reported under the failure code 1002.
        handler.onResponse(response("{\"responseCode\":0,\"errors\":[{\"errorCode\":5,\"errorMessage\":\"bad\"},"
                + "{\"errorCode\":6,\"errorMessage\":\"worse\"}]}"));
        // An empty error list and a null response both fall back to the default message.
        handler.onResponse(response("{\"responseCode\":0,\"errors\":[]}"));
        handler.onResponse(null);
        assertEquals(List.of("1002 OpenWrap error code 5 - bad",
                "1002 No Ads available for this request",
                "1002 No Ads available for this request"), results);
    }

    @Test
    public void nothingIsReportedWithoutAListener() {
        // With no listener the success is dropped without an exception, and clearListener puts the
        // handler back in that state.
        handler.onResponse(response("{\"responseCode\":1,\"id\":\"bid-7\"}"));
        handler.setListener(listener);
        handler.clearListener();
        handler.onResponse(response("{\"responseCode\":1,\"id\":\"bid-7\"}"));
        assertEquals(List.of(), results);
    }
}
