/*
 * Holds only the identifying fields of a message (sender, receiver, client and server ids, session
 * id, conversation type and id, create time), so other code can point at a message without
 * carrying its content. Instances come from the constructor or from the fromMessageKey and
 * fromSessionMessage factories, or are refilled in place by copyFromMessage and copyFromIMMessage.
 * fromMessageRefer goes the other way and builds a bare V2NIMMessageImpl from a public refer. The
 * server id is stored as a long with 0 meaning none. The getters convert that id and the
 * conversation type into their V1 or V2 forms as each interface method needs.
 */
package com.netease.nimlib.v2.message.impl;

import com.netease.nimlib.AccountManager;
import com.netease.nimlib.session.SessionIdHelper;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.MessageKey;
import com.netease.nimlib.sdk.v2.conversation.enums.V2NIMConversationType;
import com.netease.nimlib.sdk.v2.message.V2NIMMessage;
import com.netease.nimlib.sdk.v2.message.V2NIMMessageRefer;
import com.netease.nimlib.sdk.v2.utils.V2NIMConversationIdUtil;
import com.netease.nimlib.util.StringUtils;
import com.netease.nimlib.v2.local.session.MessageBase;
import com.netease.nimlib.v2.local.session.V2MessageConverter;

import java.util.Objects;

/**
 * 消息引用信息实现类
 * <p>
 * 该类实现了MessageInternal接口，用于引用已有的消息信息。通过持有消息的关键标识信息，
 * 而不是完整的消息对象，来实现消息的引用关系。
 */
public class MessageReferImpl implements MessageInternal {

    /**
     * 消息发送者的账号ID
     */
    private String senderId;

    /**
     * 消息接收者的账号ID
     */
    private String receiverId;

    /**
     * 消息的客户端ID
     */
    private String messageClientId;

    /**
     * 消息的服务器ID，以long保存，0表示无服务器ID
     */
    private long serverId;

    /**
     * 消息所属的会话ID
     */
    private String sessionId;

    /**
     * 会话类型
     */
    private V2NIMConversationType conversationType;

    /**
     * 会话ID，由sessionId和会话类型生成
     */
    private String conversationId;

    /**
     * 消息的创建时间
     */
    private long createTime;


    /**
     * 构造函数，创建消息引用对象
     *
     * @param senderId 消息发送者的账号ID
     * @param receiverId 消息接收者的账号ID
     * @param clientId 消息的客户端ID
     * @param serverId 消息的服务器ID
     * @param conversationType 会话类型
     * @param sessionId 会话ID
     * @param time 消息的创建时间
     */
    public MessageReferImpl(
            String senderId,
            String receiverId,
            String clientId,
            long serverId,
            V2NIMConversationType conversationType,
            String sessionId,
            long time
    ) {
        this.senderId = senderId;
        this.receiverId = receiverId;
        this.messageClientId = clientId;
        this.serverId = serverId;
        this.conversationType = conversationType;
        this.sessionId = sessionId;
        // conversationId is derived here from sessionId and the type, so callers pass only the
        // session id; the two stay consistent until a copyFrom method overwrites them.
        this.conversationId = V2NIMConversationIdUtil.conversationId(sessionId, conversationType);
        this.createTime = time;
    }

    /**
     * 从V2NIMMessageRefer转换为V2NIMMessageImpl
     *
     * @param refer 消息引用对象
     * @return 转换后的V2NIMMessageImpl对象
     */
    public static V2NIMMessage fromMessageRefer(V2NIMMessageRefer refer){
        // A null refer yields null rather than an empty message, so callers must check the result.
        if (refer == null) {
            return null;
        }
        // The result is a plain V2NIMMessageImpl holding just the refer's key fields, not a
        // MessageReferImpl and not a stored message with content.
        V2NIMMessageImpl v2NIMMessage = new V2NIMMessageImpl();
        v2NIMMessage.setSenderId(refer.getSenderId());
        v2NIMMessage.setReceiverId(refer.getReceiverId());
        v2NIMMessage.setMessageClientId(refer.getMessageClientId());
        // The refer's server id is a string; it is parsed to a long with 0L as the fallback, the
        // same value getMessageServerId turns back into an empty string.
        v2NIMMessage.setServerId2(StringUtils.parseLongOrDefault(refer.getMessageServerId(),0L));
        v2NIMMessage.setConversationType(refer.getConversationType());
        v2NIMMessage.setCreateTime(refer.getCreateTime());
        // The direction is the reverse of the constructor: the session id is extracted from the
        // refer's conversation id instead of the conversation id being built from a session id.
        v2NIMMessage.setSessionId(V2NIMConversationIdUtil.conversationTargetId(refer.getConversationId()));
        v2NIMMessage.setConversationId(refer.getConversationId());
        return v2NIMMessage;
    }

