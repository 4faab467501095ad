/*
 * Each request reports back through a RedeemCallback, which declares no methods of its own.
 */
package com.weltaria.common.managers;

/**
 * Gets, verifies and spends redeem codes.
 */
public interface RedeemManager {

    void redeemGetCode(String infoId, RedeemCallback callback);

    void redeemVerifyCode(String code, RedeemCallback callback);

    void redeemOffCode(String infoId, String code, RedeemCallback callback);

    void redeemGetAllInfo(RedeemCallback callback);

    interface RedeemCallback {
    }
}
