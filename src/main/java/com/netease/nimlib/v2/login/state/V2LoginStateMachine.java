/*
 * Drives client login through a chain of states. Events enter through handleEvent into an
 * unbounded queue. The worker thread, started by connect, feeds each event to transitionToState.
 * For login requests, that method first runs onLoginResult to drop or accept the request. It then
 * asks the current state for the next state, records both states, dispatches and calls
 * onTransition. The onEnter... callbacks cancel or arm the protocol and API timeouts, which are
 * posted on a main-thread Handler, and count connect attempts against the retry limit. They also
 * choose between retrying, reconnecting in the background through the network keeper, or giving up
 * and notifying the listener. Subclasses provide the keeper, the protocol and the failure handling
 * through the abstract hooks.
 */
package com.netease.nimlib.v2.login.state;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.netease.nimlib.biz.ResponseHandler;
import com.netease.nimlib.log.cache.facade.LogFacade;
import com.netease.nimlib.util.Callbacks;
import com.netease.nimlib.v2.ErrorCodeUtil;
import com.netease.nimlib.v2.login.event.LoginActionEvent;
import com.netease.nimlib.v2.login.event.LoginEvent;
import com.netease.nimlib.v2.login.event.LoginEventTrigger;
import com.netease.nimlib.v2.login.state2.ConnectedLoginState;
import com.netease.nimlib.v2.login.state2.ConnectedState;
import com.netease.nimlib.v2.login.state2.ConnectingState;
import com.netease.nimlib.v2.login.state2.DisconnectedState;
import com.netease.nimlib.v2.login.state2.LoginState;
import com.netease.nimlib.v2.login.state2.LoginWaitingState;
import com.netease.nimlib.v2.network.LoginParams;
import com.netease.nimlib.v2.network.NetworkKeeper;
import com.netease.nimlib.v2.network.ReconnectNetworkKeeper;

import java.lang.ref.WeakReference;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import unnamed.LogFormatter;
import unnamed.StringUtils;

public abstract class V2LoginStateMachine<T extends LoginParams> extends LoginEventTrigger<T> implements ReconnectNetworkKeeper.ReconnectStrategy {

    protected final Context context;
    /**
     * The listener is held weakly; when it has been collected, every notify call is skipped
     * without error.
     */
    protected final WeakReference<LoginListener<T>> listenerRef;
    /**
     * Timeout tasks and in-login retry requests run on the main looper, not on the worker thread.
     */
    protected final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * This is an unbounded LinkedBlockingQueue, so offer in handleEvent fails only if the queue
     * ever reaches Integer.MAX_VALUE entries.
     */
    protected final BlockingQueue<LoginEvent> eventQueue = new LinkedBlockingQueue<>();
    /**
     * The thread is created here but only started by connect, so queued events wait until connect
     * is called.
     */
    protected final LoginStateMachineThread<T> loopThread;
    protected com.netease.nimlib.push.net.PushConnection connection = null;
    protected NetworkKeeper connector = null;
    /**
     * Starts in the initial disconnected state and is put back there by onLoginResult, reset and
     * connect.
     */
    protected LoginState<T> currentState = DisconnectedState.createInitial(V2LoginStateMachine.this);
    protected LoginState<T> previousState = DisconnectedState.createInitial(V2LoginStateMachine.this);
    /**
     * Taken from event.isAutoLogin() in onLoginResult; callers read it through isLoggingInByApi,
     * which ignores it when no attempt is active.
     */
    protected boolean loggingInByApi = false;
    // "loggingIn" is true means it's doing the logging-in-related. Otherwise it's resting.
    private boolean loggingIn = false;
    /**
     * Read only by canGiveUp here; when true, a give-up still schedules a background reconnect.
     */
    boolean forceRetry = false;
    /**
     * A null value counts as not logged in in isLoggedIn.
     */
    protected Boolean loggedFlag;
    private T loginInfo = null;
    protected boolean retrying = false;
    /**
     * Incremented on each entry to the connecting state and compared with getLoginRetryLimit. It
     * is zeroed by a new request that is not a retry, and by resetLoginState.
     */
    protected int connectingCount = 0;
    /**
     * Each timeout task is a single instance, so removeCallbacks can cancel it before it is posted
     * again.
     */
    private final LoginTimeouts.ProtocolTimeoutTask protocolTimeoutTask = new LoginTimeouts.ProtocolTimeoutTask(this);
    private final LoginTimeouts.ApiTimeoutTask apiTimeoutTask = new LoginTimeouts.ApiTimeoutTask(this);
    protected Runnable pendingTask;

