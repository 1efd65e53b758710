/*
 * Drives a multi-seat video live-room screen on top of VideoRoomDetailFragment, handing the base
 * fragment its views through getters over a view binding. It wires the seat clicks, the tools
 * panel, the clear-screen swipe and the rage and diamond-rain controllers, and it reacts to room
 * events by their codes. A click on a seated member is a two-step exchange: the member and seat
 * are parked in pendingMember and pendingMicIndex, and the menu opens only when onSingerMicChanged
 * answers for that same seat. The owner's stream relay in agoraHelper is started or stopped by
 * updateAgoraChannel whenever the mic queue or the seats change. The binding must exist before any
 * getter runs, and onDestroyView drops callbacks and controllers before the base class tears down.
 */
package com.caltevio.mobile.room.avroom.fragment.hotvideo

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import com.qualerix.androidx.widget.DrawableTextView
import com.qualerix.library_utils.log.LogUtil
import com.caltevio.mobile.R
import com.caltevio.mobile.room.avroom.dialog.RoomMasterBackgroundDialog
import com.caltevio.mobile.room.avroom.dialog.apply.InviteUpMicroWaitingDialog
import com.caltevio.mobile.room.avroom.dialog.apply.MultiMicroApplyListDialog
import com.caltevio.mobile.room.avroom.dialog.apply.MultiMicroApplyMasterDialog
import com.caltevio.mobile.room.presenter.base.RoomPresenter
import com.caltevio.mobile.room.avroom.fragment.base.BaseRoomDetailFragment
import com.caltevio.mobile.room.avroom.fragment.video.VideoRoomDetailFragment
import com.caltevio.mobile.room.avroom.widget.diamondcr.DiamondContribHallActivity
import com.caltevio.mobile.room.avroom.widget.dialog.LiveRoomFaceUnityDialog
import com.caltevio.mobile.room.avroom.widget.enter.ComingMsgView
import com.caltevio.mobile.room.avroom.widget.gift.GiftLazyView
import com.caltevio.mobile.room.avroom.widget.gift.RoomMiniGiftView
import com.caltevio.mobile.room.avroom.widget.link.MicroUserInfoView
import com.caltevio.mobile.room.avroom.widget.lucky.LuckyPoundView
import com.caltevio.mobile.room.avroom.widget.msg.InputMsgView
import com.caltevio.mobile.room.avroom.widget.msg.MessageView
import com.caltevio.mobile.room.avroom.widget.online.VideoOnlineMembersView
import com.caltevio.mobile.room.avroom.widget.rank.HourRankView
import com.caltevio.mobile.room.avroom.widget.redpackage.LuckyBagFloatView
import com.caltevio.mobile.room.avroom.widget.room.GameRageProgressView
import com.caltevio.mobile.room.avroom.widget.room.GameRewardNotifyView
import com.caltevio.mobile.room.avroom.widget.room.RoomBannerViewPager
import com.caltevio.mobile.room.avroom.widget.room.RoomMissionUpdateView
import com.caltevio.mobile.room.dialog.OutertubeViolationDialog
import com.caltevio.mobile.room.dialog.WealthUpGradeDialog
import com.caltevio.mobile.room.gift.widget.GiftComboTickView
import com.caltevio.mobile.room.gift.widget.GiftPagerSelector
import com.caltevio.mobile.room.presenter.video.VideoRoomPresenter
import com.caltevio.mobile.room.viewmodel.RoomOperateViewModel
import com.caltevio.mobile.ui.match.GuildMatchHelper
import com.pelridor.erban.libcommon.base.factory.CreatePresenter
import com.pelridor.xchat_core.DemoCache
import com.pelridor.xchat_core.bean.ChatRoomMessage
import com.pelridor.xchat_core.bean.IMChatRoomMember
import com.pelridor.xchat_core.faceu.surface.SurfaceSource
import com.pelridor.xchat_core.flow.FlowContext
import com.pelridor.xchat_core.home.GameRageInfo
import com.pelridor.xchat_core.im.bean.NotifyInfo
import com.pelridor.xchat_core.im.custom.bean.MicroPhoneStateAttachment
import com.pelridor.xchat_core.im.custom.bean.WealthUpgradeAttachment
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_core.manager.IMNetEaseManager
import com.pelridor.xchat_core.manager.log.RoomEvent
import com.pelridor.xchat_core.manager.rtc.RtcEngineManager
import com.pelridor.xchat_core.room.IRoomCoreClient
import com.pelridor.xchat_core.room.bean.RoomExtraInfo
import com.pelridor.xchat_core.room.bean.RoomFunctionBean
import com.pelridor.xchat_core.room.bean.RoomInfo
import com.pelridor.xchat_core.room.bean.RoomMicroApplyInfo
import com.pelridor.xchat_core.room.bean.RoomSingerMicInfo
import com.pelridor.xchat_framework.util.config.BasicConfig
import com.pelridor.xchat_core.UriProvider
import com.pelridor.xchat_core.auth.IAuthCore
import com.pelridor.xchat_core.model.BaseMvpModel
import com.pelridor.xchat_core.rxnet.OnRetrofitCallback
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.ClearScreenCallback
import unnamed.ClearScreenHelper
import unnamed.ColorUtils
import unnamed.ConstraintSetBuilder
import unnamed.CoreEvent
import unnamed.DensityUtils
import unnamed.TaggedItem
import unnamed.DiamondRainController
import unnamed.FragmentHolder
import unnamed.GameRageController
import unnamed.AnimPlayerView
import unnamed.HotShowSlaveBinding
import unnamed.DebouncedClickListener
import unnamed.ImForwardState
import unnamed.DialogUtil
import com.caltevio.mobile.room.avroom.widget.micro.HotVideoMultiShowMicroView
import unnamed.InviteWaitingListener
import unnamed.OnRageListener
import unnamed.ActionListener
import unnamed.ActionTask
import unnamed.BundleCallback
import unnamed.ApplyListDismissCallback
import unnamed.RoomApiClient
import com.caltevio.mobile.room.avroom.widget.bottom.VideoSlaveBottomView
import unnamed.RoomFunctionDialog
import unnamed.RoomMicListener
import unnamed.RoomFunctionClickHandler
import unnamed.RoomTrackCounter
import unnamed.ServiceLocator
import unnamed.StringFormatUtils
import unnamed.IconCompatLogger
import unnamed.ToastUtils
import unnamed.ViewAnimator

/**
 * Every getter override below returns a view from binding, so binding has to be set in createView
 * before the base class asks for any of them; the layout has no secondary button or hour-rank
 * view, so those two getters return null.
 */
@CreatePresenter(VideoRoomPresenter::class)
class HotVideoRoomSlaveMultiShowFragment : VideoRoomDetailFragment() {

