/*
 * Base for link-mode video room fragments driven by VideoRoomPresenter, with this fragment also
 * serving as the presenter's VideoRoomView. It inflates the seat layout into a binding, and once
 * views are found it mutes all remote audio and asks the presenter to sync room state. Seat
 * events, such as audio mutes, update the shared AvRoomDataManager queue entry and then refresh
 * the seat in the mic view. Gift, profile and exit actions go through the hosting
 * VideoRoomDetailFragment. Leaving a seat and checking whether the live has ended are handed to
 * the presenter.
 */
package com.caltevio.mobile.room.avroom.fragment.video.ms.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.qualerix.library_utils.log.LogUtil
import com.caltevio.mobile.R
import com.caltevio.mobile.base.fragment.BaseMvpFragment
import com.caltevio.mobile.room.avroom.fragment.video.VideoRoomDetailFragment
import com.caltevio.mobile.room.avroom.fragment.video.ms.VideoMsModeMasterFragment
import com.caltevio.mobile.room.presenter.video.VideoRoomPresenter
import com.caltevio.mobile.room.presenter.video.VideoRoomView
import com.pelridor.erban.libcommon.base.factory.CreatePresenter
import com.pelridor.xchat_core.auth.IAuthCore
import com.pelridor.xchat_core.bean.IMChatRoomMember
import com.pelridor.xchat_core.bean.RoomQueueInfo
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_core.manager.rtc.RtcEngineManager
import com.pelridor.xchat_framework.util.config.BasicConfig
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.ServiceLocator
import unnamed.DialogUtil
import unnamed.MsMicBinding
import unnamed.ActionListener
import unnamed.RoomMicListener
import unnamed.TaggedItem
import unnamed.ToastUtils

@CreatePresenter(VideoRoomPresenter::class)
abstract class VideoLinkMsModeBaseFragment: BaseMvpFragment<VideoRoomView, VideoRoomPresenter>(), VideoRoomView {

    /**
     * A click on a link-mode seat's member offers a gift to them or their profile, both through the
     * room screen that holds this fragment.
     */
    @JvmField
    val roomDelegate: RoomMicListener = object : RoomMicListener {
        // A null member shows no dialog at all.
        override fun onMicMemberChanged(member: IMChatRoomMember?, index: Int) {
            if (member == null) return
            val items = arrayListOf(
                TaggedItem(getString(R.string.gift_action), ActionListener {
                    // The parent is looked up at click time, so if this fragment is no longer
                    // hosted by a VideoRoomDetailFragment, the action does nothing.
                    getParentRoomFragment()?.showGiftPanel(member.longAccount, -1, "manual", false)
                }),
                TaggedItem(getString(R.string.see_data), ActionListener {
                    getParentRoomFragment()?.showUserInfo(member.longAccount)
                })
            )
            dialogManager.showCommonPopupDialog(getString(R.string.cancel), items)
        }
    }

    /**
     * Null until createView runs; every use goes through a safe call, so calls made before
     * inflation are ignored.
     */
    var binding: MsMicBinding ?= null

    override fun getLayoutId(): Int = R.layout.fragment_video_link_ms_mode

    override fun createView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View? {
        // Inflates the same layout that getLayoutId reports, without attaching it to the
        // container.
        binding = MsMicBinding.bind(inflater.inflate(R.layout.fragment_video_link_ms_mode, container, false))
        return binding?.root
    }

    override fun readArguments(args: Bundle?) {
        args?.getInt("parent_type")
    }

    /**
     * Redraws the seat at the given position in the mic view.
     */
    fun setMicroSelected(micNo: Int) {
        binding?.microView?.refreshMicPosition(micNo)
    }

