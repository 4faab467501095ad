/*
 * Carries the pay SDK's third-party login result into LoginManager for one reLoginThirdSDK call.
 * On success it removes the touch overlay and passes the user into handleLoginResult, which
 * notifies the registered callbacks. A failure that is not forced goes through notifyCallbacks. A
 * forced failure instead shows a non-cancelable alert that retries through RetryClickListener or
 * quits through ExitClickListener, so the caller is never told of a forced failure.
 */
package com.tallara.dbtlogin;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Build;

import com.google.gson.Gson;
import com.weltaria.common.login.LoginCallback;
import com.weltaria.common.login.UserInfo;

class ThirdLoginCallback implements LoginCallback {
    final LoginManager loginManager;
    final boolean forceLogin ;
    final Activity activity ;
    final LoginCallback callback ;

    ThirdLoginCallback(LoginManager loginManager, boolean forceLogin, Activity activity, LoginCallback callback) {
        this.loginManager = loginManager;
        this.forceLogin = forceLogin;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onLoginFailed(int code, String message) {
        LoginManager.logDebug("onLoginFailed");
        // Clears any earlier alert so at most one retry-or-exit dialog is showing.
        if ( loginManager.alertDialog != null && loginManager.alertDialog.isShowing()) {
            loginManager.alertDialog.dismiss();
        }
        if (!forceLogin) {
            // The received code is not forwarded; callbacks get code 0 along with the message.
            loginManager.notifyCallbacks(false, 0, message, null);
        }else {
            int loginTitle = activity.getResources().getIdentifier("login_title", "string", activity.getPackageName());
            String title = activity.getString(loginTitle);
            int loginHint = activity.getResources().getIdentifier("login_hint", "string", activity.getPackageName());
            String hint = activity.getString(loginHint);
            int loginAgain = activity.getResources().getIdentifier("login_again", "string", activity.getPackageName());
            String again = activity.getString(loginAgain);
            int exitApp = activity.getResources().getIdentifier("exit_app", "string", activity.getPackageName());
            String exit = activity.getString(exitApp);
            int loginFailedHint = activity.getResources().getIdentifier("login_failed_hint", "string", activity.getPackageName());
            final String failedHint = activity.getString(loginFailedHint);
            AlertDialog.Builder dialog ;
            // On Lollipop and later the alert uses the platform Material light alert theme.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                dialog = new AlertDialog.Builder(activity, android.R.style.Theme_Material_Light_Dialog_Alert);
            } else {
                dialog = new AlertDialog.Builder(activity);
            }
            dialog.setTitle(title).setMessage(hint)
                    .setPositiveButton(again, new RetryClickListener(this))
                    .setNegativeButton(exit, new ExitClickListener(this, failedHint));
            // The alert is not cancelable and the overlay stays attached, so the user can only
            // retry or exit.
            dialog.setCancelable(false);
            loginManager.alertDialog = dialog.create();
            loginManager.alertDialog.show();
        }
    }

    @Override
    public void onLoginSuccess(UserInfo info) {
        LoginManager.logDebug("onLoginSuccess");
        loginManager.removeBlockingView();
        Gson gson = new Gson();

        // The user is re-serialized because handleLoginResult takes a JSON string; the parsed copy
        // gets its type from currentChannel, not from info.
        loginManager.handleLoginResult(gson.toJson(info));
    }
}
