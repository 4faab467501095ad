package com.weltaria.pay;

import com.weltaria.common.login.LoginCallback;
import com.weltaria.common.login.UserInfo;

/**
 * Stand-in for the market SDK's sign-in. The market type is 0 and no market account is signed in
 * unless a test sets them; without an account the sign-in fails.
 */
public class PayManagerCom {
    private static final PayManagerCom instance = new PayManagerCom();
    private int marketType;
    private String account;

    public static PayManagerCom getInstance() {
        return instance;
    }

    public int getMarketType() {
        return marketType;
    }

    public void setMarketType(int marketType) {
        this.marketType = marketType;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void thirdUserLogin(LoginCallback callback) {
        if (account == null) {
            callback.onLoginFailed(1, "no market account signed in");
            return;
        }
        UserInfo user = new UserInfo();
        user.userId = account;
        user.nickName = account;
        user.userName = account;
        callback.onLoginSuccess(user);
    }
}
