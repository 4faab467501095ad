package com.weltaria.common.login;

/**
 * The game's identity on the login service.
 */
public class AppInfo {
    private String dbtId;

    public String getDbtId() {
        return dbtId;
    }
}
