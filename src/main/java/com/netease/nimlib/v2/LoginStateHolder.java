package com.netease.nimlib.v2;

import androidx.annotation.NonNull;

import com.netease.nimlib.sdk.v2.auth.enums.V2NIMConnectStatus;
import com.netease.nimlib.sdk.v2.auth.enums.V2NIMLoginStatus;
import com.netease.nimlib.v2.network.LoginInfo2;
import com.netease.nimlib.v2.login.state2.LoginState;

/**
 * Status reads go through a replaceable LoginState. With no source set, this reports LOGOUT and
 * DISCONNECTED.
 */
public class LoginStateHolder {
    private LoginState<LoginInfo2> stateSource = null;

    private static final LoginStateHolder sharedInstance = new LoginStateHolder();

    public static LoginStateHolder getInstance() {
        return sharedInstance;
    }

    public void setStateSource(LoginState<LoginInfo2> value) {
        stateSource = value;
    }

    public LoginState<LoginInfo2> getStateSource() {
        return stateSource;
    }

    @NonNull
    public V2NIMLoginStatus getLoginStatus() {
        // Read the field once so the null check and the call use the same reference.
        LoginState<LoginInfo2> source = stateSource;
        if (source == null) {
            return V2NIMLoginStatus.V2NIM_LOGIN_STATUS_LOGOUT;
        }
        return source.getLoginStatus();
    }

    @NonNull
    public V2NIMConnectStatus getConnectStatus() {
        LoginState<LoginInfo2> source = stateSource;
        if (source == null) {
            return V2NIMConnectStatus.V2NIM_CONNECT_STATUS_DISCONNECTED;
        }
        return source.getConnectStatus();
    }
}
