package com.smaato.sdk.core.network;

/**
 * Stand-in for Smaato's SDK network client: here only its error.
 */
public interface NetworkClient {

    class Error extends Exception {

        public Error(String message) {
            super(message);
        }
    }
}
