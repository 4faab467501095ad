/*
 * Implements PrivacyV2Manager so that privacy counts as already agreed. isAgreePrivacy returns
 * true, and showPrivacy and enterConfirmPage complete their delegate at once on the caller's
 * thread without showing any page. The remaining methods only log under DBT-PrivacyManager.
 */
package com.weltaria.common.managers;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Keep;

import com.weltaria.common.UserAppHelper;
import com.weltaria.common.utils.LogUtils;

@Keep
public class PrivacyV2ManagerTest implements PrivacyV2Manager {


    @Override
    public boolean isAgreePrivacy() {
        LogUtils.d("DBT-PrivacyManager", "Test isAgreePrivacy");
        return true;
    }


    @Override
    public void showPrivacy(Context context, PrivacyDelegate pDelegate) {
        LogUtils.d("DBT-PrivacyManager", "Test showPrivacy");
        if (pDelegate != null) {
            // Reports code 1 straight away. A null delegate is skipped and nothing else happens.
            pDelegate.onComplete(1, "PrivacyManagerTest");
        }
    }


    public void gotoTermsServiceStatic(final Activity activity) {
        LogUtils.d("DBT-PrivacyManager", "Test gotoTermsServiceStatic");
    }


    public void gotoPrivacyPolicyStatic(Activity activity) {
        LogUtils.d("DBT-PrivacyManager", "Test gotoPrivacyPolicyStatic");
    }


    @Override
    public void enterConfirmPage(Context context, PrivacyDelegate pDelegate) {
        if (pDelegate != null) {
            // Completes with code 0 rather than the 1 used by showPrivacy, and writes no log.
            pDelegate.onComplete(0, "返回成功");
        }
    }


    @Override
    public void onDestroy() {
        // Logs through UserAppHelper.LogD, while the other methods use LogUtils.d.
        UserAppHelper.LogD("DBT-PrivacyManager", "Test onDestroy");
    }


    @Override
    public void resetPermissionFrequencyControlStartTime() {
        LogUtils.d("DBT-PrivacyManager", "Test resetPermissionFrequencyControlStartTime");
    }


    @Override
    public void emptyPermissionFrequencyControl() {
        LogUtils.d("DBT-PrivacyManager", "Test emptyPermissionFrequencyControl");
    }


    @Override
    public void enablePermissionAlert() {
        LogUtils.d("DBT-PrivacyManager", "Test enablePermissionAlert");
    }
}