    private static final String TAG = "V2LoginStateMachine";

    /**
     * 30 000 ms; onEnterLoggingInState uses it as the protocol timeout.
     */
    public static long getConnectTimeout() {
        return 30 * 1000;
    }

    public static long getRetryTimeout() {
        return 30 * 1000;
    }

    /**
     * Only a weak reference to this is handed to the thread, matching the way the thread stops
     * once the machine is collected.
     */
    public V2LoginStateMachine(Context context, LoginListener<T> listener) {
        this.context = context;
        this.loopThread = new LoginStateMachineThread<>(new WeakReference<>(this));
        this.listenerRef = new WeakReference<>(listener);
    }

    /**
     * Each callback also receives the object returned by getLoginContext().
     */
    public interface LoginListener<T extends LoginParams> {

        /**
         * 触发登录
         */
        void onLogin(Object ctx);

        /**
         * 登录参数变更
         *
         * @param oldLoginInfo 旧的参数
         * @param newLoginInfo 新的参数
         * @param sm           状态机
         */
        void onLoginInfoChanged(T oldLoginInfo, T newLoginInfo, V2LoginStateMachine<T> sm, Object ctx);

        /**
         * 触发登出
         */
        void onLogout(Object ctx);
    }

    /**
     * Called once by each connect call, with this machine as the reconnect strategy; the result
     * becomes connector.
     */
    public abstract ReconnectNetworkKeeper createNetworkKeeper(ReconnectNetworkKeeper.ReconnectStrategy reconnectStrategy);

    public abstract boolean onLoginEvent(LoginEvent.LoginRequestEvent<T> event, long timeout, boolean loggingInByApi, boolean needReset);

    public abstract boolean onLoginStart(long timeout, boolean byApi, boolean retryByLocal, boolean isByReconnect);

    /**
     * A true return means the connected state has fully handled the new request, and onLoginResult
     * then drops it.
     */
    public abstract boolean preprocessLoggedIn(ConnectedState<T> currentState, T newLoginInfo);

    public abstract void onTransition(LoginState<T> from, LoginState<T> to, LoginEvent event);

    public abstract void onDisconnected();

    public abstract void onLoginInfo(T loginInfo);

    /**
     * Called only for status 399: recoverable is true when an attempt is active and still within
     * the retry limit, and false when no attempt is active.
     */
    public abstract void handleLoginFailedCode(DisconnectedState<T> toState, LoginActionEvent.LoginProtocolDoneEvent event, int code, boolean recoverable);

    public abstract void onLoginRetry(T loginInfo, boolean byApi);

    public abstract void handleOfflineLogin(T newInfo);

    public abstract Object getLoginContext();

    /**
     * 确定新的登录请求，状态机需要以哪些方式处理
     */
    public boolean onLoginResult(LoginEvent.LoginRequestEvent<T> event) {
        // The return value decides the event's fate: true lets it reach the state transition and
        // false drops it. Events that need no preprocessing pass through without touching any
        // login field.
        if (!event.isNeedPreprocess()) {
            return true;
        }
        final T info = event.getLoginInfo();
        final T loginInfo = getLoginInfo();
        // When no login info is stored yet, the account check is skipped. A different account is
        // handed to the listener as an info change, and the request is dropped.
        if (loginInfo != null && !loginInfo.isSameAccount(info)) {
            onLoginInfoChanged2(info, loginInfo);
            return false;
        }
        if (this.currentState instanceof ConnectedState) {
            // 已登录，已连接，走后续逻辑
            LogFacade.logVerbose(TAG, "preprocessLoginEvent V2LoginStateLoggedIn: " + getLoginInfo() + " " + info);
            if (this.preprocessLoggedIn((ConnectedState<T>) currentState, info)) {
                return false;
            }
        }
        // 其他情况，走正常逻辑
        LogFacade.logVerbose(TAG, "preprocessLoginEvent handleOfflineLogin: " + info);
        // handleOfflineLogin runs before any early return below, so it sees every request that
        // gets past the account and connected-state checks.
        this.handleOfflineLogin(info);
        LogFacade.logVerbose(TAG, "preprocessLoginEvent isByRetry: " + event.isByRetry() + " loggingInByAPI: " + loggingIn);
        // Retry requests keep connectingCount and the armed API timeout, so attempts add up across
        // retries until the limit is reached.
        if (!event.isByRetry()) {
            this.connectingCount = 0;
            // Both branches re-arm the API timeout with the request's own timeout. If an attempt
            // is already active, the new request is then dropped so the earlier one can finish.
            if (!this.loggingIn) {
                this.scheduleApiTimeout(info.getTimeout());
            } else {
                // 上一次没有处理完，直接忽略，让上次登录走完
                this.scheduleApiTimeout(info.getTimeout());
                return false;
            }
        }
        // Mark login flag: we are logging in!
        this.loggingIn = true;
        this.loginInfo = info;
        this.loggingInByApi = event.isAutoLogin();
        this.retrying = false;
        // Stops the keeper that resetLoginState and handleLoggedOutRetry start for background
        // reconnects.
        if (this.connector != null) {
            this.connector.stop();
        }

        // A machine that is already connecting or mid-login keeps its state, so handleConnected
        // continues from it. Any other state restarts from initial disconnected.
        if (this.currentState instanceof ConnectingState || this.currentState instanceof ConnectedLoginState) {
            // Keep the close/open state as is: do nothing!
            LogFacade.logVerbose(TAG, "login to continue... " + this.currentState);
        } else {
            this.currentState = DisconnectedState.createInitial(V2LoginStateMachine.this);
            this.previousState = DisconnectedState.createInitial(V2LoginStateMachine.this);
        }
        return true;
    }

