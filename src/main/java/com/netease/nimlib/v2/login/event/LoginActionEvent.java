/*
 * Defines immutable event objects that report connection and login protocol outcomes to the login
 * state machine. LoginEventTrigger builds them from its callbacks, and LoginState.handleEvent
 * tests each one with instanceof to choose a handler. A new event type added here is logged and
 * ignored by every state until handleEvent gains a branch for it.
 */
package com.netease.nimlib.v2.login.event;

import androidx.annotation.NonNull;

import com.netease.nimlib.biz.response.BizResponse;
import com.netease.nimlib.push.net.lbs.LinkAddress;
import com.netease.nimlib.v2.login.state2.DisconnectedState.DisconnectCause;

public interface LoginActionEvent extends LoginEvent {
    /**
     * Carries no data; its type alone is what ConnectingState.handleConnected reacts to, while
     * other states ignore it.
     */
    class ConnectedEvent implements LoginActionEvent {
    }

    /**
     * Every state turns this into a protocol-response DisconnectedState through the private
     * LoginState.handleLoginResult, whatever the response holds.
     */
    class LoginResultEvent implements LoginActionEvent {
        private final BizResponse response;

        public LoginResultEvent(BizResponse response) {
            this.response = response;
        }

        public BizResponse getResponse() {
            return response;
        }
    }

    class DisconnectEvent implements LoginActionEvent {
        private final DisconnectCause reason;

        private final LinkAddress linkAddress;

        public DisconnectEvent(DisconnectCause reason, LinkAddress linkAddress) {
            this.reason = reason;
            this.linkAddress = linkAddress;
        }

        public DisconnectCause getReason() {
            return reason;
        }

        public LinkAddress getLinkAddress() {
            return linkAddress;
        }

        @Override
        public String toString() {
            return "DISCONNECT{reason=" + reason + "linkAddress=" + linkAddress + "}";
        }
    }

    /**
     * Generic payload that reaches LoginState.handleData through an unchecked cast to
     * DataEvent<T>, so its type is not checked when dispatched; DisconnectedState turns it into a
     * LoginWaitingState carrying the payload.
     */
    class DataEvent<T> implements LoginActionEvent {
        private final T data;

        public DataEvent(T data) {
            this.data = data;
        }

        public T getData() {
            return data;
        }
    }

    class LoginProtocolDoneEvent implements LoginActionEvent {
        @NonNull
        private final BizResponse response;

        private final LinkAddress linkAddress;

        public LoginProtocolDoneEvent(BizResponse response, LinkAddress linkAddress) {
            this.response = response;
            this.linkAddress = linkAddress;
        }

        @NonNull
        public BizResponse getResponse() {
            return response;
        }

        public LinkAddress getLinkAddress() {
            return linkAddress;
        }

        @Override
        public String toString() {
            return "LOGIN_PROTOCOL_DONE{response=" + response + "linkAddress=" + linkAddress + "}";
        }
    }

    class ProtocolResponseEvent implements LoginActionEvent {
        @NonNull
        private final BizResponse response;

        public ProtocolResponseEvent(BizResponse response) {
            this.response = response;
        }
    }

    class LogoutEvent implements LoginActionEvent {
    }
}
