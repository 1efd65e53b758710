/*
 * Holds the session while a login waits for the connection. On logout, it first makes the machine
 * change to a fresh initial state, then returns a ConnectingState for the same session with the
 * flags false and true. Disconnects go through handleDefault, and dispatch forwards events to the
 * machine with this state as the handler.
 */
package com.netease.nimlib.v2.login.state2;

import com.netease.nimlib.sdk.v2.auth.enums.V2NIMConnectStatus;
import com.netease.nimlib.sdk.v2.auth.enums.V2NIMLoginStatus;
import com.netease.nimlib.v2.login.event.LoginActionEvent;
import com.netease.nimlib.v2.login.event.LoginEvent;
import com.netease.nimlib.v2.login.state.LoginStateMachine;

/**
 * Logging in while waiting for the connection.
 */
public class LoginWaitingState<T extends com.netease.nimlib.v2.login.LoginSession> extends LoginState<T> {

    private final T session;

    public LoginWaitingState(LoginStateMachine<T> machine, T session) {
        super(machine, V2NIMLoginStatus.V2NIM_LOGIN_STATUS_LOGINING, V2NIMConnectStatus.V2NIM_CONNECT_STATUS_WAITING);
        this.session = session;
    }

    @Override
    public LoginState<T> handleLogout(LoginActionEvent.LogoutEvent event) {
        // The change to the initial state is requested before the ConnectingState below is created
        // and returned.
        machine.changeState(LoginStateMachine.createInitialState(), false, true, false);
        return new ConnectingState<>(machine, session, false, true);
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