    public void reset() {
        // Interrupting the worker breaks its blocking take() and ends the loop.
        loopThread.interrupt();
        mainHandler.removeCallbacks(protocolTimeoutTask);
        mainHandler.removeCallbacks(apiTimeoutTask);
        // All three Handler callbacks are removed before the states and connection are cleared.
        mainHandler.removeCallbacks(pendingTask);
        this.currentState = DisconnectedState.createInitial(V2LoginStateMachine.this);
        this.previousState = DisconnectedState.createInitial(V2LoginStateMachine.this);
        this.connection = null;
        if (this.connector != null) {
            this.connector.stop();
            this.connector = null;
        }
    }

    public boolean isLoginBlocked() {
        return false;
    }

    public LoginState<T> getCurrentState() {
        return currentState;
    }

    public boolean isLoggingIn() {
        return loggingIn;
    }

    public boolean isLoggingInByApi() {
        // Returns false whenever no attempt is active, even if loggingInByApi still holds a value
        // from an earlier attempt.
        if (loggingIn) {
            return loggingInByApi;
        }
        return false;
    }

    public boolean isLoggedIn() {
        return loggedFlag != null && loggedFlag;
    }

    public T getLoginInfo() {
        return this.loginInfo;
    }

    public Context getContext() {
        return context;
    }

    public BlockingQueue<LoginEvent> getEventQueue() {
        return eventQueue;
    }

    /**
     * 当前最大连接次数
     */
    public int getLoginRetryLimit() {
        // Requires stored login info; the callers here reach it only while an attempt is active,
        // after onLoginResult has set loginInfo.
        return getLoginInfo().getMaxRetryCount();
    }

    public void transitionToState(LoginEvent event) {
        if (event instanceof LoginEvent.LoginRequestEvent) {
            // Despite its name, a false needReset means the request was consumed or rejected, and
            // the state stays unchanged.
            final boolean needReset = onLoginResult((LoginEvent.LoginRequestEvent<T>) event);
            if (!needReset) return;
        }
        final LoginState<T> fromState = getCurrentState();
        // The current state chooses the next state from the event, and the machine only records
        // the result.
        final LoginState<T> toState = fromState.handleConnected(event);
        LogFacade.logVerbose(TAG, "transitionToState " + event + ": " + fromState + " -> " + toState);
        // Both fields are updated before dispatch, so code run by dispatch or onTransition already
        // sees toState as the current state.
        previousState = fromState;
        currentState = toState;
        toState.dispatch(fromState, event);
        onTransition(fromState, toState, event);
    }

    private void scheduleLoginTimeout(long timeout) {
        // Removing before posting keeps at most one protocol timeout pending. The start time is
        // stored for the timeout log.
        mainHandler.removeCallbacks(protocolTimeoutTask);
        mainHandler.postDelayed(protocolTimeoutTask, timeout);
        protocolTimeoutTask.setStartTime(Callbacks.now());
    }

    public void requestLogin(T loginInfo, boolean byAPI) {
        onLoginRequest(loginInfo, true, byAPI, true);
    }

