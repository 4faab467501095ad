/*
 * Declares, as abstract methods, the events and queries that the Java side sends toward the
 * scripts, so a concrete subclass must implement each one. Only log has a body, and it writes to
 * logcat at debug level under the tag GameCallback. Most methods return nothing. A few return a
 * value, and so act as questions the Java side asks the game rather than plain notices.
 */
package com.weltaria.game.callback;

import android.util.Log;

import java.util.List;
import java.util.Map;

/**
 * The events that the Java side hands to the game's scripts; JSGameCallback forwards each one.
 */
public abstract class GameCallback {

    public void log(String msg) {
        Log.d("GameCallback", msg);
    }

    /**
     * Reports a GDPR in-app flow as a status plus an error code and text; the next method reports
     * it as one boolean.
     */
    public abstract void showGdprInAppCallback(int status, int errorCode, String errorMsg);
    public abstract void showGdprInAppCallbackBool(boolean status);
    /**
     * Carries a location result code, the place as text fields and its coordinates as doubles.
     */
    public abstract void locationCallback(int code, String country, String state, String city, String subLocality, double lat, double lng);
    public abstract void gameServiceGetUserInfoCallback(int code, String userInfo);
    /**
     * The three video methods take the same videoFlag, and onVideoPlayed adds a long action time.
     */
    public abstract void videoShow(int videoFlag);
    public abstract void onVideoClosed(int videoFlag);
    public abstract void onVideoPlayed(int videoFlag, long actionTime);
    public abstract void cameraAlbumPermissionCallback(boolean permission);
    public abstract void imagePickCallback(String path);
    public abstract void createQrCodeCallback(String path);
    public abstract void onAppEvent(int id, String data);
    public abstract void certificationCallback(int iType);
    public abstract void checkCertificationedCallback(int iType);
    public abstract void needCertificationCallback(int iType);
    /**
     * Orders arrive as lists of text-to-text maps, here and in the fix and failed order callbacks.
     */
    public abstract void startRestoreStaticCallback(List<Map<String, String>> orderList);
    public abstract void subscriptionResultCallback(String pProductID, int iStatue, String expiresDate);
    /**
     * Returns an int to the Java caller for each state it is told about.
     */
    public abstract int onActivityState(int status);
    public abstract void onGameExit();
    public abstract void loginCallback(int code, String msg);
    public abstract void onLoginReset();
    public abstract void onSubscribeState(int status, String productId);
    /**
     * Pay and exchange results share one shape: a code and an order status, then a transaction id
     * or an exchange code.
     */
    public abstract void onPayResult(int code, int orderStatus, String transactionId);
    public abstract void onExchangeResult(int code, int orderStatus, String exchangeCode);
    public abstract void exchangeCodeVerifyCallback(String code, String msg);
    public abstract void exchangeCodeConfirmCallback(String code, String msg);
    public abstract void locationByIpCallback(String code, String msg);
    public abstract void checkTestModeCallback(String code);
    public abstract void onUserIdChanged(String userId);
    public abstract void onNetworkResult(int code, String code1);
    /**
     * The finish date comes as a long, beside the product, order, transaction and price as text.
     */
    public abstract void onPayFinished(String productId, String orderId, String transactionId, String price, long finishDate, String s1);
    public abstract void payFailedCallback(String orderId, String msg);
    public abstract void fixOrdersByPlatCallback(List<Map<String, String>> orderList);
    public abstract void failedOrdersByPlatCallback(List<Map<String, String>> orderList);
    public abstract void onPurchaseRecorded(String bpID, String orderId, String msg, long start);
    public abstract void platSucceedCallback(String orderId, String json);
    public abstract void startNewOrderCallback(String orderId);
    /**
     * getPayStatus, getStatusCode and getResultCode each hand an int back; getResultCode derives
     * it from an order code and a message.
     */
    public abstract int getPayStatus();
    public abstract void onOrderStatus(String orderID, int state);
    public abstract void onConfigLoaded(String configJson);
    public abstract void onGameReady();
    public abstract void loginAppServerCallback(int code, String userInfo);
    public abstract int getStatusCode();
    public abstract int getResultCode(int orderCode, String msg);
    /**
     * Returns a boolean, and formatKey below returns text built from a key, an extension and a
     * short flag.
     */
    public abstract boolean checkShowUpdateEntrance();
    public abstract String formatKey(String key, String ext, short flag);
    public abstract void onLoginCancel(int i, String s);
    public abstract void onShareResult(int code, String msg);
    public abstract void afterShareApp(int iType);
    public abstract void requestGameOverBigAdsCallback(int bRet);
    public abstract void showInterstitialCloseCallback();
    public abstract void showInterstitialResultCallback(int status);
    public abstract void onBannerShow();
    public abstract void onFeedAdShow();
    public abstract void onlineIsoCountryCodeCallback(String countryCode);
    public abstract void onRated();
    public abstract void setVideoButtonStatus(int status);
    public abstract void checkSensitiveWordCallback(String word);
    /**
     * The four redeem callbacks each take a code and a message as text.
     */
    public abstract void redeemGetCodeCallback(String code, String msg);
    public abstract void redeemVerifyCodeCallback(String code, String msg);
    public abstract void redeemOffCodeCallback(String code, String msg);
    public abstract void redeemGetAllInfoCallback(String code, String msg);
    /**
     * The user data callbacks carry an int result code, with ids, keys and data as text.
     */
    public abstract void loginGetUserDataCallback(int code, String id, String info);
    public abstract void loginGetUserDataWithUserIdCallback(int code, String userId, String key, String info);
    public abstract void loginUploadUserDataCallback(int code, String key);
    /**
     * The rank list callbacks each take an int code and the result as one string.
     */
    public abstract void ranklistQueryRankCallback(int code, String result);
    public abstract void ranklistQueryUserRankListCallback(int code, String result);
    public abstract void ranklistQueryRankListCallback(int code, String result);
    public abstract void ranklistAddRankDataCallback(int code, String result);
    public abstract void copyToSystemDcimCallback(int code);
    public abstract void showPhotoCameraAuthorizationCallback(int permission, int postStatus);
    public abstract void notifyScreenSizeChanged(int width, int height);
}
