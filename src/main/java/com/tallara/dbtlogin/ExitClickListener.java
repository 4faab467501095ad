/*
 * Handles the exit button of the forced-login failure alert: it shows the failure hint as a toast
 * on the activity, then posts ExitRunnable to end the app.
 */
package com.tallara.dbtlogin;

import android.content.DialogInterface;
import android.os.Handler;

import com.weltaria.common.utils.ToastUtil;

class ExitClickListener implements DialogInterface.OnClickListener {
    final ThirdLoginCallback thirdLoginCallback ;
    final String message ;

    ExitClickListener(ThirdLoginCallback thirdLoginCallback, String message) {
        this.thirdLoginCallback = thirdLoginCallback;
        this.message = message;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ToastUtil.getInstance().showToast(thirdLoginCallback.activity, message);
        // Posted with zero delay, so the exit runs after this click handler has returned.
        new Handler().postDelayed(new ExitRunnable(this), 0);
    }
}
