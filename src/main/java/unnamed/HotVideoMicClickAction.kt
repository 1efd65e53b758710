/*
 * Handles a tap on a microphone seat in the multi-show video room. The mode picks one of three
 * flows: applying for the seat, taking an empty seat, or going through the apply, boss-apply or
 * confirm dialogs. Each flow reads room state from AvRoomDataManager and the fragment, then hands
 * the request to the fragment's presenter or to a dialog. The confirm-dialog flow reuses this
 * class with mode 0, so confirming a request for access later runs the plain apply path for the
 * same position.
 */
package unnamed

import android.os.Bundle
import com.qualerix.library_utils.log.LogUtil
import com.caltevio.mobile.R
import com.caltevio.mobile.room.avroom.fragment.hotvideo.HotVideoRoomSlaveMultiShowFragment
import com.caltevio.mobile.room.dialog.MicroBossApplyDialog
import com.caltevio.mobile.room.presenter.base.RoomPresenter
import com.pelridor.xchat_core.manager.AvRoomDataManager

/**
 * Each invoke runs one flow: position is the seat index, and any mode other than 0 or 1 falls into
 * the dialog flow.
 */
class HotVideoMicClickAction(
    private val fragment: HotVideoRoomSlaveMultiShowFragment,
    private val position: Int,
    private val mode: Int
) : Function0<Unit> {
    override fun invoke() {
        when (mode) {
            0 -> {
                if (!fragment.isMicActionBlocked()) {
                    fragment.mvpPresenter?.applyUpMicro(position)
                }
            }

            1 -> {
                val queueInfo = RoomPresenter.getRoomQueueInfo(position)
                // The flow continues only for an existing seat that has mic info and no member on
                // it; on an occupied or unknown seat the tap does nothing.
                if (fragment.mvpPresenter != null && queueInfo != null && queueInfo.mRoomMicInfo != null
                    && queueInfo.mChatRoomMember == null
                ) {
                    val roomInfo = RoomModel.getCurrentRoomInfo()
                    // When the owner is already on a mic, a popup offers moving to this seat
                    // instead of taking it directly.
                    if (AvRoomDataManager.get().isOwnerOnMic) {
                        val buttonItems = ArrayList<ButtonItem>(1)
                        buttonItems.add(
                            ButtonItem(
                                fragment.getString(R.string.move_to_mic),
                                MoveToMicClickListener(position, roomInfo, fragment)
                            )
                        )
                        fragment.getDialogManager()
                            .showCommonPopupDialog(fragment.getString(R.string.cancel), buttonItems)
                    } else {
                        // These defaults apply when there is no current room info, and they are
                        // used only in the log line.
                        val roomType = roomInfo?.roomType ?: 0
                        val roomId = roomInfo?.roomId ?: 0L
                        LogUtil.i(
                            "room_log-->IM",
                            "do checkHasUpCurrentMicro -- micPosition : $position ; isInviteUpMic : false ; roomType : $roomType ; roomId : $roomId"
                        )
                        fragment.mvpPresenter?.upMicro(position, true)
                    }
                }
            }

            else -> {
                if (AvRoomDataManager.get().isApplyMicroInMultiVideoRoom) {
                    fragment.showApplyMicroDialog()
                } else if (position == 0) {
                    val applyAction = MicroBossApplyAction(position, fragment)
                    val dialog = MicroBossApplyDialog(applyAction)
                    dialog.arguments = Bundle()
                    fragment.showDialogFragment(dialog)
                } else {
                    val multiShowConfigInfo = AvRoomDataManager.get().multiShowConfigInfo
                    if (multiShowConfigInfo?.hasHostSeatPermission == true) {
                        fragment.showLoading(0, 0)
                        fragment.mvpPresenter?.applyUpMicro(position)
                        // The application is sent first, and the apply dialog appears only when
                        // the room reports no empty mic left.
                        if (!AvRoomDataManager.get().isHaveEmptyMicroOnMultiVideoRoom) {
                            fragment.showApplyMicroDialog()
                        }
                    } else {
                        // 没有主持麦位权限时，确认后走 mode 0 申请上麦
                        DialogHelper.showConfirmDialog(
                            fragment.mContext,
                            fragment.getString(R.string.request_access_from_staff),
                            null,
                            null,
                            HotVideoMicClickAction(fragment, position, 0),
                            116
                        )
                    }
                }
            }
        }
    }
}
