/*
 * Exposes conversation-group operations: each one checks service readiness, validates its ids and
 * names, logs the arguments and sends one protocol request tied to the current transaction through
 * RequestManager. Bad input is answered with replyError carrying the invalid-parameter code, and
 * no request is sent. Listener registration is handled locally by
 * ConversationGroupNotificationCenter and is allowed only in V2 mode with cloud conversations
 * enabled. Because those two methods have no callback, their failures are only logged. The class
 * keeps no state besides the log tag.
 */
package com.netease.nimlib.v2.service;

import android.text.TextUtils;

import com.netease.nimlib.AppContext;
import com.netease.nimlib.biz.RequestManager;
import com.netease.nimlib.biz.request.BizRequest;
import com.netease.nimlib.log.cache.facade.LogFacade;
import com.netease.nimlib.sdk.v2.V2NIMErrorCode;
import com.netease.nimlib.sdk.v2.V2NIMFailureCallback;
import com.netease.nimlib.sdk.v2.V2NIMSuccessCallback;
import com.netease.nimlib.sdk.v2.conversation.V2NIMConversationGroupListener;
import com.netease.nimlib.sdk.v2.conversation.V2NIMConversationGroupResult;
import com.netease.nimlib.sdk.v2.conversation.V2NIMConversationGroupService;
import com.netease.nimlib.sdk.v2.conversation.model.V2NIMConversationGroup;
import com.netease.nimlib.sdk.v2.conversation.result.V2NIMConversationOperationResult;
import com.netease.nimlib.v2.event.ConversationGroupNotificationCenter;
import com.netease.nimlib.v2.protocol.request.AddConversationsToGroupRequest;
import com.netease.nimlib.v2.protocol.request.CreateConversationGroupRequest;
import com.netease.nimlib.v2.protocol.request.DeleteConversationGroupRequest;
import com.netease.nimlib.v2.protocol.request.GetConversationGroupListByIdsRequest;
import com.netease.nimlib.v2.protocol.request.GetConversationGroupListRequest;
import com.netease.nimlib.v2.protocol.request.GetConversationGroupRequest;
import com.netease.nimlib.v2.protocol.request.RemoveConversationsFromGroupRequest;
import com.netease.nimlib.v2.protocol.request.UpdateConversationGroupRequest;

import java.util.List;

public class ConversationGroupServiceImpl extends V2ServiceBase implements V2NIMConversationGroupService {

    /**
     * Log tag shared by every message in this class and by the checkV2Mode calls.
     */
    private static final String TAG = "V2NIMConversationGroupService";

    @Override
    public void addConversationGroupListener(V2NIMConversationGroupListener listener) {
        // The listener methods use checkV2Mode plus the cloud-conversation flag rather than
        // checkV2ServiceReady, and they report problems only to the log because they take no
        // callback.
        if (!checkV2Mode(TAG, "addConversationGroupListener")) {
            LogFacade.logError(TAG, "addConversationGroupListener checkV2ModeValid failed");
            return;
        }

        // Listeners are refused while cloud conversations are disabled in AppContext, so
        // registering before that flag is on has no effect.
        if (!AppContext.isV2CloudConversationEnabled()) {
            LogFacade.logError(TAG, "addConversationGroupListener enableV2CloudConversation not enable");
            return;
        }

        if (listener == null) {
            LogFacade.logError(TAG, "addConversationGroupListener listener is null");
            return;
        }

        // Whatever the notification center returns, true or false, is only logged; the caller is
        // told nothing.
        boolean result = ConversationGroupNotificationCenter.addListener(listener);
        LogFacade.logVerbose(TAG, "addConversationGroupListener listener:" + listener
                + " result:" + result);
    }

    @Override
    public void removeConversationGroupListener(V2NIMConversationGroupListener listener) {
        if (!checkV2Mode(TAG, "removeConversationGroupListener")) {
            LogFacade.logError(TAG, "removeConversationGroupListener checkV2ModeValid failed");
            return;
        }

        if (!AppContext.isV2CloudConversationEnabled()) {
            LogFacade.logError(TAG, "removeConversationGroupListener enableV2CloudConversation not enable");
            return;
        }

        if (listener == null) {
            LogFacade.logError(TAG, "removeConversationGroupListener listener is null");
            return;
        }

        // As with add, the outcome is visible only in the verbose log and is not returned to the
        // caller.
        boolean result = ConversationGroupNotificationCenter.removeListener(listener);
        LogFacade.logVerbose(TAG, "removeConversationGroupListener listener:" + listener
                + " result:" + result);
    }

