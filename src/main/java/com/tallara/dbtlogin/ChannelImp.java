package com.tallara.dbtlogin;

import android.app.Activity;
import android.content.Intent;

/**
 * A login channel's sign-in. It hands its result to LoginManager.doFinish.
 */
public interface ChannelImp {

    /**
     * Signs in with the channel's parameters (JSON), on the given login activity.
     */
    void login(Activity activity, String params);

    void logout(Activity activity);

    void onActivityResult(int requestCode, int resultCode, Intent data);
}
