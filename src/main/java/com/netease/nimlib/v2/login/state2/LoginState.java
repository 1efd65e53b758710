/*
 * Base of the login state machine's states: each state holds the machine plus the login and
 * connection statuses it reports, and answers an event by returning the next state. handleEvent
 * sorts an event by its concrete class into one handler; the defaults return this, meaning the
 * event is ignored, so a subclass reacts to an event only by overriding its handler. Disconnect
 * and login-result events are the exceptions, leading to a DisconnectedState from any state unless
 * handleDisconnect is overridden. dispatch lets each concrete state report the transition to the
 * machine.
 */
package com.netease.nimlib.v2.login.state2;

import androidx.annotation.NonNull;

import com.netease.nimlib.sdk.v2.auth.enums.V2NIMConnectStatus;
import com.netease.nimlib.sdk.v2.auth.enums.V2NIMLoginStatus;
import com.netease.nimlib.log.cache.facade.LogFacade;
import com.netease.nimlib.v2.auth.BaseAuthInfo;
import com.netease.nimlib.v2.auth.login.LoginMachine;
import com.netease.nimlib.v2.login.event.LoginActionEvent;
import com.netease.nimlib.v2.login.event.LoginEvent;

public abstract class LoginState<T extends BaseAuthInfo> {
    protected V2NIMLoginStatus loginStatus;
    protected V2NIMConnectStatus connectStatus;
    /**
     * Shared with subclasses, which use it to build follow-on states and to call back into the
     * machine.
     */
    protected LoginMachine<T> machine;

    public LoginState(LoginMachine<T> machine, V2NIMLoginStatus loginStatus, V2NIMConnectStatus connectStatus) {
        this.machine = machine;
        this.loginStatus = loginStatus;
        this.connectStatus = connectStatus;
    }

    /**
     * The event classes are disjoint, so the order of tests does not matter; any other LoginEvent
     * is logged and leaves the state unchanged, and the generic casts are unchecked.
     */
    public final LoginState<T> handleEvent(LoginEvent event) {
        if (event instanceof LoginActionEvent.DisconnectEvent) {
            return handleDisconnect((LoginActionEvent.DisconnectEvent) event);
        } else if (event instanceof LoginActionEvent.LoginResultEvent) {
            return handleLoginResult((LoginActionEvent.LoginResultEvent) event);
        } else if (event instanceof LoginEvent.LoginRequestEvent) {
            return handleLoginRequest((LoginEvent.LoginRequestEvent<T>) event);
        } else if (event instanceof LoginEvent.ResetEvent) {
            return handleReset((LoginEvent.ResetEvent) event);
        } else if (event instanceof LoginActionEvent.ConnectedEvent) {
            return handleConnected((LoginActionEvent.ConnectedEvent) event);
        } else if (event instanceof LoginActionEvent.LoginProtocolDoneEvent) {
            return handleProtocolDone((LoginActionEvent.LoginProtocolDoneEvent) event);
        } else if (event instanceof LoginActionEvent.ProtocolResponseEvent) {
            return handleProtocolResponse((LoginActionEvent.ProtocolResponseEvent) event);
        } else if (event instanceof LoginActionEvent.DataEvent) {
            return handleData((LoginActionEvent.DataEvent<T>) event);
        } else if (event instanceof LoginActionEvent.LogoutEvent) {
            return handleLogout((LoginActionEvent.LogoutEvent) event);
        } else {
            LogFacade.logErrorMessage("V2LoginState", "sendEvent to super [State:" + this + " Event:" + event + "] --- reject");
            return this;
        }
    }

    public V2NIMConnectStatus getConnectStatus() {
        return connectStatus;
    }

    @NonNull
    @Override
    public String toString() {
        // Example: ConnectingState(loginStatus=V2NIM_LOGIN_STATUS_LOGINING,
        // connectStatus=V2NIM_CONNECT_STATUS_CONNECTING).
        return new StringBuilder(getClass().getSimpleName())
                .append("(loginStatus=")
                .append(loginStatus)
                .append(", connectStatus=")
                .append(connectStatus)
                .append(")")
                .toString();
    }

    public LoginState<T> handleReset(LoginEvent.ResetEvent event) {
        return this;
    }

    public LoginState<T> handleConnected(LoginActionEvent.ConnectedEvent event) {
        return this;
    }

    public LoginState<T> handleProtocolDone(LoginActionEvent.LoginProtocolDoneEvent event) {
        return this;
    }

    public LoginState<T> handleProtocolResponse(LoginActionEvent.ProtocolResponseEvent event) {
        return this;
    }

    public LoginState<T> handleLogout(LoginActionEvent.LogoutEvent event) {
        return this;
    }

    public LoginState<T> handleData(LoginActionEvent.DataEvent<T> event) {
        return this;
    }

    public LoginState<T> handleLoginRequest(LoginEvent.LoginRequestEvent<T> event) {
        return this;
    }

    @NonNull
    private final LoginState<T> handleLoginResult(LoginActionEvent.LoginResultEvent event) {
        return DisconnectedState.createWithProtocolResponse(machine, event.getResponse());
    }

    @NonNull
    public LoginState<T> handleDisconnect(LoginActionEvent.DisconnectEvent event) {
        return DisconnectedState.createWithCause(machine, event.getReason());
    }

    /**
     * ConnectedState, ConnectingState and DisconnectedState implement it by handing oldState, the
     * event and themselves to machine.dispatch.
     */
    public abstract void dispatch(LoginState<T> oldState, LoginEvent event);

    public LoginState<T> handleDefault(LoginEvent event, boolean notifyServerDisconnect, boolean byRetry) {
        // Notifies the machine before falling back to an error-mode DisconnectedState whose error
        // is null.
        machine.onConnectionRequested();
        return DisconnectedState.createWithError(machine, null);
    }

    public V2NIMLoginStatus getLoginStatus() {
        return loginStatus;
    }
}
