/*
 * Receives a login's outcome: an error code and message, or the user.
 */
package com.weltaria.common.login;

public interface LoginCallback {

    void onLoginFailed(int code, String message);

    void onLoginSuccess(UserInfo userInfo);
}
