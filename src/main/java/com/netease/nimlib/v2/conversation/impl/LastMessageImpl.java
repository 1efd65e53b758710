/*
 * Builds the summary of a conversation's latest message, from either a V2NIMMessage or a legacy
 * IMMessageImpl. The two constructors create new instances, and the two updateFrom methods refresh
 * an existing one in place, reusing its MessageReferImpl. Every path fills the state, sending
 * state, session-update flag, reference, type, subtype, text, attachment and extensions, then
 * works out senderName. senderName is empty for notifications and for the current account's own
 * messages. For other senders it comes from the friend alias, then the nickname in the session,
 * then a fallback nickname taken from the message.
 */
package com.netease.nimlib.v2.conversation.impl;

import android.text.TextUtils;

import com.netease.nimlib.AccountManager;
import com.netease.nimlib.friend.FriendAliasHelper;
import com.netease.nimlib.log.LogSwitch;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.v2.conversation.enums.V2NIMLastMessageState;
import com.netease.nimlib.sdk.v2.conversation.model.V2NIMLastMessage;
import com.netease.nimlib.sdk.v2.message.V2NIMMessage;
import com.netease.nimlib.sdk.v2.message.V2NIMMessageRefer;
import com.netease.nimlib.sdk.v2.message.attachment.V2NIMMessageAttachment;
import com.netease.nimlib.sdk.v2.message.enums.V2NIMMessageRevokeType;
import com.netease.nimlib.sdk.v2.message.enums.V2NIMMessageSendingState;
import com.netease.nimlib.sdk.v2.message.enums.V2NIMMessageType;
import com.netease.nimlib.sdk.v2.utils.V2NIMConversationIdUtil;
import com.netease.nimlib.session.IMMessageImpl;
import com.netease.nimlib.session.SessionCache;
import com.netease.nimlib.util.ContentStringifier;
import com.netease.nimlib.util.StringUtils;
import com.netease.nimlib.v2.messagehelper.AttachmentParser;
import com.netease.nimlib.v2.message.impl.MessageReferImpl;
import com.netease.nimlib.v2.message.impl.V2NIMMessageImpl;

import java.util.Objects;

import unnamed.ValueLogHelper;

public class LastMessageImpl implements V2NIMLastMessage {
    private V2NIMLastMessageState lastMessageState;

    private V2NIMMessageRefer messageRefer;

    private V2NIMMessageType messageType;

    private int subType;

    private V2NIMMessageSendingState sendingState;

    private String text;

    private V2NIMMessageAttachment attachment;

    private String revokeAccountId;

    private V2NIMMessageRevokeType revokeType;

    private String serverExtension;

    private String callbackExtension;

    private String senderName;

    /**
     * Captured in setAttachment from attachment.getRaw(). equals and hashCode compare this string
     * instead of the attachment object.
     */
    private String attachmentRaw;

    /**
     * Every constructor and updateFrom that takes a message overwrites this default from the
     * message.
     */
    private boolean sessionUpdate = true;

    /**
     * Left out of equals, hashCode and toString, so changing it alone does not make two summaries
     * differ.
     */
    private String fromNick;

    public String getFromNick() {
        return fromNick;
    }

    public void setFromNick(String fromNick) {
        this.fromNick = fromNick;
    }


    public LastMessageImpl() {}
    public LastMessageImpl(V2NIMLastMessageState lastMessageState) {
        this.lastMessageState = lastMessageState;
    }

