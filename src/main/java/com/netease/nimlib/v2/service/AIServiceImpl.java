/*
 * Implements the AI service by checking V2 mode and login, validating the caller's params,
 * building a protocol request and handing it to the shared RequestManager with the current
 * transaction attached. Invalid input is answered through replyError with the invalid-parameter
 * code, and nothing is sent. Most operations just send. proxyAIModelCall and stopAIModelStreamCall
 * instead execute with a RequestCallback2 so they can update AIAgentCallManager's per-requestId
 * state once the server answers. Those two share that state: a successful proxy call records its
 * requestId as used, and a successful stop clears the id along with its stream chunks, message and
 * callback.
 */
package com.netease.nimlib.v2.service;

import static com.netease.nimlib.ai.model.AIStreamChunkType.AI_STREAM_CHUNK_TYPE_AGENT;

import com.netease.nimlib.AccountManager;
import com.netease.nimlib.ai.AIAgentCallManager;
import com.netease.nimlib.biz.RequestManager;
import com.netease.nimlib.biz.callback.RequestCallback2;
import com.netease.nimlib.biz.request.BizRequest;
import com.netease.nimlib.biz.request.ai.BindUserAIBotToQrCodeRequest;
import com.netease.nimlib.biz.request.ai.CreateUserAiBotRequest;
import com.netease.nimlib.biz.request.ai.DeleteUserAIBotRequest;
import com.netease.nimlib.biz.request.ai.GetUserAiBotListRequest;
import com.netease.nimlib.biz.request.ai.GetUserAiBotRequest;
import com.netease.nimlib.biz.request.ai.RefreshUserAIBotTokenRequest;
import com.netease.nimlib.biz.request.ai.UpdateUserAiBotRequest;
import com.netease.nimlib.biz.response.BizResponse;
import com.netease.nimlib.log.cache.facade.LogFacade;
import com.netease.nimlib.push.packet.pack.FriendInfoPacket;
import com.netease.nimlib.sdk.v2.V2NIMErrorCode;
import com.netease.nimlib.sdk.v2.V2NIMFailureCallback;
import com.netease.nimlib.sdk.v2.V2NIMSuccessCallback;
import com.netease.nimlib.sdk.v2.ai.V2NIMAIListener;
import com.netease.nimlib.sdk.v2.ai.V2NIMAIService;
import com.netease.nimlib.sdk.v2.ai.model.V2NIMAIUser;
import com.netease.nimlib.sdk.v2.ai.model.V2NIMUserAIBot;
import com.netease.nimlib.sdk.v2.ai.params.V2NIMAIModelStreamCallStopParams;
import com.netease.nimlib.sdk.v2.ai.params.V2NIMBindUserAIBotToQrCodeParams;
import com.netease.nimlib.sdk.v2.ai.params.V2NIMCreateUserAIBotParams;
import com.netease.nimlib.sdk.v2.ai.params.V2NIMDeleteUserAIBotParams;
import com.netease.nimlib.sdk.v2.ai.params.V2NIMGetUserAIBotListParams;
import com.netease.nimlib.sdk.v2.ai.params.V2NIMGetUserAIBotParams;
import com.netease.nimlib.sdk.v2.ai.params.V2NIMProxyAIModelCallParams;
import com.netease.nimlib.sdk.v2.ai.params.V2NIMRefreshUserAIBotTokenParams;
import com.netease.nimlib.sdk.v2.ai.params.V2NIMUpdateUserAIBotParams;
import com.netease.nimlib.sdk.v2.ai.result.V2NIMCreateUserAIBotResult;
import com.netease.nimlib.sdk.v2.ai.result.V2NIMGetUserAIBotListResult;
import com.netease.nimlib.sdk.v2.ai.result.V2NIMRefreshUserAIBotTokenResult;
import com.netease.nimlib.v2.aiprotocol.AiProtocolTransfer;
import com.netease.nimlib.v2.event.AINotificationCenter;
import com.netease.nimlib.v2.protocol.request.AIProxyCallRequest;
import com.netease.nimlib.v2.protocol.request.GetAIUserListRequest;
import com.netease.nimlib.v2.protocol.request.StopAICallRequest;

import java.util.List;

public class AIServiceImpl extends V2ServiceBase implements V2NIMAIService {

    @Override
    public void addAIListener(V2NIMAIListener listener) {
        // Registration is delegated to the static AINotificationCenter, so unlike the request
        // methods it is not guarded by checkV2AndLogin and works before login.
        AINotificationCenter.addListener(listener);
    }

