/*
 * Immutable routing settings for a message: an on/off switch and an optional environment name.
 * Creation goes through the nested builder, which starts with routing on and no environment. The
 * with-methods overwrite the draft values, and build copies them into a new config.
 */
package com.netease.nimlib.sdk.v2.message.config;

import java.io.Serializable;

/**
 * 消息路由配置。其中：routeEnabled为必选参数，routeEnvironment为可选参数
 */
public class V2NIMMessageRouteConfig implements Serializable {
    /**
     * 消息路由默认开关
     */
    public static final boolean DEFAULT_ROUTE_ENABLE = true;
    /**
     * 环境名
     */
    private final String routeEnvironment;
    /**
     * 是否启动环境路由
     */
    private final boolean routeEnabled;

    /**
     * build calls this with the builder's current values; it is the only place the fields are
     * assigned.
     */
    private V2NIMMessageRouteConfig(boolean routeEnabled, String routeEnvironment) {
        this.routeEnabled = routeEnabled;
        this.routeEnvironment = routeEnvironment;
    }

    /**
     * Matches the builder defaults: routing enabled, environment null.
     */
    private V2NIMMessageRouteConfig() {
        this(true, null);
    }

    public String getRouteEnvironment() {
        return this.routeEnvironment;
    }

    public boolean isRouteEnabled() {
        return this.routeEnabled;
    }

    @Override
    public String toString() {
        return "V2NIMMessageRouteConfig{" +
                "routeEnabled=" + routeEnabled +
                ", routeEnvironment='" + routeEnvironment + '\'' +
                '}';
    }

    public static final class V2NIMMessageRouteConfigBuilder {
        private boolean routeEnabled;
        private String routeEnvironment;

        /**
         * routeEnabled starts from DEFAULT_ROUTE_ENABLE, so it is true until
         * withRouteEnabled(false) is called.
         */
        private V2NIMMessageRouteConfigBuilder() {
            routeEnabled = DEFAULT_ROUTE_ENABLE;
        }

        public static V2NIMMessageRouteConfigBuilder builder() {
            return new V2NIMMessageRouteConfigBuilder();
        }

        /**
         * Not reset after use, so repeated calls give configs with identical values until a
         * with-method changes them.
         */
        public V2NIMMessageRouteConfig build() {
            return new V2NIMMessageRouteConfig(routeEnabled, routeEnvironment);
        }

        public V2NIMMessageRouteConfigBuilder withRouteEnabled(boolean routeEnabled) {
            this.routeEnabled = routeEnabled;
            return this;
        }

        public V2NIMMessageRouteConfigBuilder withRouteEnvironment(String routeEnvironment) {
            this.routeEnvironment = routeEnvironment;
            return this;
        }
    }
}
