/*
 * Sends each function-bar click in a video room to the concrete fragment the handler was built
 * for. The integer type fixed at construction picks one local function in each onFunctionAction
 * override. That function casts the stored fragment to the matching subclass and calls its
 * presenter, its view binding, or the shared singletons AvRoomDataManager, RtcEngineManager and
 * IMNetEaseManager. Every override except onFunctionAction5 sends an unhandled type to the
 * superclass. The type and the fragment's real class must agree, or the cast throws
 * ClassCastException when the button is clicked. Seat, mute and room state are read from
 * AvRoomDataManager on each click, never cached here.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import com.qualerix.library_utils.log.LogUtil
import com.caltevio.mobile.R
import com.caltevio.mobile.room.avroom.activity.RoomSettingsActivity
import com.caltevio.mobile.room.avroom.activity.RoomSettingsByAudienceActivity
import com.caltevio.mobile.room.avroom.dialog.RoomStickerDialog
import com.caltevio.mobile.room.avroom.dialog.paid.PaidLiveDetailDialog
import com.caltevio.mobile.room.avroom.dialog.paid.PaidLivePrepareDialog
import com.caltevio.mobile.room.avroom.fragment.hotvideo.HotVideoRoomMasterMultiShowFragment
import com.caltevio.mobile.room.avroom.fragment.hotvideo.HotVideoRoomSlaveMultiShowFragment
import com.caltevio.mobile.room.avroom.fragment.video.RoomGameDetailFragment
import com.caltevio.mobile.room.avroom.fragment.video.VideoRoomDetailFragment
import com.caltevio.mobile.room.avroom.fragment.video.VideoRoomMasterDetailFragment
import com.caltevio.mobile.room.avroom.fragment.video.VideoRoomMasterMultiDetailFragment
import com.caltevio.mobile.room.avroom.fragment.video.VideoRoomSlaveDetailFragment
import com.caltevio.mobile.room.avroom.fragment.video.VideoRoomSlaveMultiDetailFragment
import com.caltevio.mobile.room.avroom.fragment.video.call.multi.VideoCallMultiMasterRoomFragment
import com.caltevio.mobile.room.avroom.fragment.video.call.multi.VideoCallMultiSlaveRoomFragment
import com.caltevio.mobile.room.avroom.fragment.video.call.one.VideoCallOneMasterRoomFragment
import com.caltevio.mobile.room.avroom.fragment.video.call.one.VideoCallOneSlaveRoomFragment
import com.caltevio.mobile.room.avroom.fragment.video.ms.VideoMsModeMasterFragment
import com.caltevio.mobile.room.avroom.fragment.video.virtual.VirtualVideoCallMasterRoomFragment
import com.caltevio.mobile.room.avroom.widget.micro.HotVideoMultiShowMicroView
import com.caltevio.mobile.room.avroom.widget.micro.VideoCallMicroView
import com.caltevio.mobile.room.avroom.widget.micro.VideoMicroView
import com.caltevio.mobile.room.avroom.widget.micro.VideoMultiMicroView
import com.caltevio.mobile.room.presenter.video.VideoRoomPresenter
import com.pelridor.xchat_core.auth.IAuthCore
import com.pelridor.xchat_core.bean.RoomMicInfo
import com.pelridor.xchat_core.bean.RoomQueueInfo
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_core.manager.IMNetEaseManager
import com.pelridor.xchat_core.manager.rtc.RtcEngineManager
import com.pelridor.xchat_core.room.bean.RoomFunctionBean
import com.pelridor.xchat_core.room.bean.RoomInfo
import com.pelridor.xchat_core.room.bean.StickerInfo

import java.util.ArrayList

/**
 * 功能点击回调
 */
class VideoRoomFunctionHandler : RoomFunctionClickHandler {

    /**
     * Selects the branch in every override. The values map to fragment classes: 0
     * HotVideoRoomMasterMultiShow, 1 HotVideoRoomSlaveMultiShow, 2 RoomGameDetail, 3
     * VideoCallMultiMaster, 4 VideoCallMultiSlave, 5 VideoCallOneMaster, 6 VideoCallOneSlave, 7
     * VideoRoomMasterDetail, 8 VideoRoomMasterMultiDetail, 9 VideoRoomSlaveDetail, 10
     * VideoRoomSlaveMultiDetail, 11 VirtualVideoCallMaster.
     */
    val type: Int
    /**
     * Every cast in this class targets this field, not whatever the superclass was given. With the
     * second constructor, the two can be different objects.
     */
    val fragment: VideoRoomDetailFragment

    /**
     * The superclass gets the same fragment that is stored here, plus 0 as its second argument.
     */
    constructor(fragment: VideoRoomDetailFragment, type: Int) : super(fragment, 0) {
        this.type = type
        this.fragment = fragment
    }