    @Override
    public void handleEvent(LoginEvent event) {
        // LoginStateMachine 统一处理的事件
        if (!eventQueue.offer(event)) {
            LogFacade.logErrorMessage(TAG, "sendEvent " + event + " offer false");
        }
    }

    public void scheduleApiTimeout(long timeout) {
        // Same single-pending rule as the protocol timeout; this one is also re-armed by
        // onLoginResult for each new request that is not a retry.
        mainHandler.removeCallbacks(apiTimeoutTask);
        mainHandler.postDelayed(apiTimeoutTask, timeout);
        apiTimeoutTask.setStartTime(Callbacks.now());
    }

    /**
     * 进入连接中状态
     */
    public void onEnterConnectingState(LoginState<T> from, LoginEvent event, ConnectingState<T> state) {
        LogFacade.logVerbose(TAG, "onEnterConnectingState " + this.connectingCount);
        // Retry checks use connectingCount <= limit. With a limit of 3, failures after the first,
        // second and third connect retry, and a failure after the fourth gives up.
        this.connectingCount++;
    }

    /**
     * 进入已经登陆状态
     */
    public void onEnterLoggedInState(LoginState<T> from, LoginEvent event, ConnectedState<T> to) {
        LogFacade.logVerbose(TAG, "onEnterLoggedInState ");
        mainHandler.removeCallbacks(protocolTimeoutTask);
        // keepContinuous is true, so the fresh connection stays open and no reconnect is
        // scheduled; only the attempt counters and timeouts are cleared.
        resetLoginState(true, true, null);
        // The listener's onLogin fires only for auto-login entries that are not retries.
        if (to.isAutoLogin() && !to.isByRetry()) {
            notifyLogin();
        }
    }

    /**
     * 进入登出状态
     */
    public void onEnterLoggedOutState(LoginState<T> from, LoginEvent event, DisconnectedState<T> to) {
        LogFacade.logVerbose(TAG, "onEnterLoggedOutState " + to.getMode() + " " + getLoginInfo());
        // The protocol timeout is cancelled for every logout mode, before the mode is checked.
        mainHandler.removeCallbacks(protocolTimeoutTask);
        int mode = to.getMode();
        switch (mode) {
            case 1:
                onLoggedOutByLogout(to);
                break;
            case 2:
                // Mode 2 casts without checking, so a state in this mode must come with a
                // LoginResultEvent.
                onKickedOut((LoginActionEvent.LoginResultEvent) event);
                break;
            case 3:
                // Modes 3 and 4 check the event type; a mismatched event is logged and ignored,
                // with no notification.
                if (!(event instanceof LoginActionEvent.DisconnectEvent)) {
                    LogFacade.logErrorMessage(TAG, "LogOutReason.DISCONNECT but " + event);
                    return;
                }
                onLoggedOutByDisconnect(from, to, (LoginActionEvent.DisconnectEvent) event);
                break;
            case 4:
                if (!(event instanceof LoginActionEvent.LoginProtocolDoneEvent)) {
                    LogFacade.logErrorMessage(TAG, "LogOutReason.LOGIN_FAILED but " + event);
                    return;
                }
                onLoggedOutByLoginFailed(to, (LoginActionEvent.LoginProtocolDoneEvent) event);
                break;
            default:
                LogFacade.logErrorMessage(TAG, "no case in V2LoginStateLoggedOut:" + to);
                return;
        }
    }


    /**
     * 进入登录中重建连接
     */
    public void onEnterLoggingInState(LoginState<T> from, LoginEvent event, ConnectedLoginState<T> to) {
        LogFacade.logVerbose(TAG, "onEnterLoggingInState ");
        // A 30 s protocol timeout is armed before the retry is started with the state's session.
        scheduleLoginTimeout(getConnectTimeout());
        onLoginRetry(to.getSession(), to.isForceRelogin());
    }

    /**
     * 进入等待重连状态
     */
    public void onEnterWaitingToReconnectState(LoginState<T> from, LoginEvent event, LoginWaitingState<T> to) {
        LogFacade.logVerbose(TAG, "onEnterWaitingToReconnectState ");
    }