    @Override
    public void createConversationGroup(String name, String serverExtension, List<String> conversationIds, V2NIMSuccessCallback<V2NIMConversationGroupResult> callback, V2NIMFailureCallback failureCallback) {
        // A true result from checkV2ServiceReady ends the call, so each operation proceeds only
        // when this check returns false.
        if (checkV2ServiceReady("createConversationGroup")) {
            return;
        }

        // TextUtils.isEmpty rejects both null and "", so a group needs a non-empty name;
        // serverExtension and conversationIds are passed on unchecked and may be null.
        if (TextUtils.isEmpty(name)) {
            LogFacade.logError(TAG, "createConversationGroup failed, name is empty");
            replyError(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER.getCode(), "name is empty");
            return;
        }

        // Arguments are logged verbatim at verbose level before the request is built.
        LogFacade.logVerbose(TAG, "createConversationGroup name:" + name + " serverExtension:" + serverExtension + " conversationIds:" + conversationIds);
        BizRequest request = new CreateConversationGroupRequest(name, serverExtension, conversationIds);
        request.setTransaction(currentTransaction());
        RequestManager.getInstance().send(request);
    }

    @Override
    public void updateConversationGroup(String groupId, String name, String serverExtension, V2NIMSuccessCallback<Void> callback, V2NIMFailureCallback failureCallback) {
        if (checkV2ServiceReady("updateConversationGroup")) {
            return;
        }

        // Both null and empty group ids are rejected, the same rule used by delete, get and the
        // add and remove methods.
        if (TextUtils.isEmpty(groupId)) {
            LogFacade.logError(TAG, "updateConversationGroup failed, groupId is empty");
            replyError(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER.getCode(), "groupId is empty");
            return;
        }

        // At least one field must be given, since a call with both fields null would carry nothing
        // to update.
        if (name == null && serverExtension == null) {
            LogFacade.logError(TAG, "updateConversationGroup failed, name and serverExtension are null");
            replyError(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER.getCode(), "name and serverExtension are null");
            return;
        }

        // name may be null but not empty, while serverExtension is never checked for emptiness:
        // name=null with serverExtension="" is sent, but name="" is rejected.
        if (name != null && name.isEmpty()) {
            LogFacade.logError(TAG, "updateConversationGroup failed, name cannot be empty");
            replyError(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER.getCode(), "name cannot be empty");
            return;
        }

        LogFacade.logVerbose(TAG, "updateConversationGroup groupId:" + groupId + " name:" + name + " serverExtension:" + serverExtension);
        // Whichever of name and serverExtension is null goes to UpdateConversationGroupRequest as
        // null.
        BizRequest request = new UpdateConversationGroupRequest(groupId, name, serverExtension);
        request.setTransaction(currentTransaction());
        RequestManager.getInstance().send(request);
    }

    @Override
    public void deleteConversationGroup(String groupId, V2NIMSuccessCallback<Void> callback, V2NIMFailureCallback failureCallback) {
        if (checkV2ServiceReady("deleteConversationGroup")) {
            return;
        }

        if (TextUtils.isEmpty(groupId)) {
            LogFacade.logError(TAG, "deleteConversationGroup failed, groupId is empty");
            replyError(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER.getCode(), "groupId is empty");
            return;
        }

        LogFacade.logVerbose(TAG, "deleteConversationGroup groupId:" + groupId);
        BizRequest request = new DeleteConversationGroupRequest(groupId);
        request.setTransaction(currentTransaction());
        RequestManager.getInstance().send(request);
    }