    /**
     * 从V2NIMMessage复制关键信息到当前对象
     *
     * @param message 需要复制的消息对象
     */
    public void copyFromMessage(V2NIMMessage message){
        // A null message leaves every field unchanged. Otherwise all fields are overwritten in
        // place, which changes equals and hashCode, so an instance kept in a hash-based collection
        // must be removed before copying and re-added after.
        if (message == null) {
            return;
        }
        senderId = message.getSenderId();
        receiverId = message.getReceiverId();
        messageClientId = message.getMessageClientId();
        // The string server id is parsed with 0L as the fallback, so a missing id is stored as the
        // 'none' value.
        serverId = StringUtils.parseLongOrDefault(message.getMessageServerId(),0L);
        conversationType = message.getConversationType();
        // sessionId is taken from the conversation id here, whereas copyFromIMMessage builds the
        // conversation id from the session id.
        sessionId = V2NIMConversationIdUtil.conversationTargetId(message.getConversationId());
        conversationId = message.getConversationId();
        createTime = message.getCreateTime();
    }

    /**
     * 比较两个对象是否相等
     *
     * @param o 需要比较的对象
     * @return 如果两个对象相等返回true，否则返回false
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // instanceof also accepts subclasses; all eight fields must then match, with null strings
        // equal only to null.
        if (!(o instanceof MessageReferImpl)) {
            return false;
        }
        MessageReferImpl that = (MessageReferImpl) o;
        return serverId == that.serverId
                && createTime == that.createTime
                && Objects.equals(senderId, that.senderId)
                && Objects.equals(receiverId, that.receiverId)
                && Objects.equals(messageClientId, that.messageClientId)
                && conversationType == that.conversationType
                && Objects.equals(conversationId, that.conversationId)
                && Objects.equals(sessionId, that.sessionId);
    }

    /**
     * 获取消息的服务器ID（V1版本，返回long类型）
     *
     * @return 消息的服务器ID
     */
    @Override
    public long getServerIdV1() {
        return serverId;
    }

    /**
     * 获取会话ID
     *
     * @return 会话ID
     */
    @Override
    public String getConversationId() {
        return conversationId;
    }

    /**
     * 获取会话类型
     *
     * @return 会话类型
     */
    @Override
    public V2NIMConversationType getConversationType() {
        return conversationType;
    }

    /**
     * 获取会话类型（V1版本，返回SessionTypeEnum类型）
     *
     * @return 会话类型
     */
    @Override
    public SessionTypeEnum getConversationTypeV1() {
        // Maps the stored V2 type to the V1 enum through the converter, the same mapping
        // toMessageKey uses.
        return V2MessageConverter.toSessionType(getConversationType());
    }

    /**
     * 获取消息的创建时间
     *
     * @return 消息的创建时间
     */
    @Override
    public long getCreateTime() {
        return createTime;
    }

    /**
     * 获取消息的客户端ID
     *
     * @return 消息的客户端ID
     */
    @Override
    public String getMessageClientId() {
        return messageClientId;
    }

    /**
     * 获取消息的服务器ID（V2版本，返回String类型）
     *
     * @return 消息的服务器ID，无服务器ID时返回空字符串
     */
    @Override
    public String getMessageServerId() {
        // 0L is the 'no server id' marker and becomes an empty string; any other value is printed
        // in decimal, e.g. 123456789L gives "123456789".
        if (serverId==0L){
            return "";
        }
        return String.valueOf(serverId);
    }

    /**
     * 获取消息接收者的账号ID
     *
     * @return 消息接收者的账号ID
     */
    @Override
    public String getReceiverId() {
        return receiverId;
    }

    /**
     * 获取消息发送者的账号ID
     *
     * @return 消息发送者的账号ID
     */
    @Override
    public String getSenderId() {
        return senderId;
    }

    /**
     * 获取消息所属的会话ID
     *
     * @return 消息所属的会话ID
     */
    @Override
    public String getSessionId() {
        return sessionId;
    }


