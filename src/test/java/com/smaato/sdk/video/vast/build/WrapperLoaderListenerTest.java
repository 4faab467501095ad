/*
 * Checks WrapperLoaderListener, which reports the loading of a wrapper's VAST tag to a consumer. A
 * network failure is logged under the VAST tag and becomes an error ParseResult for the element
 * "Wrapper". A successful result is passed on as it is.
 */
package com.smaato.sdk.video.vast.build;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.smaato.sdk.core.log.Logger;
import com.smaato.sdk.core.network.NetworkClient;
import com.smaato.sdk.video.vast.model.Wrapper;
import com.smaato.sdk.video.vast.parser.ParseResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WrapperLoaderListenerTest {
    private final List<ParseResult> results = new ArrayList<>();
    /**
     * results::add is the consumer, so each ParseResult it gets lands in results in order.
     */
    private final WrapperLoaderListener listener = new WrapperLoaderListener(new WrapperLoader(), results::add,
            new Wrapper("https://ads.example/vast.xml"), new Logger());

    @Test
    public void failureIsLoggedAndReachesTheConsumerAsAWrapperError() {
        NetworkClient.Error error = new NetworkClient.Error("timeout");
        listener.onFailure(null, error);
        // The message joins the wrapper's vastAdTagUri with the error's toString.
        String message = "Failed to load Vast url: https://ads.example/vast.xml due to error: " + error;
        assertEquals(message, ShadowLog.getLogsForTag("VAST").get(0).msg);
        assertEquals("Wrapper", results.get(0).element);
        assertEquals(message, results.get(0).error.getMessage());
        // The loader's error mapper keeps the network error as the cause of the exception it
        // builds.
        assertSame(error, results.get(0).error.getCause());
    }

    @Test
    public void successPassesOn() {
        // Even an error result given to onSuccess is forwarded as the same object, not rewrapped.
        ParseResult result = ParseResult.error("Inline", new Exception());
        listener.onSuccess(null, result);
        assertSame(result, results.get(0));
    }
}
