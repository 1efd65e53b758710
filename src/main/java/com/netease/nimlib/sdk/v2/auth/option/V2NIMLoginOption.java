/*
 * Carries the settings for a login as a mutable bean filled through setters. Most fields use boxed
 * types (Boolean, Integer, Long), so null stands for a setting that was not given, and a new
 * instance has all of them null. The two primitive fields start with fixed values instead: the
 * reconnect-delay reset is off and the maximum network wait is 30. toString prints the fields for
 * logging.
 */
package com.netease.nimlib.sdk.v2.auth.option;

import com.netease.nimlib.sdk.v2.auth.V2NIMLoginExtensionProvider;
import com.netease.nimlib.sdk.v2.auth.V2NIMTokenProvider;
import com.netease.nimlib.sdk.v2.auth.config.V2NIMRouteConfig;
import com.netease.nimlib.sdk.v2.auth.enums.V2NIMDataSyncLevel;
import com.netease.nimlib.sdk.v2.auth.enums.V2NIMLoginAuthType;

public class V2NIMLoginOption {

    /**
     * 最大等待网络回调重连时间的默认值
     */
    public static final int MAX_WAIT_NETWORK_INTERVAL_DEFAULT = 30;

    /**
     * Boxed fields return null through their getters when unset, so callers must check before
     * unboxing. For example, getRetryCount() on a fresh option returns null, and assigning that to
     * an int throws NullPointerException.
     */
    private V2NIMLoginAuthType authType;
    private Boolean checkClientExclusive;
    private Boolean forceMode;
    private V2NIMLoginExtensionProvider loginExtensionProvider;
    private Boolean offlineMode;
    private Integer retryCount;
    private V2NIMRouteConfig routeConfig;
    private V2NIMDataSyncLevel syncLevel;
    private Long timeout;
    private V2NIMTokenProvider tokenProvider;
    /**
     * 登录完毕后，是否需要重置重连延迟
     */
    private boolean resetReconnectDelayAfterLogin = false;

    /**
     * 最大等待网络回调重连时间，默认30
     */
    private int maxWaitNetworkInterval = MAX_WAIT_NETWORK_INTERVAL_DEFAULT;

    /**
     * Leaves every boxed field null and the two primitive fields at their initializers (false and
     * 30).
     */
    public V2NIMLoginOption() {
    }

    public V2NIMLoginAuthType getAuthType() {
        return authType;
    }

    public Boolean getCheckClientExclusive() {
        return checkClientExclusive;
    }

    public Boolean getForceMode() {
        return forceMode;
    }

    public V2NIMLoginExtensionProvider getLoginExtensionProvider() {
        return loginExtensionProvider;
    }

    public int getMaxWaitNetworkInterval() {
        return maxWaitNetworkInterval;
    }

    public Boolean getOfflineMode() {
        return offlineMode;
    }

    public Integer getRetryCount() {
        return retryCount;
    }

    public V2NIMRouteConfig getRouteConfig() {
        return routeConfig;
    }

    public V2NIMDataSyncLevel getSyncLevel() {
        return syncLevel;
    }

    public Long getTimeout() {
        return timeout;
    }

    public V2NIMTokenProvider getTokenProvider() {
        return tokenProvider;
    }

    public boolean isResetReconnectDelayAfterLogin() {
        return resetReconnectDelayAfterLogin;
    }

    public void setAuthType(V2NIMLoginAuthType authType) {
        this.authType = authType;
    }

    public void setCheckClientExclusive(Boolean checkClientExclusive) {
        this.checkClientExclusive = checkClientExclusive;
    }

    public void setForceMode(Boolean forceMode) {
        this.forceMode = forceMode;
    }

    public void setLoginExtensionProvider(V2NIMLoginExtensionProvider loginExtensionProvider) {
        this.loginExtensionProvider = loginExtensionProvider;
    }

    /**
     * No range check is made; zero or a negative value is stored as given.
     */
    public void setMaxWaitNetworkInterval(int maxWaitNetworkInterval) {
        this.maxWaitNetworkInterval = maxWaitNetworkInterval;
    }

    public void setOfflineMode(Boolean offlineMode) {
        this.offlineMode = offlineMode;
    }

    /**
     * The parameter is named v; it sets the same field that isResetReconnectDelayAfterLogin
     * returns.
     */
    public void setResetReconnectDelayAfterLogin(boolean v) {
        resetReconnectDelayAfterLogin = v;
    }

    public void setRetryCount(Integer retryCount) {
        this.retryCount = retryCount;
    }

    public void setRouteConfig(V2NIMRouteConfig routeConfig) {
        this.routeConfig = routeConfig;
    }

    public void setSyncLevel(V2NIMDataSyncLevel syncLevel) {
        this.syncLevel = syncLevel;
    }

    /**
     * Stored without validation; passing null makes the timeout unset again.
     */
    public void setTimeout(Long timeout) {
        this.timeout = timeout;
    }

    public void setTokenProvider(final V2NIMTokenProvider tokenProvider) {
        this.tokenProvider = tokenProvider;
    }

    @Override
    public String toString() {
        // Nested objects such as routeConfig and the providers are printed through their own
        // toString, and null fields print as "null".
        return "V2NIMLoginOption{" +
                "retryCount=" + retryCount +
                ", timeout=" + timeout +
                ", forceMode=" + forceMode +
                ", offlineMode=" + offlineMode +
                ", authType=" + authType +
                ", tokenProvider=" + tokenProvider +
                ", loginExtensionProvider=" + loginExtensionProvider +
                ", syncLevel=" + syncLevel +
                ", routeConfig=" + routeConfig +
                ", resetReconnectDelayAfterLogin=" + resetReconnectDelayAfterLogin +
                ", maxWaitNetworkInterval=" + maxWaitNetworkInterval +
                '}';
    }
}
