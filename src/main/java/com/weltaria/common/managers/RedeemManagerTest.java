/*
 * Implements RedeemManager by logging each request and its arguments under DBT-RedeemManager. No
 * method invokes its RedeemCallback, so a caller waiting for a result never receives one.
 */
package com.weltaria.common.managers;

import com.weltaria.common.utils.LogUtils;

public class RedeemManagerTest implements RedeemManager{

    /**
     * Shared by every method, so the tag and the "test " prefix are set in one place.
     */
    private void log(String msg){
        LogUtils.d("DBT-RedeemManager", "test "+msg);
    }

    @Override
    public void redeemGetCode(String infoId, RedeemCallback callback) {
        log("redeemGetCode---infoId:"+infoId);
    }


    @Override
    public void redeemVerifyCode(String code, RedeemCallback callback) {
        log("redeemVerifyCode---code:"+code);
    }


    @Override
    public void redeemOffCode(String infoId, String code, RedeemCallback callback) {
        log("redeemOffCode---infoId:"+infoId+",code:"+code);
    }


    @Override
    public void redeemGetAllInfo(RedeemCallback callback) {
        log("redeemGetAllInfo");
    }


}
