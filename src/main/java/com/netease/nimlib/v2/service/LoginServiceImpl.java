/*
 * Exposes login, logout, session queries, kicking other clients, chatroom link lookup and the
 * reconnect delay hook for the V2 API by delegating to shared singletons. Calls that need the
 * server build a request or login info and pass it to RequestManager with a reply handle from
 * createReplyHandle(), so the outcome goes back through that handle. Input checks that fail end
 * the call early through replyError without contacting the server. Getters read state held in
 * LoginStateProvider, LoginClientProvider and AccountManager, so they reflect whatever those
 * singletons last recorded.
 */
package com.netease.nimlib.v2.service;

import android.text.TextUtils;

import com.netease.nimlib.AccountManager;
import com.netease.nimlib.biz.RequestManager;
import com.netease.nimlib.biz.callback.RequestCallback2;
import com.netease.nimlib.biz.request.BizRequest;
import com.netease.nimlib.biz.response.BizResponse;
import com.netease.nimlib.event.ReplyHandle;
import com.netease.nimlib.log.cache.facade.LogFacade;
import com.netease.nimlib.push.protocol.request.ChatroomLinkRequest;
import com.netease.nimlib.push.protocol.response.ChatroomLinkResponse;
import com.netease.nimlib.report.ReportHelper;
import com.netease.nimlib.report.trace.TraceEventType;
import com.netease.nimlib.report.constant.TraceStatus;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.v2.V2NIMErrorCode;
import com.netease.nimlib.sdk.v2.V2NIMFailureCallback;
import com.netease.nimlib.sdk.v2.V2NIMSuccessCallback;
import com.netease.nimlib.sdk.v2.auth.V2NIMLoginDetailListener;
import com.netease.nimlib.sdk.v2.auth.V2NIMLoginListener;
import com.netease.nimlib.sdk.v2.auth.V2NIMLoginService;
import com.netease.nimlib.sdk.v2.auth.V2NIMReconnectDelayProvider;
import com.netease.nimlib.sdk.v2.auth.enums.V2NIMConnectStatus;
import com.netease.nimlib.sdk.v2.auth.enums.V2NIMLoginStatus;
import com.netease.nimlib.sdk.v2.auth.model.V2NIMDataSyncDetail;
import com.netease.nimlib.sdk.v2.auth.model.V2NIMKickedOfflineDetail;
import com.netease.nimlib.sdk.v2.auth.model.V2NIMLoginClient;
import com.netease.nimlib.sdk.v2.auth.option.V2NIMLoginOption;
import com.netease.nimlib.util.CollectionUtils;
import com.netease.nimlib.v2.LoginClientProvider;
import com.netease.nimlib.v2.LoginStateProvider;
import com.netease.nimlib.v2.login.model.V2LoginClientImpl;
import com.netease.nimlib.v2.protocol.request.KickOfflineRequest;

import java.util.ArrayList;
import java.util.List;

public class LoginServiceImpl extends V2ServiceBase implements V2NIMLoginService {

    @Override
    public void addLoginListener(V2NIMLoginListener listener) {
    }

    @Override
    public void removeLoginListener(V2NIMLoginListener listener) {
    }

    @Override
    public void addLoginDetailListener(V2NIMLoginDetailListener listener) {
    }

    @Override
    public void removeLoginDetailListener(V2NIMLoginDetailListener listener) {
    }

    /**
     * Only the account is checked here: TextUtils.isEmpty treats both null and "" as empty, while
     * the token goes into LoginInfo unchecked.
     */
    @Override
    public void login(String account, String token, V2NIMLoginOption loginOptions,
                      V2NIMSuccessCallback<Void> success, V2NIMFailureCallback failure) {
        if (TextUtils.isEmpty(account)) {
            LogFacade.logError("V2NIMLoginServiceRemote", "login failed, account is empty");
            V2NIMErrorCode errorCode = V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER;
            // The empty-account case is also recorded as an API-exception trace event with failed
            // status before the error is replied, so it shows in reporting as well as in the log.
            ReportHelper.report(
                    "26-2", errorCode.getCode(), TraceStatus.kFailed,
                    TraceEventType.kApiException, "account is empty"
            );
            replyError(errorCode.getCode(), errorCode.getDescription());
            return;
        }
        // call login
        LoginInfo loginInfo = new LoginInfo(account, token);
        // RequestManager drives the actual login with the given options, and the new reply handle
        // is what ties its eventual result back to this call.
        RequestManager.getInstance().login(createReplyHandle(), loginInfo, loginOptions);
    }

    @Override
    public void logout(V2NIMSuccessCallback<Void> success, V2NIMFailureCallback failure) {
        // A null stored LoginInfo means no login has been recorded, so the call fails with illegal
        // state and no logout request is sent.
        if (AccountManager.getLoginInfo() == null) {
            LogFacade.logError("V2NIMLoginServiceRemote", "logout failed, not login yet");
            V2NIMErrorCode errorCode = V2NIMErrorCode.V2NIM_ERROR_CODE_ILLEGAL_STATE;
            replyError(errorCode.getCode(), errorCode.getDescription());
            return;
        }
        // call logout
        RequestManager.getInstance().logout(createReplyHandle());
    }

