/*
 * Represents a logged-in, connected session, with LOGINED and CONNECTED set as its statuses. The
 * fields keep the server's login response, the two attempt flags and the link address for whoever
 * reads this state. A reset goes through handleDefault, while disconnect and login-result events
 * use the base handlers and so still lead to a DisconnectedState.
 */
package com.netease.nimlib.v2.login.state2;

import com.netease.nimlib.biz.response.BizResponse;
import com.netease.nimlib.push.net.lbs.LinkAddress;
import com.netease.nimlib.sdk.v2.auth.enums.V2NIMConnectStatus;
import com.netease.nimlib.sdk.v2.auth.enums.V2NIMLoginStatus;
import com.netease.nimlib.v2.auth.BaseAuthInfo;
import com.netease.nimlib.v2.auth.login.LoginMachine;
import com.netease.nimlib.v2.login.event.LoginEvent;

public class ConnectedState<T extends BaseAuthInfo> extends LoginState<T> {
    /**
     * Holds a BizResponse, the server's reply, rather than the credentials.
     */
    private final BizResponse loginInfo;
    private final boolean autoLogin;
    private final boolean byRetry;
    private final LinkAddress linkAddress;

    public ConnectedState(LoginMachine<T> machine, BizResponse loginInfo, boolean autoLogin, boolean byRetry, LinkAddress linkAddress) {
        super(machine, V2NIMLoginStatus.V2NIM_LOGIN_STATUS_LOGINED, V2NIMConnectStatus.V2NIM_CONNECT_STATUS_CONNECTED);
        this.loginInfo = loginInfo;
        this.autoLogin = autoLogin;
        this.byRetry = byRetry;
        this.linkAddress = linkAddress;
    }

    /**
     * Reset drops straight to an error-mode DisconnectedState after the machine is told via
     * onConnectionRequested.
     */
    @Override
    public LoginState<T> handleReset(LoginEvent.ResetEvent event) {
        return handleDefault(event, false, true);
    }

    public BizResponse getLoginInfo() {
        return loginInfo;
    }

    public boolean isAutoLogin() {
        return autoLogin;
    }

    public boolean isByRetry() {
        return byRetry;
    }

    public LinkAddress getLinkAddress() {
        return linkAddress;
    }

    @Override
    public void dispatch(LoginState<T> oldState, LoginEvent event) {
        machine.dispatch(oldState, event, this);
    }
}