    @Override
    public void getConversationGroup(String groupId, V2NIMSuccessCallback<V2NIMConversationGroup> callback, V2NIMFailureCallback failureCallback) {
        if (checkV2ServiceReady("getConversationGroup")) {
            return;
        }

        if (TextUtils.isEmpty(groupId)) {
            LogFacade.logError(TAG, "getConversationGroup failed, groupId is empty");
            replyError(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER.getCode(), "groupId is empty");
            return;
        }

        LogFacade.logVerbose(TAG, "getConversationGroup groupId:" + groupId);
        BizRequest request = new GetConversationGroupRequest(groupId);
        request.setTransaction(currentTransaction());
        RequestManager.getInstance().send(request);
    }

    @Override
    public void getConversationGroupList(V2NIMSuccessCallback<List<V2NIMConversationGroup>> callback, V2NIMFailureCallback failureCallback) {
        if (checkV2ServiceReady("getConversationGroupList")) {
            return;
        }

        LogFacade.logVerbose(TAG, "getConversationGroupList");
        // Takes no input, so once the readiness check passes it sends a request with no arguments.
        BizRequest request = new GetConversationGroupListRequest();
        request.setTransaction(currentTransaction());
        RequestManager.getInstance().send(request);
    }

    @Override
    public void getConversationGroupListByIds(List<String> groupIds, V2NIMSuccessCallback<List<V2NIMConversationGroup>> callback, V2NIMFailureCallback failureCallback) {
        if (checkV2ServiceReady("getConversationGroupListByIds")) {
            return;
        }

        // A null or empty id list is rejected rather than sent as an empty lookup.
        if (groupIds == null || groupIds.isEmpty()) {
            LogFacade.logError(TAG, "getConversationGroupListByIds failed, groupIds is empty");
            replyError(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER.getCode(), "groupIds is empty");
            return;
        }

        LogFacade.logVerbose(TAG, "getConversationGroupListByIds groupIds:" + groupIds);
        BizRequest request = new GetConversationGroupListByIdsRequest(groupIds);
        request.setTransaction(currentTransaction());
        RequestManager.getInstance().send(request);
    }

    @Override
    public void addConversationsToGroup(String groupId, List<String> conversationIds, V2NIMSuccessCallback<List<V2NIMConversationOperationResult>> callback, V2NIMFailureCallback failureCallback) {
        if (checkV2ServiceReady("addConversationsToGroup")) {
            return;
        }

        if (TextUtils.isEmpty(groupId)) {
            LogFacade.logError(TAG, "addConversationsToGroup failed, groupId is empty");
            replyError(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER.getCode(), "groupId is empty");
            return;
        }

        // A non-empty conversation list is required, but individual entries in it (null, empty or
        // duplicate) are not checked and go to the server as given.
        if (conversationIds == null || conversationIds.isEmpty()) {
            LogFacade.logError(TAG, "addConversationsToGroup failed, conversationIds is empty");
            replyError(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER.getCode(), "conversationIds is empty");
            return;
        }

        LogFacade.logVerbose(TAG, "addConversationsToGroup groupId:" + groupId + " conversationIds:" + conversationIds);
        BizRequest request = new AddConversationsToGroupRequest(groupId, conversationIds);
        request.setTransaction(currentTransaction());
        RequestManager.getInstance().send(request);
    }

    @Override
    public void removeConversationsFromGroup(String groupId, List<String> conversationIds, V2NIMSuccessCallback<List<V2NIMConversationOperationResult>> callback, V2NIMFailureCallback failureCallback) {
        if (checkV2ServiceReady("removeConversationsFromGroup")) {
            return;
        }

        if (TextUtils.isEmpty(groupId)) {
            LogFacade.logError(TAG, "removeConversationsFromGroup failed, groupId is empty");
            replyError(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER.getCode(), "groupId is empty");
            return;
        }

        // Uses the same two rejection cases as addConversationsToGroup: an empty group id and a
        // null or empty conversation list.
        if (conversationIds == null || conversationIds.isEmpty()) {
            LogFacade.logError(TAG, "removeConversationsFromGroup failed, conversationIds is empty");
            replyError(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER.getCode(), "conversationIds is empty");
            return;
        }

        LogFacade.logVerbose(TAG, "removeConversationsFromGroup groupId:" + groupId + " conversationIds:" + conversationIds);
        BizRequest request = new RemoveConversationsFromGroupRequest(groupId, conversationIds);
        request.setTransaction(currentTransaction());
        RequestManager.getInstance().send(request);
    }
}
