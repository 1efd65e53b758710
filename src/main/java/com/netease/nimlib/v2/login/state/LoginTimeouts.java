/*
 * Handles login timeouts for the state machine. Two Runnables, one for the protocol timeout and
 * one for the API timeout, are posted with a delay on the machine's main-thread Handler. When one
 * fires, it locks the machine and calls onTimeout. onTimeout logs when the wait started and when
 * it ended. It then disconnects the connection, first signalling a protocol timeout when the API
 * did not start it. Finally it reports a TimeoutCause, tagged with whether the API started it,
 * through onDisconnect together with the last link address. It reads the machine's protected
 * fields directly, which works because both classes share a package.
 */
package com.netease.nimlib.v2.login.state;

import com.netease.nimlib.log.cache.facade.LogFacade;
import com.netease.nimlib.push.net.lbs.LinkAddress;
import com.netease.nimlib.util.Callbacks;
import com.netease.nimlib.v2.login.state2.DisconnectedState;

import unnamed.StringUtils;

public class LoginTimeouts {

    public static void onTimeout(V2LoginStateMachine<?> stateMachine, boolean byApi, long startTime) {
        LogFacade.logErrorMessage("V2LoginStateMachineTimeouts", StringUtils.concatFlag("LoginTimeoutRunnable run... ", "  ", byApi).append(stateMachine.currentState).append(" ").append(startTime).append(" -> ").append(Callbacks.now()).toString());

        // The address stays null when there is no connection, so onDisconnect must accept a null
        // address.
        LinkAddress address = null;
        if (stateMachine.connection != null) {
            // The connection gets onProtocolTimeout only for protocol timeouts; an API timeout
            // just disconnects.
            if (!byApi) {
                stateMachine.connection.onProtocolTimeout();
            }
            stateMachine.connection.disconnect();
            address = stateMachine.connection.getLinkAddress();
        }
        Throwable throwable = new Throwable(StringUtils.appendToString(new StringBuilder("Login "), byApi ? "API" : "Protocol", " Timeout"));
        // The byApi flag carried in the cause is later read by onLoggedOutByDisconnect: when it is
        // true, no retry is attempted.
        DisconnectedState.DisconnectCause cause = new DisconnectedState.DisconnectCause.TimeoutCause(throwable, byApi);
        stateMachine.onDisconnect(cause, address);
    }

    public static final class ProtocolTimeoutTask implements Runnable {

        private final V2LoginStateMachine<?> stateMachine;
        /**
         * Defaults to the construction time. setStartTime replaces it each time the task is
         * scheduled, and it is used only in the timeout log line.
         */
        private long startTime = Callbacks.now();

        public ProtocolTimeoutTask(V2LoginStateMachine<?> fsm) {
            this.stateMachine = fsm;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        @Override
        public void run() {
            // Locking on the state machine serialises this callback with the machine's
            // synchronized connect method.
            synchronized (stateMachine) {
                onTimeout(stateMachine, /* byApi */ false, this.startTime);
            }
        }
    }

    public static final class ApiTimeoutTask implements Runnable {

        private final V2LoginStateMachine<?> stateMachine;
        private long startTime = Callbacks.now();

        public ApiTimeoutTask(V2LoginStateMachine<?> fsm) {
            this.stateMachine = fsm;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        @Override
        public void run() {
            synchronized (stateMachine) {
                onTimeout(stateMachine, /* byApi */ true, this.startTime);
            }
        }
    }
}
