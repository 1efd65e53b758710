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
) : (Long, Int, Int, File, String) -> Unit {
    /**
     * The video helper hands over duration, width, height, file and cover path. A recipient
     * without a contact or contact id is skipped. The gift info key is cleared and the view
     * refreshed even when nothing was sent.
     */
    override fun invoke(durationMs: Long, width: Int, height: Int, file: File, firstFramePath: String) {
        val duration = durationMs
        val videoWidth = width
        val videoHeight = height
        val videoFile = file
        val coverPath = firstFramePath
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
        (dynamicPresenter.mvpView as DynamicMvpView?)?.onNetworkRetry()
    }
}