    @Override
    public void bindUserAIBotToQrCode(V2NIMBindUserAIBotToQrCodeParams params, V2NIMSuccessCallback<Void> callback, V2NIMFailureCallback failureCallback) {
        // Every request method opens with this guard; when it fails the method returns without
        // sending anything, and any error reply is left to checkV2AndLogin.
        if (!checkV2AndLogin("bindUserAIBotToQrCode")) {
            return;
        }
        // A null params object counts as invalid, and the short-circuit keeps isValid() from being
        // called on null.
        if (params == null || !params.isValid()) {
            replyError(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER.getCode(), "bindUserAIBotToQrCode params is invalid");
            return;
        }
        BizRequest request =
                new BindUserAIBotToQrCodeRequest(params.getAccid(), params.getToken(), params.getQrCode());
        // Marks the request strict; every request in this class gets this flag except the one
        // built in stopAIModelStreamCall.
        request.setStrict(true);
        // Attaching currentTransaction() ties the request to the call in progress; the method body
        // itself never touches the callback arguments.
        request.setTransaction(currentTransaction());
        RequestManager.getInstance().send(request);
    }

    @Override
    public void createUserAIBot(V2NIMCreateUserAIBotParams params, V2NIMSuccessCallback<V2NIMCreateUserAIBotResult> callback, V2NIMFailureCallback failureCallback) {
        if (!checkV2AndLogin("createUserAIBot")) {
            return;
        }
        if (params == null || !params.isValid()) {
            replyError(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER.getCode(), "createUserAIBot params is invalid");
            return;
        }
        // Create and update send the same five fields (account id, name, icon, sign, ex) and
        // differ only in the request class.
        BizRequest request =
                new CreateUserAiBotRequest(params.getAccid(), params.getName(), params.getIcon(), params.getSign(), params.getEx());
        request.setStrict(true);
        request.setTransaction(currentTransaction());
        RequestManager.getInstance().send(request);
    }

    @Override
    public void deleteUserAIBot(V2NIMDeleteUserAIBotParams params, V2NIMSuccessCallback<Void> callback, V2NIMFailureCallback failureCallback) {
        if (!checkV2AndLogin("deleteUserAIBot")) {
            return;
        }
        if (params == null || !params.isValid()) {
            replyError(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER.getCode(), "deleteUserAIBot params is invalid");
            return;
        }
        BizRequest request =
                new DeleteUserAIBotRequest(params.getAccid());
        request.setStrict(true);
        request.setTransaction(currentTransaction());
        RequestManager.getInstance().send(request);
    }

    @Override
    public void getAIUserList(V2NIMSuccessCallback<List<V2NIMAIUser>> callback, V2NIMFailureCallback failureCallback) {
        if (!checkV2AndLogin("getAIUserList")) {
            return;
        }
        // The method takes no params, so the request wraps a freshly created FriendInfoPacket with
        // no fields put into it.
        FriendInfoPacket packet = new FriendInfoPacket();
        BizRequest request =
                new GetAIUserListRequest(packet);
        request.setStrict(true);
        request.setTransaction(currentTransaction());
        RequestManager.getInstance().send(request);
    }

    @Override
    public void getUserAIBot(V2NIMGetUserAIBotParams params, V2NIMSuccessCallback<V2NIMUserAIBot> callback, V2NIMFailureCallback failureCallback) {
        if (!checkV2AndLogin("getUserAIBot")) {
            return;
        }
        if (params == null || !params.isValid()) {
            replyError(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER.getCode(), "getUserAIBot params is invalid");
            return;
        }
        BizRequest request =
                new GetUserAiBotRequest(params.getAccid());
        request.setStrict(true);
        request.setTransaction(currentTransaction());
        RequestManager.getInstance().send(request);
    }

    @Override
    public void getUserAIBotList(V2NIMGetUserAIBotListParams params, V2NIMSuccessCallback<V2NIMGetUserAIBotListResult> callback, V2NIMFailureCallback failureCallback) {
        if (!checkV2AndLogin("getUserAIBotList")) {
            return;
        }
        // Unlike the other methods, null params are not an error here: a default-constructed
        // params object is used, so a null call still goes through isValid() and sends that
        // object's page token and limit.
        if (params == null) {
            params = new V2NIMGetUserAIBotListParams();
        }
        if (!params.isValid()) {
            replyError(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER.getCode(), "getUserAIBotList params is invalid");
            return;
        }
        BizRequest request =
                new GetUserAiBotListRequest(params.getPageToken(), params.getLimit());
        request.setStrict(true);
        request.setTransaction(currentTransaction());
        RequestManager.getInstance().send(request);
    }

