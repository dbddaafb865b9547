// Stand-in for Udesk's UdeskConfig: the customer-service chat's user info and look, made with a Builder.
package cn.udesk.config;

import java.util.Map;

public class UdeskConfig {
    public final Map<String, String> defaultUserInfo;
    public final boolean isUserSDkPush;
    public final int udeskTitlebarBgResId;
    public final int udeskbackArrowIconResId;

    private UdeskConfig(Builder builder) {
        defaultUserInfo = builder.defaultUserInfo;
        isUserSDkPush = builder.isUserSDkPush;
        udeskTitlebarBgResId = builder.udeskTitlebarBgResId;
        udeskbackArrowIconResId = builder.udeskbackArrowIconResId;
    }

    public static class Builder {
        private Map<String, String> defaultUserInfo;
        private boolean isUserSDkPush;
        private int udeskTitlebarBgResId;
        private int udeskbackArrowIconResId;

        public Builder setDefualtUserInfo(Map<String, String> defaultUserInfo) {
            this.defaultUserInfo = defaultUserInfo;
            return this;
        }

        public Builder setUserSDkPush(boolean isUserSDkPush) {
            this.isUserSDkPush = isUserSDkPush;
            return this;
        }

        public Builder setUdeskTitlebarBgResId(int resId) {
            this.udeskTitlebarBgResId = resId;
            return this;
        }

        public Builder setUdeskbackArrowIconResId(int resId) {
            this.udeskbackArrowIconResId = resId;
            return this;
        }

        public UdeskConfig build() {
            return new UdeskConfig(this);
        }
    }
}
