/*
 * Completes a delete-conversation request. A not-exist error is first rewritten to success, so
 * deleting an absent conversation counts as done. The cache then removes the conversation, using
 * the request's clear-message flag. Listeners are told and unread counts refreshed only if the
 * cache reports that it deleted something.
 */
package com.netease.nimlib.v2.conversation.handler;

import com.netease.nimlib.biz.handler.BaseResponseHandler;
import com.netease.nimlib.biz.response.BizResponse;
import com.netease.nimlib.sdk.v2.V2NIMErrorCode;
import com.netease.nimlib.v2.conversation.cache.ConversationCacheHelper;
import com.netease.nimlib.v2.event.ConversationNotificationCenter;
import com.netease.nimlib.v2.protocol.request.DeleteConversationRequest;

import java.util.ArrayList;

public class DeleteConversationHandler extends BaseResponseHandler {


    @Override
    public void handleResponse(BizResponse response) {
        // This rewrite must run before the success check, or the not-exist case would be answered
        // as a failure.
        if (response.getResCode() == V2NIMErrorCode.V2NIM_ERROR_CODE_CONVERSATION_NOT_EXIST.getCode()) {
            // 转化成成功
            response.getHeader().setResCode(V2NIMErrorCode.V2NIM_ERROR_CODE_SUCCESS.getCode());
        }

        if (!response.isSuccess()) {
            reply(response, null);
            return;
        }

        DeleteConversationRequest v2Request = (DeleteConversationRequest) getRequest(response);

        String conversationId = v2Request.getConversationId();
        if (!ConversationCacheHelper.getInstance().deleteConversation2(conversationId, v2Request.getClearMessage())) {
            reply(response, null);
            return;
        }
        ArrayList<String> conversationIds = new ArrayList<>();
        conversationIds.add(conversationId);
        ConversationNotificationCenter.postConversationsDeleted(conversationIds);
        ConversationCacheHelper.getInstance().refreshUnreadCount();
        reply(response, null);
    }
}