    public LastMessageImpl(V2NIMLastMessageState state, V2NIMMessage message) {
        this(state);

        // For a V2NIMMessageImpl the sending state is set only when the direction is Out. For any
        // other V2NIMMessage it is set when the sender is the logged-in account. Otherwise it
        // stays null.
        if (message instanceof V2NIMMessageImpl) {
           V2NIMMessageImpl v2MessageImpl = (V2NIMMessageImpl) message;
           setFromNick(v2MessageImpl.getSessionKey());

           if (v2MessageImpl.getDirect() == MsgDirectionEnum.Out) {
               setSendingState(v2MessageImpl.getSendingState());
           }
        } else if (Objects.equals(message.getSenderId(), AccountManager.getAccount())) {
            setSendingState(message.getSendingState());
        }

        setSessionUpdate(message.getMessageConfig().isLastMessageUpdateEnabled());

        // The server ID is parsed to a long with 0 as the fallback argument. The target ID is
        // pulled out of the conversation ID through V2NIMConversationIdUtil.
        MessageReferImpl messageRefer = new MessageReferImpl(
                message.getSenderId(),
                message.getReceiverId(),
                message.getMessageClientId(),
                StringUtils.parseLong(message.getMessageServerId(), 0L),
                message.getConversationType(),
                V2NIMConversationIdUtil.conversationTargetId(message.getConversationId()),
                message.getCreateTime());
        setMessageRefer(messageRefer);
        setMessageType(message.getMessageType());
        setSubType(message.getSubType());
        setText(message.getText());
        setAttachment(message.getAttachment());
        setServerExtension(message.getServerExtension());
        setCallbackExtension(message.getCallbackExtension());

        if (message.getMessageType() == V2NIMMessageType.V2NIM_MESSAGE_TYPE_NOTIFICATION) {
            // 系统通知
            setSenderName("");
            return;
        } else if (!Objects.equals(AccountManager.getAccount(), messageRefer.getSenderId())) {
            String fAlias = FriendAliasHelper.getAlias(messageRefer.getSenderId());
            if (TextUtils.isEmpty(fAlias)) {
                fAlias = SessionCache.getInstance()
                        .getNickInSession(messageRefer.getSessionId(), messageRefer.getConversationTypeV1(), messageRefer.getSenderId());
            }
            setSenderName(TextUtils.isEmpty(fAlias) && message instanceof V2NIMMessageImpl
                    ? ((V2NIMMessageImpl) message).getSessionKey() : fAlias);
        } else {
            // 自己的消息
            setSenderName("");
        }
    }

    /**
     * Mirrors the V2NIMMessage constructor, but writes into this instance so that holders of the
     * object see the new values.
     */
    public void updateFrom(V2NIMLastMessageState lastMessageState, V2NIMMessage message) {
        this.lastMessageState = lastMessageState;
        // Cleared first so that an incoming message does not keep the sending state left over from
        // an earlier outgoing one.
        setSendingState(null);

        if (message instanceof V2NIMMessageImpl) {
            V2NIMMessageImpl v2MessageImpl = (V2NIMMessageImpl) message;
            setFromNick(v2MessageImpl.getSessionKey());
            if (v2MessageImpl.getDirect() == MsgDirectionEnum.Out) {
                setSendingState(v2MessageImpl.getSendingState());
            }
        } else if (Objects.equals(message.getSenderId(), AccountManager.getAccount())) {
            setSendingState(message.getSendingState());
        }

        setSessionUpdate(message.getMessageConfig().isLastMessageUpdateEnabled());

        V2NIMMessageRefer messageRefer = getMessageRefer();
        MessageReferImpl messageReferImpl;
        // An existing MessageReferImpl is updated through copyFromMessage, so the same reference
        // object stays attached. Any other refer type, or null, is replaced by a new
        // MessageReferImpl.
        if (messageRefer instanceof MessageReferImpl) {
            messageReferImpl = (MessageReferImpl) messageRefer;
            messageReferImpl.copyFromMessage(message);
        } else {
            messageReferImpl = new MessageReferImpl(
                    message.getSenderId(),
                    message.getReceiverId(),
                    message.getMessageClientId(),
                    StringUtils.parseLong(message.getMessageServerId(), 0L),
                    message.getConversationType(),
                    V2NIMConversationIdUtil.conversationTargetId(message.getConversationId()),
                    message.getCreateTime());
        }
        setMessageRefer(messageReferImpl);
        setMessageType(message.getMessageType());
        setSubType(message.getSubType());
        setText(message.getText());
        setAttachment(message.getAttachment());
        setServerExtension(message.getServerExtension());
        setCallbackExtension(message.getCallbackExtension());

        if (message.getMessageType() == V2NIMMessageType.V2NIM_MESSAGE_TYPE_NOTIFICATION) {
            // 系统通知
            setSenderName("");
            return;
        } else if (!Objects.equals(AccountManager.getAccount(), messageReferImpl.getSenderId())) {
            // Looks up the sender from the refer that was just refreshed, so the alias and session
            // nickname match the new message.
            String fAlias = FriendAliasHelper.getAlias(messageReferImpl.getSenderId());
            if (TextUtils.isEmpty(fAlias)) {
                fAlias = SessionCache.getInstance()
                        .getNickInSession(messageReferImpl.getSessionId(), messageReferImpl.getConversationTypeV1(), messageReferImpl.getSenderId());
            }
            setSenderName(TextUtils.isEmpty(fAlias) && message instanceof V2NIMMessageImpl
                    ? ((V2NIMMessageImpl) message).getSessionKey() : fAlias);
        } else {
            // 自己的消息
            setSenderName("");
        }
    }