    @Override
    public void proxyAIModelCall(V2NIMProxyAIModelCallParams params, V2NIMSuccessCallback<Void> callback, V2NIMFailureCallback failureCallback) {
        if (!checkV2AndLogin("proxyAIModelCall")) {
            return;
        }
        // Invalid params here are both logged and replied, while the bot-management methods only
        // reply.
        if (params == null || !params.isValid()) {
            LogFacade.logError("V2NIMAIService", "proxyAIModelCall params is invalid");
            replyError(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER.getCode(), "proxyAIModelCall params is invalid");
            return;
        }
        // Declared final so the anonymous callback below can capture it after the request is sent.
        final String requestId = params.getRequestId();
        // A requestId already recorded by AIAgentCallManager is rejected before anything is sent,
        // so an id from an earlier successful call cannot start a second one.
        if (AIAgentCallManager.getInstance().isRequestIdUsed(requestId)) {
            LogFacade.logError("V2NIMAIService", "proxyAIModelCall requestId has used");
            replyError(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER.getCode(), "proxyAIModelCall requestId has used");
            return;
        }

        // AiProtocolTransfer builds the whole packet body from params in one step, instead of the
        // separate constructor arguments the other requests take.
        BizRequest request =
                new AIProxyCallRequest(AiProtocolTransfer.buildProxyCallPacket(params));
        request.setStrict(true);
        request.setTransaction(currentTransaction());
        // execute with a RequestCallback2 is used instead of send so that code can run when the
        // response arrives.
        RequestManager.getInstance().execute(new RequestCallback2(request) {
            @Override
            public void onResponse(BizResponse response) {
                // The base callback's handling runs first, and the requestId bookkeeping is added
                // after it.
                super.onResponse(response);
                // The id is marked used only on success, so after a failed response the same
                // requestId passes the check above again and can be retried.
                if (response.isSuccess()) {
                    AIAgentCallManager.getInstance().markRequestIdUsed(requestId);
                }
            }
        });
    }

    @Override
    public void refreshUserAIBotToken(V2NIMRefreshUserAIBotTokenParams params, V2NIMSuccessCallback<V2NIMRefreshUserAIBotTokenResult> callback, V2NIMFailureCallback failureCallback) {
        if (!checkV2AndLogin("refreshUserAIBotToken")) {
            return;
        }
        if (params == null || !params.isValid()) {
            replyError(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER.getCode(), "refreshUserAIBotToken params is invalid");
            return;
        }
        BizRequest request =
                new RefreshUserAIBotTokenRequest(params.getAccid());
        request.setStrict(true);
        request.setTransaction(currentTransaction());
        RequestManager.getInstance().send(request);
    }

    @Override
    public void removeAIListener(V2NIMAIListener listener) {
        // Removal is delegated directly, with no null check and no login guard.
        AINotificationCenter.removeListener(listener);
    }

    @Override
    public void stopAIModelStreamCall(V2NIMAIModelStreamCallStopParams params, V2NIMSuccessCallback<Void> callback, V2NIMFailureCallback failureCallback) {
        if (!checkV2AndLogin("stopAIModelStreamCall")) {
            return;
        }
        // Null and invalid params are checked separately so the log and the error message tell the
        // two cases apart.
        if (params == null) {
            LogFacade.logError("V2NIMAIService", "stopAIModelStreamCall params is null");
            replyError(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER.getCode(), "stopAIModelStreamCall params is null");
            return;
        }
        if (!params.isValid()) {
            LogFacade.logError("V2NIMAIService", "stopAIModelStreamCall params is invalid");
            replyError(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER.getCode(), "stopAIModelStreamCall params is invalid");
            return;
        }
        // Captured by the callback below so that only this call's stored state is cleared.
        final String requestId = params.getRequestId();
        // The stop packet is filled by hand under integer keys with the requestId, the logged-in
        // account from AccountManager, the agent chunk-type value and the accountId taken from
        // params.
        FriendInfoPacket packet = new FriendInfoPacket();
        packet.put(2, requestId);
        packet.put(4, AccountManager.getAccount());
        packet.put(3, AI_STREAM_CHUNK_TYPE_AGENT.getValue());
        packet.put(6, params.getAccountId());

        BizRequest request =
                new StopAICallRequest(packet);
        request.setTransaction(currentTransaction());
        RequestManager.getInstance().execute(new RequestCallback2(request) {
            @Override
            public void onResponse(BizResponse response) {
                super.onResponse(response);
                // Cleanup runs only on a successful stop; after a failed response everything
                // stored for this requestId, including its used mark, stays in place.
                if (response.isSuccess()) {
                    // drop the local state kept for the stopped stream call
                    AIAgentCallManager.getInstance().resetStreamStatus();
                    // resetStreamStatus takes no requestId, so it is not scoped to this request,
                    // while the four calls after it clear only this requestId's chunks, message,
                    // callback and id record.
                    AIAgentCallManager.getInstance().clearStreamChunks(requestId);
                    AIAgentCallManager.getInstance().clearStreamMessage(requestId);
                    AIAgentCallManager.getInstance().clearRequestCallback(requestId);
                    AIAgentCallManager.getInstance().clearRequestId(requestId);
                }
            }
        });
    }

    @Override
    public void updateUserAIBot(V2NIMUpdateUserAIBotParams params, V2NIMSuccessCallback<Void> callback, V2NIMFailureCallback failureCallback) {
        if (!checkV2AndLogin("updateUserAIBot")) {
            return;
        }
        if (params == null || !params.isValid()) {
            replyError(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER.getCode(), "updateUserAIBot params is invalid");
            return;
        }
        // Beyond params.isValid(), no individual field is checked here; all five values are passed
        // to the request as given.
        BizRequest request =
                new UpdateUserAiBotRequest(params.getAccid(), params.getName(), params.getIcon(), params.getSign(), params.getEx());
        request.setStrict(true);
        request.setTransaction(currentTransaction());
        RequestManager.getInstance().send(request);
    }

}
