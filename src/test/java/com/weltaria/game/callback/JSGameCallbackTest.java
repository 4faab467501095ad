/*
 * Calls JSGameCallback's methods with the game activity running and checks the JSON each one
 * sends. The test reads that JSON back from the log, where the event name is the tag. sent insists
 * that an event appears exactly once and returns its text.
 */
package com.weltaria.game.callback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.weltaria.game.MainGameAct;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

/**
 * Each event reaches the engine bridge as (event name, JSON); the bridge stand-in logs it under
 * the event name.
 */
@RunWith(RobolectricTestRunner.class)
public class JSGameCallbackTest {

    private static String sent(String event) {
        List<ShadowLog.LogItem> items = ShadowLog.getLogsForTag(event);
        // Exactly one item, so an event sent twice or not at all fails here.
        assertEquals(1, items.size());
        return items.get(0).msg;
    }

    @Before
    public void startGame() {
        Robolectric.buildActivity(MainGameAct.class).setup();
    }

    @Test
    public void eventReachesTheBridgeAsJson() {
        JSGameCallback.getInstance().loginCallback(1, "player");
        String json = sent("loginCallback");
        // Only the two fields are checked, not the whole text.
        assertTrue(json, json.contains("\"code\":1"));
        assertTrue(json, json.contains("\"userInfo\":\"player\""));
    }

    @Test
    public void scriptEventNamesDifferFromMethodNames() {
        GameCallback callback = JSGameCallback.getInstance();
        // Each method sends under its own event name, for example createQrCodeCallback as
        // createQRcodeCallback and copyToSystemDcimCallback as copy2SystemDCIMCallback.
        callback.createQrCodeCallback("/qr.png");
        callback.copyToSystemDcimCallback(2);
        callback.subscriptionResultCallback("sku", 1, "2026");
        callback.onlineIsoCountryCodeCallback("DE");
        assertEquals("{\"path\":\"/qr.png\"}", sent("createQRcodeCallback"));
        assertEquals("{\"status\":2}", sent("copy2SystemDCIMCallback"));
        assertTrue(sent("getSubscriptionResultCallBack").contains("\"pProductID\":\"sku\""));
        assertEquals("{\"result\":\"DE\"}", sent("OnlineIsoCountryCodeCallback"));
    }

    @Test
    public void nullMapSendsEmptyTextAndEmptyMapSendsBraces() {
        JSGameCallback.getInstance().showInterstitialCloseCallback();
        JSGameCallback.getInstance().onBannerShow();
        // showInterstitialCloseCallback sends empty text, while onBannerShow sends an empty JSON
        // object.
        assertEquals("", sent("showInterstitialCloseCallback"));
        assertEquals("{}", sent("onBannerShow"));
    }

    @Test
    public void videoPlayedAndClosedShareAfterVideo() {
        // onVideoPlayed(3, 1500) sends videoFlag 3, result 0 and actionTime 1500. onVideoClosed(3)
        // sends the same event with result 1 and actionTime 0.
        JSGameCallback.getInstance().onVideoPlayed(3, 1500);
        String played = sent("afterVideo");
        assertTrue(played, played.contains("\"videoFlag\":3") && played.contains("\"result\":0")
                && played.contains("\"actionTime\":1500"));
        // Clearing the log lets sent find exactly one afterVideo item again.
        ShadowLog.reset();
        JSGameCallback.getInstance().onVideoClosed(3);
        String closed = sent("afterVideo");
        assertTrue(closed, closed.contains("\"result\":1") && closed.contains("\"actionTime\":0"));
    }

    @Test
    public void orderListsGoOutAsArraysAndNullAsNull() {
        // A list of maps goes out as a JSON array, and a null list as the text null.
        JSGameCallback.getInstance().fixOrdersByPlatCallback(List.of(java.util.Map.of("orderId", "7")));
        JSGameCallback.getInstance().startRestoreStaticCallback(null);
        assertEquals("[{\"orderId\":\"7\"}]", sent("getFixOrdersByPlatCallback"));
        assertEquals("null", sent("startRestoreStaticCallback"));
    }
}
