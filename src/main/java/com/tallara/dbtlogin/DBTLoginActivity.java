/*
 * Hosts one sign-in. On creation it starts the login of the channel that LoginManager currently
 * names, using the parameters carried in the launching intent, and it passes every activity result
 * back to LoginManager.
 */
package com.tallara.dbtlogin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Runs the sign-in of LoginManager's current channel; the channel hands its result to
 * LoginManager.doFinish.
 */
public class DBTLoginActivity extends Activity {
    /**
     * The key under which the launching intent carries the channel's parameters as text.
     */
    static final String LOGIN = "com.tallara.dbtlogin.DBTLoginActivity.LOGIN";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LoginManager.getChannelImp(LoginManager.currentChannel)
                .login(this, getIntent().getStringExtra(LOGIN));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LoginManager.getInstance().onActivityResult2(requestCode, resultCode, data);
    }
}