    /**
     * 热门直播间嘉宾UI
     */
    lateinit var binding: HotShowSlaveBinding
    /**
     * Built in initiate, fed by onRoomExtraUpdated and by room events 187 and 188, and released
     * with its popup in onDestroyView.
     */
    var gameRageController: GameRageController? = null
    /**
     * Built in initiate, receives room events 190 to 193, and is reset whenever the extra info
     * carries no enabled diamond rain.
     */
    var diamondRainController: DiamondRainController? = null
    /**
     * At most one apply list is kept: showMicApplyList dismisses the previous one first, and the
     * field is cleared by the dialog's own dismiss callback or by dismissApplyListDialog.
     */
    var multiMicroApplyListDialog: MultiMicroApplyListDialog? = null
    /**
     * Clear-screen swipe helper over contentRoot; it is released and nulled in onDestroyView.
     */
    var pipController: ClearScreenHelper? = null
    /**
     * The dialog shown when the app goes to the background while this user holds a seat; any
     * earlier one is dismissed before a new one is made.
     */
    var roomMasterBackgroundDialog: RoomMasterBackgroundDialog? = null
    /**
     * 8 dp converted to pixels in initiate.
     */
    var marginPx = 0
    /**
     * Display width in pixels, read in initiate.
     */
    var screenWidthPx = 0
    /**
     * Its listener reopens the user's camera by calling switchMyselfVideo with the open-video
     * icon.
     */
    var trackCountHelper: RoomTrackCounter? = null
    /**
     * The last background picture loaded, so that a room update carrying the same picture does not
     * load it again.
     */
    var lastBackPic: String? = null
    /**
     * Stays false until the first onResume, so the first resume does not restart capture; every
     * later resume does.
     */
    var needResumeCapture = false
    /**
     * Created on first use by the avatar-reset penalty or the force-close item, then reused.
     */
    var roomViewModel: RoomOperateViewModel? = null
    /**
     * Paired with pendingMicIndex: set by a click on a seated member and consumed by
     * onSingerMicChanged, which cleans both up.
     */
    var pendingMember: IMChatRoomMember? = null
    /**
     * Holds the stream-relay state: updateAgoraChannel starts or stops the relay, event 179 passes
     * relay state changes to it, and onDestroyView stops it.
     */
    val agoraHelper = ImForwardState(null)
    /**
     * Integer.MIN_VALUE means no seat answer is awaited.
     */
    var pendingMicIndex = Integer.MIN_VALUE
    /**
     * Lets onRoomInfoUpdated mute all remote audio only on the first room update; compareAndSet
     * flips it once, so later updates leave the mute alone.
     */
    val firstMuteFlag = AtomicBoolean(true)
    /** The answer to a host's invitation up the mic (InviteUpMicroWaitingDialog): agreed through the presenter, or refused. */
    var inviteCallback: InviteWaitingListener? = object : InviteWaitingListener {
        // The invite code goes unchanged to the presenter, which does the agreeing.
        override fun onConfirm(notifyInfo: NotifyInfo?, inviteCode: String?) {
            mvpPresenter?.agreeMicInvite(inviteCode)
        }

        // Posts the refusal with the invite code and the current room id; a missing code is sent
        // as empty, and nothing is sent when there is no current room.
        override fun onReject(notifyInfo: NotifyInfo?, inviteCode: String?) {
            val roomInfo = RoomApiClient.currentRoomInfo() ?: return
            val model = BaseMvpModel()
            val params = model.getDefaultParams()
            params["inviteCode"] = inviteCode ?: ""
            params["roomId"] = roomInfo.roomId.toString()
            model.postRequest<Any>(UriProvider.msMicInviteReject(), params, null)
        }
    }
    /**
     * Mic clicks: a member's menu waits for the seat's host state (fetchRoomMicInfo answers in
     * onSingerMicChanged); an empty or locked seat opens the seat menu for admins, else the free-mic
     * answer; a member's avatar opens their contribution list.
     */
    var microCallback: RoomMicListener? = object : RoomMicListener {
        override fun onMicMemberChanged(member: IMChatRoomMember?, index: Int) {
            // Clicks are ignored until a room and a presenter exist.
            if (RoomApiClient.currentRoomInfo() == null || mvpPresenter == null) return
            var target = member
            // The owner's seat (-1) stands for the owner even while nobody sits on it.
            if (target == null && index == -1) {
                target = AvRoomDataManager.get().roomOwnerDefaultMemberInfo
                target?.setDefaultInfo(true)
            }
            // A missing member on any seat other than the owner's does nothing.
            if (target == null) return
            // A second click before the answer arrives replaces the parked member and seat, so
            // only the latest click can open a menu.
            pendingMember = target
            pendingMicIndex = index
            // The answer comes back through onSingerMicChanged, which opens the member menu.
            mvpPresenter.fetchRoomMicInfo(index)
        }

        override fun onMemberClick(member: IMChatRoomMember?) {
            // A member's avatar opens that member's contribution list.
            showContributeList(member)
        }

        override fun onMicPositionChanged(position: Int) {
            // A position change is handled exactly like a click on that seat.
            onMicSeatClick(position)
        }

        override fun onMicSeatClick(position: Int) {
            // Admins get the lock and invite menu for the seat; everyone else gets the free-mic or
            // apply-list path.
            if (AvRoomDataManager.get().isRoomAdmin) {
                showMicOperateMenu(position, true)
            } else {
                onFreeMicClick()
            }
        }
    }
    /** The "exit the room" item: the room is left and the screen closes. */
    val exitListener: ActionListener = ActionListener {
        // Unlike the tools panel's exit item, this path leaves the room through AvRoomDataManager
        // rather than through the presenter.
        LogUtil.i("room_log-->IM", "exit room -- exit menu slave")
        AvRoomDataManager.get().exitRoom()
        finish()
    }
    /** Closes the screen without leaving the room first. */
    val finishListener: ActionListener = ActionListener { finish() }

