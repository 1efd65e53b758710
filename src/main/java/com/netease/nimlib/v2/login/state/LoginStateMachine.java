/*
 * Runs the V2 IM login lifecycle on top of a generic login state machine typed on LoginParams. It
 * checks login requests, picks a transport (TCP, WebSocket or QUIC) and opens the connection, then
 * reacts to each state change through the base-class hooks. Those reactions notify RequestManager,
 * send reports, cache link addresses and tear down cached login info. The usual path runs from
 * loginWithRequest to connectLogin, and from there to a transport connect; for TCP the address
 * arrives later through an LbsRegistry callback. Inherited fields such as connection, handler,
 * lbsUpdatePending, lbsRetryRunnable, pendingSilentLogin and loginRetryCount are shared across the
 * hooks, and clearLoginState is the common teardown step.
 */
package com.netease.nimlib.v2.login.state;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import com.netease.nim.highavailable.NativeHighAvailableGetLbsResponseCallback;
import com.netease.nimlib.LinkState;
import com.netease.nimlib.LoginCache;
import com.netease.nimlib.SdkEnvironment;
import com.netease.nimlib.SdkStatus;
import com.netease.nimlib.SessionBinder;
import com.netease.nimlib.abtest.ABTestConfigHelper;
import com.netease.nimlib.biz.RequestManager;
import com.netease.nimlib.biz.ResponseHandler;
import com.netease.nimlib.biz.dispatch.ResponseDispatcher;
import com.netease.nimlib.biz.response.BizResponse;
import com.netease.nimlib.callback.LinkCallback;
import com.netease.nimlib.env.EnvConfig;
import com.netease.nimlib.ipc.IpcStateNotifier;
import com.netease.nimlib.log.cache.facade.LogFacade;
import com.netease.nimlib.net.trace.NetTraceReporter;
import com.netease.nimlib.push.PushService;
import com.netease.nimlib.push.handler.login.LoginResponseEvent;
import com.netease.nimlib.push.handler.login.SendPacketRequest;
import com.netease.nimlib.push.linkcache.QuicLinkCache;
import com.netease.nimlib.push.linkcache.WebsocketLinkCache;
import com.netease.nimlib.push.net.NetConnection;
import com.netease.nimlib.push.net.lbs.LbsRegistry;
import com.netease.nimlib.push.net.lbs.LinkAddress;
import com.netease.nimlib.push.packet.ResponsePacket;
import com.netease.nimlib.push.packet.marshal.PropertyPack;
import com.netease.nimlib.push.packet.symmetry.EncryptionException;
import com.netease.nimlib.report.ConnectFailReportFactory;
import com.netease.nimlib.report.LoginEventReporter;
import com.netease.nimlib.report.LoginReportManager;
import com.netease.nimlib.report.extension.ConnectFailReport;
import com.netease.nimlib.report.model.LoginReportModel;
import com.netease.nimlib.report.trace.ConnectionEndReason;
import com.netease.nimlib.report.util.ReportIdUtil;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.v2.V2NIMErrorCode;
import com.netease.nimlib.sdk.v2.auth.enums.V2NIMConnectStatus;
import com.netease.nimlib.sdk.v2.auth.enums.V2NIMDataSyncLevel;
import com.netease.nimlib.sdk.v2.auth.model.V2NIMKickedOfflineDetail;
import com.netease.nimlib.sdk.v2.auth.option.V2NIMLoginOption;
import com.netease.nimlib.tracing.LoginTracer;
import com.netease.nimlib.util.ConnectionState;
import com.netease.nimlib.util.NetworkUtils;
import com.netease.nimlib.util.TimeUtils;
import com.netease.nimlib.v2.V2Broadcaster;
import com.netease.nimlib.v2.V2ErrorCodes;
import com.netease.nimlib.v2.V2SessionManager;
import com.netease.nimlib.v2.error.V2NIMErrorImpl;
import com.netease.nimlib.v2.login.LoginParams;
import com.netease.nimlib.v2.login.LoginStateImpl;
import com.netease.nimlib.v2.login.StateFactory;
import com.netease.nimlib.v2.login.model.KickedInfo;
import com.netease.nimlib.v2.login.event.LoginActionEvent.ConnectRequestEvent;
import com.netease.nimlib.v2.login.event.LoginActionEvent.DisconnectEvent;
import com.netease.nimlib.v2.login.event.LoginActionEvent.LoginProtocolDoneEvent;
import com.netease.nimlib.v2.login.event.LoginActionEvent.LoginResultEvent;
import com.netease.nimlib.v2.login.event.LoginEvent;
import com.netease.nimlib.v2.login.state2.ConnectedLoginState;
import com.netease.nimlib.v2.login.state2.ConnectedState;
import com.netease.nimlib.v2.login.state2.ConnectingState;
import com.netease.nimlib.v2.login.state2.DisconnectedState;
import com.netease.nimlib.v2.login.state2.DisconnectedState.DisconnectCause;
import com.netease.nimlib.v2.login.state2.LoginState;
import com.netease.nimlib.v2.login.state2.LoginWaitingState;
import com.netease.nimlib.v2.login.util.TimeoutChecker;
import com.netease.nimlib.v2.packet.conversation.BeKickOutNotify;
import com.netease.nimlib.v2.protocol.request.KeepAlivePacket;
import com.netease.nimlib.v2.protocol.request.LoginRequestPacket;

