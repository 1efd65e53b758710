/*
 * Converts each callback from the connection and login layers into the matching event object.
 * Every on method funnels into the single abstract handleEvent, which a subclass implements to
 * drive the state machine. The type T is the login-info type shared by login requests and data
 * events.
 */
package com.netease.nimlib.v2.login.event;

import com.netease.nimlib.biz.response.BizResponse;
import com.netease.nimlib.log.cache.facade.LogFacade;
import com.netease.nimlib.push.net.lbs.LinkAddress;
import com.netease.nimlib.v2.login.state2.DisconnectedState;

public abstract class LoginEventTrigger<T> {
    /**
     * The only synchronized entry point here, and the only one that logs before handing off its
     * event.
     */
    public final synchronized void onDisconnect(DisconnectedState.DisconnectCause reason, LinkAddress linkAddress) {
        LogFacade.logVerbose("V2LoginEventTrigger", "onDisconnect " + reason);
        handleEvent(new LoginActionEvent.DisconnectEvent(reason, linkAddress));
    }

    public final void onProtocolResponse(BizResponse response) {
        handleEvent(new LoginActionEvent.ProtocolResponseEvent(response));
    }

    public final void onLogout() {
        handleEvent(new LoginActionEvent.LogoutEvent());
    }

    public final void onReset() {
        handleEvent(new LoginEvent.ResetEvent());
    }

    public final void onConnected() {
        handleEvent(new LoginActionEvent.ConnectedEvent());
    }

    /**
     * needPreprocess is always true for requests built here; callers choose only the other three
     * flags.
     */
    public final void onLoginRequest(T loginInfo, boolean logByApi, boolean autoLogin, boolean byRetry) {
        handleEvent(new LoginEvent.LoginRequestEvent<>(loginInfo, logByApi, autoLogin, true, byRetry));
    }

    public final void onLoginResult(BizResponse response) {
        handleEvent(new LoginActionEvent.LoginResultEvent(response));
    }

    public final void onLoginData(T data) {
        handleEvent(new LoginActionEvent.DataEvent<>(data));
    }

    public final void onLoginProtocolDone(BizResponse bizResponse, LinkAddress linkAddress) {
        handleEvent(new LoginActionEvent.LoginProtocolDoneEvent(bizResponse, linkAddress));
    }

    /**
     * Receives every event built above; the methods here add no behaviour beyond building the
     * event.
     */
    public abstract void handleEvent(LoginEvent event);
}