    /**
     * Only types 0 and 1 override this action. Both forward to the fragment's handleFunctionClick,
     * so all the work lives in those fragments.
     */
    override fun onFunctionAction1(bean: RoomFunctionBean) {
        fun onHotVideoRoomMasterMultiShowFragment() {
            (fragment as HotVideoRoomMasterMultiShowFragment).handleFunctionClick()
        }

        fun onHotVideoRoomSlaveMultiShowFragment() {
            (fragment as HotVideoRoomSlaveMultiShowFragment).handleFunctionClick()
        }
        // Any type other than 0 or 1 keeps the superclass behaviour.
        when(type) {
            0 -> onHotVideoRoomMasterMultiShowFragment()
            1 -> onHotVideoRoomSlaveMultiShowFragment()
            else -> super.onFunctionAction1(bean)
        }
    }

    /**
     * Takes the user off their seat. Type 10 goes straight to the IM SDK, type 7 delegates to the
     * ms-mode child fragment, and type 1 asks for confirmation on seat 0.
     */
    override fun onFunctionAction2(bean: RoomFunctionBean) {

        fun onVideoRoomSlaveMultiDetailFragment() {
            // This bare cast is only a type check: it throws if the stored fragment is not this
            // subclass, before any seat is released.
            fragment as VideoRoomSlaveMultiDetailFragment
            // 下麦
            val members = AvRoomDataManager.get().roomQueueMemberInfoMyself
            // All three of queue entry, mic info and chat-room member must be non-null; otherwise
            // the click does nothing and no error is shown.
            if (members != null && members.mRoomMicInfo != null && members.mChatRoomMember != null) {
                // Releases the seat at the user's own queue position, passing null as the second
                // argument.
                IMNetEaseManager.get().downMicroPhoneBySdk(members.mRoomMicInfo.position, null)
            }
        }

        fun onVideoRoomMasterDetailFragment() {
            val f = fragment as VideoRoomMasterDetailFragment
            // findMsModeFragment is called again on the next line. When no ms-mode child exists,
            // the click is ignored.
            if (f.findMsModeFragment() != null) {
                f.findMsModeFragment().leaveMic()
            }
        }

        fun onHotVideoRoomSlaveMultiShowFragment() {
            val videoDetailFragment = fragment as HotVideoRoomSlaveMultiShowFragment
            // 下麦
            val members: RoomQueueInfo? = AvRoomDataManager.get().roomQueueMemberInfoMyself
            if (members != null && members.mRoomMicInfo != null && members.mChatRoomMember != null) {
                // Seat 0 needs a confirmation dialog before leaving; any other seat is released at
                // once. For example, position 3 calls downMicroPhoneByIndex(3, currentUid) with no
                // prompt.
                if (members.roomMicInfo.position == 0) {
                    // mContext!! throws NullPointerException if the fragment has no context at
                    // click time.
                    DialogUtil.showConfirmDialog(videoDetailFragment.mContext!!,
                            videoDetailFragment.getString(R.string.whether_leave_seat), null,
                            videoDetailFragment.getString(R.string.leave_the_seat),
                            SeatActionListener(19, videoDetailFragment, members), 84)
                } else {
                    // The uid comes from the auth core, so the presenter is told which user owns
                    // the seat being released.
                    videoDetailFragment.mvpPresenter.downMicroPhoneByIndex(members.mRoomMicInfo.position,
                            ServiceLocator.getCore(IAuthCore::class.java).currentUid)
                }
            }
        }
        // Only types 1, 7 and 10 override leaving the seat; others use the superclass path.
        when(type) {
            1 -> onHotVideoRoomSlaveMultiShowFragment()
            7 -> onVideoRoomMasterDetailFragment()
            10 -> onVideoRoomSlaveMultiDetailFragment()
            else -> super.onFunctionAction2(bean)
        }
    }

    /**
     * Only type 7 overrides this action, opening room settings through the fragment itself.
     */
    override fun onFunctionAction3(bean: RoomFunctionBean) {
        fun onVideoRoomMasterDetailFragment() {
            val f = fragment as VideoRoomMasterDetailFragment
            f.showRoomSettings()
        }
        when(type) {
            7 -> onVideoRoomMasterDetailFragment()
            else -> super.onFunctionAction3(bean)
        }
    }

