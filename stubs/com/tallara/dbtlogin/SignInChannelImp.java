package com.tallara.dbtlogin;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.Gson;
import com.weltaria.common.login.UserInfo;

import java.util.UUID;

/**
 * Stand-in for the channels' sign-in SDKs (QQ, WeChat, Facebook, Google, LINE, Google game
 * services): it signs the player in at once as a new user of the current channel, reports the
 * result to LoginManager and closes the login activity.
 */
public class SignInChannelImp implements ChannelImp {

    @Override
    public void login(Activity activity, String params) {
        LoginManager.logDebug("sign-in stand-in, channel " + LoginManager.currentChannel + ", params " + params);
        UserInfo user = new UserInfo();
        user.userId = LoginManager.currentChannel + "-" + UUID.randomUUID();
        user.nickName = LoginManager.currentChannel + " player";
        user.userName = user.nickName;
        LoginManager.getInstance().doFinish("success", new Gson().toJson(user));
        activity.finish();
    }

    @Override
    public void logout(Activity activity) {
        LoginManager.logDebug("sign-in stand-in, logout " + LoginManager.currentChannel);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LoginManager.logDebug("sign-in stand-in, activity result " + requestCode);
    }
}
