/*
 * Saves batches of V2 messages and keeps local conversations in step with them.
 * insertOrUpdateMessages writes the inserts and updates in one call. Then, for each conversation
 * group, markConversationRead finds the newest message, moves the read time to it, may send a read
 * ack, and turns that message into a RecentContact2. Those contacts are split into new and
 * existing ones, and the two dispatch methods send created or changed notifications when local
 * conversations are enabled. toInternalMessage and checkMessageError are separate helpers for
 * converting and checking a single message.
 */
package com.netease.nimlib.v2.messagehelper;

import android.text.TextUtils;
import android.util.Pair;

import com.netease.nimlib.AppContext;
import com.netease.nimlib.log.cache.facade.LogFacade;
import com.netease.nimlib.session.RecentContact2;
import com.netease.nimlib.session.SessionKeyHelper;
import com.netease.nimlib.util.StringUtils;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.v2.conversation.model.V2NIMLocalConversation;
import com.netease.nimlib.sdk.v2.message.V2NIMMessage;
import com.netease.nimlib.sdk.v2.message.model.V2NIMMessageStatus;
import com.netease.nimlib.sdk.v2.utils.V2NIMConversationIdUtil;
import com.netease.nimlib.session.MsgDBHelper;
import com.netease.nimlib.session.MsgOptionSerializer;
import com.netease.nimlib.util.CollectionUtils;
import com.netease.nimlib.v2.builder.V2NIMMessageBuilder;
import com.netease.nimlib.v2.conversation.cache.V2LocalConversationCacheHelper;
import com.netease.nimlib.v2.msgstore.V2MessageDatabaseHelper;
import com.netease.nimlib.v2.message.impl.V2NIMMessageImpl;
import com.netease.nimlib.v2.event.LocalConversationNotificationCenter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 消息更新器，负责消息的插入和更新操作
 */
public class MessageUpdater {

    /**
     * 将V2NIMMessage转换为V2NIMMessageImpl
     * 如果已经是V2NIMMessageImpl类型则直接返回，否则重新构建
     *
     * @param message 待转换的消息对象
     * @return 返回V2NIMMessageImpl实例，如果message为null则返回null
     */
    public static V2NIMMessageImpl toInternalMessage(V2NIMMessage message) {
        // Null gives null.
        if (message == null) {
            return null;
        }
        // An existing V2NIMMessageImpl is returned as the same instance, not a copy.
        if (message instanceof V2NIMMessageImpl) {
            return (V2NIMMessageImpl) message;
        }
        // Copies each field through the builder. An empty client id is replaced by a new unique
        // id, so the result always has a client id.
        V2NIMMessageBuilder builder = V2NIMMessageBuilder.builder()
            .messageId(message.getMessageId())
            .messageClientId(TextUtils.isEmpty(message.getMessageClientId()) ? StringUtils.newUniqueId() : message.getMessageClientId())
            .messageServerId(message.getMessageServerId())
            .createTime(message.getCreateTime())
            .senderId(message.getSenderId())
            .conversationType(message.getConversationType())
            .conversationId(message.getConversationId())
            .receiverId(message.getReceiverId())
            .messageType(message.getMessageType())
            .subType(message.getSubType())
            .text(message.getText())
            .attachment(message.getAttachment())
            .serverExtension(message.getServerExtension())
            .localExtension(message.getLocalExtension())
            .callbackExtension(message.getCallbackExtension())
            .messageConfig(message.getMessageConfig())
            .pushConfig(message.getPushConfig())
            .routeConfig(message.getRouteConfig())
            .antispamConfig(message.getAntispamConfig())
            .robotConfig(message.getRobotConfig())
            .threadRoot(message.getThreadRoot())
            .threadReply(message.getThreadReply())
            .topicRefer(message.getTopicRefer());
        V2NIMMessageStatus messageStatus = message.getMessageStatus();
        // The status is set only when present; otherwise the builder's default is used.
        if (messageStatus != null) {
            builder.messageStatus(messageStatus.getErrorCode(), messageStatus.getReadReceiptSent());
        }
        // The built message is cast to V2NIMMessageImpl, which toInternalMessage always returns
        // for non-null input.
        return (V2NIMMessageImpl) builder
            .attachmentUploadState(message.getAttachmentUploadState())
            .sendingState(message.getSendingState())
            .aiConfig(message.getAIConfig())
            .streamConfig(message.getStreamConfig())
            .modifyTime(message.getModifyTime())
            .modifyAccountId(message.getModifyAccountId())
            .messageSource(message.getMessageSource())
            .fromClientType(message.getV1FromClientType())
            .aiErrorCode(message.getAIMessageErrorCode())
            .quickCommentUpdateTime(message.getQuickCommentUpdateTime())
            .isSelf(message.isSelf())
            .build();
    }