    /**
     * Closes the music panel. Types 0, 3, 8 and 11 clear the fragment's isMusicShowing flag before
     * closing the view; types 5 and 7 only close the view.
     */
    override fun onFunctionAction4(bean: RoomFunctionBean) {
        fun onHotVideoRoomMasterMultiShowFragment() {
            val f = fragment as HotVideoRoomMasterMultiShowFragment
            f.isMusicShowing = false
            f.binding.musicViewRoot.close()
        }

        fun onVideoRoomMasterDetailFragment() {
            // Smart cast: after this statement, fragment is treated as
            // VideoRoomMasterDetailFragment, which is what makes binding.musicViewRoot reachable
            // on the next line.
            fragment as VideoRoomMasterDetailFragment
            fragment.binding.musicViewRoot.close()
        }

        fun onVideoCallMultiMasterRoomFragment() {
            val f = fragment as VideoCallMultiMasterRoomFragment
            f.isMusicShowing = false
            f.binding.musicViewRoot.close()
        }

        fun onVideoCallOneMasterRoomFragment() {
            (fragment as VideoCallOneMasterRoomFragment).binding.musicViewRoot.close()
        }

        fun onVideoRoomMasterMultiDetailFragment() {
            val f = fragment as VideoRoomMasterMultiDetailFragment
            f.isMusicShowing = false
            f.binding.musicViewRoot.close()
        }

        fun onVirtualVideoCallMasterRoomFragment() {
            val f = fragment as VirtualVideoCallMasterRoomFragment
            f.isMusicShowing = false
            f.binding.musicViewRoot.close()
        }

        // Master-side fragments only. Slave types fall to the superclass handler.
        when(type) {
            0 -> onHotVideoRoomMasterMultiShowFragment()
            3 -> onVideoCallMultiMasterRoomFragment()
            5 -> onVideoCallOneMasterRoomFragment()
            7 -> onVideoRoomMasterDetailFragment()
            8 -> onVideoRoomMasterMultiDetailFragment()
            11 -> onVirtualVideoCallMasterRoomFragment()
            else -> super.onFunctionAction4(bean)
        }

    }

    /**
     * Leaves the room. Types 0, 1, 2, 5, 7, 8 and 10 ask the presenter for requestExitRoom and
     * then finish the fragment. Types 3, 4, 6, 9 and 11 call the fragment's own quitRoom, with
     * arguments that differ per type.
     */
    override fun onFunctionAction5(bean: RoomFunctionBean) {
        fun onHotVideoRoomMasterMultiShowFragment() {
            // Logs under the room_log-->IM tag before any exit call, so the log entry exists even
            // if the exit later fails.
            LogUtil.i("room_log-->IM", "exit room -- \u7528\u6237\u4e3b\u52a8\u9000\u51fa\u623f\u95f4\u3002")
            val mvp = (fragment as HotVideoRoomMasterMultiShowFragment).mvpPresenter
            // 退出房间
            mvp.requestExitRoom()
            // Called after requestExitRoom, so the exit request is issued while the fragment is
            // still alive; the earlier cast smart-casts fragment here.
            fragment.finish()
        }

        fun onHotVideoRoomSlaveMultiShowFragment() {
            LogUtil.i("room_log-->IM", "exit room -- ROOM_QUIT")
            val mvp = (fragment as HotVideoRoomSlaveMultiShowFragment).mvpPresenter
            // 退出房间
            mvp.requestExitRoom()
            fragment.finish()
        }

        fun onRoomGameDetailFragment() {
            val mvp = (fragment as RoomGameDetailFragment).mvpPresenter
            // 退出房间
            mvp.requestExitRoom()
            fragment.finish()
        }

        fun onVideoCallMultiMasterRoomFragment() {
            LogUtil.i("room_log-->IM", "exit room -- \u7528\u6237\u4e3b\u52a8\u9000\u51fa\u623f\u95f4\u3002")
            (fragment as VideoCallMultiMasterRoomFragment).quitRoom(true)
        }

        fun onVideoCallMultiSlaveRoomFragment() {
            LogUtil.i("room_log-->IM", "exit room -- VideoRoomSlaveDetailFragment ROOM_QUIT")
            // Smart cast so the next line can call quitRoom on the call-room slave type.
            fragment as VideoCallMultiSlaveRoomFragment
            fragment.quitRoom(true)
        }

        fun onVideoCallOneMasterRoomFragment() {
            LogUtil.i("room_log-->IM", "exit room -- \u7528\u6237\u4e3b\u52a8\u9000\u51fa\u623f\u95f4\u3002")
            val mvp = (fragment as VideoCallOneMasterRoomFragment).mvpPresenter
            mvp.requestExitRoom()
            fragment.finish()
        }

        fun onVideoCallOneSlaveRoomFragment() {
            LogUtil.i("room_log-->IM", "exit room -- VideoRoomSlaveDetailFragment ROOM_QUIT")
            fragment as VideoCallOneSlaveRoomFragment
            // Unlike the multi slave on type 4, this slave passes 12 along with true.
            fragment.quitRoom(12, true)
        }

        fun onVideoRoomMasterDetailFragment() {
            LogUtil.i("room_log-->IM", "exit room -- \u7528\u6237\u4e3b\u52a8\u9000\u51fa\u623f\u95f4\u3002")
            val mvp = (fragment as VideoRoomMasterDetailFragment).mvpPresenter
            // 退出房间
            mvp.requestExitRoom()
            fragment.finish()
        }

        fun onVideoRoomMasterMultiDetailFragment() {
            LogUtil.i("room_log-->IM", "exit room -- \u7528\u6237\u4e3b\u52a8\u9000\u51fa\u623f\u95f4\u3002")
            val mvp = (fragment as VideoRoomMasterMultiDetailFragment).mvpPresenter
            // 退出房间
            mvp.requestExitRoom()
            fragment.finish()
        }

        fun onVideoRoomSlaveDetailFragment() {
            LogUtil.i("room_log-->IM", "exit room -- VideoRoomSlaveDetailFragment ROOM_QUIT")
            fragment as VideoRoomSlaveDetailFragment
            // Same argument 12 as type 6, but without the boolean.
            fragment.quitRoom(12)
        }

        fun onVideoRoomSlaveMultiDetailFragment() {
            LogUtil.i("room_log-->IM", "exit room -- ROOM_QUIT")
            val mvp = (fragment as VideoRoomSlaveMultiDetailFragment).mvpPresenter
            // 退出房间
            mvp.requestExitRoom()
            fragment.finish()
        }

        fun onVirtualVideoCallMasterRoomFragment() {
            LogUtil.i("room_log-->IM", "exit room -- \u7528\u6237\u4e3b\u52a8\u9000\u51fa\u623f\u95f4\u3002")
            (fragment as VirtualVideoCallMasterRoomFragment).quitRoom(2001, false)
        }

        // The else branch covers 11 and every value outside 0..10. Unlike the other actions, there
        // is no superclass fallback, so an unknown type is cast to
        // VirtualVideoCallMasterRoomFragment.
        when(type) {
            0 -> onHotVideoRoomMasterMultiShowFragment()
            1 -> onHotVideoRoomSlaveMultiShowFragment()
            2 -> onRoomGameDetailFragment()
            3 -> onVideoCallMultiMasterRoomFragment()
            4 -> onVideoCallMultiSlaveRoomFragment()
            5 -> onVideoCallOneMasterRoomFragment()
            6 -> onVideoCallOneSlaveRoomFragment()
            7 -> onVideoRoomMasterDetailFragment()
            8 -> onVideoRoomMasterMultiDetailFragment()
            9 -> onVideoRoomSlaveDetailFragment()
            10 -> onVideoRoomSlaveMultiDetailFragment()
            else -> onVirtualVideoCallMasterRoomFragment()
        }
    }

