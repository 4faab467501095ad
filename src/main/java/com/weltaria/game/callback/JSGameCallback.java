/*
 * Turns native game callbacks into JavaScript calls. Most overrides put their arguments into a
 * HashMap and call sendJsonToJs with a JS method name. That helper serializes the map with Gson
 * and passes it through sendToJs to the native callJSMethod. List results skip the map: the list
 * itself is serialized and handed straight to sendToJs. The class is a lazily created singleton,
 * and its static helpers keep no state. Several overrides are empty or return fixed values, and
 * these send nothing to JS.
 */
package com.weltaria.game.callback;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JSGameCallback extends GameCallback {
        /**
         * Volatile so that the double-checked lock in getInstance gives other threads a fully
         * constructed instance.
         */
        private static volatile JSGameCallback instance;

    /**
     * Private so that getInstance is the only way to obtain an instance.
     */
    private JSGameCallback() {
        super();
    }

    /**
     * The first null check skips the lock once the instance exists. The second check, inside the
     * lock, stops two threads that both saw null from each creating an instance. The return type
     * is GameCallback, so callers see only the base API.
     */
    public static GameCallback getInstance() {
        if (instance == null) {
            synchronized (JSGameCallback.class) {
                if (instance == null) {
                    instance = new JSGameCallback();
                }
            }
        }
        return instance;
    }

    /**
     * Thin wrapper over the native call. The String that callJSMethod returns is discarded.
     */
    public static void sendToJs(final String pMethod, final String pJToJson) {
        JSGameCallback.callJSMethod(pMethod, pJToJson);
    }
    public static void sendJsonToJs(final String pMethod, final HashMap<String, Object> pMap) {
        // A null map sends an empty string rather than JSON, while an empty map serializes to {}.
        // For example, showInterstitialCloseCallback sends "" and onBannerShow sends {}.
        String tValue = "";
        if (pMap != null) {
            // A new Gson is made for each call. HashMap keeps no key order, so JS must read fields
            // by name. For example, videoShow with flag 3 yields an object holding videoFlag 3 and
            // an actionTime number, in any order.
            Gson tGson = new Gson();
            tValue = tGson.toJson(pMap);
        }
        JSGameCallback.sendToJs(pMethod, tValue);
    }


    //GDPR监听消息
    @Override
    public void showGdprInAppCallback(int status, int errorCode, String errorMsg) {
        // Only logs. No GDPR result reaches JS from either GDPR override.
        log("showGDPRInAppCallback, 暂无需求，暂不实现");
    }

    @Override
    public void showGdprInAppCallbackBool(boolean status) {
        log("showGDPRInAppCallback, 暂无需求，暂不实现");
    }



    @Override
    public  void locationCallback(final int code, final String country, final String state,
                                        final String city, final String subLocality, final double lat, final double lng) {
        log("locationCallback, code:" + code + ",country:" + country + ",state:" + state + ",city:" + city + ",subLocality:"
                + subLocality + ",lat:" + lat + ",lng:" + lng);
        // lat and lng are boxed to Double and serialize as JSON numbers. The JS method name
        // matches this override's name.
        HashMap<String, Object> tMap = new HashMap<>();
        tMap.put("code", code);
        tMap.put("country", country);
        tMap.put("state", state);
        tMap.put("city", city);
        tMap.put("subLocality", subLocality);
        tMap.put("lat", lat);
        tMap.put("lng", lng);
        JSGameCallback.sendJsonToJs("locationCallback", tMap);
    }

    @Override
    public void gameServiceGetUserInfoCallback(int code, String userInfo) {
        log("gameServiceGetUserInfoCallback, 暂无需求，暂不实现");
    }

    /**
     * Common path for both video outcomes. onVideoClosed passes result 1 and onVideoPlayed passes
     * result 0, and both reach the single JS method afterVideo.
     */
    public void notifyVideoEvent(int videoFlag, int result, long actionTime) {
        log("视频播放回调, videoFlag:" + videoFlag + ",result:" + result);
        HashMap<String, Object> tMap = new HashMap<>();
        tMap.put("videoFlag", videoFlag);
        tMap.put("result", result);
        tMap.put("actionTime", actionTime);
        JSGameCallback.sendJsonToJs("afterVideo", tMap);
    }

    @Override
    public void videoShow(int videoFlag) {
        log("视频展示回调, videoFlag:" + videoFlag);
        HashMap<String, Object> tMap = new HashMap<>();
        tMap.put("videoFlag", videoFlag);
        // The timestamp is taken here on the native side, unlike notifyVideoEvent, which sends
        // whatever actionTime it is given.
        tMap.put("actionTime", System.currentTimeMillis());
        JSGameCallback.sendJsonToJs("videoShow", tMap);
    }

    @Override
    public void onVideoClosed(int videoFlag) {
        // A closed video carries result 1 and actionTime 0. Flag 2, for example, sends videoFlag
        // 2, result 1, actionTime 0.
        notifyVideoEvent(videoFlag, 1, 0);
    }

    @Override
    public void onVideoPlayed(int videoFlag, long actionTime) {
        // A played video carries result 0 and the caller's actionTime unchanged.
        notifyVideoEvent(videoFlag, 0, actionTime);
    }

    @Override
    public void cameraAlbumPermissionCallback(boolean permission) {
        log("图片相册和拍照获取成功的回调, permission:" + permission);
        HashMap<String, Object> tMap = new HashMap<>();
        tMap.put("permission", permission);
        JSGameCallback.sendJsonToJs("cameraAlbumPermissionCallback", tMap);
    }

    @Override
    public void imagePickCallback(String path) {
        // The path is sent as a plain string under the key path.
        log("图片相册和拍照获取成功的回调, path:" + path);
        HashMap<String, Object> tMap = new HashMap<>();
        tMap.put("path", path);
        JSGameCallback.sendJsonToJs("imagePickCallback", tMap);
    }

    @Override
    public void createQrCodeCallback(String path) {
        log("获取二维码的回调, path:" + path);
        HashMap<String, Object> tMap = new HashMap<>();
        tMap.put("path", path);
        // The JS method is spelled createQRcodeCallback, with a different case from this override,
        // and the JS side must use that spelling.
        JSGameCallback.sendJsonToJs("createQRcodeCallback", tMap);
    }

    /**
     * Implemented in native code. If no loaded native library provides it, every send throws
     * UnsatisfiedLinkError.
     */
    public static native String callJSMethod(final String pMethod, final String pJson);

    /**
     * No-op, so app events are not forwarded to JS.
     */
    @Override
    public void onAppEvent(int id, String data) {
    }

    // 验证回调
    @Override
    public void certificationCallback(int iType) {
        // certificationCallback, checkCertificationedCallback and needCertificationCallback all
        // send the shape {result: iType}. They differ only in the JS method name.
        HashMap<String, Object> tMapSubStatue = new HashMap<String, Object>();
        tMapSubStatue.put("result", iType);
        JSGameCallback.sendJsonToJs("certificationCallback", tMapSubStatue);
    }

    @Override
    public void checkCertificationedCallback(int iType) {
        HashMap<String, Object> tMapSubStatue = new HashMap<String, Object>();
        tMapSubStatue.put("result", iType);
        JSGameCallback.sendJsonToJs("checkCertificationedCallback", tMapSubStatue);
    }

    @Override
    public void needCertificationCallback(int iType) {
        HashMap<String, Object> tMapSubStatue = new HashMap<String, Object>();
        tMapSubStatue.put("result", iType);
        JSGameCallback.sendJsonToJs("needCertificationCallback", tMapSubStatue);
    }

    /*************** 订阅 ****************/
    @Override
    public void startRestoreStaticCallback(final List<Map<String, String>> orderList) {
        // The list is serialized directly, so JS receives a JSON array of string-to-string objects
        // with no wrapping object. A null list is sent as the text null.
        Gson tGson = new Gson();
        String tListResult = tGson.toJson(orderList);
        sendToJs("startRestoreStaticCallback", tListResult);
    }

    // 订阅结果回调
    @Override
    public void subscriptionResultCallback(String pProductID, int iStatue, String expiresDate) {
        log("getSubscriptionResultCallBack, pProductID:" + pProductID + ",iStatue:" + iStatue + ",expiresDate:" + expiresDate);
        HashMap<String, Object> tMapSubStatue = new HashMap<String, Object>();
        tMapSubStatue.put("pProductID", pProductID);
        tMapSubStatue.put("iStatue", iStatue);
        tMapSubStatue.put("expiresDate",expiresDate);
        // Sent to getSubscriptionResultCallBack, a name that differs from this override's.
        // expiresDate passes through as a string.
        JSGameCallback.sendJsonToJs("getSubscriptionResultCallBack", tMapSubStatue);
    }

    /*************** 游戏状态回调 ****************/
    @Override
    public int onActivityState(int status) {
        // Returns 0 for every status and does nothing with it.
        return 0;
    }
    /*************** 游戏服务回调 ****************/
    // 退出回调
    @Override
    public void onGameExit() {

    }
    // 登录回调(字符串)
    @Override
    public void loginCallback(int code, String msg) {
        // msg is sent under the key userInfo.
        log("游戏登入回调, code:" + code + ",userInfo:" + msg);
        HashMap<String, Object> tMap = new HashMap<>();
        tMap.put("code", code);
        tMap.put("userInfo", msg);
        JSGameCallback.sendJsonToJs("loginCallback", tMap);
    }
    // 登录账号已重置
    @Override
    public void onLoginReset() {

    }
    // 订阅状态回调
    @Override
    public void onSubscribeState(int status, String productId) {

    }
    // 支付结果获取
    @Override
    public void onPayResult(int code, int orderStatus, String transactionId) {

    }
    /**
     * No-op, like the other empty overrides here. No event from it reaches JS.
     */
    @Override
    public void onExchangeResult(int code, int orderStatus, String exchangeCode) {

    }
    // 生成二次确认码的回调
        @Override
    public void exchangeCodeVerifyCallback(String code, String msg) {
        // code is a String here, so JSON carries it as a string value. The login and rank
        // callbacks instead send it as a number.
        log("exchangeCodeVerifyCallback---code:" + code + ",msg:" + msg);
        HashMap<String, Object> tMap = new HashMap<>();
        tMap.put("code", code);
        tMap.put("msg", msg);
        JSGameCallback.sendJsonToJs("exchangeCodeVerifyCallback", tMap);
    }
    // 验证二次确认码的回调
    @Override
    public void exchangeCodeConfirmCallback(String code, String msg) {
        log("exchangeCodeConfirmCallback---code:" + code + ",msg:" + msg);
        HashMap<String, Object> tMap = new HashMap<>();
        tMap.put("code", code);
        tMap.put("msg", msg);
        JSGameCallback.sendJsonToJs("exchangeCodeConfirmCallback", tMap);
    }

    @Override
    public void locationByIpCallback(String code, String msg) {
        log("locationByIpCallback---code:" + code + ",msg:" + msg);
        HashMap<String, Object> tMap = new HashMap<>();
        tMap.put("code", code);
        tMap.put("msg", msg);
        JSGameCallback.sendJsonToJs("locationByIpCallback", tMap);
    }

    @Override
    public void checkTestModeCallback(String code) {
        // The code is sent as a string under the key code, with no check of its value.
        log("checkTestModeCallback---code:" + code);
        HashMap<String, Object> tMap = new HashMap<>();
        tMap.put("code", code);
        JSGameCallback.sendJsonToJs("checkTestModeCallback", tMap);
    }

    @Override
    public void onUserIdChanged(String userId) {

    }
    @Override
    public void onNetworkResult(int code, String code1) {

    }

    @Override
    public void onPayFinished(final String productId, final String orderId, final String transactionId, final String price, final long finishDate, final String s1) {
        // Only logs finishDate. No purchase completion is sent to JS from this method.
        log("Pay finishDate:" + finishDate);
    }

    @Override
    public void payFailedCallback(String orderId, String msg) {
        // Logged as erroMsg but sent under the key msg.
        log("payFailedCallback, orderId:" + orderId + ",erroMsg:" + msg);
        HashMap<String, Object> tMap = new HashMap<>();
        tMap.put("orderId", orderId);
        tMap.put("msg", msg);
        JSGameCallback.sendJsonToJs("payFailedCallback", tMap);
    }

    @Override
    public void fixOrdersByPlatCallback(List<Map<String, String>> orderList) {
        Gson tGson = new Gson();
        String tListResult = tGson.toJson(orderList);
        // The JS method names carry a get prefix that these override names lack. The list is
        // serialized as a bare array, as in startRestoreStaticCallback.
        sendToJs("getFixOrdersByPlatCallback", tListResult);
    }

    @Override
    public void failedOrdersByPlatCallback(List<Map<String, String>> orderList) {
        Gson tGson = new Gson();
        String tListResult = tGson.toJson(orderList);
        sendToJs("getFailedOrdersByPlatCallback", tListResult);
    }
    // 支付上报回调
        @Override
    public void onPurchaseRecorded(String bpID, String orderId, String msg, long start) {

    }


    @Override
    public void platSucceedCallback(String orderId, String json) {
        log("platSucceedCallback, orderId:" + orderId + ",json:" + json);
        HashMap<String, Object> tMap = new HashMap<>();
        tMap.put("orderId", orderId);
        tMap.put("json", json);
        JSGameCallback.sendJsonToJs("platSucceedCallback", tMap);
    }
    // 新订单提交回调
    @Override
    public void startNewOrderCallback(String orderId) {
        log("startNewOrderCallback, orderId:" + orderId);
        HashMap<String, Object> tMap = new HashMap<>();
        tMap.put("orderId", orderId);
        JSGameCallback.sendJsonToJs("startNewOrderCallback", tMap);
    }

    @Override
    public int getPayStatus() {
        // Fixed 0, with no lookup of any payment state.
        return 0;
    }
    @Override
    public void onOrderStatus(String orderID, int state) {

    }
    // 回调游戏配置信息
    @Override
    public void onConfigLoaded(String configJson) {

    }
    // 游戏初始化结束回调
    @Override
    public void onGameReady() {

    }
    // 登陆通知
    @Override
    public void loginAppServerCallback(int code, String userInfo) {
        log("loginAppServerCallback, code:" + code + ",userInfo:" + userInfo);
        HashMap<String, Object> tMap = new HashMap<>();
        tMap.put("code", code);
        tMap.put("userInfo", userInfo);
        JSGameCallback.sendJsonToJs("loginAppServerCallback", tMap);
    }
    @Override
    public int getStatusCode() {
        // Fixed 0.
        return 0;
    }

    @Override
    public int getResultCode(int orderCode, String msg) {
        // Returns 0 for any orderCode and msg.
        return 0;
    }
    @Override
    public boolean checkShowUpdateEntrance() {
        // Fixed true, and no condition is checked.
        return true;
    }
    @Override
    public String formatKey(String key, String ext, short flag) {
        // Returns an empty string for any key, ext or flag.
        return "";
    }
    // 登录取消回调
    @Override
    public void onLoginCancel(int i, String s) {

    }
    // 分享回调
    @Override
    public void onShareResult(int code, String msg) {

    }

    /*************** 分享回调 ****************/
    /**
     * 分享
     */
    @Override
    public void afterShareApp(int iType) {
        HashMap<String, Object> tMap = new HashMap<>();
        // The share type is sent under the key platType.
        tMap.put("platType", iType);
        JSGameCallback.sendJsonToJs("afterShareApp", tMap);
    }
    /*************** 广告回调 ****************/
    // flage广告大图结果回调
    @Override
    public void requestGameOverBigAdsCallback(int bRet) {
        // The int is sent under the key result.
        HashMap<String, Object> tMapSubStatue = new HashMap<String, Object>();
        tMapSubStatue.put("result", bRet);
        JSGameCallback.sendJsonToJs("requestGameOverBigAdsCallback", tMapSubStatue);
    }

    // 原生调用插屏广告关闭回调
    @Override
    public void showInterstitialCloseCallback() {
        log("插屏广告关闭回调：showInterstitialCloseCallback");
        // Passing null makes sendJsonToJs send an empty string, not {}.
        JSGameCallback.sendJsonToJs("showInterstitialCloseCallback", null);
    }
    // 原生调用插屏广告展示回调
    @Override
    public void showInterstitialResultCallback(int status) {
            log("插屏广告展示回调有两种状态, status:" + status);
            HashMap<String, Object> tMapAd = new HashMap<String, Object>();
            tMapAd.put("result", status);
            // actionTime is taken on the native side at the moment of sending.
            tMapAd.put("actionTime", System.currentTimeMillis());
            JSGameCallback.sendJsonToJs("showInterstitialResultCallback", tMapAd);
    }

    @Override
    public void onBannerShow() {
        log("onBannerShow");
        // An empty map serializes to {}, so JS gets an object with no fields.
        JSGameCallback.sendJsonToJs("onBannerShow", new HashMap<String, Object>());
    }
    @Override
    public void onFeedAdShow() {
        log("onFeedAdShow");
        JSGameCallback.sendJsonToJs("onFeedAdShow", new HashMap<String, Object>());
    }


    @Override
    public void onlineIsoCountryCodeCallback(String countryCode) {
        HashMap<String, Object> tMapConfig = new HashMap<String, Object>();
        tMapConfig.put("result", countryCode);
        // The JS method name begins with an upper-case O, unlike this override, and the country
        // code goes under result.
        JSGameCallback.sendJsonToJs("OnlineIsoCountryCodeCallback", tMapConfig);
    }

    @Override
    public void onRated() {
        log("好评回调了");
        // Reuses the afterShareApp JS method with null, so JS receives "" and no platType field.
        JSGameCallback.sendJsonToJs("afterShareApp", null);
    }

    @Override
    public void setVideoButtonStatus(int status) {
        log("设置激励视频按钮状态, status:" + status);
        HashMap<String, Object> tMapConfig = new HashMap<String, Object>();
        tMapConfig.put("status", status);
        JSGameCallback.sendJsonToJs("setVideoButtonStatus", tMapConfig);
    }

    // 检查敏感词回调
    @Override
    public void checkSensitiveWordCallback(String word) {
        log("checkSensitiveWordCallback---word:" + word);
        HashMap<String, Object> tMap = new HashMap<>();
        tMap.put("word", word);
        // The word is sent exactly as given, with no filtering at this point.
        JSGameCallback.sendJsonToJs("checkSensitiveWordCallback", tMap);
    }
    // 兑换码回调
    @Override
    public void redeemGetCodeCallback(String code, String msg) {
        log("redeemGetCodeCallback---code:" + code + ",msg:" + msg);
        HashMap<String, Object> tMap = new HashMap<>();
        tMap.put("code", code);
        tMap.put("msg", msg);
        // All four redeem callbacks send the shape {code, msg} to a JS method named like the
        // override.
        JSGameCallback.sendJsonToJs("redeemGetCodeCallback", tMap);
    }
    // 兑换码回调
    @Override
    public void redeemVerifyCodeCallback(String code, String msg) {
        log("redeemVerifyCodeCallback---code:" + code + ",msg:" + msg);
        HashMap<String, Object> tMap = new HashMap<>();
        tMap.put("code", code);
        tMap.put("msg", msg);
        JSGameCallback.sendJsonToJs("redeemVerifyCodeCallback", tMap);
    }
    @Override
    public void redeemOffCodeCallback(String code, String msg) {
        log("redeemOffCodeCallback---code:" + code + ",msg:" + msg);
        HashMap<String, Object> tMap = new HashMap<>();
        tMap.put("code", code);
        tMap.put("msg", msg);
        JSGameCallback.sendJsonToJs("redeemOffCodeCallback", tMap);
    }
    @Override
    public void redeemGetAllInfoCallback(String code, String msg) {
        log("redeemGetAllInfoCallback---code:" + code + ",msg:" + msg);
        HashMap<String, Object> tMap = new HashMap<>();
        tMap.put("code", code);
        tMap.put("msg", msg);
        JSGameCallback.sendJsonToJs("redeemGetAllInfoCallback", tMap);
    }
    // 登录获取用户数据
    @Override
    public void loginGetUserDataCallback(int code, String id, String info) {
        log("loginGetUserDataCallback, code:" + code + ",key:" + id + ",info:" + info);
        HashMap<String, Object> tMap = new HashMap<>();
        tMap.put("code", code);
        // id is sent under the key key, the same field name that
        // loginGetUserDataWithUserIdCallback uses.
        tMap.put("key", id);
        tMap.put("info", info);
        JSGameCallback.sendJsonToJs("loginGetUserDataCallback", tMap);
    }
    // 登录获取云存数据
    @Override
    public void loginGetUserDataWithUserIdCallback(int code, String userId, String key, String info) {
        // The log text uses the name loginGetUserDataCallback. The JS method is
        // loginGetUserDataWithUserIdCallback, and its payload adds userId.
        log("loginGetUserDataCallback, code:" + code + ",key:" + key + ",info:" + info);
        HashMap<String, Object> tMap = new HashMap<>();
        tMap.put("code", code);
        tMap.put("userId",userId);
        tMap.put("key", key);
        tMap.put("info", info);
        JSGameCallback.sendJsonToJs("loginGetUserDataWithUserIdCallback", tMap);
    }
    // 登录上传云存数据
    @Override
    public void loginUploadUserDataCallback(int code, String key) {
        log("loginUploadUserDataCallback, code:" + code + ",key:" + key);
        HashMap<String, Object> tMap = new HashMap<>();
        tMap.put("code", code);
        tMap.put("key", key);
        JSGameCallback.sendJsonToJs("loginUploadUserDataCallback", tMap);
    }
    // 回调个人排名信息
    @Override
    public void ranklistQueryRankCallback(int code, String result) {
        // The rank callbacks share the shape {code, result}. result is inserted as a string, so
        // any JSON inside it arrives escaped as a string value, not as a nested object.
        log("ranklistQueryRankCallback, code:" + code + ",result:" + result);
        HashMap<String, Object> tMap = new HashMap<>();
        tMap.put("code", code);
        tMap.put("result", result);
        JSGameCallback.sendJsonToJs("ranklistQueryRankCallback", tMap);
    }
    @Override
    public void ranklistQueryUserRankListCallback(int code, String result) {
        log("ranklistQueryUserRankListCallback, code:" + code + ",result:" + result);
        HashMap<String, Object> tMap = new HashMap<>();
        tMap.put("code", code);
        tMap.put("result", result);
        JSGameCallback.sendJsonToJs("ranklistQueryUserRankListCallback", tMap);
    }
    // 回调排名列表回调
    @Override
    public void ranklistQueryRankListCallback(int code, String result) {
        log("ranklistQueryRankListCallback, code:" + code + ",result:" + result);
        HashMap<String, Object> tMap = new HashMap<>();
        tMap.put("code", code);
        tMap.put("result", result);
        JSGameCallback.sendJsonToJs("ranklistQueryRankListCallback", tMap);
    }
    // 回调上传排名回调
    @Override
    public void ranklistAddRankDataCallback(int code, String result) {
        log("ranklistAddRankDataCallback, code:" + code + ",result:" + result);
        HashMap<String, Object> tMap = new HashMap<>();
        tMap.put("code", code);
        tMap.put("result", result);
        JSGameCallback.sendJsonToJs("ranklistAddRankDataCallback", tMap);
    }

    @Override
    public void copyToSystemDcimCallback(int code) {
        HashMap<String, Object> tMap = new HashMap<>();
        tMap.put("status", code);
        // code is sent under the key status, to the JS method spelled copy2SystemDCIMCallback.
        JSGameCallback.sendJsonToJs("copy2SystemDCIMCallback", tMap);
    }

    @Override
    public void showPhotoCameraAuthorizationCallback(int permission, int postStatus) {
        log("图片相册和拍照获取成功的回调, type:" + permission + "result:" + postStatus);
        HashMap<String, Object> tMap = new HashMap<>();
        // permission is sent under type and postStatus under result.
        tMap.put("type", permission);
        tMap.put("result", postStatus);
        JSGameCallback.sendJsonToJs("showPhotoCameraAuthorizationCallback", tMap);
    }

    @Override
    public void notifyScreenSizeChanged(int width, int height) {
        // Width and height pass through unchanged as ints.
        HashMap<String, Object> tMap = new HashMap<>();
        tMap.put("width", width);
        tMap.put("height", height);
        JSGameCallback.sendJsonToJs("notifyScreenSizeChanged", tMap);
    }

}