    public void onLoggedOutByLoginFailed(DisconnectedState<T> state, LoginActionEvent.LoginProtocolDoneEvent event) {
        int statusCode = event.getResponse().getCode();
        LogFacade.logVerbose(TAG, "onEnterLoggedOutByLoginFailed " + statusCode);
        // Codes that ErrorCodeUtil reports as retryable give up with recoverable true, so
        // reconnect is forced false. Other codes give up only after the limit is passed while
        // logging in, go to handleLoginFailedCode for 399, and retry otherwise.
        if (ErrorCodeUtil.isRetryable(statusCode)) {
            onLoginFailedToGiveUp(state, event, isLoggingIn(), true);
        } else {
            if (isLoggingIn()) {
                // Example: with a limit of 2 and connectingCount 3, the attempt gives up, and a
                // background reconnect follows only if canGiveUp(true) holds.
                if (connectingCount > getLoginRetryLimit()) {
                    onLoginFailedToGiveUp(state, event, true, false);
                } else {
                    if (399 == statusCode) {
                        handleLoginFailedCode(state, event, statusCode, true);
                    } else {
                        onLoginFailedToRetry(event, true);
                    }
                }
            } else {
                if (399 == statusCode) {
                    handleLoginFailedCode(state, event, statusCode, false);
                } else {
                    onLoginFailedToRetry(event, false);
                }
            }
        }
    }

    public void onLoggedOutByDisconnect(LoginState<T> from, DisconnectedState<T> state, LoginActionEvent.DisconnectEvent event) {
        DisconnectedState.DisconnectCause reason = event.getReason();
        LogFacade.logVerbose(TAG, "onEnterLoggedOutByDisconnect " + reason);
        if (isLoggingIn()) {
            // 登录中，断开连接
            boolean isApiTimeout = false;
            // Only a TimeoutCause carries the API flag; any other cause counts as not an API
            // timeout.
            if (reason instanceof DisconnectedState.DisconnectCause.TimeoutCause) {
                isApiTimeout = ((DisconnectedState.DisconnectCause.TimeoutCause) reason).isApiTimeout();
            }
            // During an active attempt, an API timeout gives up at once, and so does exceeding the
            // retry limit. Otherwise the login is requested again.
            if (!isApiTimeout && connectingCount <= getLoginRetryLimit()) {
                onDisconnectToRetry(from, reason, true);
            } else {
                // 超过一定次数或ApiTimeout不重试
                onDisconnectToGiveUp(from, state, reason, isApiTimeout, true, false);
            }
        } else {
            // 登录后，断开连接
            onDisconnectToRetry(from, reason, false);
        }
    }

    public void onLoggedOutByLogout(DisconnectedState<T> state) {
        LogFacade.logVerbose(TAG, "onEnterLoggedOutByLogout ");
        // An active attempt is closed with reconnect false, so the connection is dropped and no
        // background reconnect starts. The listener is told about the logout in every case.
        if (isLoggingIn()) {
            loggingIn = false;
            resetLoginState(false, false, null);
        }
        this.notifyLogout();
    }

    public void onKickedOut(LoginActionEvent.LoginResultEvent event) {
        LogFacade.logVerbose(TAG, "onEnterLoggedOutByKickOut ");
        this.notifyLogout();
    }

    /**
     * 不能重试的失败
     */
    public void onLoginFailedToGiveUp(DisconnectedState<T> state, LoginActionEvent.LoginProtocolDoneEvent event, boolean loggingIn, boolean recoverable) {
        // Example: while logging in, with forceRetry false and not logged in, canGiveUp is false,
        // so no reconnect is scheduled. When no attempt is active, canGiveUp is true, so a
        // non-recoverable failure reconnects.
        boolean reconnect = !recoverable && canGiveUp(loggingIn);
        LogFacade.logVerbose(TAG, StringUtils.concatFlags(reconnect, recoverable, "onEnterLoggedOutByLoginFailedToGiveUp: ", " ", " ").append(reconnect).append(" ").append(loggedFlag).toString());
        state.setRetryEnabled(reconnect);
        resetLoginState(false, reconnect, event.getResponse().getCode());
        this.notifyLogout();
    }

    public boolean canGiveUp(boolean checkGiveUp) {
        // True when no check is asked for, when forceRetry is set, or when loggedFlag is true; the
        // callers use it to allow a reconnect after giving up.
        return !checkGiveUp
                || forceRetry
                || isLoggedIn();
    }

    public void onLoginFailedToRetry(LoginActionEvent.LoginProtocolDoneEvent event, boolean loggingIn) {
        LogFacade.logVerbose(TAG, "onEnterLoggedOutByLoginFailedToRetry ");
        handleLoggedOutRetry(loggingIn);
    }

    public void onDisconnectToRetry(LoginState<T> from, DisconnectedState.DisconnectCause cause, boolean isLoggingIn) {
        LogFormatter.logWithFlag("onEnterLoggedOutByDisconnectToRetry ", TAG, isLoggingIn);
        handleLoggedOutRetry(isLoggingIn);
    }

