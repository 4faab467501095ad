package com.weltaria.common.login;

/**
 * The signed-in player, as the login service and the game see it.
 */
public class UserInfo {
    public String userId;
    public String nickName;
    public String userName;
    public UserType type;

    public enum UserType {
        TOURIST, QQ, WECHAT, FACEBOOK, GOOGLE, LINE, GOOGLE_GAME_SERVICE, SDK
    }
}