    override fun getSvgaView(): ComingMsgView = binding.comingMsgView
    override fun getGiftComboTickView(): GiftComboTickView = binding.giftComboTickView
    override fun getGiftLazyView(): GiftLazyView = binding.giftLazyView
    override fun getInputMsgView(): InputMsgView = binding.inputMsgView
    override fun getMiniGiftView(): RoomMiniGiftView = binding.roomMiniGiftView
    override fun getLuckyBagFloatView(): LuckyBagFloatView? = binding.luckyBagFloatView
    override fun getLuckyPoundView(): LuckyPoundView = binding.luckyPoundView
    override fun getMicroView(): HotVideoMultiShowMicroView = binding.multiShowMicroView
    override fun getMicroUserInfoView(): MicroUserInfoView = binding.microUserInfoView
    override fun getOnlineMembersView(): VideoOnlineMembersView = binding.onlineMembersView
    override fun getGoldTextView(): DrawableTextView? = binding.goldTextView
    override fun getGameFrameLayout(): FrameLayout = binding.frameContainer
    override fun getGameRewardNotifyView(): GameRewardNotifyView = binding.gameRewardNotifyView
    override fun getRoomActionButton(): AppCompatImageView? = binding.actionImageView
    override fun getSecondaryButton(): AppCompatImageView? = null
    override fun getMissionUpdateView(): RoomMissionUpdateView? = binding.missionUpdateView
    override fun getGiftPagerSelector(): GiftPagerSelector = binding.giftPagerSelector
    override fun getMicroItemClickListener(): RoomMicListener? = microCallback
    override fun getGameImageView(): ImageView? = binding.backImageView
    override fun getHourRankView(): HourRankView? = null
    override fun getMessageView(): MessageView? = binding.messageView
    /**
     * Six seats are counted while isOwnerOnMic holds and three otherwise; the flag is read at each
     * call, so the count follows it without any refresh here.
     */
    override fun getMaxMicCount(): Int = if (AvRoomDataManager.get().isOwnerOnMic) 6 else 3
    override fun getBottomView(): VideoSlaveBottomView? = binding.bottomView
    override fun getBannerViewPager(): RoomBannerViewPager? = binding.bannerViewPager
    /**
     * The tools panel of a guest: down mic (seat 0 asks first), exit, camera switch, own mic
     * (on the boss seat an admin's mute wins; off it a muted mic asks the admin), own video.
     */
    override fun createDialogCallback(): RoomFunctionClickHandler = object : RoomFunctionClickHandler(this) {
        // Works only when the user holds a seat with both seat info and member info; otherwise
        // nothing happens.
        override fun onFunctionAction2(bean: RoomFunctionBean) {
            val members = AvRoomDataManager.get().roomQueueMemberInfoMyself ?: return
            if (members.mRoomMicInfo == null || members.mChatRoomMember == null) return
            val position = members.mRoomMicInfo.position
            // The user's own uid comes from the auth core, so only the current user is taken down.
            val uid = (ServiceLocator.getCore(IAuthCore::class.java) as IAuthCore).currentUid
            // Seat 0 asks for confirmation before leaving, while any other seat leaves at once.
            if (position == 0) {
                DialogUtil.showConfirmDialog(mContext!!, getString(R.string.whether_leave_seat), null,
                    getString(R.string.leave_the_seat), { mvpPresenter.downMic(position, uid) }, 84)
            } else {
                mvpPresenter.downMic(position, uid)
            }
        }

        // The exit request goes through the presenter before the screen closes, in contrast to
        // exitListener.
        override fun onFunctionAction5(bean: RoomFunctionBean) {
            LogUtil.i("room_log-->IM", "exit room -- ROOM_QUIT")
            mvpPresenter.requestExitRoom()
            finish()
        }

        override fun onFunctionAction6(bean: RoomFunctionBean) {
            // A tap on the item while it shows the reversal-close icon does not switch the camera.
            if (bean.imgRes != R.mipmap.icon_room_reversal_close) {
                RtcEngineManager.get().switchCameraFacing()
            }
        }

        override fun onFunctionAction7(bean: RoomFunctionBean) {
            // The user's seat info may be null when off the mic; both branches below allow for
            // that.
            val micInfo = AvRoomDataManager.get().roomQueueMemberInfoMyself?.mRoomMicInfo
            if (AvRoomDataManager.get().multiShowMySelfIsOnBossSeat) {
                // On the boss seat a mic muted by an admin cannot be switched back on by the user.
                if (micInfo != null && micInfo.isMicMute) {
                    ToastUtils.showToast(0, getString(R.string.mic_permission_disabled_by_admin))
                    return
                }
                // The presenter toggles the mic, and then the seat view redraws the user's own mic
                // state.
                mvpPresenter.switchMyselfMic()
                binding.multiShowMicroView.refreshMyselfMic()
            } else if ((micInfo != null && micInfo.isMicMute) || RtcEngineManager.get().isMute) {
                // 申请上麦权限
                DialogUtil.showConfirmDialog(mContext!!, getString(R.string.request_mic_permissions_from_admin), null, null,
                    { mvpPresenter.applyVoiceMic() }, 0x74)
            } else {
                mvpPresenter.applyVoiceMic()
            }
        }

        override fun onFunctionAction10(bean: RoomFunctionBean) {
            // The same path as the background handling and trackCountHelper: the bean's icon
            // decides whether video closes.
            switchMyselfVideo(bean)
        }
    }

    override fun onLoadingFinish() {
        // The base class's loading dialog is dismissed once loading is done.
        dismissDialog()
    }

    override fun getLayoutId(): Int = R.layout.fragment_hot_video_slave_multi_show_room

    override fun createView(inflater: LayoutInflater?, container: ViewGroup?): View {
        // The view is inflated without being attached to the container and is bound here, which
        // sets the lateinit binding that every getter needs.
        binding = HotShowSlaveBinding.bind(inflater!!.inflate(R.layout.fragment_hot_video_slave_multi_show_room, container, false))
        return binding.root
    }

