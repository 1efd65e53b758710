/*
 * Holds the session and two flags while the connection is up and the login protocol is pending,
 * and picks the next state from the protocol result. A success result code leads to a
 * ConnectedState that carries the response, both flags and the link address from the event. Any
 * other code leads to a DisconnectedState built from the same response. Disconnects go through
 * handleDefault, and dispatch forwards events to the machine with this state as the handler.
 */
package com.netease.nimlib.v2.login.state2;

import com.netease.nimlib.biz.response.BizResponse;
import com.netease.nimlib.sdk.v2.V2NIMErrorCode;
import com.netease.nimlib.sdk.v2.auth.enums.V2NIMConnectStatus;
import com.netease.nimlib.sdk.v2.auth.enums.V2NIMLoginStatus;
import com.netease.nimlib.v2.login.event.LoginActionEvent;
import com.netease.nimlib.v2.login.event.LoginEvent;
import com.netease.nimlib.v2.login.state.LoginStateMachine;

/**
 * Connected and logging in; waits for the result of the login protocol.
 */
public class ConnectedLoginState<T extends com.netease.nimlib.v2.login.LoginSession> extends LoginState<T> {

    private final T session;
    private final boolean keepAlive;
    private final boolean forceRelogin;

    public ConnectedLoginState(LoginStateMachine<T> machine, T session, boolean keepAlive, boolean forceRelogin) {
        // Reports the login status as logging in and the connect status as connected while this
        // state is current.
        super(machine, V2NIMLoginStatus.V2NIM_LOGIN_STATUS_LOGINING, V2NIMConnectStatus.V2NIM_CONNECT_STATUS_CONNECTED);
        this.session = session;
        this.keepAlive = keepAlive;
        this.forceRelogin = forceRelogin;
    }

    @Override
    public LoginState<T> handleProtocolDone(LoginActionEvent.LoginProtocolDoneEvent event) {
        BizResponse response = event.getResponse();
        LoginStateMachine<T> machine = this.machine;
        // Only the exact success code counts; every other result code, including an unknown one,
        // goes to the disconnected branch.
        if (response.getResultCode() == V2NIMErrorCode.V2NIM_ERROR_CODE_SUCCESS.getCode()) {
            return new ConnectedState<T>(machine, response, keepAlive, forceRelogin, event.getLinkAddress());
        } else {
            return DisconnectedState.createWithLoginResponse(machine, response);
        }
    }

    public T getSession() {
        return session;
    }

    public boolean isForceRelogin() {
        return forceRelogin;
    }

    @Override
    public LoginState<T> handleDisconnect(LoginEvent.ResetEvent event) {
        return handleDefault(event, true, false);
    }

    @Override
    public void dispatch(LoginState<T> source, LoginEvent loginEvent) {
        machine.dispatch(source, loginEvent, this);
    }
}
