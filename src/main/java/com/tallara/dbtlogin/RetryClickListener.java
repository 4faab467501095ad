/*
 * Retries a forced third-party login from the failure alert with the same activity and callback;
 * addCallback skips the callback if it is still registered, so it is not added twice.
 */
package com.tallara.dbtlogin;

import android.content.DialogInterface;

class RetryClickListener implements DialogInterface.OnClickListener {
    final ThirdLoginCallback thirdLoginCallback ;

    RetryClickListener(ThirdLoginCallback thirdLoginCallback) {
        this.thirdLoginCallback = thirdLoginCallback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        thirdLoginCallback.loginManager.reLoginThirdSDK(thirdLoginCallback.activity, true, thirdLoginCallback.callback);
    }
}
