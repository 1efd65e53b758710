/*
 * Holds the video state of one mic seat in a multi-video room, and creates or tears down its
 * display view. refreshView either starts the local preview into container for the room owner, or
 * looks up whoever sits at micPosition and adds a remote display view for that account.
 * isAccountAtMic compares a user with the seat's occupant. release removes a remote video only
 * when its user has left the mic, then resets the fields so the item can be reused.
 */
package unnamed

import android.content.Context
import android.widget.FrameLayout
import com.qualerix.library_utils.log.LogUtil
import com.caltevio.mobile.R
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_core.manager.rtc.RtcEngineClient
import com.pelridor.xchat_core.manager.rtc.RtcEngineManager
import com.pelridor.xchat_core.room.view.RtcDisplayView

class MultiVideoMicroItem() {
    //麦位
    var micPosition = 0
    var account: String? = null //远端预览视频流的用户UID
    var muteMode = 0 // 静音模式，1 为静音
    var context: Context? = null
    var displayView: RtcDisplayView? = null

    var container: FrameLayout? = null
    /**
     * Within this class, only the room-owner branch of refreshView sets this and release clears
     * it; isAccountAtMic answers false while it is false.
     */
    var previewing = false //是否已经开启了预览
    var bound = false //是否已经绑定了uid
    var firstFrameRendered = false // the seat's remote video showed its first frame


    //创建麦上用户画布
    fun refreshView(roomOwner: Boolean) {
        val userPos = micPosition
        LogUtil.i(
            "room_log-->IM", "createRoomOwnerView refreshView roomOwner : " + roomOwner
        )
        if (roomOwner) {
            // container must be set before an owner refresh, because the non-null assertion throws
            // if it is not.
            displayView = RtcEngineClient.startPreview(container!!)

            // Any muteMode other than 1 sends an unmute, so the local stream state is set
            // explicitly on every owner refresh.
            if (muteMode == 1) {
                LogUtil.i(
                    "room_log-->IM",
                    "muteLocalVideoStream --> createRoomOwnerView -- muteLocalVideoStream -- mute = true $userPos"
                )
                RtcEngineManager.get().muteLocalVideoStream(true)
            } else {
                LogUtil.i(
                    "room_log-->IM",
                    "muteLocalVideoStream --> createRoomOwnerView -- muteLocalVideoStream -- mute = false $userPos\""
                )
                RtcEngineManager.get().muteLocalVideoStream(false)
            }
            previewing = true
        } else {
            val roomQueueInfo =
                AvRoomDataManager.get().getRoomQueueMemberInfoByMicPosition(micPosition)

            // A remote view is added only when the seat has both member and mic info; otherwise
            // only a log line is written and displayView keeps its earlier value. All remote video
            // is unmuted first, so the new view can receive frames.
            if (roomQueueInfo?.mChatRoomMember != null && roomQueueInfo.mRoomMicInfo != null) {
                // This local account belongs to the seat member and is not stored in the account
                // field.
                val account = roomQueueInfo.mChatRoomMember.account
                RtcEngineManager.get().muteAllRemoteVideoStreams(false)
                LogUtil.i(
                    "room_log-->IM",
                    "创建画布 queueAccount: $account micPosition: $userPos rtcDisplayView MultiVideoMicroItemView : refreshView roomQueueInfo addRtcDisplayView"
                )

                displayView = RtcEngineManager.get().addRtcDisplayView(
                    null,
                    R.id.video_surface_id_room_owner,
                    false,
                    account,
                    true,
                    container,
                    false,
                    null
                )
            } else {
                LogUtil.i(
                    "room_log-->IM",
                    "MultiVideoMicroItemView : refreshView roomQueueInfo == null"
                )
            }
        }
    }

    /**
     * 麦上是否有这个人
     */
    fun isAccountAtMic(account: String): Boolean {
        val roomQueueInfo =
            AvRoomDataManager.get().getRoomQueueMemberInfoByMicPosition(micPosition)
        if (roomQueueInfo?.mChatRoomMember != null && roomQueueInfo.mRoomMicInfo != null && previewing == true) {
            val user = roomQueueInfo.mChatRoomMember
            if (account == user.account) {
                return true
            }
        }
        return false
    }


    /**
     * 释放
     */
    fun release() {
        LogUtil.i(
            "room_log-->IM",
            "MultiVideoMicroItemView -- release"
        )
        LogUtil.i(
            "room_log-->IM",
            "释放画布 MultiVideoMicroItemView -- release micPosition: " + micPosition
        )
        // Removal runs only in a multi-show video room, for an account that parses to a positive
        // Int. For example, "123" gives uid 123, while a non-numeric or out-of-range string gives
        // null and skips removal.
        if (account != null
            && !account!!.isEmpty()
            && AvRoomDataManager.get().isMultiShowVideoRoom
        ) {
            account?.toIntOrNull()?.let { uid ->
                if (uid > 0) {
                    val roomQueueInfo =
                        AvRoomDataManager.get().getRoomQueueMemberInfoByAccount(uid.toString())
                    if (roomQueueInfo == null) { //看用户是否还在麦上
                        // The lookup is by account, not by micPosition, so a user who has moved to
                        // another seat keeps their stream.
                        RtcEngineManager.get().removeRemoteVideo(uid)
                    } else {
                        LogUtil.i(
                            "room_log-->IM", "releaseView-》removeRemoteVideo 但用户还在麦上 " + account
                        )
                    }
                }
            }
        }

        // The fields are reset whether or not a video was removed, so the item always returns to
        // its unbound state.
        account = null
        displayView?.release()
        displayView = null
        previewing = false
        bound = false
        firstFrameRendered = false
    }
}
