/*
 * Drives the video view for one mic position in a room. refreshView either starts the local
 * preview, muting or unmuting the local stream by ownerMode, or attaches a remote display view for
 * the queue member at micPosition; release removes that remote video when its account has left the
 * queue and then resets the view and flags. The caller must set micPosition and container before
 * refreshView, and isAccountOnMic reads the isViewReady flag that only the owner branch of
 * refreshView sets.
 */
package unnamed

import android.content.Context
import android.widget.FrameLayout

import com.qualerix.library_utils.log.LogUtil
import com.caltevio.mobile.R
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_core.manager.rtc.RtcEngineManager
import com.pelridor.xchat_core.manager.rtc.RtcEngineClient.startPreview
import com.pelridor.xchat_core.room.view.RtcDisplayView

class MultiVideoMicroItemHelper {

    var context: Context? = null
    var micPosition = 0
    var container: FrameLayout? = null
    /**
     * ownerMode 1 mutes the local video stream on the owner branch; any other value unmutes it.
     */
    var ownerMode = 0

    var account: String? = null

    var displayView: RtcDisplayView? = null
    var isViewReady = false
    var isRendering = false

    fun refreshView(isCreateRoomOwnerView: Boolean) {
        val micPostion = micPosition
        LogUtil.i(
            "room_log-->IM",
            "createRoomOwnerView refreshView roomOwner : $isCreateRoomOwnerView"
        )
        if (isCreateRoomOwnerView) {
            // container must be set here, or the !! throws.
            val startPreview = startPreview(container!!)
            displayView = startPreview
            if (ownerMode == 1) {
                LogUtil.i(
                    "room_log-->IM",
                    "muteLocalVideoStream --> createRoomOwnerView -- muteLocalVideoStream -- mute = true $micPostion"
                )
                RtcEngineManager.get().muteLocalVideoStream(true)
            } else {
                LogUtil.i(
                    "room_log-->IM",
                    "muteLocalVideoStream --> createRoomOwnerView -- muteLocalVideoStream -- mute = false $micPostion\""
                )
                RtcEngineManager.get().muteLocalVideoStream(false)
            }
            // Only this branch sets isViewReady, and it returns before any queue lookup.
            isViewReady = true
            return
        }

        val roomQueueInfo = AvRoomDataManager.get().getRoomQueueMemberInfoByMicPosition(micPostion)
        // Both the chat member and the mic info must be present; otherwise only a log line is
        // written and displayView stays as it was.
        if (roomQueueInfo != null && roomQueueInfo!!.mChatRoomMember != null && roomQueueInfo!!.mRoomMicInfo != null) {
            val account = roomQueueInfo!!.mChatRoomMember.account
            RtcEngineManager.get().muteAllRemoteVideoStreams(false)
            LogUtil.i(
                "room_log-->IM",
                "创建画布 queueAccount: $account micPosition: $micPostion rtcDisplayView MultiVideoMicroItemView : refreshView roomQueueInfo addRtcDisplayView"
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

    // 是否在这个位置处于上麦状态
    fun isAccountOnMic(requestAccount: String): Boolean {
        val roomQueueInfo = AvRoomDataManager.get().getRoomQueueMemberInfoByMicPosition(micPosition)
        // Matches only while isViewReady is true, so it stays false until refreshView has run its
        // owner branch and again after release.
        if (roomQueueInfo != null && roomQueueInfo!!.mChatRoomMember != null && roomQueueInfo!!.mRoomMicInfo != null && isViewReady) {
            val account = roomQueueInfo!!.mChatRoomMember.account
            if (requestAccount == account) {
                return true
            }
            return false
        }
        return false
    }

    fun release() {
        LogUtil.i("room_log-->IM", "MultiVideoMicroItemView -- release")
        LogUtil.i(
            "room_log-->IM",
            "释放画布 MultiVideoMicroItemView -- release micPosition: $micPosition"
        )
        // 验证account有效性
        account.let {
            // Only a non-empty account that parses to a positive Int is removed from RTC, and only
            // when no queue member has that account; an id still in the queue is just logged.
            if (!it.isNullOrEmpty()) {
                // 验证数字格式
                val uid = it.toIntOrNull()
                if (uid != null && uid > 0) {
                    // 验证用户是否不再在麦序中
                    val member = AvRoomDataManager.get().getRoomQueueMemberInfoByAccount(uid.toString())
                    if (member == null) {
                        // 调用RTC引擎移除远端视频
                        RtcEngineManager.get().removeRemoteVideo(uid)
                    } else {
                        LogUtil.i(
                            "room_log-->IM",
                            "releaseView-》removeRemoteVideo 但用户还在麦上 $account"
                        )
                    }
                }
            }
        }
        // The account, view and flags are cleared whether or not the remote video was removed.
        account = null

        // 释放显示视图
        displayView?.release()
        displayView = null

        // 重置状态
        isViewReady = false
        isRendering = false

    }

}
