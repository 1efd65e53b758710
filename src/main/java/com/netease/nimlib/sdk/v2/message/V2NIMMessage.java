package com.netease.nimlib.sdk.v2.message;

import com.netease.nimlib.sdk.v2.auth.enums.V2NIMLoginClientType;
import com.netease.nimlib.sdk.v2.conversation.enums.V2NIMConversationType;
import com.netease.nimlib.sdk.v2.message.attachment.V2NIMMessageAttachment;
import com.netease.nimlib.sdk.v2.message.config.V2NIMMessageAIConfig;
import com.netease.nimlib.sdk.v2.message.config.V2NIMMessageAntispamConfig;
import com.netease.nimlib.sdk.v2.message.config.V2NIMMessageConfig;
import com.netease.nimlib.sdk.v2.message.config.V2NIMMessagePushConfig;
import com.netease.nimlib.sdk.v2.message.config.V2NIMMessageRobotConfig;
import com.netease.nimlib.sdk.v2.message.config.V2NIMMessageRouteConfig;
import com.netease.nimlib.sdk.v2.message.config.V2NIMMessageStreamConfig;
import com.netease.nimlib.sdk.v2.message.enums.V2NIMMessageAttachmentUploadState;
import com.netease.nimlib.sdk.v2.message.enums.V2NIMMessageSendingState;
import com.netease.nimlib.sdk.v2.message.enums.V2NIMMessageType;
import com.netease.nimlib.sdk.v2.message.model.V2NIMMessageStatus;
import com.netease.nimlib.sdk.v2.message.result.V2NIMMessageInner;
import com.netease.nimlib.sdk.v2.topic.V2NIMTopicRefer;

import java.io.Serializable;

/**
 * Conversation, sender, receiver, client and server IDs and create time override
 * V2NIMMessageRefer, so a message can be used wherever a reference is expected. Thread reply and
 * thread root come back as references, not full messages. Only attachment, text, both extensions,
 * sub type, AI config and stream config have setters here; the other fields are read-only through
 * this interface. Because the interface is Serializable, every non-transient field an
 * implementation holds, including its attachment and configs, must be serializable too. Otherwise
 * writing the message fails with NotSerializableException. V2NIMMessageCreator sets client ID,
 * type and create time on every message it makes.
 */
public interface V2NIMMessage extends V2NIMMessageRefer, V2NIMMessageInner, Serializable {

    /**
     * 获取消息类型
     *
     * @return 消息类型
     */
    V2NIMMessageType getMessageType();

    /**
     * 获取附件
     *
     * @return 消息附件
     */
    V2NIMMessageAttachment getAttachment();

    /**
     * 设置附件
     */
    void setAttachment(V2NIMMessageAttachment attachment);

    /**
     * 获取消息文本
     *
     * @return 消息文本
     */
    String getText();

    /**
     * 设置消息文本
     *
     * @param text 消息文本
     */
    void setText(String text);

    /**
     * 获取服务端扩展
     *
     * @return 服务端扩展
     */
    String getServerExtension();

    /**
     * 设置服务端扩展
     *
     * @param extension 服务端扩展
     */
    void setServerExtension(String extension);

    /**
     * 获取本地扩展
     *
     * @return 本地扩展
     */
    String getLocalExtension();

    /**
     * 设置本地扩展
     *
     * @param extension 本地扩展
     */
    void setLocalExtension(String extension);

    /**
     * 获取消息会话ID
     *
     * @return 消息会话ID
     */
    @Override
    String getConversationId();

    /**
     * 获取消息会话类型
     *
     * @return 消息会话类型
     */
    @Override
    V2NIMConversationType getConversationType();

    /**
     * 获取修改消息的账号
     *
     * @return 修改消息的账号
     */
    String getModifyAccountId();

    /**
     * 获取消息修改时间
     *
     * @return 消息修改时间
     */
    long getModifyTime();

    /**
     * 获取发件人的客户端类型
     *
     * @return 发件人的客户端类型
     */
    V2NIMLoginClientType getFromClientType();

