/*
 * Turns the message list carried by a NIM notification intent into navigation, then closes without
 * showing any layout. onCreate reads the list from the intent extra and picks one message. An
 * open-room custom attachment either enters the room or, when MainActivity is not in
 * ActivityStack, is handed to GlobalNotificationManager. Ordinary messages open a P2P or team chat
 * through NimUIKit. Anything else is only logged, and finish() is reached on every path, including
 * a missing or empty extra.
 */
package com.caltevio.mobile.ui.launch.activity

import android.os.Bundle
import android.view.View
import com.qualerix.library_utils.log.LogUtil
import com.netease.nim.uikit.NimUIKit
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.caltevio.mobile.base.activity.BaseActivity
import com.caltevio.mobile.ui.MainActivity
import com.pelridor.xchat_core.im.custom.bean.CustomAttachment
import com.pelridor.xchat_core.im.custom.bean.OpenRoomNotiAttachment
import unnamed.ActivityStack
import unnamed.CollectionUtils
import unnamed.StringConcatUtils
import com.caltevio.mobile.global.GlobalNotificationManager
import unnamed.RoomNavigator

class NimMiddleProcessActivity : BaseActivity() {
    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The safe cast gives null when the extra is absent or not a list, and the whole branch is
        // then skipped. Because of erasure only the list type is checked, not its element type.
        val value = intent?.getSerializableExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT") as? MutableList<IMMessage?>?
        if (value != null && !CollectionUtils.isListEmpty(value)) {
            // The hard cast throws if the chosen element is null or not an IMMessage, since only
            // the list itself was checked above.
            val imMessage = StringConcatUtils.getFromEnd(1, value) as IMMessage
            when (imMessage.msgType) {
                MsgTypeEnum.custom -> {
                    val attachment = imMessage.attachment

                    if (attachment != null) {
                        if (attachment is CustomAttachment) {
                            val customAttachment = attachment
                            val first = customAttachment.getFirst()
                            // first 为 6 时是开房通知
                            if (first == 6) {
                                // Only an attachment that both reports first == 6 and really is an
                                // OpenRoomNotiAttachment goes further; otherwise the activity just
                                // finishes.
                                val openRoomNotiAttachment = customAttachment as? OpenRoomNotiAttachment
                                if(openRoomNotiAttachment != null) {
                                    // Both uid and roomType must be positive. For example, uid 0
                                    // or roomType 0 drops the notification without any log.
                                    val correctAttachment = openRoomNotiAttachment.takeIf { it.uid > 0 && it.roomType > 0 }

                                    correctAttachment?.let {
                                        // In both outcomes this activity still finishes right
                                        // after, so entering the room uses this activity only as
                                        // the launching context.
                                        if (ActivityStack.getInstance().getActivity(MainActivity::class.java) == null) {
                                            // 主页还没打开，先保存，等主页处理
                                            GlobalNotificationManager.getInstance().setPendingRoomAttachment(it)
                                        } else {
                                            RoomNavigator.enterRoomWithTag(
                                                this,
                                                it.uid,
                                                it.roomType,
                                                it.avatar
                                            )
                                        }
                                    }
                                }
                            } else {
                                // Custom attachments with any other first value are only logged.
                                LogUtil.d("NimMiddleProcessActivity", "parseCustomAttachment >> first : $first")
                            }
                        }
                    }
                }
                else -> {
                    // Non-custom messages open a chat keyed by the message's session id; any
                    // session type other than P2P and Team is only logged.
                    val sessionTypeEnum = imMessage.getSessionType()
                    when (sessionTypeEnum) {
                        SessionTypeEnum.P2P -> {
                            NimUIKit.startP2PSession(this, imMessage.getSessionId())
                        }
                        SessionTypeEnum.Team -> {
                            NimUIKit.startTeamSession(this, imMessage.getSessionId())
                        }
                        else -> {
                            LogUtil.d("NimMiddleProcessActivity", "parseNormalSession >> sessionType : " + imMessage.getSessionType())
                        }
                    }
                }
            }
        }
        finish()
    }

    /**
     * Left empty because the activity finishes inside onCreate and never shows loading UI.
     */
    override fun showLoading(v: View?) {
    }
}
