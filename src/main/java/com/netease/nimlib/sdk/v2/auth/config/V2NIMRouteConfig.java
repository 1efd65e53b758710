/*
 * Holds login routing settings: whether routing is on and a route environment string, both fixed
 * once built. A config comes either from the public two-argument constructor or from the nested
 * builder. The builder starts with routing on and no environment, and each build call copies its
 * current values into a new config.
 */
package com.netease.nimlib.sdk.v2.auth.config;

import java.io.Serializable;

/**
 * 登录路由配置
 */
public class V2NIMRouteConfig implements Serializable {

    /**
     * 默认是否启用路由
     */
    private static final boolean DEFAULT_ROUTE_ENABLED = true;

    /**
     * 是否启用路由
     */
    private final boolean routeEnabled;

    /**
     * Kept exactly as given; it is null when neither the constructor caller nor the builder set
     * it.
     */
    private final String routeEnvironment;

    public V2NIMRouteConfig(boolean routeEnabled, String routeEnvironment) {
        this.routeEnabled = routeEnabled;
        this.routeEnvironment = routeEnvironment;
    }

    public String getRouteEnvironment() {
        return routeEnvironment;
    }

    public boolean isRouteEnabled() {
        return routeEnabled;
    }

    @Override
    public String toString() {
        return "V2NIMRouteConfig{" +
                "routeEnabled=" + routeEnabled +
                ", routeEnvironment='" + routeEnvironment + '\'' +
                '}';
    }

    /**
     * 禁止无参构造
     */
    private V2NIMRouteConfig() {
        // Chains to the main constructor with the same defaults the builder starts from: routing
        // on, environment null.
        this(DEFAULT_ROUTE_ENABLED, null);
    }

    public static final class V2NIMRouteConfigBuilder {
        /**
         * Builder state is mutable, but build() copies it into a new config, so later with* calls
         * leave configs already built unchanged. Example: builder().build() gives
         * routeEnabled=true, routeEnvironment=null.
         */
        private boolean routeEnabled = DEFAULT_ROUTE_ENABLED;

        private String routeEnvironment;

        /**
         * Private, so builders are made only through builder().
         */
        private V2NIMRouteConfigBuilder() {
        }

        public static V2NIMRouteConfigBuilder builder() {
            return new V2NIMRouteConfigBuilder();
        }

        public V2NIMRouteConfig build() {
            return new V2NIMRouteConfig(routeEnabled, routeEnvironment);
        }

        public V2NIMRouteConfigBuilder withRouteEnabled(boolean routeEnabled) {
            this.routeEnabled = routeEnabled;
            return this;
        }

        public V2NIMRouteConfigBuilder withRouteEnvironment(String routeEnvironment) {
            this.routeEnvironment = routeEnvironment;
            return this;
        }
    }
}