    override fun initiate() {
        // super.initiate runs first, so the base class is set up before the controllers below are
        // attached to its views.
        super.initiate()
        marginPx = DensityUtils.dip2px(mContext, 8f)
        screenWidthPx = resources.displayMetrics.widthPixels
        // Only the views listed in addViews are hidden by the swipe; the microphone seats and the
        // background stay on screen.
        pipController = ClearScreenHelper(mContext, binding.contentRoot).apply {
            slideLayout?.setClearSide(1)
            binding.run {
                addViews(bottomView, microUserInfoView, onlineMembersView, goldTextView, bannerViewPager, messageView, gameRageProgressView, diamondRainProgressView, clearScreenPointView, getLuckyPoundView(), clearScreenExtraView)
            }
            clearCallback = object : ClearScreenCallback {
                /** The swipe is refused while the gift panel is open. */
                override fun hasActiveState(): Boolean = getGiftPagerSelector().isPanelShowing()

                override fun onRecoveryStart() {
                    AvRoomDataManager.get().setNotClearScreen(true)
                }

                /** The screen is clear: the swipe hint has done its work and is put away for good. */
                override fun onClearFinished() {
                    AvRoomDataManager.get().setNotClearScreen(false)
                    binding.clearScreenPointView.dismissAndSaveState()
                }

                override fun onClearProgress(offset: Int) {
                    // The views added above follow the swipe; nothing else here moves with it.
                }
            }
        }

        // The counter is only created here; the engine's track-count listener is set to null in
        // onDestroyView.
        trackCountHelper = RoomTrackCounter().apply {
            // Two minutes on a video mic without a video track: the seat's camera is sent as open again.
            setListener { switchMyselfVideo(RoomFunctionBean().apply { imgRes = R.mipmap.ic_room_video_open }) }
        }
        ViewAnimator.start(ViewAnimator(binding.backImageView), 4)
        // The controller opens its dialogs through this fragment's showDialogFragment, so they
        // follow the fragment's dialog handling.
        val rageController = GameRageController(this@HotVideoRoomSlaveMultiShowFragment, binding.gameRageProgressView, binding.messageView, binding.contentRoot, { dialog: DialogFragment -> showDialogFragment(dialog) })
        binding.gameRageProgressView.setOnRageListener(object : OnRageListener {
            // One popup is made on the first rage and reused for later rounds.
            override fun onRageStart(gameRageInfo: GameRageInfo) {
                val popup = rageController.ragePopup as AnimPlayerView?
                    ?: AnimPlayerView(requireContext(), 0).also { rageController.ragePopup = it }
                popup.show(rageController.container, gameRageInfo)
            }

            override fun onRageEnd() {
                (rageController.ragePopup as AnimPlayerView?)?.dismiss()
            }
        })
        // The anchor is always set, but the progress view is bound to the message view only when
        // its layout is not locked.
        binding.gameRageProgressView.anchorView = binding.messageView
        if (!binding.gameRageProgressView.layoutLocked) {
            binding.gameRageProgressView.bindAnchor(binding.messageView)
        }
        gameRageController = rageController
        // The controller gets the rain progress view and contentRoot; the two click handlers below
        // are set on that view.
        val rainController = DiamondRainController(this@HotVideoRoomSlaveMultiShowFragment, binding.diamondRainProgressView, binding.contentRoot)
        binding.diamondRainProgressView.onHonorClick = {
            // Opens the contribution hall; nothing opens while the fragment is detached.
            activity?.let { it.startActivity(Intent(it, DiamondContribHallActivity::class.java)) }
        }
        binding.diamondRainProgressView.onProgressClick = {
            // Opens the contribution hall; nothing opens while the fragment is detached.
            activity?.let { it.startActivity(Intent(it, DiamondContribHallActivity::class.java)) }
        }
        diamondRainController = rainController
    }

