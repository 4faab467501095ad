package com.weltaria.common.login;

import java.util.Map;

/**
 * How the game logs in: the login type (the channels it offers, by their digits) and each
 * channel's sign-in parameters.
 */
public class LoginConfig {
    private String loginType;
    private ChannelConfig qqConfig;
    private ChannelConfig wechatConfig;
    private Map<String, Map<String, String>> extraConfig;

    public String getLoginType() {
        return loginType;
    }

    public ChannelConfig getQqConfig() {
        return qqConfig;
    }

    public ChannelConfig getWechatConfig() {
        return wechatConfig;
    }

    /**
     * Parameters of the channels other than QQ and WeChat, by channel key.
     */
    public Map<String, Map<String, String>> getExtraConfig() {
        return extraConfig;
    }

    public Object getChannelParams(String channel) {
        if ("qq".equals(channel)) {
            return qqConfig;
        }
        if ("wx".equals(channel)) {
            return wechatConfig;
        }
        return extraConfig == null ? null : extraConfig.get(channel);
    }

    public static class ChannelConfig {
        private String appId;
        private String appSecret;

        public String getAppId() {
            return appId;
        }

        public String getAppSecret() {
            return appSecret;
        }
    }
}
