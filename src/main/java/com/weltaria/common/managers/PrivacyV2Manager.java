package com.weltaria.common.managers;

import android.content.Context;

/**
 * Asks for and keeps the player's agreement to the privacy terms.
 */
public interface PrivacyV2Manager {

    boolean isAgreePrivacy();

    void showPrivacy(Context context, PrivacyDelegate pDelegate);

    void enterConfirmPage(Context context, PrivacyDelegate pDelegate);

    void onDestroy();

    void resetPermissionFrequencyControlStartTime();

    void emptyPermissionFrequencyControl();

    void enablePermissionAlert();

    interface PrivacyDelegate {
        void onComplete(int code, String msg);
    }
}
