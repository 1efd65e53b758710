/*
 * Models the attempt between starting a login and the link coming up, and builds the login packet
 * for that attempt. The constructor sets LOGINING and CONNECTING and stamps the start time, so
 * handleConnected can log how long the connection took before moving to ConnectedLoginState with
 * the same credentials and flags. The static buildLoginPacket needs no instance: it fills a
 * FriendInfoPacket from the auth info and its options and returns it paired with SUCCESS, or
 * returns null paired with an error code after reporting the failure. A reset falls back to
 * handleDefault.
 */
package com.netease.nimlib.v2.login.state2;

import android.content.Context;
import android.util.Pair;

import androidx.annotation.NonNull;

import com.netease.nimlib.AppContext;
import com.netease.nimlib.log.cache.facade.LogFacade;
import com.netease.nimlib.push.PushPacketHelper;
import com.netease.nimlib.push.packet.property.FriendInfoPacket;
import com.netease.nimlib.report.ReportHelper;
import com.netease.nimlib.report.trace.ReportStatus;
import com.netease.nimlib.report.trace.TraceEventType;
import com.netease.nimlib.sdk.v2.V2NIMErrorCode;
import com.netease.nimlib.sdk.v2.auth.enums.V2NIMConnectStatus;
import com.netease.nimlib.sdk.v2.auth.enums.V2NIMLoginAuthType;
import com.netease.nimlib.sdk.v2.auth.enums.V2NIMLoginStatus;
import com.netease.nimlib.sdk.v2.auth.option.V2NIMLoginOption;
import com.netease.nimlib.util.Callbacks;
import com.netease.nimlib.v2.auth.AuthInfo;
import com.netease.nimlib.v2.auth.BaseAuthInfo;
import com.netease.nimlib.v2.auth.login.LoginMachine;
import com.netease.nimlib.v2.login.event.LoginActionEvent;
import com.netease.nimlib.v2.login.event.LoginEvent;

import unnamed.StringConcatUtils;

public class ConnectingState<T extends BaseAuthInfo> extends LoginState<T> {
    private final T authInfo;
    private final boolean autoLogin;
    private final boolean needPreprocess;

    /**
     * Milliseconds from Callbacks.nowMillis at construction; read only by handleConnected.
     */
    private final long startTime;

    public ConnectingState(LoginMachine<T> machine, T authInfo, boolean autoLogin, boolean needPreprocess) {
        super(machine, V2NIMLoginStatus.V2NIM_LOGIN_STATUS_LOGINING, V2NIMConnectStatus.V2NIM_CONNECT_STATUS_CONNECTING);
        this.authInfo = authInfo;
        this.autoLogin = autoLogin;
        this.needPreprocess = needPreprocess;
        startTime = Callbacks.nowMillis();
    }