    /**
     * Legacy path: the server ID is already a long, the session type is converted with
     * conversationType, and the message type is mapped from the numeric value of the V1 type.
     */
    public LastMessageImpl(V2NIMLastMessageState lastMessageState, IMMessageImpl message) {
        this(lastMessageState);
        setFromNick(message.getMsgFromNick());

        if (message.getDirect() == MsgDirectionEnum.Out) {
            // Outgoing messages get their sending state from the legacy status through
            // toSendingState. Incoming ones keep a null sending state.
            setSendingState(toSendingState(message));
        }

        setSessionUpdate(message.isSessionUpdate());

        MessageReferImpl messageRefer = new MessageReferImpl(message.getSenderId(),
                message.getReceiverId(),
                message.getMessageClientId(),
                message.getServerId(),
                V2NIMConversationIdUtil.conversationType(message.getSessionType()),
                message.getSessionId(),
                message.getCreateTime());
        setMessageRefer(messageRefer);

        V2NIMMessageType type = V2NIMMessageType.typeOfValue(message.getMessageTypeV1().getValue());
        setMessageType(type);
        setSubType(message.getSubtype());
        setText(message.getText());
        // The legacy message carries the attachment as a string, so it is parsed here using the
        // mapped type and the subtype.
        setAttachment(AttachmentParser.getInstance().parse(type, message.getSubtype(), message.getAttachStr()));
        setServerExtension(message.getRemoteExtensionStr());
        setCallbackExtension(message.getCallbackExtension());

        if (type == V2NIMMessageType.V2NIM_MESSAGE_TYPE_NOTIFICATION) {
            // 系统通知
            setSenderName("");
            return;
        } else if (!Objects.equals(AccountManager.getAccount(), messageRefer.getSenderId())) {
            String fAlias = FriendAliasHelper.getAlias(messageRefer.getSenderId());
            if (TextUtils.isEmpty(fAlias)) {
                fAlias = SessionCache.getInstance()
                        .getNickInSession(messageRefer.getSessionId(), messageRefer.getConversationTypeV1(), messageRefer.getSenderId());
            }
            // The fallback is the message's own sender nickname, which applies to every message on
            // this path and not just one subclass.
            setSenderName(TextUtils.isEmpty(fAlias) ? message.getMsgFromNick() : fAlias);
        } else {
            // 自己的消息
            setSenderName("");
        }
    }

