/*
 * Factories for outgoing V2NIMMessage objects of each kind. Every public method first calls
 * createV2Message, which gives the message a new client id, its type and a create time from
 * ServerTimeUtil, and then sets text, an attachment built here, or both. Media and file messages
 * carry only the local path, name, scene and dimensions or duration; this class does not set size,
 * md5, url or ext. createForwardMessage instead rebuilds a message from the deepCopy of an
 * existing one and marks it as outgoing from the current account.
 */
package com.netease.nimlib.sdk.v2.message;

import android.text.TextUtils;

import com.netease.nimlib.AccountManager;
import com.netease.nimlib.report.util.ServerTimeUtil;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.v2.message.attachment.V2NIMMessageCustomAttachment;
import com.netease.nimlib.sdk.v2.message.enums.V2NIMMessageType;
import com.netease.nimlib.sdk.v2.message.model.V2NIMMessageCallDuration;
import com.netease.nimlib.sdk.v2.storage.V2NIMStorageSceneConfig;
import com.netease.nimlib.util.StringUtils;
import com.netease.nimlib.v2.message.impl.V2NIMMessageImpl;
import com.netease.nimlib.v2.message.impl.attachment.AudioAttachmentImpl;
import com.netease.nimlib.v2.message.impl.attachment.CallAttachmentImpl;
import com.netease.nimlib.v2.message.impl.attachment.CustomAttachmentImpl;
import com.netease.nimlib.v2.message.impl.attachment.FileAttachmentImpl;
import com.netease.nimlib.v2.message.impl.attachment.ImageAttachmentImpl;
import com.netease.nimlib.v2.message.impl.attachment.LocationAttachmentImpl;
import com.netease.nimlib.v2.message.impl.attachment.VideoAttachmentImpl;

import java.util.List;

public class V2NIMMessageCreator {

    private static final String TAG = "V2NIMMessageCreator";

    /**
     * 创建文本消息
     *
     * @param text 文本信息
     * @return 文本消息
     */
    public static V2NIMMessage createTextMessage(String text) {
        // The text is stored as given; null or empty text is not checked here.
        V2NIMMessageImpl message = createV2Message(V2NIMMessageType.V2NIM_MESSAGE_TYPE_TEXT);
        message.setText(text);
        return message;
    }

    /**
     * 创建图片消息
     *
     * @param path  图片文件路径
     * @param width  图片宽
     * @param height 图片高
     * @return 图片消息
     */
    public static V2NIMMessage createImageMessage(
            String path,
            String name,
            String storageSceneName,
            Integer width,
            Integer height
    ) {
        V2NIMMessageImpl message = createV2Message(V2NIMMessageType.V2NIM_MESSAGE_TYPE_IMAGE);
        // The attachment is built before it is set on the message, using the same null and empty
        // checks as V2NIMMessageAttachmentCreator, and an empty scene name falls back to
        // DEFAULT_IM.
        ImageAttachmentImpl.ImageAttachmentBuilder builder = ImageAttachmentImpl.ImageAttachmentBuilder.newBuilder();
        if (!TextUtils.isEmpty(path)) {
            builder.setPath(path);
        }
        if (!TextUtils.isEmpty(name)) {
            builder.setName(name);
        }
        if (!TextUtils.isEmpty(storageSceneName)) {
            builder.setSceneName(storageSceneName);
        } else {
            builder.setSceneName(V2NIMStorageSceneConfig.DEFAULT_IM.getSceneName());
        }
        // Dimensions are boxed, so a null width or height skips that setter and leaves the
        // builder's default.
        if (width != null) {
            builder.setWidth(width);
        }
        if (height != null) {
            builder.setHeight(height);
        }
        ImageAttachmentImpl attachment = builder.build();
        message.setAttachment(attachment);
        return message;
    }

    /**
     * 创建视频消息
     *
     * @param path       视频文件路径
     * @param width      视频画面宽
     * @param heigh      视频画面高
     * @param duration   视频时长
     * @return 视频消息
     */
    public static V2NIMMessage createVideoMessage(
            String path,
            String name,
            String storageSceneName,
            Integer duration,
            Integer width,
            Integer heigh
    ) {
        V2NIMMessageImpl message = createV2Message(V2NIMMessageType.V2NIM_MESSAGE_TYPE_VIDEO);
        // Same pattern as the image case with duration added; the heigh parameter feeds setHeight.
        VideoAttachmentImpl.VideoAttachmentBuilder builder = VideoAttachmentImpl.VideoAttachmentBuilder.newBuilder();
        if (!TextUtils.isEmpty(path)) {
            builder.setPath(path);
        }
        if (!TextUtils.isEmpty(name)) {
            builder.setName(name);
        }
        if (!TextUtils.isEmpty(storageSceneName)) {
            builder.setSceneName(storageSceneName);
        } else {
            builder.setSceneName(V2NIMStorageSceneConfig.DEFAULT_IM.getSceneName());
        }
        if (duration != null) {
            builder.setDuration(duration);
        }
        if (width != null) {
            builder.setWidth(width);
        }
        if (heigh != null) {
            builder.setHeight(heigh);
        }
        VideoAttachmentImpl attachment = builder.build();
        message.setAttachment(attachment);
        return message;
    }

