package com.tallara.dbtlogin;

/**
 * The login channels by key, and the class that signs in with each.
 */
public enum DBTLoginChannelConfig {
    QQ("qq"),
    WX("wx"),
    FACEBOOK("facebook"),
    GOOGLE("google"),
    LINE("line"),
    GOOGLE_GAME_SERVICE("google_game_service");

    // The channels' sign-in SDKs are not here: one stand-in in stubs/ serves them all.
    private static final String SIGN_IN_CLASS = "com.tallara.dbtlogin.SignInChannelImp";

    public final String name;

    DBTLoginChannelConfig(String name) {
        this.name = name;
    }

    public static String getClassByKey(String key) {
        for (DBTLoginChannelConfig channel : values()) {
            if (channel.name.equals(key)) {
                return SIGN_IN_CLASS;
            }
        }
        return null;
    }
}
