/*
 * Holds immutable third-party routing settings for a notification: whether routing applies and the
 * target environment name. The class is Serializable, and instances come only from the nested
 * builder, which starts with routing enabled and a null environment and passes both values to the
 * private constructor on build.
 */
package com.netease.nimlib.sdk.v2.notification.config;

import java.io.Serializable;

/**
 * 路由配置
 */
public class V2NIMNotificationRouteConfig implements Serializable {
    /**
     * 是否需要第三方路由默认
     */
    public static final boolean DEFAULT_ROUTE_ENABLE = true;
    /**
     * 是否需要第三方路由
     */
    private final boolean routeEnabled;
    /**
     * 目标环境
     */
    private final String routeEnvironment;

    private V2NIMNotificationRouteConfig(boolean routeEnabled, String routeEnvironment) {
        this.routeEnabled = routeEnabled;
        this.routeEnvironment = routeEnvironment;
    }

    /**
     * 目标环境
     *
     * @return 可能为null
     */
    public String getRouteEnvironment() {
        return this.routeEnvironment;
    }

    /**
     * 是否需要第三方路由
     */
    public boolean isRouteEnabled() {
        return this.routeEnabled;
    }

    /**
     * A null environment prints as 'null' inside the quotes.
     */
    @Override
    public String toString() {
        return "V2NIMMessageRouteConfig{" +
                "routeEnabled=" + routeEnabled +
                ", routeEnvironment='" + routeEnvironment + '\'' +
                '}';
    }

    /**
     * Uses a literal true, equal to DEFAULT_ROUTE_ENABLE, together with a null environment; the
     * builder does not call it.
     */
    private V2NIMNotificationRouteConfig() {
        this(true, null);
    }

    /**
     * The routeEnabled default is a literal true rather than DEFAULT_ROUTE_ENABLE, so changing
     * that constant alone would not change what the builder produces.
     */
    public static final class V2NIMNotificationRouteConfigBuilder {
        /**
         * 是否需要第三方路由
         */
        private boolean routeEnabled = true;
        /**
         * 目标环境
         */
        private String routeEnvironment;

        private V2NIMNotificationRouteConfigBuilder() {
        }

        public static V2NIMNotificationRouteConfigBuilder builder() {
            return new V2NIMNotificationRouteConfigBuilder();
        }

        /**
         * Each call creates a new config from the current builder values; the builder can be
         * reused after build.
         */
        public V2NIMNotificationRouteConfig build() {
            return new V2NIMNotificationRouteConfig(this.routeEnabled, this.routeEnvironment);
        }

        /**
         * 设置是否需要第三方路由
         */
        public V2NIMNotificationRouteConfigBuilder withRouteEnabled(boolean routeEnabled) {
            this.routeEnabled = routeEnabled;
            return this;
        }

        /**
         * 设置目标环境
         */
        public V2NIMNotificationRouteConfigBuilder withRouteEnvironment(String routeEnvironment) {
            this.routeEnvironment = routeEnvironment;
            return this;
        }
    }
}