    /**
     * A member's audio was muted or let speak (room event 18): the mute flag maps to mic state 1
     * for muted and 0 for unmuted; the seat refreshes only if the user has a queue entry with mic info.
     */
    fun onAudioMuteEvent(renderBundle: Bundle) {
        val uid = renderBundle.getLong("KEY_UID")
        // For example, AUDIO_MUTE true with KEY_UID 1001 looks up the queue entry for "1001" and
        // sets its mic state to 1.
        val micState = if (renderBundle.getBoolean("AUDIO_MUTE")) 1 else 0
        val queueInfo: RoomQueueInfo? =
            AvRoomDataManager.get().getRoomQueueMemberInfoByAccount(uid.toString())
        if (queueInfo != null && queueInfo.mRoomMicInfo != null) {
            queueInfo.mRoomMicInfo.setMicState(micState)
            // The seat index comes from the uid after the state changes, so the redraw picks up
            // the new mute state.
            setMicroSelected(AvRoomDataManager.get().getMicPosition(uid))
        }
    }

    override fun onFindViews() {
        super.onFindViews()
        // Remote audio is muted before the presenter syncs, so no remote stream plays while the
        // room state is still being restored.
        RtcEngineManager.get().muteAllRemoteAudioStreams(true)
        // sync all status.
        mvpPresenter.syncRoomState()
    }

    /**
     * 获取父 Fragment 的函数
     */
    fun getParentRoomFragment(): VideoRoomDetailFragment? {
        // Returns null when the host is any other fragment, or when there is no host; callers use
        // safe calls, so their actions are then skipped.
        val parentFragment = parentFragment
        return if (parentFragment is VideoRoomDetailFragment) {
            parentFragment
        } else {
            null
        }
    }

    fun leaveSeat() {
        // Returns without doing anything when the current user has no queue entry, i.e. is not
        // seated.
        val myselfRoomQueueMemberInfo =
            AvRoomDataManager.get().getRoomQueueMemberInfoMyself() ?: return
        if (myselfRoomQueueMemberInfo.mRoomMicInfo == null || myselfRoomQueueMemberInfo.mChatRoomMember == null) {
            return
        }
        // 不是老板
        if (myselfRoomQueueMemberInfo.roomMicInfo.position != 0) {
            // Any seat other than 0 is left at once, with no confirmation, using the current
            // user's uid.
            mvpPresenter.downMic(
                myselfRoomQueueMemberInfo.mRoomMicInfo.position,
                ServiceLocator.getCore(
                    IAuthCore::class.java
                ).currentUid
            )
            return
        }
        // Seat 0 asks first; confirming takes the user down from the seat.
        DialogUtil.showConfirmPopup(
            mContext,
            getString(R.string.whether_leave_seat),
            null,
            getString(R.string.leave_the_seat),
            {
                // Uses the queue entry captured when the popup opened, not one read again on
                // confirm.
                mvpPresenter.downMic(
                    myselfRoomQueueMemberInfo.mRoomMicInfo.position,
                    ServiceLocator.getCore(IAuthCore::class.java).currentUid
                )
            },
            84
        )
    }

    override fun onAdminOffline() {
        LogUtil.i("room_log-->IM", "exit room -- admin user offline slave")
        // The toast appears only in debug builds; exiting happens in every build.
        if (BasicConfig.isDebug) {
            ToastUtils.showToast(0, "\u58f0\u7f51\u76d1\u542c \u623f\u4e3b\u79bb\u7ebf \u9000\u51fa\u76f4\u64ad\u95f4")
        }
        // The room screen's exit menu item: the room is left and the screen closes.
        getParentRoomFragment()?.exitListener?.onClick()
    }

    fun handleAdminOfferLine(roomUid: Long) {
        val roomMSModeNoticeInfo = AvRoomDataManager.get().linkMSRoomInfo
        // Acts only when the stored link-mode room info exists and its fromRoomUid matches the
        // given room.
        if (roomMSModeNoticeInfo != null && roomMSModeNoticeInfo.fromRoomUid == roomUid) {
            // 房主断线，等待 15 s check
            viewLifecycleOwner.lifecycleScope.launch {
                // The coroutine runs in the view's lifecycle scope, so if the view is destroyed
                // within these 15 seconds, checkLiveEnd is never called.
                delay(15_000L)
                mvpPresenter.checkLiveEnd()
            }
        }
    }


}
