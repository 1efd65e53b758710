/*
 * Supplies login and connect status from a replaceable LoginState source, answering logged out and
 * disconnected while no source is set. One shared instance is offered, and subclasses such as
 * DataSyncManager carry their own source field.
 */
package com.netease.nimlib.v2;

import androidx.annotation.NonNull;

import com.netease.nimlib.sdk.v2.auth.enums.V2NIMConnectStatus;
import com.netease.nimlib.sdk.v2.auth.enums.V2NIMLoginStatus;
import com.netease.nimlib.v2.network.V2IMLoginInfo;
import com.netease.nimlib.v2.login.state2.LoginState;

public class LoginStateHolder {
    private LoginState<V2IMLoginInfo> stateSource = null;

    private static final LoginStateHolder sharedInstance = new LoginStateHolder();

    public static LoginStateHolder getInstance() {
        return sharedInstance;
    }

    public void setStateSource(LoginState<V2IMLoginInfo> value) {
        stateSource = value;
    }

    public LoginState<V2IMLoginInfo> getStateSource() {
        return stateSource;
    }

    @NonNull
    public V2NIMLoginStatus getLoginStatus() {
        // Reads the field once so the null check and the call use the same reference even if
        // setStateSource runs concurrently.
        LoginState<V2IMLoginInfo> source = stateSource;
        if (source == null) {
            return V2NIMLoginStatus.V2NIM_LOGIN_STATUS_LOGOUT;
        }
        return source.getLoginStatus();
    }

    @NonNull
    public V2NIMConnectStatus getConnectStatus() {
        LoginState<V2IMLoginInfo> source = stateSource;
        if (source == null) {
            return V2NIMConnectStatus.V2NIM_CONNECT_STATUS_DISCONNECTED;
        }
        return source.getConnectStatus();
    }
}