import unnamed.LogFormatter;
import unnamed.StringUtils;
import unnamed.StringConcatUtils;

/**
 * Typed on LoginParams, so getLoginParams(), the request params and the ConnectedState hooks all
 * carry that type.
 */
public class LoginStateMachine extends BaseLoginStateMachine<LoginParams> {

    public LoginStateMachine(Context context, Config config) {
        super(context, config);
    }

    /**
     * A request with no LoginParams is answered at once with an invalid-parameter response built
     * from a fresh LoginRequestPacket, and the method returns false. Otherwise the base check
     * decides the result. When it passes and the request code is outside the isLoginSuccessCode
     * set, the login extension is dropped, old state is cleared and the new account and token are
     * cached.
     */
    @Override
    public boolean checkLoginRequest(LoginEvent.LoginRequestEvent loginRequestPacket) {
        LoginParams loginParams = (LoginParams) loginRequestPacket.getParams();
        if (loginParams == null) {
            LoginRequestPacket packet = new LoginRequestPacket();
            BizResponse.Builder response = BizResponse.Builder.build(packet.toResponse(), V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER.getCode());
            PushService.getInstance().sendResponse(response);
            return false;
        }
        boolean superChecked = super.checkLoginRequest(loginRequestPacket);
        if (superChecked) {
            // Example: a request carrying 414 is inside the set, so the existing login state and
            // cache are kept; a code of 20100 falls outside it and triggers the reset.
            if (!isLoginSuccessCode(loginRequestPacket.getCode())) {
                RequestManager.getInstance().setLoginExtension((String) null);
                clearLoginState(null);
                // Must come after clearLoginState, which itself writes null into LoginCache; in
                // the reverse order the new account and token would be wiped straight away.
                updateLoginInfo(loginParams);
            }
        }
        return superChecked;
    }