    public void onDisconnectToGiveUp(LoginState<T> from, DisconnectedState<T> state, DisconnectedState.DisconnectCause reason, boolean isApiTimeout, boolean isLoggingIn, boolean recoverable) {
        // Same reconnect rule as onLoginFailedToGiveUp, but no status code is passed to
        // resetLoginState.
        boolean reconnect = !recoverable && canGiveUp(isLoggingIn);
        LogFacade.logVerbose(TAG, StringUtils.concatFlags(recoverable, reconnect, "onEnterLoggedOutByDisconnectToGiveUp: ", " ", " ").append(loggedFlag).toString());
        state.setRetryEnabled(reconnect);
        // 登出需要reset
        resetLoginState(false, reconnect, null);
        this.notifyLogout();
    }

    public void onLoginInfoChanged2(T newLoginInfo, T oldLoginInfo) {
        LoginListener<T> serviceLogin = listenerRef.get();
        LogFacade.logVerbose(TAG, "preprocessLoginEvent onLoginInfoChanged: " + oldLoginInfo + " -> " + newLoginInfo + " " + serviceLogin);
        if (serviceLogin != null) {
            // The listener receives the arguments as old first, then new, which is the reverse of
            // this method's parameter order.
            serviceLogin.onLoginInfoChanged(oldLoginInfo, newLoginInfo, this, getLoginContext());
        }
    }

    public void resetLoginState(boolean keepContinuous, boolean reconnect, Integer statusCode) {
        // Clears the attempt flag, counter and all pending timeouts in every case, and always
        // cancels any reconnect the keeper has scheduled.
        loggingIn = false;
        connectingCount = 0;
        retrying = false;
        mainHandler.removeCallbacks(protocolTimeoutTask);
        mainHandler.removeCallbacks(apiTimeoutTask);
        mainHandler.removeCallbacks(pendingTask);
        // keepContinuous keeps the current connection open and also skips the reconnect below.
        if (!keepContinuous && connection != null) {
            connection.disconnect();
        }
        if (connector != null) {
            connector.cancelReconnect();
        }
        if (!keepContinuous && reconnect) {
            // Before a reconnect, the subclass receives the current login info; the keeper is then
            // restarted and told to reconnect after a delay.
            onLoginInfo(loginInfo);
            if (connector != null) {
                connector.start(context);
                connector.scheduleDelayedReconnect();
            }
        }
    }

    private void notifyLogin() {
        LoginListener<T> serviceLogin = listenerRef.get();
        if (serviceLogin != null) {
            serviceLogin.onLogin(getLoginContext());
        }
    }

    private void notifyLogout() {
        LoginListener<T> serviceLogin = listenerRef.get();
        if (serviceLogin != null) {
            serviceLogin.onLogout(getLoginContext());
        }
    }

    private void handleLoggedOutRetry(boolean isLogining) {
        LogFormatter.logWithFlag("onEnterLoggedOutToRetry ", TAG, isLogining);
        if (isLogining) {
            // During an active attempt, the login is requested again from the main thread instead
            // of inside the transition running on the worker thread.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    requestLogin(getLoginInfo(), isLoggingInByApi());
                }
            });
        } else {
            // isLoginBlocked is false in this class, so the branch always runs unless a subclass
            // overrides it.
            if (!V2LoginStateMachine.this.isLoginBlocked()) {
                LogFacade.logVerbose(TAG, "V2LoginStateDisconnected " + ResponseHandler.describeStatus() + " " + loggingInByApi + " " + isLogining);
                onLoginInfo(getLoginInfo());
                if (connector != null) {
                    connector.start(context);
                    connector.scheduleDelayedReconnect();
                }
            }
        }
    }

    /**
     * Must be called before any event is processed. A Java Thread can be started only once, so
     * this can succeed only once per machine.
     */
    public synchronized void connect(com.netease.nimlib.push.net.PushConnection connection) {
        // 开启状态机
        loopThread.start();
        // 初始化链接
        this.connection = connection;
        // The keeper is created with this machine as its reconnect strategy and replaces any
        // earlier connector reference.
        this.connector = createNetworkKeeper(this);
        // 重置状态机状态
        currentState = DisconnectedState.createInitial(V2LoginStateMachine.this);
        previousState = DisconnectedState.createInitial(V2LoginStateMachine.this);
    }

}
