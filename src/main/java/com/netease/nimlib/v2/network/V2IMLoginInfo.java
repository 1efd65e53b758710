/*
 * Holds the account, token and login option for a login, and answers questions about them with
 * fallbacks when the option or its fields are null. isChanged treats a login as changed when the
 * other parameters are of another type or differ in account, token or auth type. The option's
 * other fields are ignored by that comparison.
 */
package com.netease.nimlib.v2.network;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.netease.nimlib.log.LogSwitch;
import com.netease.nimlib.sdk.v2.auth.enums.V2NIMLoginAuthType;
import com.netease.nimlib.sdk.v2.auth.option.V2NIMLoginOption;

public class V2IMLoginInfo implements LoginParams {

    private final String account;
    @NonNull
    private final String token;

    private final V2NIMLoginOption option;

    public V2IMLoginInfo(String account, String token, V2NIMLoginOption option) {
        this.account = account;
        this.token = token;
        this.option = option;
    }

    @Override
    public boolean isChanged(LoginParams params) {
        // A null argument counts as unchanged.
        if (params == null) return false;
        if (!(params instanceof V2IMLoginInfo)) return true;

        V2IMLoginInfo info = (V2IMLoginInfo) params;
        if (!TextUtils.equals(info.getAccount(), getAccount())) return true;
        if (!TextUtils.equals(info.getToken(), getToken())) return true;
        if (info.getAuthType() != getAuthType()) return true;

        return false;
    }

    @NonNull
    public String getAccount() {
        return account;
    }

    @NonNull
    public String getToken() {
        return token;
    }

    public V2NIMLoginOption getOption() {
        return option;
    }

    @NonNull
    public V2NIMLoginAuthType getAuthType() {
        // A null option and a null auth type both yield the default auth type.
        return option == null? V2NIMLoginAuthType.V2NIM_LOGIN_AUTH_TYPE_DEFAULT:
                option.getAuthType() == null ? V2NIMLoginAuthType.V2NIM_LOGIN_AUTH_TYPE_DEFAULT:option.getAuthType();
    }

    @Override
    public long getTimeout() {
        // Defaults to 60000 ms when the option or its timeout is absent.
        return option == null || option.getTimeout() == null ? 60_000L : option.getTimeout();
    }

    @Override
    public int getRetryCount() {
        // Defaults to 3 retries when the option or its count is absent.
        return option == null || option.getRetryCount() == null? 3 : option.getRetryCount();
    }

    public boolean isOfflineMode() {
        // A null option or a null flag counts as false, and the two flags below follow the same
        // pattern.
        return getOption() != null && getOption().getOfflineMode() != null && getOption().getOfflineMode();
    }

    public boolean isForceMode() {
        return getOption() != null && getOption().getForceMode() != null && getOption().getForceMode();
    }

    public boolean isCheckClientExclusive() {
        return getOption() != null && getOption().getCheckClientExclusive() != null && getOption().getCheckClientExclusive();
    }

    @Override
    public String toString() {
        // The token is masked with asterisks unless LogSwitch is enabled, in which case it is
        // printed in full.
        if (!LogSwitch.isEnabled()) {
            return "V2IMLoginInfo{" +
                    "account='" + account + '\'' +
                    ", token='******'" +
                    ", option=" + option +
                    '}';
        } else {
            return "V2IMLoginInfo{" +
                    "account='" + account + '\'' +
                    ", token='" + token + '\'' +
                    ", option=" + option +
                    '}';
        }
    }
}
