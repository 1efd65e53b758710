/*
 * Customises NIM notification text. Text messages show their own content in both the notification
 * body and the ticker. Any other message type, a null message or empty content falls back to the
 * receive_a_msg string. Revoke tips and the category are always empty strings.
 */
package com.caltevio.mobile.utils

import com.netease.nimlib.sdk.msg.MessageNotifierCustomization
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.caltevio.mobile.R
import unnamed.ViewUtils

object NimSDKUtil {

    val messageNotifierCustomization = object : MessageNotifierCustomization {
        override fun makeNotifyContent(nick: String?, message: IMMessage?): String {
            // For example, an image message fails takeIf, giving null, then "" from orEmpty, so
            // the fallback string is used.
            val content = message?.takeIf { it.msgType == MsgTypeEnum.text }?.content.orEmpty()
            return content.ifEmpty { ViewUtils.getString(R.string.receive_a_msg) }
        }

        override fun makeTicker(nick: String?, message: IMMessage?): String {
            val ticker = message?.takeIf { it.msgType == MsgTypeEnum.text }?.content.orEmpty()
            return ticker.ifEmpty { ViewUtils.getString(R.string.receive_a_msg) }
        }

        override fun makeRevokeMsgTip(revokeAccount: String?, item: IMMessage?): String {
            return ""
        }

        override fun makeCategory(message: IMMessage?): String {
            return ""
        }
    }

}