    /**
     * Flips the camera through RtcEngineManager, which is a single shared engine. The fragment
     * cast only decides the gating. Types 0, 1, 8 and 10 skip the flip when the button shows
     * icon_room_reversal_close; types 3, 5 and 11 always flip; type 7 depends on ms mode.
     */
    override fun onFunctionAction6(bean: RoomFunctionBean) {
        fun onHotVideoRoomMasterMultiShowFragment() {
            // The bean's current icon acts as an enabled flag: the close icon means no flip.
            if (bean.imgRes != R.mipmap.icon_room_reversal_close) {
                val fragment = fragment as HotVideoRoomMasterMultiShowFragment
                val microView: HotVideoMultiShowMicroView = fragment.binding.videoView
                RtcEngineManager.get().switchCameraFacing()
            }
        }

        fun onHotVideoRoomSlaveMultiShowFragment() {
            if (bean.imgRes != R.mipmap.icon_room_reversal_close) {
                val fragment = fragment as HotVideoRoomSlaveMultiShowFragment
                val microView: HotVideoMultiShowMicroView = fragment.binding.videoView
                RtcEngineManager.get().switchCameraFacing()
            }
        }

        fun onVideoCallMultiMasterRoomFragment() {
            val viewBinding = (fragment as VideoCallMultiMasterRoomFragment).binding
            val microView: VideoMicroView = viewBinding.myMicInfoView
            RtcEngineManager.get().switchCameraFacing()
        }

        fun onVideoCallOneMasterRoomFragment() {
            val viewBinding = (fragment as VideoCallOneMasterRoomFragment).binding
            val microView: VideoCallMicroView = viewBinding.myMicInfoView
            RtcEngineManager.get().switchCameraFacing()
        }

        fun onVideoRoomMasterDetailFragment() {
            val fragment = fragment as VideoRoomMasterDetailFragment
            // In ms mode, the flip needs the ms-mode child, a non-null child binding and a
            // non-close icon. Outside ms mode, it flips with no icon check.
            if (AvRoomDataManager.get().isVideoRoomLinkMSMode) {
                if (fragment.findMsModeFragment() != null) {
                    val f: VideoMsModeMasterFragment = fragment.findMsModeFragment()
                    if (bean.imgRes != R.mipmap.icon_room_reversal_close && f.binding != null) {
                        RtcEngineManager.get().switchCameraFacing()
                    }
                }
            } else {
                val multiMicView: VideoMicroView = fragment.binding.videoView
                RtcEngineManager.get().switchCameraFacing()
            }
        }

        fun onVideoRoomMasterMultiDetailFragment() {
            if (bean.imgRes != R.mipmap.icon_room_reversal_close) {
                val fragment = fragment as VideoRoomMasterMultiDetailFragment
                val microView: VideoMultiMicroView = fragment.binding.videoView
                RtcEngineManager.get().switchCameraFacing()
            }
        }

        fun onVideoRoomSlaveMultiDetailFragment() {
            if (bean.imgRes != R.mipmap.icon_room_reversal_close) {
                val fragment = fragment as VideoRoomSlaveMultiDetailFragment
                val microView: VideoMultiMicroView = fragment.binding.videoView
                RtcEngineManager.get().switchCameraFacing()
            }
        }

        fun onVirtualVideoCallMasterRoomFragment() {
            val viewBinding = (fragment as VirtualVideoCallMasterRoomFragment).binding
            val microView: VideoMicroView = viewBinding.myMicInfoView
            RtcEngineManager.get().switchCameraFacing()
        }

        // Types 2, 4, 6 and 9 keep the superclass camera behaviour.
        when(type) {
            0 -> onHotVideoRoomMasterMultiShowFragment()
            1 -> onHotVideoRoomSlaveMultiShowFragment()
            3 -> onVideoCallMultiMasterRoomFragment()
            5 -> onVideoCallOneMasterRoomFragment()
            7 -> onVideoRoomMasterDetailFragment()
            8 -> onVideoRoomMasterMultiDetailFragment()
            10 -> onVideoRoomSlaveMultiDetailFragment()
            11 -> onVirtualVideoCallMasterRoomFragment()
            else -> super.onFunctionAction6(bean)
        }
    }

