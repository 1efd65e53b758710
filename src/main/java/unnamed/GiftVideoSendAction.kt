/*
 * A function object that wraps a prepared video in a P2P custom video-gift message and hands it to
 * the DynamicPresenter with the target uid, room, gift id and nickname.
 */
package unnamed

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.pelridor.xchat_core.gift.GiftInfo

import java.io.File

class GiftVideoSendAction(
        val sender: DynamicPresenter,
        val roomId: String,
        val gift: GiftInfo,
        val extra: String?,
        val targetUid: Long,
        val nickname: String?
) : (Long, Int, Int, File, String) -> Unit {
    /**
     * SendVideoHelper's callback once the video is prepared: duration, width, height, video file, snapshot.
     */
    override fun invoke(duration: Long, width: Int, height: Int, videoFile: File, snapshot: String) {
        // If chatModel is null, message is null and is still passed on below.
        val message: IMMessage? = sender.chatModel?.customVideoGiftMessage(roomId, SessionTypeEnum.P2P, videoFile, duration, width, height, snapshot, gift, extra)
        sender.sendDynamicMessage(targetUid, roomId, gift.giftId, message, 2, nickname)
    }
}