    /**
     * Refreshes this instance in place from an IMMessageImpl and reuses an existing
     * MessageReferImpl. sendingState is cleared when the message is incoming.
     */
    public void updateFrom(V2NIMLastMessageState lastMessageState, IMMessageImpl message) {
        // Resetting the state and clearing the sending state first keeps this in-place refresh
        // consistent with a freshly built instance.
        this.lastMessageState = lastMessageState;
        setSendingState(null);
        setFromNick(message.getMsgFromNick());
        if (message.getDirect() == MsgDirectionEnum.Out) {
            setSendingState(toSendingState(message));
        }

        setSessionUpdate(message.isSessionUpdate());

        V2NIMMessageRefer messageRefer = getMessageRefer();
        MessageReferImpl messageReferImpl;
        if (messageRefer instanceof MessageReferImpl) {
            messageReferImpl = (MessageReferImpl) messageRefer;
            // Reuses the existing reference through copyFromIMMessage. A new one is made only when
            // the current refer is not a MessageReferImpl.
            messageReferImpl.copyFromIMMessage(message);
        } else {
            messageReferImpl = new MessageReferImpl(
                    message.getSenderId(),
                    message.getReceiverId(),
                    message.getMessageClientId(),
                    message.getServerId(),
                    V2NIMConversationIdUtil.conversationType(message.getSessionType()),
                    message.getSessionId(),
                    message.getCreateTime());
        }
        setMessageRefer(messageReferImpl);

        V2NIMMessageType type = V2NIMMessageType.typeOfValue(message.getMessageTypeV1().getValue());
        setMessageType(type);
        setSubType(message.getSubtype());
        setText(message.getText());
        setAttachment(AttachmentParser.getInstance().parse(type, message.getSubtype(), message.getAttachStr()));
        setServerExtension(message.getRemoteExtensionStr());
        setCallbackExtension(message.getCallbackExtension());

        if (type == V2NIMMessageType.V2NIM_MESSAGE_TYPE_NOTIFICATION) {
            // 系统通知
            setSenderName("");
            return;
        } else if (!Objects.equals(AccountManager.getAccount(), messageReferImpl.getSenderId())) {
            String fAlias = FriendAliasHelper.getAlias(messageReferImpl.getSenderId());
            if (TextUtils.isEmpty(fAlias)) {
                fAlias = SessionCache.getInstance()
                        .getNickInSession(messageReferImpl.getSessionId(), messageReferImpl.getConversationTypeV1(), messageReferImpl.getSenderId());
            }
            setSenderName(TextUtils.isEmpty(fAlias) ? message.getMsgFromNick() : fAlias);
        } else {
            // 自己的消息
            setSenderName("");
        }
    }

    public void setLastMessageState(V2NIMLastMessageState lastMessageState) {
        this.lastMessageState = lastMessageState;
    }

    @Override
    public V2NIMMessageAttachment getAttachment() {
        return attachment;
    }

    @Override
    public String getCallbackExtension() {
        return callbackExtension;
    }

    @Override
    public V2NIMLastMessageState getLastMessageState() {
        return lastMessageState;
    }

    @Override
    public V2NIMMessageRefer getMessageRefer() {
        return messageRefer;
    }

    public void setMessageRefer(V2NIMMessageRefer messageRefer) {
        this.messageRefer = messageRefer;
    }

    @Override
    public V2NIMMessageType getMessageType() {
        return messageType;
    }

    public void setMessageType(V2NIMMessageType messageType) {
        this.messageType = messageType;
    }

    @Override
    public String getRevokeAccountId() {
        return revokeAccountId;
    }

    @Override
    public V2NIMMessageRevokeType getRevokeType() {
        return revokeType;
    }

    @Override
    public String getSenderName() {
        return senderName;
    }

    @Override
    public V2NIMMessageSendingState getSendingState() {
        return sendingState;
    }

    @Override
    public String getServerExtension() {
        return serverExtension;
    }

    @Override
    public int getSubType() {
        return subType;
    }

    @Override
    public String getText() {
        return text;
    }

    public void setSubType(int subType) {
        this.subType = subType;
    }

