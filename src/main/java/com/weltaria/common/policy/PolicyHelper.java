package com.weltaria.common.policy;

import android.app.Activity;

import com.weltaria.common.managers.PrivacyV2ManagerTest;

/**
 * Opens the terms of service and the privacy policy through the privacy manager.
 */
public class PolicyHelper {
    private static final PrivacyV2ManagerTest privacyManager = new PrivacyV2ManagerTest();

    public static void gotoTermsServiceStatic(Activity activity) {
        privacyManager.gotoTermsServiceStatic(activity);
    }

    public static void gotoPrivacyPolicyStatic(Activity activity) {
        privacyManager.gotoPrivacyPolicyStatic(activity);
    }
}
