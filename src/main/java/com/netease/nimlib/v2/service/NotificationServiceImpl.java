/*
 * Sends a custom notification to a P2P, team or super-team conversation by turning the
 * conversation id and optional parameter groups into numbered packet fields. After the V2 and
 * login checks, a reply handle is created and used for every later error and for the final server
 * response. Each optional config group adds its fields only when present, and some absent groups
 * write a default field instead. The built packet travels in a retryable SendNotificationRequest
 * whose callback hands the response to ErrorResponder.
 */
package com.netease.nimlib.v2.service;

import com.netease.nimlib.biz.RequestManager;
import com.netease.nimlib.biz.callback.CallbackMode;
import com.netease.nimlib.biz.callback.RequestCallback2;
import com.netease.nimlib.biz.request.notification.SendNotificationRequest;
import com.netease.nimlib.biz.response.BizResponse;
import com.netease.nimlib.event.ReplyHandle;
import com.netease.nimlib.push.packet.tag.FriendInfoPacket;
import com.netease.nimlib.sdk.v2.V2NIMErrorCode;
import com.netease.nimlib.sdk.v2.V2NIMFailureCallback;
import com.netease.nimlib.sdk.v2.V2NIMSuccessCallback;
import com.netease.nimlib.sdk.v2.conversation.enums.V2NIMConversationType;
import com.netease.nimlib.sdk.v2.notification.V2NIMNotificationListener;
import com.netease.nimlib.sdk.v2.notification.V2NIMNotificationService;
import com.netease.nimlib.sdk.v2.notification.params.V2NIMSendCustomNotificationParams;
import com.netease.nimlib.sdk.v2.utils.V2NIMConversationIdUtil;
import com.netease.nimlib.session.MsgOptionSerializer;

import java.util.List;

import unnamed.ErrorResponder;

/**
 * 自定义通知
 */
public class NotificationServiceImpl extends V2ServiceBase implements V2NIMNotificationService {


    @Override
    public void addNotificationListener(V2NIMNotificationListener listener) {

    }

    @Override
    public void removeNotificationListener(V2NIMNotificationListener listener) {

    }

