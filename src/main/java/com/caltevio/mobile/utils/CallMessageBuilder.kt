package com.caltevio.mobile.utils

import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.msg.MessageBuilder
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import java.io.File

/**
 * The IM messages of calls and automatic chats: call records (a custom attachment) kept in the
 * chat history only or sent to the other side, and plain text and picture messages.
 */
object CallMessageBuilder {

    /** A call record shown in this side's history only: saved as sent, never sent. */
    @JvmStatic
    fun createLocalMessage(sessionId: String, sessionType: SessionTypeEnum, content: String?, attachment: MsgAttachment): IMMessage? {
        val message = MessageBuilder.createCustomMessage(sessionId, sessionType, content, attachment)
        message.status = MsgStatusEnum.success
        NIMClient.getService(MsgService::class.java).saveMessageToLocal(message, false)
        return message
    }

    /** A call record sent to the other side (and so in both histories). */
    @JvmStatic
    fun createRemoteMessage(sessionId: String, sessionType: SessionTypeEnum, content: String?, attachment: MsgAttachment): IMMessage? {
        val message = MessageBuilder.createCustomMessage(sessionId, sessionType, content, attachment)
        NIMClient.getService(MsgService::class.java).sendMessage(message, false)
        return message
    }

    @JvmStatic
    fun sendCustomMessage(sessionId: String, sessionType: SessionTypeEnum, content: String?, attachment: MsgAttachment) {
        createRemoteMessage(sessionId, sessionType, content, attachment)
    }

    @JvmStatic
    fun sendTextMessage(sessionId: String, sessionType: SessionTypeEnum, text: String?) {
        val message = MessageBuilder.createTextMessage(sessionId, sessionType, text)
        NIMClient.getService(MsgService::class.java).sendMessage(message, false)
    }

    /** A picture to a one-to-one chat; [resend] as the IM service's resend flag. */
    @JvmStatic
    fun sendFileMessage(sessionId: String, file: File, resend: Boolean) {
        val message = MessageBuilder.createImageMessage(sessionId, SessionTypeEnum.P2P, file, file.name)
        NIMClient.getService(MsgService::class.java).sendMessage(message, resend)
    }
}
