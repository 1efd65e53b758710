package unnamed

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.pelridor.xchat_core.gift.GiftInfo

import java.io.File

class GiftVideoSendAction(
        val sender: DynamicPresenter,
        val roomId: String,
        val gift: GiftInfo,
        val extra: String,
        val targetUid: Long,
        val nickname: String
) : OnAdjustListener {
    /**
     * The arguments arrive by position: duration, width, height, video file, snapshot. Passing
     * them in another order makes the casts throw.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?, p5: Any?): Any? {
        val duration = p1 as Long
        val width = p2 as Int
        val height = p3 as Int
        val videoFile = p4 as File
        val snapshot = p5 as String
        val message: IMMessage? = sender.chatModel?.customVideoGiftMessage(roomId, SessionTypeEnum.P2P, videoFile, duration, width, height, snapshot, gift, extra)
        // message is null when chatModel is missing, and that null is still passed on with the
        // fixed value 2.
        sender.sendDynamicMessage(targetUid, roomId, gift.giftId, message, 2, nickname)
        return Unit
    }
}
