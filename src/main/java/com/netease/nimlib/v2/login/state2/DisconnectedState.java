/*
 * Represents a logged-out, disconnected session and records why it got there. Private construction
 * through five factories sets a mode from 0 to 4 and fills at most one of the error, login
 * response, protocol response or cause, so the mode tells readers which field to read. From here a
 * login request can lead to ConnectingState, a failed protocol-done event to a new mode-4 state,
 * and a data event to LoginWaitingState. The reported login status depends on the mode and on the
 * mutable retry flag when the machine is a LoginStateMachine.
 */
package com.netease.nimlib.v2.login.state2;

import com.netease.nimlib.biz.response.BizResponse;
import com.netease.nimlib.sdk.v2.V2NIMErrorCode;
import com.netease.nimlib.sdk.v2.auth.enums.V2NIMConnectStatus;
import com.netease.nimlib.sdk.v2.auth.enums.V2NIMLoginStatus;
import com.netease.nimlib.v2.auth.BaseAuthInfo;
import com.netease.nimlib.v2.auth.login.LoginMachine;
import com.netease.nimlib.v2.login.state.LoginStateMachine;
import com.netease.nimlib.v2.login.event.LoginActionEvent;
import com.netease.nimlib.v2.login.event.LoginEvent;
import com.netease.nimlib.v2.error.V2NIMErrorImpl;

import java.io.Serializable;

public class DisconnectedState<T extends BaseAuthInfo> extends LoginState<T> {
    private final DisconnectCause cause;
    // 0 initial, 1 error, 2 protocol response, 3 disconnect cause, 4 failed login response
    private final int mode;
    private final V2NIMErrorImpl errorInfo;
    private final BizResponse loginResponse;
    private final BizResponse protocolResponse;
    /**
     * The only mutable field, true by default; it matters only to getLoginStatus in modes 3 and 4.
     */
    private boolean retryEnabled = true;

    /**
     * Base statuses are always LOGOUT and DISCONNECTED; the loginInfo parameter becomes
     * loginResponse.
     */
    private DisconnectedState(LoginMachine<T> machine, int mode, V2NIMErrorImpl errorInfo, BizResponse loginInfo, BizResponse protocolResponse, DisconnectCause cause) {
        super(machine, V2NIMLoginStatus.V2NIM_LOGIN_STATUS_LOGOUT, V2NIMConnectStatus.V2NIM_CONNECT_STATUS_DISCONNECTED);
        this.mode = mode;
        this.errorInfo = errorInfo;
        this.loginResponse = loginInfo;
        this.protocolResponse = protocolResponse;
        this.cause = cause;
    }

    public static <T extends BaseAuthInfo> DisconnectedState<T> createWithProtocolResponse(LoginMachine<T> machine, BizResponse response) {
        return new DisconnectedState<>(machine, 2, null, null, response, null);
    }

    /**
     * Example: a state from createWithCause reports UNLOGIN, and LOGOUT after
     * setRetryEnabled(false); modes 0 to 2 always report LOGOUT, and other machine types get the
     * base LOGOUT.
     */
    @Override
    public V2NIMLoginStatus getLoginStatus() {
        if (machine instanceof LoginStateMachine) {
            switch (mode) {
                case 0:
                case 1:
                case 2:
                    return V2NIMLoginStatus.V2NIM_LOGIN_STATUS_LOGOUT;
                case 3:
                case 4:
                    if (isRetryEnabled()) {
                        return V2NIMLoginStatus.V2NIM_LOGIN_STATUS_UNLOGIN;
                    }
                    return V2NIMLoginStatus.V2NIM_LOGIN_STATUS_LOGOUT;
                // The factories create only modes 0 to 4, so this branch is not reached through
                // them.
                default:
                    return super.getLoginStatus();
            }
        } else {
            return super.getLoginStatus();
        }
    }

    public boolean isRetryEnabled() {
        return retryEnabled;
    }

    public int getMode() {
        return mode;
    }

    public V2NIMErrorImpl getErrorInfo() {
        return errorInfo;
    }

    public BizResponse getLoginResponse() {
        return loginResponse;
    }

    public static <T extends BaseAuthInfo> DisconnectedState<T> createInitial(LoginMachine<T> machine) {
        return new DisconnectedState<>(machine, 0, null, null, null, null);
    }

    /**
     * The error may be null, which is what handleDefault in LoginState passes.
     */
    public static <T extends BaseAuthInfo> DisconnectedState<T> createWithError(LoginMachine<T> machine, V2NIMErrorImpl error) {
        return new DisconnectedState<>(machine, 1, error, null, null, null);
    }

    public static <T extends BaseAuthInfo> DisconnectedState<T> createWithLoginResponse(LoginMachine<T> machine, BizResponse response) {
        return new DisconnectedState<>(machine, 4, null, response, null, null);
    }

    public static <T extends BaseAuthInfo> DisconnectedState<T> createWithCause(LoginMachine<T> machine, DisconnectCause disconnectCause) {
        return new DisconnectedState<>(machine, 3, null, null, null, disconnectCause);
    }

    @Override
    public LoginState<T> handleLoginRequest(LoginEvent.LoginRequestEvent<T> event) {
        // The machine decides whether the attempt starts; on false this state stays current.
        if (machine.loginWithRequest(event, LoginMachine.currentTime(), event.isLoginByApi(), event.isAutoLogin())) {
            return new ConnectingState<>(machine, event.getLoginInfo(), event.isLoginByApi(), event.isAutoLogin());
        }
        return this;
    }

    /**
     * Example: a response whose error code differs from the SUCCESS code gives a mode-4 state
     * holding it; a successful one leaves this state unchanged.
     */
    @Override
    public LoginState<T> handleProtocolDone(LoginActionEvent.LoginProtocolDoneEvent event) {
        BizResponse response = event.getResponse();
        return response.getErrorCode() != V2NIMErrorCode.V2NIM_ERROR_CODE_SUCCESS.getCode() ? createWithLoginResponse(machine, response) : this;
    }

    /**
     * Any data event moves straight to LoginWaitingState carrying the payload.
     */
    @Override
    public LoginState<T> handleData(LoginActionEvent.DataEvent<T> event) {
        return new LoginWaitingState<>(machine, event.getData());
    }

    @Override
    public void dispatch(LoginState<T> oldState, LoginEvent event) {
        machine.dispatch(oldState, event, this);
    }

    public void setRetryEnabled(boolean retryEnabled) {
        this.retryEnabled = retryEnabled;
    }

    /**
     * Base for the disconnect reasons kept in mode 3; it holds the triggering throwable, which may
     * be null.
     */
    public abstract static class DisconnectCause implements Serializable {
        private final Throwable throwable;

        public DisconnectCause(Throwable throwable) {
            this.throwable = throwable;
        }

        public Throwable getThrowable() {
            return throwable;
        }

        public static class TimeoutCause extends DisconnectCause {
            /**
             * Set once by the constructor and exposed through isApiTimeout and toString.
             */
            private final boolean apiTimeout;

            public TimeoutCause(Throwable throwable, boolean apiTimeout) {
                super(throwable);
                this.apiTimeout = apiTimeout;
            }

            public boolean isApiTimeout() {
                return apiTimeout;
            }

            @Override
            public String toString() {
                // Renders, for example, TIMEOUT{apiTimeout=true, cause=null}.
                return "TIMEOUT{" +
                        "apiTimeout=" + apiTimeout +
                        ", cause=" + getThrowable() +
                        '}';
            }
        }

        public static class ErrorCause extends DisconnectCause {
            public ErrorCause(Throwable throwable) {
                super(throwable);
            }
        }
    }
}