    /**
     * 创建音频消息
     *
     * @param path       音频文件路径
     * @param duration   音频时长
     * @return 音频消息
     */
    public static V2NIMMessage createAudioMessage(
            String path,
            String name,
            String storageSceneName,
            Integer duration
    ) {
        V2NIMMessageImpl message = createV2Message(V2NIMMessageType.V2NIM_MESSAGE_TYPE_AUDIO);
        AudioAttachmentImpl.AudioAttachmentBuilder builder = AudioAttachmentImpl.AudioAttachmentBuilder.newBuilder();
        if (!TextUtils.isEmpty(path)) {
            builder.setPath(path);
        }
        if (!TextUtils.isEmpty(name)) {
            builder.setName(name);
        }
        if (!TextUtils.isEmpty(storageSceneName)) {
            builder.setSceneName(storageSceneName);
        } else {
            builder.setSceneName(V2NIMStorageSceneConfig.DEFAULT_IM.getSceneName());
        }
        // A null duration is skipped; 0 is still set.
        if (duration != null) {
            builder.setDuration(duration);
        }
        AudioAttachmentImpl attachment = builder.build();
        message.setAttachment(attachment);
        return message;
    }

    /**
     * 创建提示消息
     *
     * @param text 文本信息
     * @return 提示消息
     */
    public static V2NIMMessage createTipsMessage(String text) {
        // Tips messages reuse the text field and get no attachment here.
        V2NIMMessageImpl message = createV2Message(V2NIMMessageType.V2NIM_MESSAGE_TYPE_TIPS);
        message.setText(text);
        return message;
    }

    /**
     * 创建通话消息
     *
     * @param status    通话状态
     * @param durations 时间信息
     * @return 通话消息
     */
    public static V2NIMMessage createCallMessage(
            int channelType,
            String status,
            int channelId,
            List<V2NIMMessageCallDuration> durations,
            String text
    ) {
        // Text and attachment are both set. The call attachment receives channelType, status,
        // channelId and durations unchecked, so a null durations list is passed on as is.
        V2NIMMessageImpl message = createV2Message(V2NIMMessageType.V2NIM_MESSAGE_TYPE_CALL);
        message.setText(text);
        message.setAttachment(new CallAttachmentImpl(channelType, status, channelId, durations));
        return message;
    }

    /**
     * 创建文件消息
     *
     * @param path  文件路径
     * @return 文件消息
     */
    public static V2NIMMessage createFileMessage(
            String path,
            String name,
            String storageSceneName
    ) {
        V2NIMMessageImpl message = createV2Message(V2NIMMessageType.V2NIM_MESSAGE_TYPE_FILE);
        // Only the path, name and scene go into the file attachment; an empty storageSceneName
        // becomes the DEFAULT_IM scene name.
        FileAttachmentImpl.FileAttachmentBuilder builder = FileAttachmentImpl.FileAttachmentBuilder.newBuilder();
        if (!TextUtils.isEmpty(path)) {
            builder.setPath(path);
        }
        if (!TextUtils.isEmpty(name)) {
            builder.setName(name);
        }
        if (!TextUtils.isEmpty(storageSceneName)) {
            builder.setSceneName(storageSceneName);
        } else {
            builder.setSceneName(V2NIMStorageSceneConfig.DEFAULT_IM.getSceneName());
        }
        FileAttachmentImpl attachment = builder.build();
        message.setAttachment(attachment);
        return message;
    }

    /**
     * 创建地理位置消息
     *
     * @param latitude  纬度
     * @param longitude 经度
     * @param address   地址信息
     * @return 地理位置消息
     */
    public static V2NIMMessage createLocationMessage(
            double latitude,
            double longitude,
            String address
    ) {
        V2NIMMessageImpl message = createV2Message(V2NIMMessageType.V2NIM_MESSAGE_TYPE_LOCATION);
        // Unlike createLocationMessageAttachment, this passes a null address to
        // LocationAttachmentImpl unchanged.
        LocationAttachmentImpl attachment = new LocationAttachmentImpl(latitude, longitude, address);
        message.setAttachment(attachment);
        return message;
    }