    /**
     * 获取消息是否已删除
     *
     * @return 消息是否已删除
     */
    boolean isDeleted();

    /**
     * 获取消息附件上传结果
     *
     * @return 消息附件上传结果
     */
    V2NIMMessageAttachmentUploadState getAttachmentUploadState();

    /**
     * 获取消息发送状态
     *
     * @return 消息发送状态
     */
    V2NIMMessageSendingState getSendingState();

    /**
     * 获取消息状态
     *
     * @return 消息状态
     */
    V2NIMMessageStatus getMessageStatus();

    /**
     * 获取消息来源
     *
     * @return 消息来源
     */
    int getMessageSource();

    /**
     * 获取发件人的账号ID
     *
     * @return 发件人的账号ID
     */
    @Override
    String getSenderId();

    /**
     * 获取是否为本人发出的消息
     *
     * @return 是否为本人发出的消息
     */
    boolean isSelf();

    /**
     * 获取消息子类型
     *
     * @return 消息子类型
     */
    int getSubType();

    /**
     * 获取收件人的账号ID
     *
     * @return 收件人的账号ID
     */
    @Override
    String getReceiverId();

    /**
     * 获取消息客户端ID
     *
     * @return 消息客户端ID
     */
    @Override
    String getMessageClientId();

    /**
     * 获取消息服务端ID
     *
     * @return 消息服务ID
     */
    @Override
    String getMessageServerId();

    /**
     * 获取消息创建时间
     *
     * @return 消息创建时间
     */
    @Override
    long getCreateTime();

    /**
     * 设置消息子类型
     *
     * @param subType 消息子类型
     */
    void setSubType(int subType);

    /**
     * 获取消息回调扩展
     *
     * @return 消息回调扩展
     */
    String getCallbackExtension();

    /**
     * 获取消息配置
     *
     * @return 消息配置
     */
    V2NIMMessageConfig getMessageConfig();

    /**
     * 获取消息推送配置
     *
     * @return 消息推送配置
     */
    V2NIMMessagePushConfig getPushConfig();

    /**
     * 获取路由配置
     *
     * @return 路由配置 {@link V2NIMMessageRouteConfig}
     */
    V2NIMMessageRouteConfig getRouteConfig();

    /**
     * 获取文本审核配置
     *
     * @return 文本审核配置 {@link V2NIMMessageAntispamConfig}
     */
    V2NIMMessageAntispamConfig getAntispamConfig();

    /**
     * 设置 AI 消息配置
     *
     * @param aiConfig AI 消息配置 {@link V2NIMMessageAIConfig}
     */
    void setAIConfig(V2NIMMessageAIConfig aiConfig);

    /**
     * 获取 AI 消息配置
     *
     * @return AI 消息配置 {@link V2NIMMessageAIConfig}
     */
    V2NIMMessageAIConfig getAIConfig();

    /**
     * 设置流式消息配置
     *
     * @param streamConfig 流式消息配置 {@link V2NIMMessageStreamConfig}
     */
    void setStreamConfig(V2NIMMessageStreamConfig streamConfig);

    /**
     * 获取流式消息配置
     *
     * @return 流式消息配置 {@link V2NIMMessageStreamConfig}
     */
    V2NIMMessageStreamConfig getStreamConfig();

    /**
     * 获取机器人消息配置
     *
     * @return 机器人消息配置 {@link V2NIMMessageRobotConfig}
     */
    V2NIMMessageRobotConfig getRobotConfig();

    /**
     * 获取话题定向发送信息
     *
     * @return 话题定向发送信息
     */
    V2NIMTopicRefer getTopicRefer();

    /**
     * 获取该消息所回复的消息
     *
     * @return 该消息所回复的消息
     */
    V2NIMMessageRefer getThreadReply();

    /**
     * 获取该消息所属话题下的根消息
     *
     * @return 该消息所属话题下的根消息
     */
    V2NIMMessageRefer getThreadRoot();

}