    /**
     * The Pair itself is never null, but its first element is null on every failure path, so
     * callers must check the error code before using the packet.
     */
    @NonNull
    public static Pair<FriendInfoPacket, V2NIMErrorCode> buildLoginPacket(Context context, boolean autoLogin, AuthInfo authInfo) {
        // A null auth info fails with INVALID_PARAMETER before any packet is built.
        if (authInfo == null) {
            V2NIMErrorCode errorCode = V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER;
            ReportHelper.report("26-2", errorCode.getCode(), ReportStatus.kFailed, TraceEventType.kApiException, "authInfo is null");
            return new Pair<>(null, errorCode);
        }

        FriendInfoPacket packet = new FriendInfoPacket();
        PushPacketHelper.fillClientInfo(packet, context, autoLogin);

        // The custom client type is sent under key 39 only when the global options set one.
        if (AppContext.getOptions().customClientType != null) {
            packet.put(39, AppContext.getOptions().customClientType.intValue());
        }

        String username = authInfo.getAccount();
        packet.put(19, username);

        // The static token goes in even when null; for dynamic tokens, and for third-party auth
        // with a token provider, the switch below replaces it.
        packet.put(1000, authInfo.getToken());

        LogFacade.logWarn("V2LoginStateConnecting", "appAccount:" + username);

        // Key 116 gets the extension provider's value for this account, or null when there is no
        // option or no provider; third-party auth may overwrite it below.
        V2NIMLoginOption option = authInfo.getLoginOption();
        // 填充开发者自定义数据
        packet.put(116, option == null || option.getLoginExtensionProvider() == null ? null : option.getLoginExtensionProvider().getLoginExtension(username));
        // 填充动态域名配置
        if (option != null && option.getRouteConfig() != null) {
            // Routing is sent as 1 or 0 whenever a route config exists; the environment is added
            // only when set.
            packet.put(120, option.getRouteConfig().isRouteEnabled() ? 1 : 0);
            if (option.getRouteConfig().getRouteEnvironment() != null) {
                packet.put(119, option.getRouteConfig().getRouteEnvironment());
            }
        }

        //authType
        V2NIMLoginAuthType authType = authInfo.getAuthType();
        // Key 115 carries the numeric auth type, which also selects the checks in the switch.
        packet.put(115, authType.getValue());
        LogFacade.logVerbose("V2LoginStateConnecting", "authType:" + authType.getValue());

        switch (authType) {
            // Default auth needs the static token: a null token gives INVALID_PARAMETER, and any
            // non-null token returns the packet as filled above.
            case V2NIM_LOGIN_AUTH_TYPE_DEFAULT:
                if (authInfo.getToken() == null) {
                    V2NIMErrorCode errorCode = V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER;
                    ReportHelper.report("26-2", errorCode.getCode(), ReportStatus.kFailed, TraceEventType.kApiException, "default auth token is null");
                    return new Pair<>(null, errorCode);
                }
                return new Pair<>(packet, V2NIMErrorCode.V2NIM_ERROR_CODE_SUCCESS);
            // A missing token provider is a parameter error, while a provider that throws or
            // returns null is a callback failure.
            case V2NIM_LOGIN_AUTH_TYPE_DYNAMIC_TOKEN:
                if (option == null || option.getTokenProvider() == null) {
                    V2NIMErrorCode errorCode = V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER;
                    ReportHelper.report("26-2", errorCode.getCode(), ReportStatus.kFailed, TraceEventType.kApiException, "dynamic token missing tokenProvider");
                    return new Pair<>(null, errorCode);
                }

                // Starts null so that an exception from getToken, already logged, lands in the
                // same null check below.
                String dynamicToken = null;
                try {
                    dynamicToken = option.getTokenProvider().getToken(username);
                } catch (Exception e) {
                    LogFacade.logErrorWithThrowable("V2LoginStateConnecting", "getToken", e);
                }

                if (dynamicToken == null) {
                    V2NIMErrorCode errorCode = V2NIMErrorCode.V2NIM_ERROR_CODE_CALLBACK_FAILED;
                    ReportHelper.report("26-2", errorCode.getCode(), ReportStatus.kFailed, TraceEventType.kApiException, "dynamic token tokenProvider returned null");
                    return new Pair<>(null, errorCode);
                }
                packet.put(1000, dynamicToken);
                return new Pair<>(packet, V2NIMErrorCode.V2NIM_ERROR_CODE_SUCCESS);
            // Third-party auth with at least one provider relies on the providers; with neither,
            // it falls back to requiring the static token.
            case V2NIM_LOGIN_AUTH_TYPE_THIRD_PARTY:
                if (option != null && (option.getTokenProvider() != null || option.getLoginExtensionProvider() != null)) {
                    // Same rule as the dynamic case: a thrown or null token yields
                    // CALLBACK_FAILED, otherwise it replaces key 1000.
                    if (option.getTokenProvider() != null) {
                        String dToken = null;
                        try {
                            dToken = option.getTokenProvider().getToken(username);
                        } catch (Exception e) {
                            LogFacade.logErrorWithThrowable("V2LoginStateConnecting", "getToken", e);
                        }
                        if (dToken == null) {
                            V2NIMErrorCode errorCode = V2NIMErrorCode.V2NIM_ERROR_CODE_CALLBACK_FAILED;
                            ReportHelper.report("26-2", errorCode.getCode(), ReportStatus.kFailed, TraceEventType.kApiException, "third party tokenProvider returned null");
                            return new Pair<>(null, errorCode);
                        }
                        packet.put(1000, dToken);
                    }
                    if (option.getLoginExtensionProvider() != null) {
                        // The extension provider is asked again here, and this time a null answer
                        // fails the login instead of being sent as null.
                        String loginExtension = option.getLoginExtensionProvider().getLoginExtension(username);
                        if (loginExtension == null) {
                            V2NIMErrorCode errorCode = V2NIMErrorCode.V2NIM_ERROR_CODE_CALLBACK_FAILED;
                            ReportHelper.report("26-2", errorCode.getCode(), ReportStatus.kFailed, TraceEventType.kApiException, "third party loginExtensionProvider returned null");
                            return new Pair<>(null, errorCode);
                        }
                        packet.put(116, loginExtension);
                    }
                    return new Pair<>(packet, V2NIMErrorCode.V2NIM_ERROR_CODE_SUCCESS);
                }

                if (authInfo.getToken() == null) {
                    V2NIMErrorCode errorCode = V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER;
                    ReportHelper.report("26-2", errorCode.getCode(), ReportStatus.kFailed, TraceEventType.kApiException, "third party auth missing token and providers");
                    return new Pair<>(null, errorCode);
                }
                return new Pair<>(packet, V2NIMErrorCode.V2NIM_ERROR_CODE_SUCCESS);
            default:
                V2NIMErrorCode errorCode = V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER;
                ReportHelper.report("26-2", errorCode.getCode(), ReportStatus.kFailed, TraceEventType.kApiException, "unknown authType: " + authType);
                return new Pair<>(null, errorCode);
        }
    }

    @Override
    public LoginState<T> handleConnected(LoginActionEvent.ConnectedEvent event) {
        // Example: started at 1000 and connected at 1250 logs a cost of 250 together with 1250 -
        // 1000.
        long currentTime = Callbacks.nowMillis();
        LogFacade.logVerbose("V2LoginStateConnecting", StringConcatUtils.formatCost(currentTime - startTime, "CONNECTED cost: ", " = ")
                .append(currentTime)
                .append(" - ")
                .append(startTime)
                .toString());
        // The next state receives the same auth info and flags; startTime is not passed on.
        return new ConnectedLoginState<>(machine, authInfo, autoLogin, needPreprocess);
    }

    /**
     * Reset abandons the attempt through handleDefault, ending in an error-mode DisconnectedState.
     */
    @Override
    public LoginState<T> handleReset(LoginEvent.ResetEvent event) {
        return handleDefault(event, true, false);
    }

    @Override
    public void dispatch(LoginState<T> oldState, LoginEvent event) {
        machine.dispatch(oldState, event, this);
    }
}
