package unnamed

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.pelridor.xchat_core.dynamic.SendPaidMsgInfo
import com.pelridor.xchat_core.flow.FlowContext
import com.pelridor.xchat_core.gift.GiftInfo
import java.io.File

class VideoSendCallback(
    val infos: List<SendPaidMsgInfo>,
    val dynamicPresenter: DynamicPresenter,
    val gift: GiftInfo,
    val dynamicId: Long
) : OnAdjustListener {
    /**
     * Untyped arguments are cast to duration, width, height, file and cover path, and a mismatch
     * throws. A recipient without a contact or contact id is skipped. The gift info key is cleared
     * and the view refreshed even when nothing was sent.
     */
    override fun invoke(durationMs: Any?, width: Any?, height: Any?, file: Any?, firstFramePath: Any?): Any? {
        val duration = durationMs as Long
        val videoWidth = width as Int
        val videoHeight = height as Int
        val videoFile = file as File
        val coverPath = firstFramePath as String
        for (sendMsgInfo in this.infos) {
            val contact = sendMsgInfo.contact ?: continue
            val contactId = contact.contactId ?: continue
            val videoGiftMessage = dynamicPresenter.chatModel?.customVideoGiftMessage(
                contactId, SessionTypeEnum.P2P, videoFile, duration, videoWidth, videoHeight,
                coverPath, gift, null)
            val giftId = gift.giftId
            dynamicPresenter.sendImMessage(dynamicId, contactId, giftId, videoGiftMessage, 2)
        }
        FlowContext.send("KEY_ADD_PAID_MSG_GIFT_INFO", null)
        (dynamicPresenter.mvpView as DynamicView2?)?.onNetworkRetry()
        return Unit
    }
}
