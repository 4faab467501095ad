/*
 * Delivers the outcome of loading a wrapper's ad tag to one consumer. Success passes the
 * ParseResult through unchanged. Failure logs the tag URI with the network error, then hands the
 * consumer a "Wrapper" error result built by the loader's error mapper, so each callback calls
 * accept exactly once.
 */
package com.smaato.sdk.video.vast.build;

import androidx.annotation.NonNull;

import com.smaato.sdk.core.Task;
import com.smaato.sdk.core.log.LogDomain;
import com.smaato.sdk.core.log.Logger;
import com.smaato.sdk.core.network.NetworkClient;
import com.smaato.sdk.video.fi.NonNullConsumer;
import com.smaato.sdk.video.vast.model.Wrapper;
import com.smaato.sdk.video.vast.parser.ParseResult;

/**
 * Passes the result of loading a wrapper's VAST tag to the consumer, mapping network errors to a parse error.
 */
final class WrapperLoaderListener implements Task.Listener<ParseResult, NetworkClient.Error> {

    final WrapperLoader loader;
    final NonNullConsumer<ParseResult> consumer;
    final Wrapper wrapper;
    final Logger logger;

    WrapperLoaderListener(WrapperLoader loader, NonNullConsumer<ParseResult> consumer, Wrapper wrapper, Logger logger) {
        this.loader = loader;
        this.consumer = consumer;
        this.wrapper = wrapper;
        this.logger = logger;
    }

    @Override
    public final void onFailure(@NonNull Task task, @NonNull NetworkClient.Error error) {
        // The same message goes to the log and to the error mapper.
        final String errorMessage = String.format("Failed to load Vast url: %s due to error: %s", wrapper.vastAdTagUri, error);
        logger.error(LogDomain.VAST, errorMessage);
        // The consumer gets an error result, never an exception.
        consumer.accept(ParseResult.error("Wrapper", loader.errorMapper.map(error, errorMessage)));
    }

    @Override
    public final void onSuccess(@NonNull Task task, @NonNull ParseResult result) {
        consumer.accept(result);
    }
}