    override fun onSetListener() {
        super.onSetListener()
        // DebouncedClickListener ignores repeated taps that come too close together, so the gift
        // panel does not open twice.
        binding.ownerAnimView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View) {
                // The owner's animation opens the gift panel to the owner ("manual", as the link-mode seats' gift item).
                showGiftPanel(roomUid, -1, "manual", false)
            }
        })
        binding.secondaryClickView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View) {
                // The blacklist check is made against the room owner's uid, and nothing happens
                // without a current room.
                val currentRoomInfo = RoomApiClient.currentRoomInfo() ?: return
                mvpPresenter.checkBlacklistForRoom(currentRoomInfo.uid, null, currentRoomInfo)
            }
        })
    }

    override fun onFindViews() {
        super.onFindViews()
        // Host permission is asked once when the views are found; room event 172 asks for it again
        // after a refusal.
        mvpPresenter.requestHostPermission()
        // Each new mic queue re-checks the owner's stream forwarding.
        binding.multiShowMicroView.setOnQueueInfoUpdatedListener { updateAgoraChannel(false) }
    }

    /**
     * The first resume only arms the flag; each later resume restarts the camera capture that
     * onAppBackground stopped.
     */
    override fun onResume() {
        super.onResume()
        if (needResumeCapture) {
            SurfaceSource.startCapture()
            return
        }
        needResumeCapture = true
    }

    override fun onAppBackground() {
        super.onAppBackground()
        // The flag is set here as well, so a background trip before the first resume still leads
        // to a restart on the next resume.
        needResumeCapture = true
        SurfaceSource.stopCapture()
        // An earlier background dialog is dismissed first, so at most one is held.
        roomMasterBackgroundDialog?.let { dialog ->
            dialog.dismiss()
            roomMasterBackgroundDialog = null
        }
        val myself = AvRoomDataManager.get().roomQueueMemberInfoMyself
        // Only a user who holds a seat gets the dialog and has the seat's media switched with
        // true, the value that means closed in switchMyselfVideo.
        if (myself?.mRoomMicInfo != null && myself.mChatRoomMember != null) {
            val backgroundDialog = RoomMasterBackgroundDialog()
            roomMasterBackgroundDialog = backgroundDialog
            showDialogFragment(backgroundDialog)
            mvpPresenter.switchMicroMedia(myself.mRoomMicInfo.position, true)
        }
    }

    override fun onAppForeground() {
        super.onAppForeground()
        val myself = AvRoomDataManager.get().roomQueueMemberInfoMyself
        // The reverse of onAppBackground: a seated user's media is switched back with false; the
        // background dialog is not dismissed here.
        if (myself?.mRoomMicInfo != null && myself.mChatRoomMember != null) {
            mvpPresenter.switchMicroMedia(myself.mRoomMicInfo.position, false)
        }
    }

    /**
     * All of this runs before super.onDestroyView, while binding still points at live views, so
     * that callbacks, listeners and the relay do not outlive the view.
     */
    override fun onDestroyView() {
        pipController?.release()
        pipController = null
        binding.ownerAnimView.stopAnimation()
        binding.ownerAnimView.clear()
        binding.ownerAnimView.clearAnimation()
        microCallback = null
        inviteCallback = null
        pendingMember = null
        // The pending seat click is forgotten, so a late onSingerMicChanged opens no menu.
        pendingMicIndex = Integer.MIN_VALUE
        dismissApplyListDialog()
        dialogManager.release()
        RtcEngineManager.get().setOnTrackCountChangeListener(null)
        binding.multiShowMicroView.setOnQueueInfoUpdatedListener(null)
        agoraHelper.stopRelayStream()
        // The rage popup is released and detached, and the progress view drops its listener, which
        // holds the controller.
        gameRageController?.let { controller ->
            (controller.ragePopup as AnimPlayerView?)?.release()
            controller.ragePopup = null
            (controller.progressView as GameRageProgressView).setOnRageListener(null)
        }
        gameRageController = null
        // The rain controller is reset before it is dropped.
        diamondRainController?.reset()
        diamondRainController = null
        super.onDestroyView()
    }

    override fun findViews() {
        // The top spacer is pinned below the status bar by applying a constraint to contentRoot
        // with the status bar height as its margin.
        ConstraintSetBuilder().apply {
            clone(binding.contentRoot)
            connectTop(R.id.space_top, binding.contentRoot.id, DensityUtils.getStatusBarHeight(mContext))
            applyTo(binding.contentRoot)
        }
    }

    override fun showFaceUnityDialog() {
        // A new beauty-effects dialog is made for each call.
        showDialogFragment(LiveRoomFaceUnityDialog())
    }

    override fun onKickedWithMessage(message: String?) {
        // The server's message is shown before the recharge page opens.
        ToastUtils.showToast(0, message)
        // The recharge page opens (source 9; the defaults mask drops the tip, the refresh and the target).
        DialogUtil.openRechargePageDefault(mContext, 0, null, 9, 0L, 108)
    }

    override fun updateMicState(uid: Long, muteState: Boolean) {
        // Only a user found in the mic queue is updated; the seat's RTC mute state is stored as 1
        // for muted and 0 otherwise before that seat and the mic buttons redraw.
        AvRoomDataManager.get().getRoomQueueMemberInfoByAccount(uid.toString())?.mRoomMicInfo?.let { micInfo ->
            micInfo.rtcMicroPhoneMuteState = if (muteState) 1 else 0
            updateMicPosition(AvRoomDataManager.get().getMicPosition(uid))
            refreshMicBtnStatus("MIC_QUEUE_STATE_CHANGE")
        }
    }

    /**
     * 退出房间（管理员离线等）
     */
    override fun onAdminOffline() {
        LogUtil.i("room_log-->IM", "exit room -- admin user offline slave")
        // The toast appears only in debug builds; every build shows the room-finished page.
        if (BasicConfig.isDebug) {
            ToastUtils.showToast(0, "声网监听 房主离线 退出直播间")
        }
        showRoomFinishedPage()
    }

    override fun onMuteStateChanged(mute: Boolean?, message: String?) {
        // A false or null mute only shows the message; only true mutes the engine locally.
        if (mute != true) {
            ToastUtils.showToast(0, message)
            return
        }
        AvRoomDataManager.get().roomInfo?.let { roomInfo ->
            RtcEngineManager.get().setMute(if (roomInfo.isVideoRoom) 1 else 0, true)
        }
        binding.multiShowMicroView.refreshMyselfMic()
    }

    /** The follow state of the room's owner (the presenter's answer named onMuteStateChanged, as RoomInfoCallback sends it). */
    override fun onMuteStateChanged(attention: Boolean) {
        // The owner's info view shows the follow state it is given.
        binding.microUserInfoView.setAttention(attention)
    }

    override fun refreshRoomTopView() {
        // The boss seat's price and the top bar's reward entrance are redrawn together.
        binding.multiShowMicroView.updateBossPriceText()
        binding.topStatusView.updateRewardEntrance()
    }

    override fun onRoomExtraUpdated(info: RoomExtraInfo) {
        // Both controllers are guarded by null checks, so updates that arrive before initiate or
        // after onDestroyView are dropped.
        gameRageController?.let { controller ->
            (controller.progressView as GameRageProgressView).setGameRageInfo(info.diamondFrenzyInfo)
            val messageView = controller.messageView as MessageView
            val diamondFrenzyInfo = info.diamondFrenzyInfo
            // Rage is shown in the message view only at status 1; for example, status 0 or missing
            // frenzy info hides it.
            if (diamondFrenzyInfo != null && diamondFrenzyInfo.status == 1) {
                messageView.showGameRage(true, info.diamondFrenzyInfo)
            } else {
                messageView.showGameRage(false, null)
            }
        }
        diamondRainController?.let { controller ->
            val diamondRainInfo = info.diamondRainInfo
            // An enabled rain is applied and the method returns; otherwise, with the info missing
            // or disabled, the controller is reset.
            if (diamondRainInfo != null && diamondRainInfo.enable) {
                controller.applyState(diamondRainInfo, true)
                return
            }
            controller.reset()
        }
    }

    override fun onRoomExtraChanged(info: RoomExtraInfo) {
        // The bottom bar's box is replaced only when the new extra info carries one; a null box
        // leaves the old one.
        if (info.box != null) {
            binding.bottomView.setUpRoomBox(info.box)
        }
    }

    /**
     * For example, a click on seat 2 parks that member at index 2, so an answer for seat 3 is
     * ignored, while the answer for seat 2 clears the pending pair and opens the menu.
     */
    override fun onSingerMicChanged(position: Int, info: RoomSingerMicInfo?) {
        val member = pendingMember
        if (member == null || pendingMicIndex != position) {
            return
        }
        pendingMember = null
        pendingMicIndex = Integer.MIN_VALUE
        // The member is marked as a pending host only when the answer has msHost set and msAdmin
        // unset; a null answer gives false.
        val isPendingHost = info != null && info.msHost && !info.msAdmin
        member.setLocalPendingMsHost(isPendingHost)
        showMemberMenu(member, position)
    }

    override fun interceptBackPressed(): Boolean {
        // While resumed, back is always consumed: first it minimizes an open game dialog (unless
        // the game web is showing), then it closes the gift panel, and otherwise it opens the room
        // menu; when not resumed it returns false.
        if (isResumed) {
            val fragment = currentDialogFragment
            if (fragment != null && fragment.isAdded && !gameWebShowing) {
                minimizeGameView()
                return true
            }
            if (getGiftPagerSelector().isPanelShowing()) {
                getGiftPagerSelector().hidePanel()
                return true
            }
            reloadRoomState()
            return true
        }
        return false
    }

    fun showMasterInfoDialog() {
        // roomUid is captured once, so the dialog's self check and the avatar reset below use the
        // uid from the time the dialog opened.
        val uid = roomUid
        // Without a valid activity no dialog can be shown, so the call stops here.
        if (!dialogManager.isActivityValid()) {
            LogUtil.d(TAG, "showProgressDialog ActivityInvalid")
            return
        }
        // A dialog that is already showing is hidden first, so it does not cover the penalty
        // dialog.
        if (dialogManager.dialog?.isShowing == true) {
            dialogManager.dialog?.hide()
        }
        val roomInfo = RoomApiClient.currentRoomInfo()
        if (roomInfo == null) return
        // The user info is read from the presenter, and the dialog opens only when that info is
        // present.
        val userInfo = mvpPresenter.requestUserInfo(roomInfo.uid, false) ?: return
        // Gender 1 shows the video-room experience level and other genders show the charm level.
        val userLevel = if (userInfo.gender == 1) userInfo.videoRoomExperLevel else userInfo.charmLevel
        val outerTubeLevel = mvpPresenter.outerTubeLevel
        val dialog = OutertubeViolationDialog(mContext, outerTubeLevel, userLevel, userInfo.gender, roomInfo.uid == uid, BundleCallback { bundle ->
            val reason = bundle.getString("REASON_FOR_VIOLATION")
            // Each penalty type asks for confirmation before it acts, except that type 2 and type
            // 5 hand over to showBlockAnchorDialog.
            when (bundle.getInt("PENALTY_TYPE")) {
                // The room is read again when the callback runs, so a room left in the meantime
                // shows no warning.
                1 -> RoomApiClient.currentRoomInfo()?.let { current ->
                    dialogManager.showConfirmDialog(getString(R.string.outer_warn_anchor), true, ActionTask {
                        // The patrol's warning to the anchor, with its reason.
                        dialogManager.showProgressDialog()
                        mvpPresenter.model.closeRoomWithReason(current.roomId, reason, penaltyAnswer())
                    })
                }
                // PENALTY_TIME 1 to 4 blocks 1, 3 or 7 days or for good; 5 passes 0 and 3.
                2 -> when (bundle.getInt("PENALTY_TIME")) {
                    1 -> showBlockAnchorDialog(1, 0, reason)
                    2 -> showBlockAnchorDialog(3, 0, reason)
                    3 -> showBlockAnchorDialog(7, 0, reason)
                    4 -> showBlockAnchorDialog(-1, 0, reason)
                    5 -> showBlockAnchorDialog(0, 3, reason)
                }
                3 -> {
                    // This branch needs a reason in the bundle.
                    val blockReason = reason!!
                    if (roomViewModel == null) {
                        roomViewModel = RoomOperateViewModel()
                    }
                    // The avatar reset is confirmed first; the view model's callback then
                    // dismisses the dialog.
                    dialogManager.showConfirmDialog(getString(R.string.outer_reset_anchor_avatar), true, ActionTask {
                        dialogManager.dismissDialog()
                        roomViewModel?.resetAvatarWithReason(uid, roomType, blockReason) { dismissDialog() }
                    })
                }
                // The kick goes to the owner uid of the room current at callback time.
                4 -> RoomApiClient.currentRoomInfo()?.let { current ->
                    dialogManager.showConfirmDialog(getString(R.string.outer_kick_out_anchor), true, ActionTask {
                        // The anchor is kicked out of the room.
                        mvpPresenter.kickMember(current.uid)
                    })
                }
                // A block for the hours the dialog picked (PENALTY_TIME), confirmed first.
                5 -> showBlockAnchorDialog(0, bundle.getInt("PENALTY_TIME"), reason)
            }
        }).apply {
            // The dialog can be closed by back or by an outside touch without choosing any
            // penalty.
            setCancelable(true)
            setCanceledOnTouchOutside(true)
        }
        // A failed show is only logged, so the caller goes on normally.
        try {
            dialog.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun reloadRoomState() {
        // For example, a plain viewer gets only the exit item, a patrol user also gets the
        // admin-action item, and the highest-level patrol user gets close-room before it; exit is
        // always last.
        val items = arrayListOf<TaggedItem>()
        mvpPresenter.currentUserInfo?.let { userInfo ->
            if (userInfo.isOuterTube) {
                if (userInfo.isOuterTubeHighestLevel) {
                    items.add(TaggedItem(ColorUtils.getColor(mContext, R.color.color_D8281F), getString(R.string.admin_close_room), ActionListener {
                        // The patrol admin force-closes the room; only a refusal is shown here.
                        val current = RoomApiClient.currentRoomInfo() ?: return@ActionListener
                        // The view model is made on first use and kept in roomViewModel.
                        val viewModel = roomViewModel ?: RoomOperateViewModel().also { roomViewModel = it }
                        viewModel.forceCloseRoom(current.roomId, roomType) { isSuccess, message ->
                            if (!isSuccess) ToastUtils.showToast(0, message)
                        }
                    }))
                }
                // The admin action opens the penalty dialog in showMasterInfoDialog.
                items.add(TaggedItem(ColorUtils.getColor(mContext, R.color.color_D8281F), getString(R.string.admin_action), ActionListener { showMasterInfoDialog() }))
            }
        }
        // The exit item uses exitListener, which leaves the room and then closes the screen.
        items.add(TaggedItem(getString(R.string.exit_the_room), exitListener))
        dialogManager.showCommonPopupDialog(getString(R.string.cancel), items)
    }

    fun blockMatchWhenOwnerOnMic(): Boolean {
        // Returns true, and tells the user, when isOwnerOnMic holds, so callers can stop a match
        // from starting.
        if (AvRoomDataManager.get().isOwnerOnMic) {
            ToastUtils.showToast(0, getString(R.string.on_micro_do_not_join_match))
            return true
        }
        return false
    }

    fun onFreeMicClick() {
        val roomInfo = AvRoomDataManager.get().roomInfo ?: return
        // Outside free-mic mode, and for admins in any mode, the apply list opens; in free-mic
        // mode others only get a toast.
        if (!roomInfo.isFreeMicroState || AvRoomDataManager.get().isRoomAdmin) {
            showMicApplyList()
            return
        }
        val freePosition = AvRoomDataManager.get().findMultiMicroFreePosition()
        // Integer.MIN_VALUE from findMultiMicroFreePosition means no seat is free; for example,
        // all seats taken gives the no-empty-mic toast and a free seat gives the free-mic-mode
        // toast.
        if (freePosition == Integer.MIN_VALUE) {
            ToastUtils.showToast(0, getString(R.string.no_empty_mic))
        } else {
            ToastUtils.showToast(0, getString(R.string.current_free_mic_mode))
        }
    }

    fun showMicApplyList() {
        // Any open list is dismissed first, so only one exists at a time.
        dismissApplyListDialog()
        multiMicroApplyListDialog = MultiMicroApplyListDialog().apply {
            // Once the list closes by itself, the fragment lets go of it.
            applyDisposable = ApplyListDismissCallback { multiMicroApplyListDialog = null }
        }
        // The dialog is created before it is shown, so the field is set when it opens.
        showDialogFragment(multiMicroApplyListDialog)
    }

    fun showMicOperateMenu(position: Int, canInvite: Boolean) {
        val info = RoomPresenter.getQueueInfoByMicPosition(position)
        // The owner's seat (-1) and seats without queue info get no menu.
        if (info != null && mvpPresenter != null && position != -1) {
            val items = arrayListOf<TaggedItem>()
            if (canInvite) {
                val userInfo = mvpPresenter.currentUserInfo
                // The highest-level patrol user gets no invite item; a missing user info still
                // gets it.
                if (userInfo == null || !userInfo.isOuterTubeHighestLevel) {
                    items.add(TaggedItem(getString(R.string.invite_text), ActionListener {
                        // The master's apply dialog opens on its invite page for this seat.
                        showDialogFragment(MultiMicroApplyMasterDialog().apply {
                            arguments = Bundle().apply {
                                putInt("ITEM_POSITION", 1)
                                putInt("INVITE_MICRO_POSITION", position)
                                putInt("ROOM_TYPE", -1)
                            }
                        })
                    }))
                }
            }
            // The lock item shows the opposite of the seat's current lock state and sends that
            // state to the presenter.
            items.add(TaggedItem(getString(if (info.mRoomMicInfo.isMicLock) R.string.unlock_mic else R.string.lock_mic), ActionListener { mvpPresenter.setMicPositionState(position, !info.mRoomMicInfo.isMicLock) }))
            dialogManager.showCommonPopupDialog(getString(R.string.cancel), items)
        }
    }

    fun captureScreenToFile(): String? {
        // The whole window is captured from the decor view's drawing cache.
        val decorView = requireActivity().window.decorView.apply {
            isDrawingCacheEnabled = true
            buildDrawingCache()
        }

        // The bitmap is copied before the cache is destroyed, because destroying the cache
        // releases the cached bitmap.
        val bitmap = Bitmap.createBitmap(decorView.drawingCache)
        decorView.destroyDrawingCache()

        // The file name is fixed, so each capture replaces the previous one in the external cache
        // directory.
        val imagePath = File(mContext.externalCacheDir.toString() + File.separator + "screenImg.jpg")
        if (imagePath.parentFile?.exists() != true) {
            imagePath.parentFile?.mkdirs()
        }
        if (imagePath.exists()) {
            imagePath.delete()
        }
        return try {
            // JPEG at quality 40; use closes the stream even when compress or flush throws.
            FileOutputStream(imagePath).use { fileOutputStream ->
                bitmap.compress(Bitmap.CompressFormat.JPEG, 40, fileOutputStream)
                fileOutputStream.flush()
            }
            // On success the absolute path is returned; an IOException is logged and gives null.
            imagePath.absolutePath
        } catch (e: IOException) {
            IconCompatLogger.logError(e)
            null
        }
    }

    override fun onMenuDialogShown(dialog: RoomFunctionDialog) {
        // The ride-effect switch in the menu is updated only for users who can close the room.
        if (mvpPresenter.canCloseRoom()) {
            dialog.updateRideEffect(BaseRoomDetailFragment.isCarEffectClosed())
        }
    }

    fun switchMyselfVideo(roomFunctionBean: RoomFunctionBean) {
        // Nothing is sent without a current room or while the IM room connection is down.
        RoomApiClient.currentRoomInfo() ?: return
        if (IMNetEaseManager.get().isImRoomConnection) {
            AvRoomDataManager.get().roomQueueMemberInfoMyself?.let { memberInfo ->
                if (memberInfo.mRoomMicInfo != null && memberInfo.mChatRoomMember != null) {
                    // true is passed only for the close-video icon, the same value onAppBackground
                    // uses; any other icon, such as the open icon from trackCountHelper, passes
                    // false.
                    val isClosed = roomFunctionBean.imgRes == R.mipmap.ic_room_video_close
                    mvpPresenter.switchMicroMedia(memberInfo.mRoomMicInfo.position, isClosed)
                }
            }
        }
    }

    @CoreEvent(coreClientClass = IRoomCoreClient::class)
    fun onShowGiftSelector() {
        // Sends to the room owner's uid with the source tag "unknown".
        sendRoomMessage(roomUid, "unknown", false)
    }

    override fun onRoomEvent(event: RoomEvent?) {
        // Codes are handled only with a presenter; super.onRoomEvent runs after the switch for
        // every code except 2, which returns early.
        if (event != null && mvpPresenter != null) {
            when (event.event) {
                152 -> {
                    // When the event is for the room owner, the live end is checked 15 seconds
                    // later; the coroutine runs in the view's lifecycle scope, so it is cancelled
                    // if the view is destroyed first.
                    val uid = event.renderBundle.getLong("KEY_UID", 0L)
                    if (AvRoomDataManager.get().isRoomOwner(uid)) {
                        viewLifecycleOwner.lifecycleScope.launch {
                            delay(15000)
                            mvpPresenter.checkLiveEnd()
                        }
                    }
                }

                /*------------------lian mic begin-----------------------------------------------*/
                55 -> {
                    // The apply count goes to onMicroApplyUpdated, which only admins see.
                    onMicroApplyUpdated(event.roomMicroApplyInfo)
                }
                // Codes 116 and 162 post the local mic-disabled notice, and 155 posts the enabled
                // one.
                116 -> {
                    sendMicPermissionMessage(true)
                }
                155 -> {
                    sendMicPermissionMessage(false)
                }
                41 -> {
                    val myself = AvRoomDataManager.get().roomQueueMemberInfoMyself
                    // A user who holds no seat loses the apply flag, and the relay is re-checked
                    // with create set to true.
                    if (myself == null || myself.mRoomMicInfo == null || myself.mChatRoomMember == null) {
                        AvRoomDataManager.get().setApplyMicroInMultiVideoRoom(false)
                    }
                    updateAgoraChannel(true)
                }
                172 -> {
                    // After a refusal, the host permission is asked for again.
                    ToastUtils.showToast(0, getString(R.string.host_permission_not_been_approved))
                    mvpPresenter.requestHostPermission()
                }
                9 -> { // 上麦回调
                    // When isOwner holds for the event's account, the apply list closes and a
                    // running guild match is cancelled.
                    if (AvRoomDataManager.get().isOwner(event.account)) {
                        dismissApplyListDialog()
                        LogUtil.d("自己上麦了")
                        if (GuildMatchHelper.getInstance().isMatching()) {
                            val matchHelper = GuildMatchHelper.getInstance()
                            // On the mic the own matching stops (its state reset and the server's match cancelled).
                            matchHelper.cancelMatch()
                        }
                    }
                    val dialogShown = FragmentHolder.get(false, "multi_room_guest_tip") as Boolean
                    if (!dialogShown && mvpPresenter.isMyself(event.account) && !event.switchMicroPosState) {
                        val userInfo = mvpPresenter.currentUserInfo
                        userInfo?.isAnchor
                    }
                    // The room info is reloaded for that account, and the relay is re-checked on
                    // every seat change.
                    if (AvRoomDataManager.get().isOwner(event.account)) {
                        mvpPresenter.loadRoomInfo(roomUid)
                    }
                    updateAgoraChannel(false)
                }
                54 -> {
                    // The apply flag takes the agree state; on a refusal, a visible apply list
                    // reloads from page 1; the bottom bar then redraws and the reason is shown.
                    val applyMicroState = event.isLianMicroAgree
                    val errorMsg = event.reason_msg
                    AvRoomDataManager.get().setApplyMicroInMultiVideoRoom(applyMicroState)
                    if (!applyMicroState) {
                        multiMicroApplyListDialog?.let { dialog ->
                            if (dialog.isVisible) {
                                dialog.currentPage = 1
                                dialog.requestApplyList()
                            }
                        }
                    }
                    refreshLianMicroView()
                    ToastUtils.showToast(0, errorMsg)
                }
                4, 6 -> { // 下麦回调，并判断房主是否下麦
                    // When isOwner holds for the account, the apply flag is cleared, a visible
                    // apply list reloads from page 1, and the room token is updated; the relay is
                    // re-checked in every case.
                    if (AvRoomDataManager.get().isOwner(event.account)) {
                        AvRoomDataManager.get().setApplyMicroInMultiVideoRoom(false)
                        multiMicroApplyListDialog?.let { dialog ->
                            if (dialog.isVisible) {
                                dialog.currentPage = 1
                                dialog.requestApplyList()
                            }
                        }
                        BaseRoomDetailFragment.updateRoomToken()
                    }
                    updateAgoraChannel(false)
                }
                162 -> {
                    sendMicPermissionMessage(true)
                }

                115 -> {
                    // The apply list is closed and the field is cleared.
                    dismissApplyListDialog()
                }
                159 -> {
                    // Opens an invite waiting dialog with no notify info and the event's invite
                    // code; the dialog's answer goes to inviteCallback.
                    val code = event.multiShowInviteCode
                    val dialog = InviteUpMicroWaitingDialog()
                    val bundle = Bundle()
                    bundle.putParcelable("NOTIFY_INFO", null)
                    bundle.putString("multiShowInviteCode", code)
                    dialog.arguments = bundle
                    dialog.dialogListener = inviteCallback
                    showDialogFragment(dialog)
                }
                /*------------------lian mic end-----------------------------------------------*/
                135 -> { //游戏盒子
                    // The cached game box info fills the bottom bar, and a refresh key is sent
                    // through FlowContext.
                    val gameBoxInfo = DemoCache.readGameBoxInfo()
                    binding.bottomView.setUpRoomBox(gameBoxInfo)
                    FlowContext.send("KEY_REFRESH_GAME_BOX_STATE")
                }
                136 -> { //财富升级
                    // The event's message attachment is cast to the wealth attachment, and its new
                    // level opens the upgrade dialog.
                    val wealthUpGradeAttachment = event.chatRoomMessage.attachment as WealthUpgradeAttachment
                    val newLevelSeq = wealthUpGradeAttachment.newLevelSeq
                    showDialogFragment(WealthUpGradeDialog.newInstance(newLevelSeq))
                }
                150 -> {
                    // The ban page opens only when the event's room id parses and equals the
                    // current room; an id that does not parse is logged and ignored.
                    val roomId = event.roomId
                    if (roomId != null) {
                        try {
                            if (roomId.toLong() == AvRoomDataManager.get().roomId) {
                                showBanStateFragment()
                            }
                        } catch (e: NumberFormatException) {
                            LogUtil.e(TAG, "Failed to parse roomId: $roomId", e)
                        }
                    }

                }

                2 -> { // 如果被踢
                    // A non-empty reason is shown, then the screen closes without passing the
                    // event on to the base class.
                    LogUtil.i(TAG, "KICK_OUT_ROOM")
                    if (StringFormatUtils.isNotEmpty(event.reason_msg)) {
                        ToastUtils.showToast(0, event.reason_msg)
                    }
                    finish()
                    return
                }
                // Rain and rage codes go to their controllers, which do nothing once they are
                // nulled in onDestroyView.
                191, 190, 192, 193 -> diamondRainController?.onRoomEvent(event)
                // The relay state from the bundle goes to agoraHelper, with 0 when the key is
                // missing.
                179 ->  agoraHelper.handleMediaRelayStateChange(event.renderBundle.getInt("KEY_STATE", 0))
                187, 188 -> gameRageController?.onRoomEvent(event)
                else -> {}
            }
        }
        super.onRoomEvent(event)
    }

    override fun onRoomInfoUpdated(info: RoomInfo) {
        // Remote audio is muted only on the first room update.
        if (firstMuteFlag.compareAndSet(true, false)) {
            RtcEngineManager.get().muteAllRemoteAudioStreams(true)
        }
        // This also calls the base onRoomInfoUpdated, since onRoomBackPicUpdated calls super.
        onRoomBackPicUpdated(info)
        binding.clearScreenPointView.show()
        refreshLianMicroView()
        binding.topStatusView.updateRewardEntrance()
        binding.multiShowMicroView.onRoomInfoChanged()
    }

    /** The room info's update (the bottom bar) with its background picture. */
    fun onRoomBackPicUpdated(roomInfo: RoomInfo) {
        // The base update runs on every call, while the background loads only for a non-empty
        // picture that differs from lastBackPic; for example, a second update with the same
        // picture skips the load.
        super.onRoomInfoUpdated(roomInfo)
        if (!TextUtils.isEmpty(roomInfo.backPic) && roomInfo.backPic != lastBackPic) {
            lastBackPic = roomInfo.backPic
            loadRoomBackground(roomInfo, binding.roomBackgroundView)
        }
    }

    override fun refreshLianMicroView() {
        // Without a current room the bottom bar is left as it is.
        RoomApiClient.currentRoomInfo() ?: return
        binding.bottomView.setupLianMicroView(stateListener)
    }

    fun sendMicPermissionMessage(permission: Boolean) {
        // true gives the admin-disabled text with isMute true, and false gives the enabled text;
        // the message goes to the local list only.
        val content = getString(if (permission) R.string.mic_permission_disabled_by_admin else R.string.mic_permission_enabled_by_admin)
        ChatRoomMessage().apply {
            route = "localCustomMicroPhoneState"
            attachment = MicroPhoneStateAttachment().apply {
                isMute = permission
                setContent(content)
            }
            IMNetEaseManager.get().addMessagesImmediately(this)
        }
    }

    fun dismissApplyListDialog() {
        // The dismiss callback is detached before dismissing, so this call itself clears the
        // field.
        multiMicroApplyListDialog?.apply {
            applyDisposable = null
            dismiss()
            multiMicroApplyListDialog = null
        }
    }

    override fun onMicroApplyUpdated(applyInfo: RoomMicroApplyInfo?) {
        // A null update is ignored, and only admins see the count.
        if (applyInfo == null) return
        if (AvRoomDataManager.get().isRoomAdmin) {
            VideoRoomPresenter.isLianMicroUsed()
            // For example, a total of 3 shows the badge with 3, while 0 passes false with 0.
            binding.bottomView.setupGiftButton(applyInfo.total > 0, applyInfo.total, stateListener)
        }
    }

    fun updateAgoraChannel(create: Boolean) {
        // The relay runs only while isOwnerOnMic holds and a forward token exists; a missing token
        // leaves the relay as it is, while being off the mic stops it.
        if (AvRoomDataManager.get().isOwnerOnMic) {
            AvRoomDataManager.get().forwardAgoraToken?.let { token ->
                agoraHelper.startRelay(token, create)
            }
        } else {
            agoraHelper.stopRelayStream()
        }
    }
}