    /**
     * Toggles the user's microphone. Types 0, 3, 5, 8, 10 and 11 switch directly. Type 1, and type
     * 7 in ms mode, first check the boss seat and admin mute, and may request mic permission
     * instead.
     */
    override fun onFunctionAction7(bean: RoomFunctionBean) {
        fun onHotVideoRoomMasterMultiShowFragment() {
            val mvp = (fragment as HotVideoRoomMasterMultiShowFragment).mvpPresenter as VideoRoomPresenter
            mvp.switchMyselfMic()
            // Refreshes the view after switchMyselfMic so the mic indicator matches the new state.
            // Types 8 and 10 do the same.
            fragment.binding.videoView.refreshMyselfMic()
        }

        fun onHotVideoRoomSlaveMultiShowFragment() {
            val hotVideoDetailFragment = fragment as HotVideoRoomSlaveMultiShowFragment
            // On the boss seat the user may toggle freely unless an admin muted their mic info. In
            // that case a toast is shown and the method returns without switching.
            if (AvRoomDataManager.get().multiShowMySelfIsOnBossSeat) {
                val info: RoomQueueInfo? = AvRoomDataManager.get().roomQueueMemberInfoMyself
                if (info != null) {
                    val micInfo: RoomMicInfo? = info.mRoomMicInfo
                    if (micInfo != null && micInfo.isMicMute) {
                        ToastUtils.showToast(0, hotVideoDetailFragment.getString(R.string.mic_permission_disabled_by_admin))
                        return
                    }
                }
                val mvp = hotVideoDetailFragment.mvpPresenter as VideoRoomPresenter
                mvp.switchMyselfMic()
                hotVideoDetailFragment.binding.videoView.refreshMyselfMic()
            } else {
                val info = AvRoomDataManager.get().roomQueueMemberInfoMyself
                // Either an admin mute on the mic info or a muted RTC engine triggers the request
                // dialog. For example, unmuted mic info with RtcEngineManager.isMute true still
                // shows the dialog.
                if ((info != null && info.mRoomMicInfo != null && info.mRoomMicInfo.isMicMute)
                    || RtcEngineManager.get().isMute) {
                    //申请上麦权限
                    val msg = hotVideoDetailFragment.getString(R.string.request_mic_permissions_from_admin)
                    // The listener receives 3 and the fragment; the final argument 0x74 is passed
                    // through as given.
                    DialogUtil.showConfirmDialog(hotVideoDetailFragment.mContext!!, msg, null, null,
                            MicPermissionListener(3, hotVideoDetailFragment), 0x74)
                } else {
                    // No mute in place, so the presenter's applyMic is called directly.
                    hotVideoDetailFragment.mvpPresenter.applyMic()
                }
            }
        }

        fun onVideoCallMultiMasterRoomFragment() {
            val mvp = (fragment as VideoCallMultiMasterRoomFragment).mvpPresenter as VideoRoomPresenter
            mvp.switchMyselfMic()
        }

        fun onVideoCallOneMasterRoomFragment() {
            val mvp = (fragment as VideoCallOneMasterRoomFragment).mvpPresenter as VideoRoomPresenter
            mvp.switchMyselfMic()
        }

        fun onVideoRoomMasterDetailFragment() {
            val videoDetailFragment = fragment as VideoRoomMasterDetailFragment
            // Only ms mode runs the seat checks, on the child fragment. Outside ms mode, the
            // detail fragment's presenter simply toggles the mic.
            if (AvRoomDataManager.get().isVideoRoomLinkMSMode) {
                if (videoDetailFragment.findMsModeFragment() != null) {
                    // This local named fragment shadows the handler's field. Inside this block,
                    // getString, mContext, mvpPresenter and binding all come from the ms-mode
                    // child.
                    val fragment: VideoMsModeMasterFragment = videoDetailFragment.findMsModeFragment()
                    if (AvRoomDataManager.get().multiShowMySelfIsOnBossSeat) {
                        val info: RoomQueueInfo? = AvRoomDataManager.get().roomQueueMemberInfoMyself
                        if (info != null) {
                            val micInfo: RoomMicInfo? = info.mRoomMicInfo
                            if (micInfo != null && micInfo.isMicMute) {
                                ToastUtils.showToast(0, fragment.getString(R.string.mic_permission_disabled_by_admin))
                                return
                            }
                        }
                        (fragment.mvpPresenter as VideoRoomPresenter).switchMyselfMic()
                        // The child's binding may be null. The mic view is only refreshed when it
                        // exists, but the toggle has already happened.
                        val binding = fragment.binding
                        if (binding != null) {
                            binding.micView.refreshMyselfMic()
                        }
                    } else {
                        val info = AvRoomDataManager.get().roomQueueMemberInfoMyself
                        if ((info != null && info.mRoomMicInfo != null && info.mRoomMicInfo.isMicMute)
                            || RtcEngineManager.get().isMute) {
                            //申请上麦权限
                            val msg = fragment.getString(R.string.request_mic_permissions_from_admin)
                            // The confirm callback here is a lambda that runs applyVoiceMic on the
                            // child's presenter, not a listener object as in type 1.
                            DialogUtil.showConfirmDialog(fragment.mContext!!, msg, null, null,
                                    { fragment.mvpPresenter.applyVoiceMic() },
                                    0x74)
                        } else {
                            fragment.mvpPresenter.applyMic()
                        }
                    }
                }

            } else {
                (videoDetailFragment.mvpPresenter as VideoRoomPresenter).switchMyselfMic()
            }
        }

        fun onVideoRoomMasterMultiDetailFragment() {
            val mvp = (fragment as VideoRoomMasterMultiDetailFragment).mvpPresenter as VideoRoomPresenter
            mvp.switchMyselfMic()
            fragment.binding.videoView.refreshMyselfMic()
        }

        fun onVideoRoomSlaveMultiDetailFragment() {
            val mvp = (fragment as VideoRoomSlaveMultiDetailFragment).mvpPresenter as VideoRoomPresenter
            mvp.switchMyselfMic()
            fragment.binding.videoView.refreshMyselfMic()
        }

        fun onVirtualVideoCallMasterRoomFragment() {
            // A nullable cast, so a missing presenter makes the click a no-op instead of throwing,
            // unlike the non-null casts above.
            val mvp = (fragment as VirtualVideoCallMasterRoomFragment).mvpPresenter as VideoRoomPresenter?
            if (mvp != null) {
                mvp.switchMyselfMic()
            }
        }

        // Types 2, 4, 6 and 9 use the superclass mic handling.
        when(type) {
            0 -> onHotVideoRoomMasterMultiShowFragment()
            1 -> onHotVideoRoomSlaveMultiShowFragment()
            3 -> onVideoCallMultiMasterRoomFragment()
            5 -> onVideoCallOneMasterRoomFragment()
            7 -> onVideoRoomMasterDetailFragment()
            8 -> onVideoRoomMasterMultiDetailFragment()
            10 -> onVideoRoomSlaveMultiDetailFragment()
            11 -> onVirtualVideoCallMasterRoomFragment()
            else -> super.onFunctionAction7(bean)
        }

    }

