/*
 * Holds two immutable antispam settings for a notification: whether server antispam applies and a
 * custom notification content. Both the public no-argument constructor and the nested builder
 * start from DEFAULT_ANTISPAM_ENABLED, which is true, and a null content; build copies the
 * builder's current values into the two-argument constructor.
 */
package com.netease.nimlib.sdk.v2.notification.config;

/**
 * 通知反垃圾配置
 */
public class V2NIMNotificationAntispamConfig {
    /**
     * 是否去服务器反垃圾默认
     */
    public static final boolean DEFAULT_ANTISPAM_ENABLED = true;
    /**
     * 是否去服务器反垃圾
     */
    private final boolean antispamEnabled;
    /**
     * 反垃圾自定义通知内容
     */
    private final String antispamCustomNotification;

    /**
     * Stores both values as given; a null content is accepted and later returned by the getter.
     */
    public V2NIMNotificationAntispamConfig(boolean antispamEnabled, String antispamCustomNotification) {
        this.antispamEnabled = antispamEnabled;
        this.antispamCustomNotification = antispamCustomNotification;
    }

    /**
     * 反垃圾自定义通知内容
     *
     * @return 可能为null
     */
    public String getAntispamCustomNotification() {
        return this.antispamCustomNotification;
    }

    /**
     * 是否去服务器反垃圾
     */
    public boolean isAntispamEnabled() {
        return this.antispamEnabled;
    }

    /**
     * Gives the same result as builder().build() with no with calls: antispam enabled and content
     * null.
     */
    public V2NIMNotificationAntispamConfig() {
        this(DEFAULT_ANTISPAM_ENABLED, null);
    }

    public static final class V2NIMNotificationAntispamConfigBuilder {
        /**
         * 是否去服务器反垃圾
         */
        private boolean antispamEnabled = DEFAULT_ANTISPAM_ENABLED;
        /**
         * 反垃圾自定义通知内容
         */
        private String antispamCustomNotification;

        /**
         * Instances come only from the static builder().
         */
        private V2NIMNotificationAntispamConfigBuilder() {
        }

        public static V2NIMNotificationAntispamConfigBuilder builder() {
            return new V2NIMNotificationAntispamConfigBuilder();
        }

        /**
         * Each call creates a new config from the current builder values, so later with calls do
         * not change configs already built.
         */
        public V2NIMNotificationAntispamConfig build() {
            return new V2NIMNotificationAntispamConfig(this.antispamEnabled, this.antispamCustomNotification);
        }

        /**
         * 设置反垃圾自定义通知内容
         */
        public V2NIMNotificationAntispamConfigBuilder withAntispamCustomNotification(String antispamCustomNotification) {
            this.antispamCustomNotification = antispamCustomNotification;
            return this;
        }

        /**
         * 设置是否去服务器反垃圾
         */
        public V2NIMNotificationAntispamConfigBuilder withAntispamEnabled(boolean antispamEnabled) {
            this.antispamEnabled = antispamEnabled;
            return this;
        }
    }
}