    /**
     * 创建自定义消息
     *
     * @param text 消息文本
     * @param rawAttachment 自定义附件
     * @return 自定义消息
     */
    public static V2NIMMessage createCustomMessage(
            String text,
            String rawAttachment
    ) {
        V2NIMMessageImpl message = createV2Message(V2NIMMessageType.V2NIM_MESSAGE_TYPE_CUSTOM);
        message.setText(text);
        // The text and the raw attachment string are independent; either may be null and is stored
        // as given.
        CustomAttachmentImpl attachment = new CustomAttachmentImpl(rawAttachment);
        message.setAttachment(attachment);
        return message;
    }

    /**
     * 创建转发消息
     *
     * @param message {@link V2NIMMessage} 待转发的消息
     * @return 可发送的转发消息
     */
    public static V2NIMMessage createForwardMessage(V2NIMMessage message) {
        // Only V2NIMMessageImpl instances go on, since deepCopy is called on that type; any other
        // implementation, and null, yields null.
        if (!(message instanceof V2NIMMessageImpl)) {
            return null;
        }

        // Notification, robot, tips and AVChat messages are refused with null. Every other type,
        // such as text or image, continues to the copy step.
        if (message.getMessageType() == V2NIMMessageType.V2NIM_MESSAGE_TYPE_NOTIFICATION
                || message.getMessageType() == V2NIMMessageType.V2NIM_MESSAGE_TYPE_ROBOT
                || message.getMessageType() == V2NIMMessageType.V2NIM_MESSAGE_TYPE_TIPS
                || message.getMessageType() == V2NIMMessageType.V2NIM_MESSAGE_TYPE_AVCHAT) {
            return null;
        }

        // Fields are read from the object deepCopy returns, not from the argument. A null result
        // from deepCopy ends the forward with null.
        V2NIMMessageImpl msg = ((V2NIMMessageImpl) message).deepCopy();
        if (msg == null) {
            return null;
        }
        // A fresh message is built rather than reusing the copy, so it gets a new client id and
        // create time while keeping the original's type.
        V2NIMMessageImpl newMessage = createV2Message(msg.getMessageType());
        // The sender becomes the current account from AccountManager, with direction Out and
        // status sending, whatever the original's values were.
        newMessage.setSenderId(AccountManager.getAccount());
        newMessage.setDirect(MsgDirectionEnum.Out);
        newMessage.setStatus(MsgStatusEnum.sending);
        // Only the text, server and local extensions, subtype and attachment carry over; the
        // receiver, conversation and configs are not set here.
        newMessage.setText(msg.getText());
        newMessage.setServerExtension(msg.getServerExtension());
        newMessage.setLocalExtension(msg.getLocalExtension());
        newMessage.setSubType(msg.getSubType());
        newMessage.setAttachment(msg.getAttachment());
        return newMessage;
    }

    /**
     * Shared starting point for every message in this class: a client id from
     * StringUtils.generateId, the given type, and a create time from
     * ServerTimeUtil.getServerTime(). Everything else stays at V2NIMMessageImpl's defaults.
     */
    private static V2NIMMessageImpl createV2Message(V2NIMMessageType type) {
        V2NIMMessageImpl message = new V2NIMMessageImpl();
        message.setMessageClientId(StringUtils.generateId());
        message.setMessageType(type);
        message.setCreateTime(ServerTimeUtil.getServerTime());
        return message;
    }

    /**
     * 创建自定义消息
     * @param attachment 消息附件
     * @return 自定义消息
     */
    public static V2NIMMessage createCustomMessageWithAttachment(V2NIMMessageCustomAttachment attachment) {
        V2NIMMessageImpl message = createV2Message(V2NIMMessageType.V2NIM_MESSAGE_TYPE_CUSTOM);
        // The custom attachment object is set directly, with no null check and no subtype.
        message.setAttachment(attachment);
        return message;
    }

    /**
     * 创建自定义消息
     * @param attachment 消息附件
     * @param subType 消息子类型，仅大于0时设置
     * @return 自定义消息
     */
    public static V2NIMMessage createCustomMessageWithAttachment(V2NIMMessageCustomAttachment attachment, int subType) {
        V2NIMMessageImpl message = createV2Message(V2NIMMessageType.V2NIM_MESSAGE_TYPE_CUSTOM);
        message.setAttachment(attachment);
        // Only a positive subType is applied. For example, 0 or -1 leaves the subtype at its
        // default, while 5 sets it.
        if (subType > 0) {
            message.setSubType(subType);
        }
        return message;
    }

}