    /**
     * Returns a text naming the first missing required field, or null when all are present. The
     * check order decides which field is named: a message with an empty conversation id and a null
     * type reports "conversationId is null". A createTime of 0 counts as missing.
     */
    public static String checkMessageError(V2NIMMessage message) {
        if (message == null) {
            return "message is null";
        }
        if (TextUtils.isEmpty(message.getConversationId())) {
            return "conversationId is null";
        }
        if (message.getConversationType() == null) {
            return "conversationType is null";
        }
        if (message.getMessageType() == null) {
            return "messageType is null";
        }
        if (TextUtils.isEmpty(message.getSenderId())) {
            return "senderId is null";
        }
        if (TextUtils.isEmpty(message.getReceiverId())) {
            return "receiverId is null";
        }
        if (message.getCreateTime() == 0) {
            return "createTime is 0";
        }
        return null;
    }

    /**
     * Handles sessions that were just created. It loads each session's recent message from the
     * database, keyed by the recent message id, converts the sessions into local conversations and
     * sends one created notification for each. It does nothing when the list is empty or local
     * conversations are disabled.
     */
    private static void dispatchConversationUpdates(List<RecentContact2> updatedSessions) {
        if (CollectionUtils.isNotEmpty(updatedSessions) && AppContext.isLocalConversationEnabled()) {
            // 从DB读取会话对应的消息用于转换会话
            Map<String, IMMessage> msgMap
                    = MsgDBHelper.queryMsgMapByUuid(CollectionUtils.mapToArrayList(updatedSessions, recentContact -> recentContact.getRecentMessageId()));
            List<V2NIMLocalConversation> conversations = V2LocalConversationCacheHelper.getInstance().toV2NIMLocalConversations(updatedSessions, msgMap);
            if (!CollectionUtils.isEmptyOrNull(conversations)) {
                for (V2NIMLocalConversation conversation : conversations) {
                    LocalConversationNotificationCenter.notifyConversationCreated(conversation);
                }
            }
        }
    }

    /**
     * Same loading and conversion as dispatchConversationUpdates, but for existing sessions, and
     * it sends a single changed notification for the whole list.
     */
    private static void dispatchConversationRefresh(List<RecentContact2> needRefreshSessions) {
        if (CollectionUtils.isNotEmpty(needRefreshSessions) && AppContext.isLocalConversationEnabled()) {
            // 从DB读取会话对应的消息用于转换会话
            Map<String, IMMessage> msgMap
                    = MsgDBHelper.queryMsgMapByUuid(CollectionUtils.mapToArrayList(needRefreshSessions, recentContact -> recentContact.getRecentMessageId()));
            List<V2NIMLocalConversation> conversations = V2LocalConversationCacheHelper.getInstance().toV2NIMLocalConversations(needRefreshSessions, msgMap);
            if (!CollectionUtils.isEmptyOrNull(conversations)) {
                LocalConversationNotificationCenter.notifyConversationChanged(conversations);
            }
        }
    }