    /**
     * Returns false only when there is no connection or no login params. Otherwise it prepares the
     * connection, reports the login start and begins connecting. It returns true even though the
     * TCP connect finishes later in a callback, and also for any link type the switch ignores.
     */
    @Override
    public synchronized boolean connectLogin(long connectTimeStamp, boolean isRetry, boolean supportQUICConnect, boolean shouldUpdateLoginEventModel) {
        if (this.connection == null) {
            LogFacade.logVerbose("V2IMLoginStateMachine", "auth connect, linkClient is null!!");
            return false;
        }

        LoginParams loginParams = getLoginParams();
        if (loginParams == null) {
            LogFacade.logVerbose("V2IMLoginStateMachine", "auth connect, linkClient is null!!");
            return false;
        }

        this.connection.prepareConnect();

        // The task id ties report events to one login attempt. When shouldUpdateLoginEventModel is
        // set, the current report model's id is reused if it has one; otherwise a fresh "im" id is
        // generated.
        String loginTaskId = "";
        if (shouldUpdateLoginEventModel) {
            LoginReportModel loginReportModel = LoginReportManager.getInstance().getCurrentLoginEventModel();
            if (loginReportModel == null || TextUtils.isEmpty(loginReportModel.getLoginTaskId())) {
                loginTaskId = ReportIdUtil.generateId("im");
                LogFacade.logErrorMessage("V2IMLoginStateMachine", "getCurrentLoginEventModel is null or getLoginTaskId isEmpty: " + loginReportModel + ", generate new: " + connectTimeStamp);
            } else {
                loginTaskId = loginReportModel.getLoginTaskId();
            }
        } else {
            loginTaskId = ReportIdUtil.generateId("im");
        }
        // loginParams was read from getLoginParams() a few lines above inside this synchronized
        // method, so account and token come from the same params here.
        LoginEventReporter.getInstance().onLoginStart(new LoginInfo(loginParams.getAccount(), getLoginParams().getToken()), supportQUICConnect, true, true, isRetry, loginTaskId);
        // 按连接方式建立连接
        switch (PushService.getInstance().getLinkType()) {
            case TCP:
                connectTcpServer(connectTimeStamp, loginTaskId);
                break;
            case WEBSOCKET:
                if (ABTestConfigHelper.isWebsocketLinkEnabled()) {
                    // The cached address is the one dispatchLinkByType stored from an earlier
                    // disconnect or protocol-done event.
                    LinkAddress address = WebsocketLinkCache.getInstance().getLinkAddress();
                    if (address != null) {
                        connectWebsocketServer(address);
                    } else {
                        LogFacade.logVerbose("V2IMLoginStateMachine", "WEBSOCKET fallback to tcp as no linkAddress");
                        PushService.getInstance().setFallbackToTcp(true);
                        // 未从lb获取到ws的链接，降级走tcp流程
                        connectTcpServer(connectTimeStamp, loginTaskId);
                    }
                } else {
                    // 配置下降级走tcp流程
                    LogFacade.logVerbose("V2IMLoginStateMachine", "WEBSOCKET fallback to tcp as isWebsocketLinkEnabled false");
                    PushService.getInstance().setFallbackToTcp(true);
                    connectTcpServer(connectTimeStamp, loginTaskId);
                }
                break;
            case QUIC:
                if (ABTestConfigHelper.isQuicLinkEnabled()) {
                    LinkAddress address = QuicLinkCache.getInstance().getLinkAddress();
                    if (address != null) {
                        connectQuicServer(address);
                    } else {
                        LogFacade.logVerbose("V2IMLoginStateMachine", "QUIC fallback to tcp as no linkAddress");
                        PushService.getInstance().setFallbackToTcp(true);
                        // 未从lb获取到quic的链接，降级走tcp流程
                        connectTcpServer(connectTimeStamp, loginTaskId);
                    }
                } else {
                    // 配置下降级走tcp流程
                    LogFacade.logVerbose("V2IMLoginStateMachine", "QUIC fallback to tcp as isQuicLinkEnabled false");
                    PushService.getInstance().setFallbackToTcp(true);
                    connectTcpServer(connectTimeStamp, loginTaskId);
                }
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * 处理被踢
     */
    @Override
    public void handleKickedLogin(LoginParams loginParams) {
        // Force login skips the auth check and is treated as not failed, so it always goes on to
        // startLogin.
        boolean authFailed;
        if (loginParams.isForceLogin()) {
            authFailed = false;
        } else {
            authFailed = ResponseHandler.isAuthFailed();
            if (!authFailed) {
                int reasonCode = ResponseHandler.getKickedErrorCode();
                // When auth has not failed, the params ask to reject after a kick and the kick
                // code is LAST_KICKED or MULTI_LOGIN_FORBIDDEN, that code becomes the login result
                // and no new login is started.
                if (loginParams.isRejectAfterKicked()) {
                    //被挤下线
                    if (reasonCode == V2NIMErrorCode.V2NIM_ERROR_CODE_LAST_KICKED.getCode()
                            || reasonCode == V2NIMErrorCode.V2NIM_ERROR_CODE_MULTI_LOGIN_FORBIDDEN.getCode()) {
                        RequestManager.getInstance().notifyLoginResult(reasonCode);
                        return;
                    }
                }
            }
        }
        // The stored kick detail is cleared before a new login starts, so the detail from the
        // previous kick is not carried into it.
        V2Broadcaster.getInstance().setKickedOfflineDetail((V2NIMKickedOfflineDetail) null);
        startLogin(loginParams, true, authFailed, false);
    }

    /**
     * The state machine asks for a connection here, and the only action is to queue a
     * KeepAlivePacket through PushService.
     */
    @Override
    public void onConnectionRequested() {
        // 发送keepAlive包
        PushService.getInstance().sendRequest(new KeepAlivePacket());
    }

    @Override
    public StateFactory createLoginState(StateFactory.Config config) {
        return new LoginStateImpl(config);
    }

    /**
     * Returns -1 when there are no params or no option; otherwise it returns the option's maximum
     * wait-for-network interval.
     */
    @Override
    public int getWaitNetworkInterval() {
        LoginParams loginParams = getLoginParams();
        if (loginParams == null) {
            return -1;
        }
        V2NIMLoginOption option = loginParams.getOption();
        if (option == null) {
            return -1;
        }
        return option.getMaxWaitNetworkInterval();
    }

    @Override
    public Object getStateExtra() {
        return null;
    }

    /**
     * Reconnecting is refused for as long as ResponseHandler reports an auth failure.
     */
    @Override
    public boolean isReconnectAllowed() {
        return !ResponseHandler.isAuthFailed();
    }

    @Override
    public void onLoginInfoChanged(LoginParams last, LoginParams current) {
        // The old state is cleared before the base class handles the new params, so LoginCache,
        // the session and the broadcaster start empty for the new account.
        clearLoginState(null);
        super.onLoginInfoChanged(last, current);
    }

    /**
     * pendingSilentLogin is a nullable flag. While it is non-null, a silent relogin is already
     * under way, so only the latest silent setting is recorded and no second relogin starts.
     * Otherwise a silent relogin starts only when the new option asks for silent login and the
     * last auth failed, and the flag is set to true before the relogin request goes out.
     */
    @Override
    public void onLoginOptionUpdate(LoginParams loginParams) {
        if (pendingSilentLogin != null) {
            pendingSilentLogin = loginParams.isSilentLogin();
            return;
        }
        boolean silentLogin = loginParams.isSilentLogin();
        if (silentLogin && ResponseHandler.isAuthFailed()) {
            pendingSilentLogin = true;
            RequestManager.getInstance().silentRelogin();
        }
    }

    /**
     * Returns null when there are no params or no option, so callers must handle a missing sync
     * level.
     */
    public V2NIMDataSyncLevel getDataSyncLevel() {
        LoginParams loginParams = getLoginParams();
        if (loginParams == null || loginParams.getOption() == null) {
            return null;
        }
        return loginParams.getOption().getSyncLevel();
    }

    /**
     * This is true when the current state is the connected (logged-in) state.
     */
    public boolean isLoggedInState() {
        return getCurrentState() instanceof ConnectedState;
    }

    @Override
    public String toString() {
        // The labels differ from the field names: loginRetryReason399 prints lbsUpdatePending, and
        // loginByAPI prints isLoginByApi().
        return "V2IMLoginStateMachine{" +
                "loginInfo=" + getLoginParams() +
                ", loginByAPI=" + isLoginByApi() +
                ", autoLoginByAPI=" + autoLoginByApi +
                ", loginRetryReason399=" + lbsUpdatePending +
                ", loginRetryCount=" + loginRetryCount +
                "}";
    }

    /**
     * Only a LoginResponseEvent reaches the UI dispatcher: the flag is stored as the packet's
     * retry flag, and the packet is sent with the event's result. The callers shown pass whether a
     * retry will follow. Any other response is logged and answered with a failure code composed
     * from 91 and 4.
     */
    private synchronized void sendLoginResponseToUI(BizResponse response, boolean isAuthFailed) {
        if (response instanceof LoginResponseEvent) {
            response.getResponsePacket().setRetryFlag(isAuthFailed);
            ResponseDispatcher.dispatch(response.getResponsePacket(), ((LoginResponseEvent) response).getResult());
        } else {
            LogFacade.logWarn("V2IMLoginStateMachine", "sendLoginResponseToUI " + response);
            BizResponse.Builder failure = BizResponse.Builder.build(response.getResponsePacket(), V2ErrorCodes.compose(91, 4));
            PushService.getInstance().sendResponse(failure);
        }
    }

    /**
     * Reads the current params first, then empties the cached LoginInfo. ResponseHandler is then
     * told about the logged-out state with those params and the kick reason, and the session
     * manager and broadcaster are reset. kickReason is null except when called from onKickedOut or
     * from a non-protocol logout in onLoginStateOut.
     */
    private synchronized void clearLoginState(Integer kickReason) {
        LoginParams current = getLoginParams();
        updateLoginInfo(null);
        ResponseHandler.notifyLoginState(false, current, kickReason);
        V2SessionManager.getInstance().reset();
        V2Broadcaster.getInstance().reset();
    }

    @Override
    public void onLoginStateChanged(LoginState newState, DisconnectCause disconnectReason, boolean shouldNextLogin) {
        super.onLoginStateChanged(newState, disconnectReason, shouldNextLogin);
    }

    @Override
    public synchronized void onConnectionEstablished(NetConnection connection) {
        // The base class sets up the connection first; after that, loginListener is registered
        // with V2Broadcaster.
        super.onConnectionEstablished(connection);
        V2Broadcaster.getInstance().setLoginListener(loginListener);
    }

    /**
     * null empties LoginCache. Any other params are copied into a new LoginInfo holding only the
     * account and the token.
     */
    private synchronized void updateLoginInfo(LoginParams login) {
        if (login == null) {
            LoginCache.setLoginInfo(null);
        } else {
            LoginCache.setLoginInfo(new LoginInfo(login.getAccount(), login.getToken()));
        }
    }

    @Override
    public synchronized void onStop() {
        // After the base stop, loginListener is set on V2Broadcaster again and the cached login
        // info is cleared.
        super.onStop();
        V2Broadcaster.getInstance().setLoginListener(loginListener);
        updateLoginInfo(null);
    }

    @Override
    public synchronized void onLoginStateOut(boolean isKickedLogout, boolean byProtocol, Integer kickReason) {
        super.onLoginStateOut(isKickedLogout, byProtocol, kickReason);
        if (isKickedLogout) {
            this.forceLogout = true;
            ResponseHandler.notifyLoginState(true, getLoginParams(), null);
        } else {
            this.forceLogout = byProtocol;
            if (!byProtocol) {
                clearLoginState(kickReason);
            }
        }
    }

    /**
     * Returns true for the success code and the listed account, token, bundle and callback codes,
     * for 414 and 417, and for every code from 20000 to 20099 inclusive. For example, 20000 and
     * 20099 give true, while 19999 and 20100 give false.
     */
    private boolean isLoginSuccessCode(int code) {
        if (code == V2NIMErrorCode.V2NIM_ERROR_CODE_SUCCESS.getCode()) {
            return true;
        }
        if (code == V2NIMErrorCode.V2NIM_ERROR_CODE_BUNDLEID_CHECK_FAILED.getCode()) {
            return true;
        }
        if (code == 414) {
            return true;
        }
        if (code == V2NIMErrorCode.V2NIM_ERROR_CODE_ACCOUNT_NOT_EXIST.getCode()) {
            return true;
        }
        if (code == V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_TOKEN.getCode()) {
            return true;
        }
        if (code == V2NIMErrorCode.V2NIM_ERROR_CODE_ACCOUNT_BANNED.getCode()) {
            return true;
        }
        if (code == 417) {
            return true;
        }
        if (code == V2NIMErrorCode.V2NIM_ERROR_CODE_CALLBACK_FORBIDDEN.getCode()) {
            return true;
        }
        return code >= 20000 && code <= 20099;
    }

    /*************************************  connect  *****************************************/

    private void connectTcpServer(long connectTimeStamp, String loginTaskId) {
        LbsRegistry.getInstance().queryLinkAddress(new LinkCallback() {
            public void onLinkReady(LinkAddress addr) {
                LogFacade.logCore("connect server " + addr + ", rel=" + !EnvConfig.isTestEnv());
                if (connection != null) {
                    addr.setConnectTime(connectTimeStamp);
                    addr.setLoginTaskId(loginTaskId);
                    connection.connect(addr);
                }
            }

            // The untyped callback entry point casts its argument to LinkAddress and hands it to
            // onLinkReady.
            @Override
            public void onCallback(Object addr) {
                onLinkReady((LinkAddress) addr);
            }
        });
    }

    /**
     * Connects straight to the cached QUIC address; unlike the TCP path, no connect time or task
     * id is stamped on it.
     */
    private void connectQuicServer(LinkAddress addr) {
        LogFacade.logVerbose("V2IMLoginStateMachine", "connect server quic: " + addr);
        connection.connect(addr);
    }

    private void connectWebsocketServer(LinkAddress addr) {
        LogFacade.logVerbose("V2IMLoginStateMachine", "connect server websocket: " + addr);
        connection.connect(addr);
    }

    /*************************************  connect  *****************************************/

    /*************************************  retry  *****************************************/

    private String describeRetryState() {
        LoginParams loginParams = getLoginParams();
        int retryCount = loginRetryCount;
        if (loginParams != null) {
            return StringUtils.builderWithInt(retryCount, "loginRetryCount(", ") loginRetryCountMax(")
                    .append(loginParams.getLoginRetryCountMax()).append(")").toString();
        }
        return StringConcatUtils.concatInt("loginRetryCount(", retryCount, ") loginRetryCountMax( loginInfo is null )");
    }

    /*************************************  retry  *****************************************/

    /*************************************  state  *****************************************/

    @Override
    public synchronized void transitionToState(LoginState oldState, LoginState newState, LoginEvent event) {
        if (oldState == newState) {
            return;
        }
        if (event instanceof ConnectRequestEvent) {
            LoginTracer.onConnectRequest();
        }
        NetConnection connection = this.connection;
        if (connection != null) {
            LinkAddress address = connection.getLinkAddress();
            if (address != null) {
                LinkState.setCurrentLinkAddress(address.toString());
                LinkState.setCurrentLinkType(address.getLinkType());
            } else {
                LinkState.setCurrentLinkAddress("");
                LinkState.setCurrentLinkType((LinkAddress.LinkType) null);
            }
            LogFacade.logVerbose("V2IMLoginStateMachine", "transitionToState: newState.getConnectStatus() = " + newState.getConnectStatus()
                    + " currentLinkAddress = " + LinkState.getCurrentLinkAddress()
                    + " currentLinkType = " + LinkState.getCurrentLinkType());
            if (newState.getConnectStatus() == V2NIMConnectStatus.V2NIM_CONNECT_STATUS_CONNECTING
                    || newState.getConnectStatus() == V2NIMConnectStatus.V2NIM_CONNECT_STATUS_CONNECTED) {
                LoginReportManager.getInstance().updateLinkInfo(LinkState.getCurrentLinkAddress(), LinkState.getCurrentLinkType());
            }
        }
        IpcStateNotifier.notifyLoginState(newState);
    }

    @Override
    public void onEnterConnecting(LoginState prevState, LoginEvent event, ConnectingState connectingState) {
        super.onEnterConnecting(prevState, event, connectingState);
        LogFacade.logVerbose("V2IMLoginStateMachine", "V2LoginStateConnecting " + describeRetryState());
        // log Trace
        LoginTracer.onConnecting();
    }

    @Override
    public void onEnterConnectedLogin(LoginState prevState, LoginEvent event, ConnectedLoginState connectedLoginState) {
        super.onEnterConnectedLogin(prevState, event, connectedLoginState);
    }

    @Override
    public void onEnterLoginWaiting(LoginState prevState, LoginEvent event, LoginWaitingState loginWaitingState) {
        super.onEnterLoginWaiting(prevState, event, loginWaitingState);
    }

    @Override
    public void onEnterLoggedIn(LoginState prevState, LoginEvent event, ConnectedState<LoginParams> connectedState) {
        super.onEnterLoggedIn(prevState, event, connectedState);
        LogFacade.logVerbose("V2IMLoginStateMachine", "V2LoginStateLoggedIn " + describeRetryState());
        LbsRegistry.getInstance().markLinkAvailable(connection.getLinkAddress());
        PushService.getInstance().setFallbackToTcp(false);
        LogFacade.flush();
    }

    @Override
    public void onEnterLoggedOut(DisconnectedState loggedOutState) {
        super.onEnterLoggedOut(loggedOutState);
        PushService.getInstance().clearPending();
        if (loggedOutState.getError() != null) {
            RequestManager.getInstance().notifyLogout(loggedOutState.getError().getCode(), loggedOutState.getError().getDesc());
        } else {
            RequestManager.getInstance().notifyLogout(200, "");
        }
        // 上报连接结束事件
        LoginEventReporter.getInstance().onConnectionEnd(V2NIMErrorCode.V2NIM_ERROR_CODE_DISCONNECTED.getCode(), ConnectionEndReason.CLOSE);
        clearLoginState(null);
    }

    @Override
    public synchronized void onKickedOut(LoginResultEvent event) {
        LogFacade.logCore("SDK on kick out, restart... " + event);
        PushService.getInstance().clearPending();

        if (event.getNotify() instanceof BeKickOutNotify) {
            KickedInfo info = new KickedInfo(((BeKickOutNotify) event.getNotify()).getReason(), ((BeKickOutNotify) event.getNotify()).getReasonDescription(), ((BeKickOutNotify) event.getNotify()).getClientType(), ((BeKickOutNotify) event.getNotify()).getCustomClientType());
            // 上报用户被踢
            LoginTracer.onKicked(info);
            V2Broadcaster.getInstance().setKickedOfflineDetail(info);
        }

        clearLoginState(V2NIMErrorCode.V2NIM_ERROR_CODE_LAST_KICKED.getCode());
        // 被踢后所有请求都要失败
        RequestManager.getInstance().failAllRequests();
    }

    /**
     * Caches the QUIC or WebSocket address that an event reports, so the next connectLogin of that
     * type can use it. While the SDK status is LOGINED, the address is cached only if the A/B flag
     * allows cache updates after login. null addresses and other link types are ignored.
     */
    private void dispatchLinkByType(LinkAddress address) {
        if (address != null) {
            switch (address.getLinkType()) {
                case QUIC:
                    if (SdkStatus.getStatus() != StatusCode.LOGINED || ABTestConfigHelper.isLinkCacheUpdateAfterLoginEnabled()) {
                        QuicLinkCache.getInstance().setLinkAddress(address);
                    }
                    break;
                case WEBSOCKET:
                    if (SdkStatus.getStatus() != StatusCode.LOGINED || ABTestConfigHelper.isLinkCacheUpdateAfterLoginEnabled()) {
                        WebsocketLinkCache.getInstance().setLinkAddress(address);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onEnterLoggedOutByProtocolDone(DisconnectedState loggedOutState, LoginProtocolDoneEvent event) {
        super.onEnterLoggedOutByProtocolDone(loggedOutState, event);
        dispatchLinkByType(event.getLinkAddress());
    }

    // 需要切换LBS时，等待LBS更新后再重新登录
    @Override
    public void onEnterLoggedOutByLoginFailedTo399(DisconnectedState loggedOutState, LoginProtocolDoneEvent protocolDoneEvent, int code, boolean needChangeLbs) {
        LogFormatter.logWithTag("onEnterLoggedOutByLoginFailedTo399 ", "V2IMLoginStateMachine", needChangeLbs);
        // The one-shot callback is registered before refreshLbs is called, and lbsUpdatePending is
        // set before the refresh, so the response cannot arrive unseen or find the flag still
        // false. startTime and appKey are captured now, so the cost log and the retry key both use
        // the values from this failure.
        if (needChangeLbs) {
            LoginCache.setLbsRefreshing(true);
            LogFacade.logVerbose("V2IMLoginStateMachine", "regUpdateResponse for RES_NEED_CHANGE_LBS " + lbsUpdatePending);
            long startTime = TimeUtils.now();
            String appKey = SdkEnvironment.getAppKey();
            LbsRegistry.getInstance().addLbsResponseCallback(new NativeHighAvailableGetLbsResponseCallback() {
                @Override
                public void onGetLbsResponse(int resultCode, String result) {
                    LogFacade.logVerbose("V2IMLoginStateMachine", "onGetLbsResponse for RES_NEED_CHANGE_LBS " + lbsUpdatePending);
                    // The callback removes itself on its first response, so later LBS responses do
                    // not repeat the retry.
                    LbsRegistry.getInstance().removeLbsResponseCallback(this);
                    LoginCache.setLbsRefreshing(false);
                    // A retry posted earlier but not yet run is cancelled, so only one queued LBS
                    // retry exists at a time.
                    if (lbsUpdatePending) {
                        if (lbsRetryRunnable != null) {
                            handler.removeCallbacks(lbsRetryRunnable);
                        }
                        lbsRetryRunnable = new Runnable() {
                            @Override
                            public void run() {
                                // If the params are gone by the time the runnable runs, nothing
                                // happens. Otherwise the pending flag is cleared, and LoginCache,
                                // keyed by code, app key and account, decides whether this retry
                                // has already been done. If not, the cost is logged, the login is
                                // retried, and the key is marked done.
                                if (getLoginParams() != null) {
                                    lbsUpdatePending = false;
                                    if (!LoginCache.isLbsRetryDone(code, appKey, getLoginParams().getAccount())) {
                                        long now = TimeUtils.now();
                                        LogFormatter.logBuilderWithTag(StringConcatUtils.builderWithLong(now - startTime, "updateLBS cost: ", " = ")
                                                .append(now).append(" - "), startTime, "V2IMLoginStateMachine");
                                        retryLogin(getLoginParams(), getLoginOrigin());
                                        LoginCache.setLbsRetryDone(code, appKey, getLoginParams().getAccount());
                                    }
                                }
                            }
                        };
                        handler.post(lbsRetryRunnable);
                    }
                }
            });
            LoginCache.onLbsChangeRequested(code, appKey, getLoginParams().getAccount());
            lbsUpdatePending = true;
            LbsRegistry.getInstance().refreshLbs(true);
            return;
        }
        // Without an LBS change, the refreshing flag is still set, and a one-shot callback clears
        // it on the next LBS response. No refresh is requested here, and the protocol response is
        // handled at once as not connected.
        LoginCache.setLbsRefreshing(true);
        LbsRegistry.getInstance().addLbsResponseCallback(new NativeHighAvailableGetLbsResponseCallback() {
            @Override
            public void onGetLbsResponse(int resultCode, String result) {
                LbsRegistry.getInstance().removeLbsResponseCallback(this);
                LoginCache.setLbsRefreshing(false);
            }
        });
        onProtocolResponse(protocolDoneEvent, false);
    }

    @Override
    public void onEnterLoggedOutByLoginFailed(DisconnectedState loggedOutState, LoginProtocolDoneEvent protocolDoneEvent, boolean shouldNextLogin, boolean isIgnoreLogin) {
        super.onEnterLoggedOutByLoginFailed(loggedOutState, protocolDoneEvent, shouldNextLogin, isIgnoreLogin);
        boolean retryLogin = false;
        if (!isIgnoreLogin && isRetryAllowed(shouldNextLogin)) {
            retryLogin = true;
        }
        if (shouldNextLogin) {
            sendLoginResponseToUI(loggedOutState.getPendingResponse(), retryLogin);
        }

        int loginResultCode = protocolDoneEvent.getResponse().getResCode();
        // Even though login failed, a code in the isLoginSuccessCode set, such as 414, marks the
        // current link as available.
        if (isLoginSuccessCode(loginResultCode)) {
            LbsRegistry.getInstance().markLinkAvailable(connection.getLinkAddress());
        }
        LoginTracer.onLoginFailed(new V2NIMErrorImpl(loginResultCode));
    }


    @Override
    public void onEnterLoggedOutByDisconnectToGiveUp(LoginState prevState, DisconnectedState disconnectedState, DisconnectCause disconnectCause, boolean shouldNextLogin, boolean sameAccount, boolean shouldRetry) {
        super.onEnterLoggedOutByDisconnectToGiveUp(prevState, disconnectedState, disconnectCause, shouldNextLogin, sameAccount, shouldRetry);
        boolean retryLogin = false;
        if (!shouldRetry && isRetryAllowed(sameAccount)) {
            retryLogin = true;
        }
        if (disconnectCause instanceof DisconnectCause.TimeoutCause) {
            if (shouldNextLogin) {
                RequestManager.getInstance().notifyLoginFailed(V2NIMErrorCode.V2NIM_ERROR_CODE_TIMEOUT.getCode(), "", false, retryLogin);
            } else {
                RequestManager.getInstance().notifyLoginFailed(V2NIMErrorCode.V2NIM_ERROR_CODE_PROTOCOL_TIMEOUT.getCode(), "", false, retryLogin);
            }
        } else if (disconnectCause instanceof DisconnectCause.ErrorCause) {
            if (TimeoutChecker.isTimeout(disconnectCause.getThrowable())) {
                RequestManager.getInstance().notifyLoginFailed(V2NIMErrorCode.V2NIM_ERROR_CODE_CONNECT_TIMEOUT.getCode(), "", false, retryLogin);
            } else if (disconnectCause.getThrowable() instanceof EncryptionException) {
                V2NIMErrorCode errorCode = V2NIMErrorCode.V2NIM_ERROR_CODE_CRYPTO_ERROR;
                LogFacade.logVerbose("V2IMLoginStateMachine", "onEnterLoggedOutByDisconnectToGiveUp cause is EncryptionException and code change to " + errorCode.getCode());
                RequestManager.getInstance().notifyLoginFailed(errorCode.getCode(), "", false, retryLogin);
            } else {
                // Example: an ErrorCause whose throwable is neither a timeout nor an
                // EncryptionException gives CONNECT_FAILED when the previous state was
                // ConnectingState, and DISCONNECTED from any other state.
                if (prevState instanceof ConnectingState) {
                    RequestManager.getInstance().notifyLoginFailed(V2NIMErrorCode.V2NIM_ERROR_CODE_CONNECT_FAILED.getCode(), "", false, retryLogin);
                } else {
                    RequestManager.getInstance().notifyLoginFailed(V2NIMErrorCode.V2NIM_ERROR_CODE_DISCONNECTED.getCode(), "", false, retryLogin);
                }
            }
        }
    }

    @Override
    public void onEnterLoggedOutByDisconnect(LoginState prevState, DisconnectedState state, DisconnectEvent event) {
        super.onEnterLoggedOutByDisconnect(prevState, state, event);
        dispatchLinkByType(event.getLinkAddress());
        DisconnectCause disconnectCause = event.getCause();
        if (prevState instanceof ConnectingState) {
            LoginTracer.onConnectFailed(disconnectCause.getThrowable());
        } else {
            LoginTracer.onDisconnected(disconnectCause.getThrowable());
        }

        boolean networkAvailable = NetworkUtils.isConnected(context);
        LogFacade.logVerbose("V2IMLoginStateMachine", StringUtils.builderWithBoolean("on connection broken, network connected ", ", ", networkAvailable).append(event.getCause()).toString());
        if (networkAvailable) {
            LogFormatter.logWithTag("onEnterLoggedOutByDisconnect Traceroute !!! ", "V2IMLoginStateMachine", ABTestConfigHelper.isTracerouteEnabled());

            if (disconnectCause instanceof DisconnectCause.ErrorCause) {
                // Tells the network trace whether the break came from the logged-in state rather
                // than during connect or login.
                boolean isLoggedInState = prevState instanceof ConnectedState;
                NetTraceReporter.getInstance().onConnectionBroken(event.getLinkAddress(), disconnectCause.getThrowable(), isLoggedInState);
                if (prevState instanceof ConnectingState) { // 连接中断开
                    // A connect-fail report needs the throwable and a live connection, because it
                    // is built from the throwable text, the link address and the connect detail.
                    if (event.getCause() != null && event.getCause().getThrowable() != null && connection != null) {
                        ConnectFailReport connectFailReport = ConnectFailReportFactory.getInstance().create(event.getCause().getThrowable().toString(), connection.getLinkAddress(), connection.getConnectDetail());
                        LoginEventReporter.getInstance().addConnectFailReport(connectFailReport);
                    }
                    LogFacade.logVerbose("V2IMLoginStateMachine", "on connection broken,connecting to connect failed");
                    // 上报连接结束事件
                    LoginEventReporter.getInstance().onConnectionEnd(V2NIMErrorCode.V2NIM_ERROR_CODE_CONNECT_FAILED.getCode(), ConnectionEndReason.BROKEN);
                } else if (prevState instanceof ConnectedLoginState) { // 登录中断开
                    if (disconnectCause.getThrowable() instanceof EncryptionException) { // 加密异常
                        LogFacade.logVerbose("V2IMLoginStateMachine", "on connection broken,cause is EncryptionException");
                        // 上报连接结束事件
                        LoginEventReporter.getInstance().onConnectionEnd(V2NIMErrorCode.V2NIM_ERROR_CODE_CRYPTO_ERROR.getCode(), ConnectionEndReason.BROKEN);
                    } else {
                        LoginEventReporter.getInstance().onConnectionEnd(V2NIMErrorCode.V2NIM_ERROR_CODE_DISCONNECTED.getCode(), ConnectionEndReason.BROKEN);
                    }
                } else {
                    LogFacade.logVerbose("V2IMLoginStateMachine", "on connection broken, skip loginBreak as previousState: " + prevState);
                }
            } else if (disconnectCause instanceof DisconnectCause.TimeoutCause) { // 超时事件
                NetTraceReporter.getInstance().onHeartbeatTimeout();
                LoginEventReporter.getInstance().onTimeout();
            }
        }
    }

    /*************************************  state  *****************************************/

    @Override
    public void onProtocolResponse(LoginProtocolDoneEvent loginProtocolDoneEvent, boolean connected) {
        super.onProtocolResponse(loginProtocolDoneEvent, connected);
    }

    @Override
    public boolean isResetReconnectDelayAfterLogin() {
        LoginParams loginParams = getLoginParams();
        if (loginParams == null) {
            return false;
        }
        V2NIMLoginOption option = loginParams.getOption();
        if (option == null) {
            return false;
        }
        return option.isResetReconnectDelayAfterLogin();
    }

    /**
     * Reports success to RequestManager and returns true for any input; the event is only logged.
     */
    public boolean preprocessLoginEvent(ConnectedState<LoginParams> connectedState, LoginParams event) {
        LogFacade.logVerbose("V2IMLoginStateMachine", "preprocessLoginEvent V2LoginStateLoggedIn: " + String.valueOf(getLoginParams()) + " " + event);
        RequestManager.getInstance().notifyLoginResult(V2NIMErrorCode.V2NIM_ERROR_CODE_SUCCESS.getCode());
        return true;
    }

    @Override
    public boolean loginWithRequest(LoginEvent.LoginRequestEvent event, long connectTimeStamp, boolean isRetry, boolean supportQUICConnect) {
        LoginParams current = (LoginParams) event.getParams();
        boolean auth = event.isAuth();
        boolean silent = event.isSilent();

        LogFacade.logVerbose("V2IMLoginStateMachine", "login " + (current) + " " + auth + " " + silent);
        SessionBinder.bindSession(getSessionState(), SdkEnvironment.getAppKey());
        ConnectionState.resetState();
        return connectLogin(connectTimeStamp, isRetry, supportQUICConnect, silent);
    }

    /**
     * The login-send event is reported first. If the login properties cannot be built, a response
     * carrying the builder's error code is dispatched locally and nothing is sent; otherwise the
     * login packet goes out with those properties.
     */
    public void replyLoginFailure(LoginParams loginParams, boolean islocalLogin) {
        LoginEventReporter.getInstance().onSendLogin();

        LoginRequestPacket packet = new LoginRequestPacket();
        Pair<PropertyPack, V2NIMErrorCode> result = ConnectingState.buildLoginPacket(getSessionState(), islocalLogin, loginParams);
        if (result.first == null) {
            ResponsePacket r = packet.toResponse();
            r.setResCode(result.second.getCode());
            SendPacketRequest request = new SendPacketRequest();
            request.setResponse(r);
            PushService.getInstance().dispatchLocal(request);
        } else {
            packet.setLoginProperties(result.first);
            PushService.getInstance().sendRequest(packet);
        }
    }
}
