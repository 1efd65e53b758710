package unnamed

import com.qualerix.library_utils.log.LogUtil
import com.caltevio.mobile.room.RoomFrameActivity
import com.caltevio.mobile.room.avroom.other.RoomHelper
import com.caltevio.mobile.room.avroom.fragment.video.call.one.VideoCallOneSlaveRoomFragment
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_core.room.bean.RoomInfo
import com.pelridor.xchat_core.user.bean.UserInfo

class ExitRoomAction(
    val userInfo: UserInfo,
    val fragment: VideoCallOneSlaveRoomFragment,
    val roomId: Long,
    val roomInfo: RoomInfo
) :  ThreeArgFunction {

    /**
     * Arguments arrive untyped: p1 is a nullable Boolean, while p2 and p3 are cast to non-null
     * Boolean, so a null or non-Boolean there throws.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val isAutoCall = p1 as Boolean?
        val isComment = p2 as Boolean
        val isAutoRoomOwner = p3 as Boolean
        RoomHelper.getInstance()
            .sendCallTime(userInfo.uid, fragment.viewLifecycleOwner, roomId, isAutoRoomOwner)
        // Read once so that the exit call and the evaluate branch below agree on the same value.
        val isShowEvaluateView = AvRoomDataManager.get().isShowEvaluateView
        if (!isShowEvaluateView) {
            fragment.mvpPresenter.exitRoom(roomInfo.uid)
        }
        LogUtil.i(
            "room_log-->IM",
            "exitRoom --> isShowEvaluateView $isShowEvaluateView isComment = $isComment"
        )
        // Without a comment request the fragment always finishes; with one, the evaluate screen
        // opens only when isShowEvaluateView is false, otherwise nothing more happens here.
        if (!isComment) {
            fragment.finish()
        } else if (!isShowEvaluateView) {
            showEvaluate(roomInfo.uid, fragment.binding.callTimerView.getTime())
        }
        return Unit
    }


    private fun showEvaluate(targetUid: Long, duration: String?) {
        // If the host is not a RoomFrameActivity the evaluate screen cannot be placed, so the
        // fragment finishes instead; the activity shows it over the room (its showEvaluate).
        // Throws IllegalStateException when the call timer text is null.
        val activity = fragment.activity
        if (activity is RoomFrameActivity) {
            activity.showEvaluate(targetUid, checkNotNull(duration))
        } else {
            fragment.finish()
        }
    }
}
