package com.smaato.sdk.video.vast.build;

import com.smaato.sdk.core.network.NetworkClient;

/**
 * Stand-in for Smaato's SDK: loads the VAST tag of a wrapper. Here only its error mapper, which
 * turns a network error into the parse error it causes.
 */
final class WrapperLoader {
    final ErrorMapper errorMapper = new ErrorMapper();

    static final class ErrorMapper {

        Exception map(NetworkClient.Error error, String message) {
            return new Exception(message, error);
        }
    }
}
