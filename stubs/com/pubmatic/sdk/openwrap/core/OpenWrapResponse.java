/*
 * Nothing here sets the fields, so each getter gives zero or null unless Gson fills it from JSON.
 */
package com.pubmatic.sdk.openwrap.core;

import java.util.List;

/**
 * Stand-in for PubMatic's SDK: a bid response as Gson reads it.
 */
public class OpenWrapResponse {
    private int responseCode;
    private String id;
    private List<ResponseError> errors;

    public int getResponseCode() {
        return responseCode;
    }

    public String getId() {
        return id;
    }

    public List<ResponseError> getErrors() {
        return errors;
    }

    public static class ResponseError {
        private int errorCode;
        private String errorMessage;

        public int getErrorCode() {
            return errorCode;
        }

        public String getErrorMessage() {
            return errorMessage;
        }
    }
}