    /**
     * Opens the sticker dialog. Each branch hides the barrage layer and bundles NEED_REFRESH from
     * the fragment's active flag and STICKER_INFO from AvRoomDataManager. Each branch then
     * attaches a type-specific dismiss callback and shows the dialog through the fragment.
     */
    override fun onFunctionAction8(bean: RoomFunctionBean) {
        fun onVideoCallMultiMasterRoomFragment() {
            // 房间贴纸
            val multiMasterRoomFragment = fragment as VideoCallMultiMasterRoomFragment
            // The barrage is hidden before the dialog appears. This handler attaches no code that
            // shows it again other than the dismissCallback.
            multiMasterRoomFragment.getBarrageLayout().visibility = View.GONE
            //传递点击贴纸需要的信息
            val bundle = Bundle()
            bundle.putBoolean("NEED_REFRESH", multiMasterRoomFragment.isActive)
            // The cast requires stickerList to be an ArrayList at runtime, otherwise
            // ClassCastException is thrown. It must be a list of Parcelable stickers for
            // putParcelableArrayList.
            bundle.putParcelableArrayList("STICKER_INFO", AvRoomDataManager.get().stickerList as ArrayList<StickerInfo.Sticker>)
            val roomStickerDialog = RoomStickerDialog()
            roomStickerDialog.arguments = bundle
            roomStickerDialog.dismissCallback = StickerDismissListener(multiMasterRoomFragment, 1)
            multiMasterRoomFragment.showDialog(roomStickerDialog)
        }

        fun onVideoRoomMasterDetailFragment() {
            // 房间贴纸
            val roomDetailFragment = fragment as VideoRoomMasterDetailFragment
            roomDetailFragment.binding.barrageLayout.visibility = View.GONE
            //传递点击贴纸需要的信息
            val bundle = Bundle()
            // Type 7 reads mainActive, while types 3 and 11 read isActive and isMasterRoomActive;
            // all feed the same NEED_REFRESH key.
            val needRefresh = roomDetailFragment.mainActive
            val stickerInfos = AvRoomDataManager.get().stickerList as ArrayList<StickerInfo.Sticker>
            val roomStickerDialog = RoomStickerDialog()
            bundle.putBoolean("NEED_REFRESH", needRefresh)
            bundle.putParcelableArrayList("STICKER_INFO", stickerInfos)
            roomStickerDialog.arguments = bundle
            // The dismiss callback differs per type: StickerDismissListener with 1 for type 3,
            // this one with 14 for type 7, and VirtualVideoCallRenderCallback with 1 for type 11.
            roomStickerDialog.dismissCallback = BindingInflater(roomDetailFragment, 14)
            roomDetailFragment.showDialog(roomStickerDialog)
        }

        fun onVirtualVideoCallMasterRoomFragment() {
            // 房间贴纸
            val multiMasterRoomFragment = fragment as VirtualVideoCallMasterRoomFragment
            multiMasterRoomFragment.getBarrageLayout().visibility = View.GONE
            //传递点击贴纸需要的信息
            val bundle = Bundle()
            bundle.putBoolean("NEED_REFRESH", multiMasterRoomFragment.isMasterRoomActive)
            bundle.putParcelableArrayList("STICKER_INFO", AvRoomDataManager.get().stickerList as ArrayList<StickerInfo.Sticker>)
            val roomStickerDialog = RoomStickerDialog()
            roomStickerDialog.arguments = bundle
            roomStickerDialog.dismissCallback = VirtualVideoCallRenderCallback(multiMasterRoomFragment, 1)
            multiMasterRoomFragment.showDialog(roomStickerDialog)
        }

        // Only types 3, 7 and 11 offer stickers here.
        when(type) {
            3 -> onVideoCallMultiMasterRoomFragment()
            7 -> onVideoRoomMasterDetailFragment()
            11 -> onVirtualVideoCallMasterRoomFragment()
            else -> super.onFunctionAction8(bean)
        }
    }