    @Override
    public void sendCustomNotification(String conversationId, String content, V2NIMSendCustomNotificationParams sendCustomNotificationParams,
                                       V2NIMSuccessCallback<Void> success, V2NIMFailureCallback failure) {
        if (!checkV2AndLogin("sendCustomNotification")) {
            return;
        }
        // The handle is created before the parameter checks so that those checks can report their
        // errors through it.
        final ReplyHandle handle = createReplyHandle();
        if (sendCustomNotificationParams == null) {
            ErrorResponder.respondWithError(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER, handle, "params is null");
            return;
        }
        // MessageParamChecker validates the conversation id and responds on the handle when it is
        // rejected, so this method only has to return.
        if (!MessageParamChecker.checkConversationId(handle, conversationId)) {
            return;
        }
        // Both the receiver id and the conversation type are parsed from the same conversation id
        // string.
        String toAccount = V2NIMConversationIdUtil.conversationTargetId(conversationId);
        V2NIMConversationType conversationType = V2NIMConversationIdUtil.conversationType(conversationId);
        FriendInfoPacket friendInfoPacket = new FriendInfoPacket();
        friendInfoPacket.putField(2, toAccount); // 存入接收方id
        // The conversation type maps to a request type code: P2P gives 100, TEAM gives 101 and
        // SUPER_TEAM gives 103, while any other type leaves it at 0. The same value later goes to
        // the SendNotificationRequest constructor.
        int type = 0;
        if (conversationType == V2NIMConversationType.V2NIM_CONVERSATION_TYPE_P2P) {
            type = 100;
        } else if (conversationType == V2NIMConversationType.V2NIM_CONVERSATION_TYPE_TEAM) {
            type = 101;
        } else if (conversationType == V2NIMConversationType.V2NIM_CONVERSATION_TYPE_SUPER_TEAM) {
            type = 103;
        }
        // Field 1 is written only when the code differs from the value of the UNKNOWN conversation
        // type.
        if (type != V2NIMConversationType.V2NIM_CONVERSATION_TYPE_UNKNOWN.getValue()) {
            friendInfoPacket.putInt(1, type); // 存入会话类型
        }
        friendInfoPacket.putField(5, content);
        // Both antispam fields are written only when an antispam config is given, and booleans are
        // encoded as 1 or 0.
        if (sendCustomNotificationParams.getAntispamConfig() != null) {
            friendInfoPacket.putInt(12, sendCustomNotificationParams.getAntispamConfig().isAntispamEnabled() ? 1 : 0);
            friendInfoPacket.putField(13, sendCustomNotificationParams.getAntispamConfig().getAntispamCustomNotification());
        }
        // With a notification config, fields 7 and 109 get 1 or 0, and field 23 is added only when
        // a client notification id is set. Without one, only field 7 is written, set to 1.
        if (sendCustomNotificationParams.getNotificationConfig() != null) {
            friendInfoPacket.putInt(7,
                    sendCustomNotificationParams.getNotificationConfig().isOfflineEnabled() ? 1 : 0);
            friendInfoPacket.putInt(109,
                    sendCustomNotificationParams.getNotificationConfig().isUnreadEnabled() ? 1 : 0);
            if (sendCustomNotificationParams.getNotificationConfig().getClientNotificationId() != null) {
                friendInfoPacket.putField(23, sendCustomNotificationParams.getNotificationConfig().getClientNotificationId());
            }
        } else {
            // default
            friendInfoPacket.putInt(7, 1);
        }
        // With a push config, all push fields are written from it. Without one, only field 110 is
        // written, set to 1.
        if (sendCustomNotificationParams.getPushConfig() != null) {
            // push
            friendInfoPacket.putInt(107,
                    sendCustomNotificationParams.getPushConfig().isPushEnabled() ? 1 : 0);
            // push nick
            friendInfoPacket.putInt(110,
                    sendCustomNotificationParams.getPushConfig().isPushNickEnabled() ? 1 : 0);
            // push content
            friendInfoPacket.putField(8,
                    sendCustomNotificationParams.getPushConfig().getPushContent());
            // push payload
            friendInfoPacket.putField(9,
                    sendCustomNotificationParams.getPushConfig().getPushPayload());
            // force push
            // push user
            List<String> forcePushAccountIds =
                    sendCustomNotificationParams.getPushConfig().getForcePushAccountIds();
            // This default string is sent in field 18 only when the force-push account list is
            // null. A non-null list, even an empty one, is serialized by MsgOptionSerializer
            // instead.
            String needForcePushList = "#%@all@%#";
            if (forcePushAccountIds != null) {
                needForcePushList = MsgOptionSerializer.serializeAccountIds(forcePushAccountIds);
            }
            friendInfoPacket.putField(18,
                    needForcePushList);
            // force push content
            friendInfoPacket.putField(19,
                    sendCustomNotificationParams.getPushConfig().getForcePushContent());
            // is force
            friendInfoPacket.putInt(20,
                    sendCustomNotificationParams.getPushConfig().isForcePush() ? 1 : 0);
        } else {
            // default
            friendInfoPacket.putInt(110, 1);
        }
        // Route fields are written only when a route config is present; no defaults are added when
        // it is absent.
        if (sendCustomNotificationParams.getRouteConfig() != null) {
            friendInfoPacket.putInt(105,
                    sendCustomNotificationParams.getRouteConfig().isRouteEnabled() ? 1 : 0);
            friendInfoPacket.putField(21,
                    sendCustomNotificationParams.getRouteConfig().getRouteEnvironment());
        }

        SendNotificationRequest request = new SendNotificationRequest(type);
        // Retryable lets RequestManager resend the notification under its retry policy.
        request.setRetryable(true);
        request.setPacket(friendInfoPacket);
        RequestCallback2 callback;
        // The callback uses the default mode, and its only job is to pass the response to
        // ErrorResponder.handleResponse, which completes the reply handle created above.
        callback = new RequestCallback2(request,
                CallbackMode.DEFAULT) {
            @Override
            public void onResponse(BizResponse response) {
                ErrorResponder.handleResponse(response, handle);
            }
        };
        RequestManager.getInstance().execute(callback);
    }

}
