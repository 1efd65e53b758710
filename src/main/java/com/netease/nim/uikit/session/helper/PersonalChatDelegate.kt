/*
 * Declares the callbacks that private-chat session code uses to hand user actions to its host.
 * These cover agency exit and invitation answers, quick replies, text sends, paid image and video
 * gifts with their unlocks and history, and saving gift messages. Only sendGiftUpdateIntimacyView
 * has a body, so an implementer must override every other member.
 */
package com.netease.nim.uikit.session.helper

import android.view.View
import com.luck.picture.lib.entity.LocalMedia
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.pelridor.xchat_core.gift.GiftInfo
import java.util.ArrayList

interface PersonalChatDelegate {
    fun personalChatDelegateMsgLimitDialog()
    fun personalChatDelegateAgencyAgreeExit(
        presidentUid: Long,
        guildId: Long,
        guildName: String?,
        anchor: IMMessage,
        isAgree: Boolean
    )

    /**
     * Takes the same parameters, in the same order, as personalChatDelegateRejectInvite, so
     * accepting and rejecting an invitation carry identical data.
     */
    fun personalChatDelegateInviteSelected(
        presidentUid: Long,
        phone: String?,
        guildId: Long,
        anchor: IMMessage
    )

    /**
     * Identifies the agency by laborUnionId, not by a guild id.
     */
    fun personalChatDelegateInviteAgencySelected(
        laborUnionId: Long,
        presidentUid: Long,
        anchor: IMMessage
    )

    fun personalChatDelegateRejectInvite(
        presidentUid: Long,
        phone: String?,
        guildId: Long,
        anchor: IMMessage
    )

    fun personalChatDelegateEnterAgency(laborUnionId: Long)

    /**
     * Empty default body, so implementers may leave it out.
     */
    fun sendGiftUpdateIntimacyView() {

    }

    /**
     * 检查快捷回复
     */
    fun checkQuickReplyList()

    /**
     * 发送文本消息
     */
    fun personalChatDelegateInputPanel(view: View?, content: String?)

    /**
     * 文本短语操作
     */
    fun personalChatDelegateTextOperation(view: View?, account: String?, content: String?)

    /**
     * Overload of the method above without the View.
     */
    fun personalChatDelegateTextOperation(account: String?, content: String?)

    /**
     * 图片视频评论
     */
    fun personalChatDelegateImageAndVideoComment(comment: String?)

    /**
     * 图片视频选中状态改变
     */
    fun personalChatDelegateImageAndVideoSelectGift(giftInfo: GiftInfo?)

    /**
     * Unlike most parameters here, the picture list and the account are non-null.
     */
    fun personalChatDelegateSendImageGift(pictures: ArrayList<LocalMedia>, account: String)

    fun personalChatDelegateSendVideoGift(video: LocalMedia, account: String)

    /**
     * A string that has no meaning for the message type may be null.
     */
    fun saveGiftMessage(
        msgType: Int,
        uuid: String?,
        fromUid: String?,
        toUid: String?,
        giftId: Int,
        url: String?,
        path: String?,
        paidMsgAutoComment: String?,
        autoMsgConfigId: Long?,
    )

    /**
     * 图片礼物解锁
     */
    fun personalChatDelegateImageGiftUnlock(message: IMMessage?, isLocation: Boolean)

    /**
     * 视频礼物解锁
     */
    fun personalChatDelegateVideoGiftUnlock(message: IMMessage?, isLocation: Boolean)

    fun personalChatDelegatePaidMsgHistory()

    fun personalChatDelegateCheckSendImage(position: Int)
}