    public void setSendingState(V2NIMMessageSendingState sendingState) {
        this.sendingState = sendingState;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setAttachment(V2NIMMessageAttachment attachment) {
        this.attachment = attachment;
        // Updating attachmentRaw together with the attachment keeps equals and hashCode in step. A
        // null attachment gives a null raw value.
        this.attachmentRaw = attachment == null ? null : attachment.getRaw();
    }

    public void setRevokeAccountId(String revokeAccountId) {
        this.revokeAccountId = revokeAccountId;
    }

    public void setRevokeType(V2NIMMessageRevokeType revokeType) {
        this.revokeType = revokeType;
    }

    public void setServerExtension(String serverExtension) {
        this.serverExtension = serverExtension;
    }

    public void setCallbackExtension(String callbackExtension) {
        this.callbackExtension = callbackExtension;
    }

    public void setSenderName(String senderName) {
        // Null becomes an empty string, so getSenderName never returns null.
        if (senderName == null) {
            this.senderName = "";
            return;
        }

        this.senderName = senderName;
    }

    public boolean isSessionUpdate() {
        return sessionUpdate;
    }

    public void setSessionUpdate(boolean sessionUpdate) {
        this.sessionUpdate = sessionUpdate;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (!(o instanceof LastMessageImpl)) {
            return false;
        }

        LastMessageImpl that = (LastMessageImpl) o;
        // Compares the attachment by its raw string and leaves out fromNick and sessionUpdate.
        return subType == that.subType
                && lastMessageState == that.lastMessageState
                && Objects.equals(messageRefer, that.messageRefer)
                && messageType == that.messageType
                && sendingState == that.sendingState
                && Objects.equals(text, that.text)
                && Objects.equals(attachmentRaw, that.attachmentRaw)
                && Objects.equals(revokeAccountId, that.revokeAccountId)
                && revokeType == that.revokeType
                && Objects.equals(serverExtension, that.serverExtension)
                && Objects.equals(callbackExtension, that.callbackExtension)
                && Objects.equals(senderName, that.senderName);
    }

    @Override
    public int hashCode() {
        // Hashes a subset of the fields compared in equals, without senderName. Equal objects
        // still produce the same hash.
        return Objects.hash(
                lastMessageState,
                messageRefer,
                messageType,
                subType,
                sendingState,
                text,
                attachmentRaw,
                revokeAccountId,
                revokeType,
                serverExtension,
                callbackExtension
        );
    }

    @Override
    public String toString() {
        // Under debug logging every field is printed as is, including the attachment's own
        // toString.
        if (LogSwitch.isDebugEnabled()) {
            return "V2NIMLastMessage{"
                    + "lastMessageState="
                    + lastMessageState
                    + ", messageRefer="
                    + messageRefer
                    + ", messageType="
                    + messageType
                    + ", subType="
                    + subType
                    + ", sendingState="
                    + sendingState
                    + ", text='"
                    + text
                    + '\''
                    + ", attachment="
                    + attachment
                    + ", revokeAccountId='"
                    + revokeAccountId
                    + '\''
                    + ", revokeType="
                    + revokeType
                    + ", serverExtension='"
                    + serverExtension
                    + '\''
                    + ", callbackExtension='"
                    + callbackExtension
                    + '\''
                    + ", senderName='"
                    + senderName
                    + '\''
                    + '}';
        } else {
            // attachment and extensions are hidden outside debug logging
            StringBuilder builder = new StringBuilder("V2NIMLastMessage{lastMessageState=");
            builder.append(lastMessageState);
            builder.append(", messageRefer=");
            builder.append(messageRefer);
            builder.append(", messageType=");
            builder.append(messageType);
            builder.append(", subType=");
            builder.append(subType);
            builder.append(", sendingState=");
            builder.append(sendingState);
            builder.append(", text='");
            // The text goes through the log helper, and the call is given the text that closes it
            // and opens the revokeAccountId field.
            ValueLogHelper.appendForLog(text, builder, "', attachment=******, revokeAccountId='");
            return builder.append(revokeAccountId)
                    .append("', revokeType=")
                    .append(revokeType)
                    .append(", serverExtension='******', callbackExtension='******', senderName='")
                    .append(ContentStringifier.stringify(senderName))
                    .append("'}")
                    .toString();
        }
    }

    /**
     * Maps the legacy status to a sending state. A null status gives UNKNOWN, success gives
     * SUCCEEDED, fail gives FAILED and sending gives SENDING.
     */
    private static V2NIMMessageSendingState toSendingState(IMMessageImpl message) {
        MsgStatusEnum status = message.getStatus();
        if (status == null) {
            return V2NIMMessageSendingState.V2NIM_MESSAGE_SENDING_STATE_UNKNOWN;
        }

        switch (status) {
            case success:
                return V2NIMMessageSendingState.V2NIM_MESSAGE_SENDING_STATE_SUCCEEDED;
            case fail:
                return V2NIMMessageSendingState.V2NIM_MESSAGE_SENDING_STATE_FAILED;
            case sending:
                return V2NIMMessageSendingState.V2NIM_MESSAGE_SENDING_STATE_SENDING;
        }

        // Any other status value falls through the switch and is reported as UNKNOWN.
        return V2NIMMessageSendingState.V2NIM_MESSAGE_SENDING_STATE_UNKNOWN;
    }
}
