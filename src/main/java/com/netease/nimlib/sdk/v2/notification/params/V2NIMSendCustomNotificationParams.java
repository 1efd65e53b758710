/*
 * Holds the four optional configs for sending a custom notification: notification, push, antispam
 * and route. Both constructors are private, so callers get instances only through the nested
 * builder. The builder starts with every config null; each with-method stores one reference and
 * returns the builder for chaining. build() copies the current four references into a new
 * immutable params object, whose getters then return exactly what was set, or null for any config
 * never supplied.
 */
package com.netease.nimlib.sdk.v2.notification.params;

import com.netease.nimlib.sdk.v2.notification.config.V2NIMNotificationAntispamConfig;
import com.netease.nimlib.sdk.v2.notification.config.V2NIMNotificationConfig;
import com.netease.nimlib.sdk.v2.notification.config.V2NIMNotificationPushConfig;
import com.netease.nimlib.sdk.v2.notification.config.V2NIMNotificationRouteConfig;

public class V2NIMSendCustomNotificationParams {

    private final V2NIMNotificationConfig notificationConfig;

    private final V2NIMNotificationPushConfig pushConfig;

    private final V2NIMNotificationAntispamConfig antispamConfig;

    private final V2NIMNotificationRouteConfig routeConfig;

    /**
     * Delegates with four nulls, so an instance made here has every config null; nothing outside
     * the class can call it.
     */
    private V2NIMSendCustomNotificationParams() {
        this(null, null, null, null);
    }

    /**
     * Stores the references as given, with no null checks; the config objects themselves are
     * shared with the caller, not copied.
     */
    private V2NIMSendCustomNotificationParams(
            V2NIMNotificationConfig notificationConfig,
            V2NIMNotificationPushConfig pushConfig,
            V2NIMNotificationAntispamConfig antispamConfig,
            V2NIMNotificationRouteConfig routeConfig) {
        this.notificationConfig = notificationConfig;
        this.pushConfig = pushConfig;
        this.antispamConfig = antispamConfig;
        this.routeConfig = routeConfig;
    }

    /**
     * Like the other getters, returns null when the builder never received this config or received
     * null for it.
     */
    public V2NIMNotificationAntispamConfig getAntispamConfig() {
        return antispamConfig;
    }

    /**
     * 通知配置
     */
    public V2NIMNotificationConfig getNotificationConfig() {
        return notificationConfig;
    }

    public V2NIMNotificationPushConfig getPushConfig() {
        return pushConfig;
    }

    public V2NIMNotificationRouteConfig getRouteConfig() {
        return routeConfig;
    }

    /**
     * Accumulates config references until build(); all four stay null until their with-method is
     * called.
     */
    public static final class V2NIMSendCustomNotificationParamsBuilder {
        private V2NIMNotificationConfig notificationConfig;
        private V2NIMNotificationPushConfig pushConfig;
        private V2NIMNotificationAntispamConfig antispamConfig;
        private V2NIMNotificationRouteConfig routeConfig;

        private V2NIMSendCustomNotificationParamsBuilder() {
        }

        /**
         * The only way to obtain a builder, since its constructor is private; each call returns a
         * fresh builder with all fields null.
         */
        public static V2NIMSendCustomNotificationParamsBuilder builder() {
            return new V2NIMSendCustomNotificationParamsBuilder();
        }

        /**
         * Reads the builder fields at call time, so the builder stays usable: later with-calls
         * affect only objects built afterwards, never ones already returned.
         */
        public V2NIMSendCustomNotificationParams build() {
            return new V2NIMSendCustomNotificationParams(notificationConfig, pushConfig, antispamConfig,
                    routeConfig);
        }

        /**
         * Each with-method overwrites any earlier value, and passing null clears it; the order of
         * with-calls does not matter.
         */
        public V2NIMSendCustomNotificationParamsBuilder withAntispamConfig(V2NIMNotificationAntispamConfig antispamConfig) {
            this.antispamConfig = antispamConfig;
            return this;
        }

        public V2NIMSendCustomNotificationParamsBuilder withNotificationConfig(V2NIMNotificationConfig notificationConfig) {
            this.notificationConfig = notificationConfig;
            return this;
        }

        public V2NIMSendCustomNotificationParamsBuilder withPushConfig(V2NIMNotificationPushConfig pushConfig) {
            this.pushConfig = pushConfig;
            return this;
        }

        public V2NIMSendCustomNotificationParamsBuilder withRouteConfig(V2NIMNotificationRouteConfig routeConfig) {
            this.routeConfig = routeConfig;
            return this;
        }
    }
}