    /**
     * Returns null when the list is empty, the key cannot be parsed as a conversation id, or every
     * message is null. Otherwise it returns the contact built from the newest message.
     */
    private static RecentContact2 markConversationRead(String sessionKey, List<V2NIMMessage> messages) {
        if (CollectionUtils.isEmptyOrNull(messages)) {
            return null;
        }
        Pair<String, SessionTypeEnum> pair = V2NIMConversationIdUtil.parseConversationId(sessionKey);
        if (pair == null) {
            return null;
        }
        String sessionId = pair.first;
        SessionTypeEnum sessionTypeEnum = pair.second;
        V2NIMMessage latestMessage = null;
        for (V2NIMMessage message : messages) {
            if (message == null) {
                continue;
            }
            // Strict greater-than keeps the first message among equal times. For example, times
            // 100, 300, 300 select the first message at 300.
            if (latestMessage == null || message.getCreateTime() > latestMessage.getCreateTime()) {
                latestMessage = message;
            }
        }
        if (latestMessage == null) {
            return null;
        }
        long messageTime = latestMessage.getCreateTime();
        // The read time moves to the newest createTime. A read ack is also sent, but only when the
        // sessionReadAck option is on.
        SessionKeyHelper.updateReadTime(sessionId, sessionTypeEnum, messageTime, null);
        if (AppContext.getOptions().sessionReadAck) {
            V2LocalConversationCacheHelper.getInstance().sendReadAck(sessionId, sessionTypeEnum, messageTime, null, AppContext.getReadAckContext());
        }
        // The contact's isNew flag later decides between the created and changed notifications.
        RecentContact2 latestSession = MsgOptionSerializer.toRecentContact(latestMessage);
        return latestSession;
    }


    /**
     * 批量插入或更新消息到本地数据库，并同步更新会话。
     *
     * @param insertMessages  待插入的消息列表
     * @param updateMessages  待更新的消息列表
     * @param conversationMsgMap 按会话分组的消息映射，如果非空则更新会话并通知会话变更
     */
    public static void insertOrUpdateMessages(List<V2NIMMessage> insertMessages, // 待插入的消息
                                              List<V2NIMMessage> updateMessages, // 待更新的消息
                                              Map<String, List<V2NIMMessage>> conversationMsgMap // 会话分组的消息数据
    ) {
        // When both lists are null or empty, nothing is written and no conversation is touched,
        // even if conversationMsgMap has entries.
        if (CollectionUtils.isEmptyOrNull(insertMessages) && CollectionUtils.isEmptyOrNull(updateMessages)) {
            LogFacade.logVerbose("V2MessageUpdater", "insertOrUpdateMessages insertMessages.size = 0 and updateMessages.size = 0");
            return;
        }
        if (insertMessages != null) {
            LogFacade.logVerbose("V2MessageUpdater", "insertOrUpdateMessages insertMessages.size = " + insertMessages.size());
        } else {
            LogFacade.logVerbose("V2MessageUpdater", "insertOrUpdateMessages insertMessages is null");
        }
        if (updateMessages != null) {
            LogFacade.logVerbose("V2MessageUpdater", "insertOrUpdateMessages updateMessages.size = " + updateMessages.size());
        } else {
            LogFacade.logVerbose("V2MessageUpdater", "insertOrUpdateMessages updateMessages is null");
        }

        // 将消息批量写入数据库
        V2MessageDatabaseHelper.saveMessages(insertMessages, updateMessages);

        // 更新会话并通知会话变更
        if (conversationMsgMap != null) {
            LogFacade.logVerbose("V2MessageUpdater", "insertOrUpdateMessages conversationMsgMap.size = " + conversationMsgMap.size());
            List<RecentContact2> polymorphicUpdatedSessions = new ArrayList<>();
            List<RecentContact2> needRefreshSessions = new ArrayList<>();
            for (Map.Entry<String, List<V2NIMMessage>> targetConversationId : conversationMsgMap.entrySet()) {
                String sessionKey = targetConversationId.getKey();
                List<V2NIMMessage> msgList = targetConversationId.getValue();
                // Empty groups are skipped. A group whose messages are all null yields no contact.
                if (CollectionUtils.isNotEmpty(msgList)) {
                    RecentContact2 targetSession = markConversationRead(sessionKey, msgList); // 标记会话已读
                    if (targetSession != null) {
                        // New sessions are collected for created notifications, and existing ones
                        // for changed notifications.
                        if (targetSession.isNew()) { // 新建的会话与需要刷新的会话分开处理
                            polymorphicUpdatedSessions.add(targetSession);
                        } else {
                            needRefreshSessions.add(targetSession);
                        }
                    }
                }
            }

            // 分发会话创建事件
            dispatchConversationUpdates(polymorphicUpdatedSessions);

            // 分发会话刷新事件
            dispatchConversationRefresh(needRefreshSessions);
        } else {
            LogFacade.logVerbose("V2MessageUpdater", "insertOrUpdateMessages conversationMsgMap is null");
        }
    }

}