    /**
     * Sets up the paid-live fee, for type 7 only.
     */
    override fun onFunctionAction9(bean: RoomFunctionBean) {
        fun onVideoRoomMasterDetailFragment() {
            // 设置直播费
            val roomDetailFragment = fragment as VideoRoomMasterDetailFragment
            // With no current room info in the presenter's room model, the click does nothing.
            val roomInfo: RoomInfo? = (roomDetailFragment.mvpPresenter as VideoRoomPresenter).roomModel.currentRoomInfo
            if (roomInfo != null) {
                // A running reward task or a started PK blocks the fee setup and shows a toast
                // instead of a dialog.
                if (roomDetailFragment.binding.rewardTaskView.inProgress || AvRoomDataManager.get().isStaredPkState) {
                    ToastUtils.showToast(0, roomDetailFragment.getString(R.string.current_in_pk_during_can_not_open_ticket))
                } else {
                    // A room that already charges a fee opens the detail dialog. Otherwise the
                    // prepare dialog opens to set the fee, each with its own listener.
                    if (roomInfo.isOpenFeeRoom) {
                        //打开付费直播详情
                        val dialog = PaidLiveDetailDialog()
                        dialog.listener = MasterDetailFragmentHolder(roomDetailFragment)
                        roomDetailFragment.showDialog(dialog)
                    } else {
                        //去设置直播费
                        val paidLivePrepareDialog = PaidLivePrepareDialog()
                        paidLivePrepareDialog.listener = ExitRoomClickListener(roomDetailFragment)
                        roomDetailFragment.showDialog(paidLivePrepareDialog)
                    }
                }
            }
        }
        when(type) {
            7 -> onVideoRoomMasterDetailFragment()
            else -> super.onFunctionAction9(bean)
        }
    }