    @Override
    public V2NIMConnectStatus getConnectStatus() {
        // This is a read of state cached by LoginStateProvider; it triggers no network work.
        V2NIMConnectStatus status = LoginStateProvider.getInstance().getConnectStatus();
        LogFacade.logVerbose("V2NIMLoginServiceRemote", "getGetConnectStatus:" + status);
        return status;
    }

    @Override
    public V2NIMLoginStatus getLoginStatus() {
        V2NIMLoginStatus status = LoginStateProvider.getInstance().getLoginStatus();
        LogFacade.logVerbose("V2NIMLoginServiceRemote", "getLoginStatus:" + status);
        return status;
    }

    @Override
    public String getLoginUser() {
        // The account id comes from AccountManager, not from the login state provider, so it
        // follows what AccountManager currently stores.
        return AccountManager.getAccountId();
    }

    @Override
    public V2NIMLoginClient getCurrentLoginClient() {
        return LoginClientProvider.getInstance().getCurrentLoginClient();
    }

    @Override
    public List<V2NIMLoginClient> getLoginClients() {
        // The ArrayList constructor copies the provider's elements into a new list, so callers can
        // change the returned list without touching the provider's own list.
        List<V2NIMLoginClient> clients =
                new ArrayList<>(LoginClientProvider.getInstance().getLoginClients());
        return clients;
    }

    @Override
    public void kickOffline(V2NIMLoginClient client, V2NIMSuccessCallback<Void> success,
                            V2NIMFailureCallback failure) {
        // A null client also fails this instanceof test, so null and any foreign implementation of
        // V2NIMLoginClient are both rejected as invalid parameters; the cast below relies on this
        // check.
        if (!(client instanceof V2LoginClientImpl)) {
            LogFacade.logError("V2NIMLoginServiceRemote", "kickOffline failed, client is invalid");
            V2NIMErrorCode errorCode = V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER;
            replyError(errorCode.getCode(), errorCode.getDescription());
            return;
        }
        // call kick offline
        BizRequest request = new KickOfflineRequest((V2LoginClientImpl) client);
        // The reply handle is attached to the request itself, so RequestManager can route the kick
        // result back without a separate callback.
        request.setReplyHandle(createReplyHandle());
        RequestManager.getInstance().sendRequest(request);
    }

    @Override
    public List<V2NIMDataSyncDetail> getDataSync() {
        // Unlike getLoginClients, the provider's list is returned as it is and only logged as a
        // comma-joined string.
        List<V2NIMDataSyncDetail> list = LoginStateProvider.getInstance().getDataSync();
        LogFacade.logVerbose("V2NIMLoginServiceRemote", "getDataSync:" + CollectionUtils.toCommaString(list));
        return list;
    }

    @Override
    public V2NIMKickedOfflineDetail getKickedOfflineDetail() {
        V2NIMKickedOfflineDetail kickedOfflineDetail = LoginStateProvider.getInstance().getKickedOfflineDetail();
        return kickedOfflineDetail;
    }

    @Override
    public void getChatroomLinkAddress(String chatroomId,
                                       V2NIMSuccessCallback<List<String>> success,
                                       V2NIMFailureCallback failure) {
        // Returns at once when the V2 mode or login check fails; the chatroom id is checked only
        // after that.
        if (!checkV2AndLogin("getChatroomLinkAddress")) {
            return;
        }
        if (TextUtils.isEmpty(chatroomId)) {
            V2NIMErrorCode errorCode = V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER;
            replyError(errorCode.getCode(), errorCode.getDescription());
            return;
        }
        final ReplyHandle handle = createReplyHandle();
        BizRequest chatroomLinkRequest = new ChatroomLinkRequest(chatroomId);
        chatroomLinkRequest.setReplyHandle(handle);
        // Marking the request retryable lets RequestManager resend it under its retry policy.
        chatroomLinkRequest.setRetryable(true);
        RequestCallback2 callback = new RequestCallback2(chatroomLinkRequest) {
            @Override
            public void onResponse(BizResponse response) {
                // Any reply that is not a ChatroomLinkResponse, or one that reports failure, goes
                // out as a failure carrying the response code and an empty message; only a
                // successful typed response yields the address list.
                if (!(response instanceof ChatroomLinkResponse) || !response.isSuccess()) {
                    LoginServiceImpl.this.reportFailure(handle, response.getCode(), "");
                } else {
                    ChatroomLinkResponse resp = (ChatroomLinkResponse) response;
                    List<String> address = resp.getAddresses();
                    LoginServiceImpl.this.reportResult(handle, address);
                }
            }
        };
        RequestManager.getInstance().execute(callback);
    }


    /**
     * 设置断网重连代理
     * @param delayProvider 重连代理接口
     */
    @Override
    public void setReconnectDelayProvider(V2NIMReconnectDelayProvider delayProvider) {
        // The provider is stored on the RequestManager singleton, replacing any earlier one, and
        // is passed on without a null check.
        RequestManager.getInstance().reconnectDelayProvider = delayProvider;
    }

}