    /**
     * 转换为MessageKey对象
     *
     * @return MessageKey对象
     */
    @Override
    public MessageKey toMessageKey() {
        // Builds the V1 key from the same fields, but the server id is passed as the raw long, so
        // 0L stays 0L here instead of becoming an empty string.
        return new MessageKey(
                V2MessageConverter.toSessionType(getConversationType()),
                getSenderId(),
                getReceiverId(),
                getCreateTime(),
                serverId,
                getMessageClientId()
        );
    }

    /**
     * 计算对象的哈希值
     *
     * @return 对象的哈希值
     */
    @Override
    public int hashCode() {
        // Hashes exactly the eight fields compared in equals, so equal objects get equal hash
        // codes; a field added to one method must be added to the other.
        return Objects.hash(
                senderId,
                receiverId,
                messageClientId,
                serverId,
                conversationType,
                conversationId,
                createTime,
                sessionId
        );
    }

    /**
     * 转换为字符串表示
     *
     * @return 对象的字符串表示
     */
    @Override
    public String toString() {
        return "V2NIMMessageReferImpl{" +
                "senderId='" + senderId + '\'' +
                ", receiverId='" + receiverId + '\'' +
                ", clientId='" + messageClientId + '\'' +
                ", serverId='" + serverId + '\'' +
                ", conversationType=" + conversationType +
                ", conversationId='" + conversationId + '\'' +
                ", createTime=" + createTime +
                '}';
    }

    /**
     * 从IMMessage复制关键信息到当前对象
     *
     * @param message 需要复制的IMMessage对象
     */
    public void copyFromIMMessage(IMMessage message) {
        if (message == null) {
            return;
        }
        senderId = message.getSenderId();
        receiverId = message.getReceiverId();
        messageClientId = message.getMessageClientId();
        serverId = message.getServerId();
        // The V1 session type must be converted before the conversation id is derived from it
        // below.
        conversationType = V2MessageConverter.toConversationType(message.getSessionType());
        sessionId = message.getSessionId();
        // Here the conversation id is built from the session id, the reverse of copyFromMessage.
        conversationId = V2NIMConversationIdUtil.conversationId(sessionId, conversationType);
        createTime = message.getTime();
    }

    /**
     * 从MessageKey创建MessageReferImpl对象
     *
     * @param messageKey 消息的关键标识信息
     * @return 创建的MessageReferImpl对象
     */
    public static MessageReferImpl fromMessageKey(MessageKey messageKey) {
        // messageKey must be non-null. Its uuid becomes the client id, and the session id is
        // resolved from the key together with the currently logged-in account rather than read
        // from the key directly.
        return new MessageReferImpl(
                messageKey.getFromAccount(),
                messageKey.getToAccount(),
                messageKey.getUuid(),
                messageKey.getServerId(),
                V2MessageConverter.toConversationType(messageKey.getSessionType()),
                SessionIdHelper.resolveSessionId(messageKey, AccountManager.getCurrentAccount()),
                messageKey.getTime()
        );
    }

    /**
     * 从MessageBase创建MessageReferImpl对象
     *
     * @param messageBase 消息的基类对象
     * @return 创建的MessageReferImpl对象
     */
    public static MessageReferImpl fromSessionMessage(MessageBase messageBase) {
        // Here the receiver is filled with the base's own receiver field.
        return new MessageReferImpl(
                messageBase.getSenderId(),
                messageBase.getReceiverId(),
                messageBase.getMessageClientId(),
                messageBase.getServerIdV1(),
                V2MessageConverter.toConversationType(messageBase.getConversationTypeV1()),
                messageBase.getSessionId(),
                messageBase.getCreateTime()
        );
    }

    /**
     * 判断V2NIMMessageRefer是否有效
     *
     * @param refer 需要判断的V2NIMMessageRefer对象
     * @return 如果对象有效返回true，否则返回false
     */
    public static boolean isValidRefer(V2NIMMessageRefer refer) {
        // A refer counts as valid when it has a client id, a conversation type and a conversation
        // id. Only null is rejected, so empty strings pass, and the server id, sender and receiver
        // are not checked at all.
        if (refer == null) {
            return false;
        }
        if (refer.getMessageClientId() == null) {
            return false;
        }
        if (refer.getConversationType() == null) {
            return false;
        }
        return refer.getConversationId() != null;
    }
}