    /**
     * Toggles the user's camera video. Types 0, 1, 8 and 10 delegate to the fragment's
     * switchMyselfVideo with the bean. Type 7 works through its ms-mode child.
     */
    override fun onFunctionAction10(bean: RoomFunctionBean) {
        fun onHotVideoRoomMasterMultiShowFragment() {
            (fragment as HotVideoRoomMasterMultiShowFragment).switchMyselfVideo(bean)
        }

        fun onHotVideoRoomSlaveMultiShowFragment() {
            (fragment as HotVideoRoomSlaveMultiShowFragment).switchMyselfVideo(bean)
        }

        fun onVideoRoomMasterDetailFragment() {
            val fragment1 = fragment as VideoRoomMasterDetailFragment
            if (fragment1.findMsModeFragment() != null) {
                val fragment: VideoMsModeMasterFragment = fragment1.findMsModeFragment()
                val mvp = fragment.mvpPresenter as VideoRoomPresenter
                // Returns silently without current room info, or while the IM room connection is
                // down, so no switch request is sent.
                if (mvp.roomModel.currentRoomInfo == null) {
                    return
                }
                if (!IMNetEaseManager.get().isImRoomConnection) {
                    return
                }
                val info = AvRoomDataManager.get().roomQueueMemberInfoMyself
                if (info != null && info.mRoomMicInfo != null && info.mChatRoomMember != null) {
                    // The second argument is true when the button currently shows
                    // ic_room_video_close. For example, a user on position 2 with that icon calls
                    // switchMicVideo(2, true).
                    mvp.switchMicVideo(info.mRoomMicInfo.position, bean.imgRes == R.mipmap.ic_room_video_close)
                }
            }
        }

        fun onVideoRoomMasterMultiDetailFragment() {
            (fragment as VideoRoomMasterMultiDetailFragment).switchMyselfVideo(bean)
        }

        fun onVideoRoomSlaveMultiDetailFragment() {
            (fragment as VideoRoomSlaveMultiDetailFragment).switchMyselfVideo(bean)
        }

        // Types 2–6, 9 and 11 use the superclass video handling.
        when(type) {
            0 -> onHotVideoRoomMasterMultiShowFragment()
            1 -> onHotVideoRoomSlaveMultiShowFragment()
            7 -> onVideoRoomMasterDetailFragment()
            8 -> onVideoRoomMasterMultiDetailFragment()
            10 -> onVideoRoomSlaveMultiDetailFragment()
            else -> super.onFunctionAction10(bean)
        }
    }

    /**
     * Only type 1 overrides the settings route, choosing between the full settings page and the
     * audience version.
     */
    override fun openRoomSettings(bean: RoomFunctionBean) {
        fun onHotVideoRoomSlaveMultiShowFragment() {
            val fragment = fragment as HotVideoRoomSlaveMultiShowFragment

            // Owner or admin flags are checked first. Through short-circuit evaluation,
            // canManageRoom on the presenter is only called when both are false.
            if (AvRoomDataManager.get().isRoomOwner
                || AvRoomDataManager.get().isRoomAdmin
                || fragment.mvpPresenter.canManageRoom()
            ) {
                // 打开直播间设置页面
                val context: Context = fragment.mContext!!
                // The activity is started from mContext, which throws NullPointerException through
                // !! if the fragment has no context.
                context.startActivity(Intent(context, RoomSettingsActivity::class.java))
            } else {
                // 打开直播间设置页面
                val context: Context = fragment.mContext!!
                context.startActivity(Intent(context, RoomSettingsByAudienceActivity::class.java))
            }
        }

        when(type) {
            1 -> onHotVideoRoomSlaveMultiShowFragment()
            else -> super.openRoomSettings(bean)
        }
    }

    /**
     * The superclass receives hostFragment while the fragment field keeps the first argument.
     * Superclass fallbacks therefore act on the host, while every override here casts the other
     * fragment.
     */
    constructor(fragment: VideoRoomDetailFragment, hostFragment: VideoRoomDetailFragment, type: Int) : super(hostFragment, 0) {
        this.type = type
        this.fragment = fragment
    }
}
