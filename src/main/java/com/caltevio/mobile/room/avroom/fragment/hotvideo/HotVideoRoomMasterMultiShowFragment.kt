/*
 * Runs the host's screen in a multi-seat video show room by connecting the view binding's widgets
 * to the inherited room detail flow and reacting to room events that reach the fragment. Room
 * entry mutes remote audio on the first entry only. It also starts the live-time chronometer,
 * requests the mic list and resumes queue polling. Room events update the network icon, restart
 * relay forwarding whenever a forward token is held, and pass diamond events to the game-rage and
 * diamond-rain controllers built in initiate. The binding is assigned in createView, and nearly
 * every getter reads it, so they must not run before the view exists. Going to the background
 * stops capture and shows a dialog, and a later resume restarts capture.
 */
package com.caltevio.mobile.room.avroom.fragment.hotvideo

import android.content.Intent
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment

import com.qualerix.androidx.widget.DrawableTextView
import android.content.DialogInterface
import com.qualerix.library_utils.log.LogUtil
import com.caltevio.mobile.room.avroom.dialog.RoomMasterBackgroundDialog
import com.caltevio.mobile.room.avroom.dialog.apply.MultiAdminPerspectiveMicroListDialog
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
import com.caltevio.mobile.room.dialog.WealthUpGradeDialog
import com.caltevio.mobile.room.gift.widget.GiftComboTickView
import com.caltevio.mobile.room.gift.widget.GiftPagerSelector
import com.caltevio.mobile.room.presenter.base.RoomPresenter
import com.caltevio.mobile.room.presenter.video.VideoRoomPresenter
import com.pelridor.erban.libcommon.base.factory.CreatePresenter
import com.pelridor.xchat_core.DemoCache
import com.pelridor.xchat_core.flow.FlowContext
import com.pelridor.xchat_core.im.custom.bean.IMCustomAttachment
import com.pelridor.xchat_core.im.custom.bean.WealthUpgradeAttachment
import com.pelridor.xchat_core.bean.IMChatRoomMember
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_core.manager.IMNetEaseManager
import com.pelridor.xchat_core.manager.log.RoomEvent
import com.pelridor.xchat_core.manager.rtc.RtcEngineManager
import com.pelridor.xchat_core.room.bean.RoomExtraInfo
import com.pelridor.xchat_core.home.GameRageInfo
import com.pelridor.xchat_core.room.bean.RoomFunctionBean
import com.pelridor.xchat_core.room.bean.RoomInfo
import com.pelridor.xchat_core.room.bean.RoomMicroApplyInfo
import com.pelridor.xchat_core.utils.statistic.FirebaseStatisticManager

import java.util.concurrent.atomic.AtomicBoolean

import unnamed.AnimPlayerView
import unnamed.BottomBarView
import unnamed.ChronoTickListener
import unnamed.ConstraintSetBuilder
import unnamed.DiamondRainController
import unnamed.GameRageController
import unnamed.HotVideoMasterMultiShowRoomBinding
import unnamed.ImForwardState
import unnamed.MicroView
import unnamed.OnRageListener
import unnamed.RoomApiClient
import unnamed.RoomFunctionClickHandler
import unnamed.RoomFunctionDialog
import unnamed.RoomMicListener
import unnamed.RoomTrackCounter
import unnamed.ScreenMetricsUtil
import unnamed.ScreenUtils
import unnamed.TaggedItem
import unnamed.TimeUtils
import unnamed.ToastUtils
import unnamed.ViewAnimator
import unnamed.ActionListener

/**
 * The casts of mvpPresenter to VideoRoomPresenter further down assume the presenter created
 * through this annotation is of that class.
 */
@CreatePresenter(
    value = VideoRoomPresenter::class
)
class HotVideoRoomMasterMultiShowFragment : VideoRoomDetailFragment() {

    /**
     * Built in initiate and cleared in onDestroyView, so it is null outside that span. Every use
     * goes through a safe call, so room extra updates and events that arrive outside that span are
     * dropped.
     */
    private var gameRageController: GameRageController? = null
    /**
     * Has the same lifetime as gameRageController: created in initiate and reset then nulled in
     * onDestroyView.
     */
    private var diamondRainController: DiamondRainController? = null
    /**
     * Stays false until the first onResume or the first trip to the background. The first onResume
     * only sets it, so capture is resumed only on later resumes.
     */
    private var resumedOnce = false
    /**
     * compareAndSet lets exactly one onRoomEnter call, the first, mute all remote audio streams.
     * Restarts and later entries skip the mute.
     */
    private val firstEnterFlag = AtomicBoolean(true)
    // No encoder adjustments for the relay here, as in the slave fragment: the relay state
    // takes no fragment and holds no encoder callbacks.
    private val presenterDelegate = ImForwardState(null)
    /**
     * Holds at most one background dialog: each new background dismisses the previous one before
     * showing a fresh one.
     */
    private var backgroundDialog: RoomMasterBackgroundDialog? = null
    /**
     * Handed to the base through getMicroItemClickListener. releaseViews nulls it before calling
     * super, so after release the getter returns null.
     */
    private var eventListener: RoomMicListener? = object : RoomMicListener {
        override fun onMicPositionChanged(position: Int) {
            showMicLockMenu(position)
        }

        override fun onMemberClick(member: IMChatRoomMember) {
            showContributeList(member)
        }

        override fun onMicSeatClick(position: Int) {
            showMicLockMenu(position)
        }

        // Does nothing without a current room or a presenter. An empty slot at index -1 is
        // replaced by the owner's default member before the menus are chosen.
        override fun onMicMemberChanged(member: IMChatRoomMember?, index: Int) {
            if (RoomApiClient.getCurrentRoomInfo() == null || mvpPresenter == null) {
                return
            }
            val roomMicInfo = RoomPresenter.getQueueInfoByMicPosition(index).mRoomMicInfo
            var target = member
            // A null member together with index -1 selects the room owner's default member info,
            // which is flagged as default.
            if (target == null && index == -1) {
                target = AvRoomDataManager.get().roomOwnerDefaultMemberInfo
                target.setDefaultInfo(true)
            }
            // A null target or a slot without mic info means there is nothing to show. For
            // example, a null member at index 3 returns here, because the owner fallback applies
            // only to -1.
            if (target == null || roomMicInfo == null) {
                return
            }
            // The host's own account gets the self menu, and any other account gets the member
            // menu for that seat index.
            if (mvpPresenter.isMyself(target.account)) {
                showSelfMenu()
            } else {
                showMemberMenu(target, index)
            }
        }
    }
    /**
     * A fresh counter is created on each room entry. Its listener is cleared in onDestroyView so
     * it cannot call into a destroyed view.
     */
    private var roomTrackCounter: RoomTrackCounter? = null
    private lateinit var binding: HotVideoMasterMultiShowRoomBinding
    /**
     * Remembers the last background URL that was loaded, so repeated room info updates with the
     * same picture skip reloading it.
     */
    private var lastBackPic: String? = null

    override fun getMiniGiftView(): RoomMiniGiftView {
        return binding.miniGiftView
    }

    override fun getBottomView(): BottomBarView {
        return binding.bottomView
    }

    override fun getGiftComboTickView(): GiftComboTickView {
        return binding.giftComboTickView
    }

    override fun onFindViews() {
        super.onFindViews()
        // The multi-show config (boss seat price, heartbeat interval) is read as the views are found.
        mvpPresenter.requestMultiShowConfig()
        // Each new mic queue restarts the relay forwarding while a forward token exists.
        binding.microContainer.setOnQueueInfoUpdatedListener {
            // The token is read again on every queue update. Without a token nothing starts, and
            // this path never marks the relay as a restart.
            AvRoomDataManager.get().forwardAgoraToken?.let { presenterDelegate.startRelay(it, false) }
        }
        // Answers a viewer's request to open their microphone: agreeing calls agreeVoiceMic for
        // that uid, and refusing calls rejectVoiceMic.
        binding.requestOpenMicroPhoneView.operationCallBack = { agree, uid ->
            if (agree) {
                (mvpPresenter as VideoRoomPresenter).agreeVoiceMic(uid)
            } else {
                (mvpPresenter as VideoRoomPresenter).rejectVoiceMic(uid)
            }
        }
    }

    override fun getBannerViewPager(): RoomBannerViewPager? {
        return binding.roomBannerPager
    }

    override fun getGameRewardNotifyView(): GameRewardNotifyView {
        return binding.gameNotifyView
    }

    override fun getGiftLazyView(): GiftLazyView? {
        return binding.giftView
    }

    override fun getGiftPagerSelector(): GiftPagerSelector {
        return binding.giftSelector
    }

    override fun getInputMsgView(): InputMsgView? {
        return binding.inputMsgView
    }

    override fun getLayoutId(): Int {
        return com.caltevio.mobile.R.layout.fragment_hot_video_master_multi_show_room
    }

    /**
     * Maps the function-menu actions to this room: beauty dialog, music box, exit, camera flip,
     * the host's own mic and the host's own video.
     */
    override fun createDialogCallback(): RoomFunctionClickHandler {
        return object : RoomFunctionClickHandler(this) {
            override fun onFunctionAction1(bean: RoomFunctionBean) {
                showFaceUnityDialog()
            }

            override fun onFunctionAction4(bean: RoomFunctionBean) {
                isMusicShowing = false
                // The music tool opens the room's music player box.
                binding.musicPlayerView.showBox()
            }

            override fun onFunctionAction5(bean: RoomFunctionBean) {
                LogUtil.i("room_log-->IM", "exit room -- \u7528\u6237\u4e3b\u52a8\u9000\u51fa\u623f\u95f4\u3002")
                // 退出房间
                mvpPresenter.requestExitRoom()
                // This tool leaves the room at once after requesting exit. The back-press path
                // instead asks for confirmation and only requests exit.
                finish()
            }

            override fun onFunctionAction6(bean: RoomFunctionBean) {
                // The camera is flipped only when the tapped item does not show the reversal-close
                // icon. With that icon the tap does nothing.
                if (bean.imgRes != com.caltevio.mobile.R.mipmap.icon_room_reversal_close) {
                    RtcEngineManager.get().switchCameraFacing()
                }
            }

            override fun onFunctionAction7(bean: RoomFunctionBean) {
                (mvpPresenter as VideoRoomPresenter).switchMyselfMic()
                // The host's own mic cell is redrawn right after the switch request, without
                // waiting for a queue update.
                binding.microContainer.refreshMyselfMic()
            }

            override fun onFunctionAction10(bean: RoomFunctionBean) {
                switchMyselfVideo(bean)
            }
        }
    }

    override fun createView(inflater: LayoutInflater, group: ViewGroup?): View {
        // Inflated without attaching to the parent (false), because the fragment returns the root
        // itself. Every binding getter depends on this assignment.
        binding = HotVideoMasterMultiShowRoomBinding.bind(
            inflater.inflate(
                com.caltevio.mobile.R.layout.fragment_hot_video_master_multi_show_room,
                group,
                false
            )
        )
        return binding.rootView
    }

    override fun findViews() {
        // Rebuilds the content layout's constraints so that space_top is connected to the layout's
        // top with a margin equal to the status bar height, which pushes the content below the
        // status bar.
        val constraintSetBuilder = ConstraintSetBuilder()
        constraintSetBuilder.clone(binding.contentLayout)
        val marginStart = ScreenMetricsUtil.getStatusBarHeight(
            mContext
        )
        constraintSetBuilder.connectTop(com.caltevio.mobile.R.id.space_top, binding.contentLayout.id, marginStart)
        constraintSetBuilder.applyTo(binding.contentLayout)
    }

    override fun onRoomEnter(roomInfo: RoomInfo, isRestart: Boolean) {
        if (firstEnterFlag.compareAndSet(true, false)) {
            RtcEngineManager.get().muteAllRemoteAudioStreams(true)
        }
        // The mute above runs before the base entry logic, so remote audio is already muted when
        // super sets up the room.
        super.onRoomEnter(roomInfo, isRestart)
        // Only fee rooms request an extra room info update on entry.
        if (roomInfo.isOpenFeeRoom) {
            mvpPresenter.requestRoomInfoUpdate(roomInfo)
        }
        updateOnlineCount(roomInfo)
        binding.bottomView.updateAutoLinkVisibility()
        // The text is seeded from the elapsed clock, and then the base is set to the same clock so
        // that ticking counts from the moment of entry.
        val joinRoomTime = TimeUtils.formatHms(SystemClock.elapsedRealtime())
        binding.chronometer.text = joinRoomTime
        binding.chronometer.base = SystemClock.elapsedRealtime()
        binding.chronometer.onChronometerTickListener = ChronoTickListener(0)
        binding.chronometer.start()
        // The default mic list is requested on every entry, including restarts.
        mvpPresenter.requestMicroListDefault()
        roomTrackCounter = RoomTrackCounter()
        // Two minutes on a video mic without a video track: the host's camera is sent as open again.
        roomTrackCounter!!.setListener { switchMyselfVideo(RoomFunctionBean().apply { imgRes = com.caltevio.mobile.R.mipmap.ic_room_video_open }) }
        // The reward entrance and the queue polling are refreshed last, after the counter is in
        // place.
        binding.rewardTaskView.updateRewardEntrance()
        binding.microContainer.resumeQueuePoll()
    }

    override fun getOnlineMembersView(): VideoOnlineMembersView {
        return binding.onlineMembersView
    }

    override fun getGoldTextView(): DrawableTextView {
        return binding.contributeNumText
    }

    override fun getMicroView(): MicroView? {
        return binding.microContainer
    }

    override fun getMicroUserInfoView(): MicroUserInfoView? {
        return binding.microUserInfoView
    }

    /**
     * Stores the mute state as 1 or 0 on the queued member's mic info, then redraws that seat and
     * the mic button. For example, muting account 42 on a seat sets the state to 1. An account
     * that is not queued, or has no mic info, is ignored.
     */
    override fun updateMicState(account: Long, isMute: Boolean) {
        val currentMember =
            AvRoomDataManager.get().getRoomQueueMemberInfoByAccount(account.toString())
        if (currentMember?.mRoomMicInfo != null) {
            currentMember.mRoomMicInfo.rtcMicroPhoneMuteState = if (isMute) 1 else 0
            val position = AvRoomDataManager.get().getMicPosition(account)
            updateMicPosition(position)
            refreshMicBtnStatus("MIC_QUEUE_STATE_CHANGE")
        }
    }

    /**
     * This room shows no hour rank, so the base receives null. getSecondaryButton follows the same
     * pattern.
     */
    override fun getHourRankView(): HourRankView? {
        return null
    }

    override fun getMessageView(): MessageView {
        return binding.messageView
    }

    override fun getRoomActionButton(): AppCompatImageView {
        return binding.closeButton
    }

    fun getRoomType(): Int {
        return 5
    }

    override fun getSecondaryButton(): AppCompatImageView? {
        return null
    }

    override fun getSvgaView(): ComingMsgView? {
        return binding.comingMsgView
    }

    /**
     * Refreshing the top area here means updating the boss seat price text and the reward
     * entrance.
     */
    override fun refreshRoomTopView() {
        binding.microContainer.updateBossPriceText()
        binding.rewardTaskView.updateRewardEntrance()
    }

    override fun getMicroItemClickListener(): RoomMicListener? {
        return eventListener
    }

    override fun getLuckyPoundView(): LuckyPoundView? {
        return binding.luckyPoundView
    }

    override fun getMissionUpdateView(): RoomMissionUpdateView {
        return binding.roomMissionUpdateView
    }

    override fun getLuckyBagFloatView(): LuckyBagFloatView? {
        return binding.luckyBagFloatView
    }

    override fun onRoomPrepare() {
        ToastUtils.showToast(0, "lianMicroBtnClick")
    }

    /**
     * A null apply info is ignored. The button is highlighted only when the total is above zero: a
     * total of 3 passes true and 3, and a total of 0 passes false and 0.
     */
    override fun refreshApplyCount(roomMicroApplyInfo: RoomMicroApplyInfo?) {
        if (roomMicroApplyInfo == null) {
            return
        }
        val bottomView = binding.bottomView
        VideoRoomPresenter.isLianMicroUsed()
        bottomView.updateMicButton(
            roomMicroApplyInfo.total > 0, roomMicroApplyInfo.total,
            stateListener
        )
    }

    /**
     * Acts only while the fragment is resumed, and then always consumes the back press. An open
     * game dialog is minimized first, an open gift panel is hidden next, and otherwise the exit
     * popup is shown.
     */
    override fun interceptBackPressed(): Boolean {
        if (isResumed) {
            val selector = getGiftPagerSelector()
            val fragment: Fragment? = currentDialogFragment
            // The dialog must be added and the game web view must not be showing. Otherwise the
            // check falls through to the gift panel.
            if (fragment != null && fragment.isAdded && !gameWebShowing) {
                minimizeGameView()
                return true
            }
            if (selector.isPanelShowing()) {
                selector.hidePanel()
                return true
            }
            reloadRoomState()
            return true
        }
        return false
    }

    override fun onMenuDialogShown(dialog: RoomFunctionDialog) {
        dialog.updateRideEffect(BaseRoomDetailFragment.isCarEffectClosed())
    }

    /**
     * Shows a popup with a single exit item. Choosing it opens an OK/Cancel prompt, and only OK
     * requests exit. This path does not call finish itself.
     */
    override fun reloadRoomState() {
        val items = arrayListOf<TaggedItem>()
        items.add(
            TaggedItem(getString(com.caltevio.mobile.R.string.exit_the_room), ActionListener {
                // The owner is asked first: leaving closes the multi-show room.
                dialogManager.showOkCancelDialog(
                    getString(com.caltevio.mobile.R.string.multi_room_owner_exit_room_tips), true,
                    DialogInterface.OnClickListener { _, _ ->
                        LogUtil.i("room_log-->IM", "exit room -- \u7528\u6237\u4e3b\u52a8\u9000\u51fa\u623f\u95f4\u3002")
                        mvpPresenter.requestExitRoom()
                    })
            })
        )
        dialogManager.showCommonPopupDialog(getString(com.caltevio.mobile.R.string.cancel), items)
    }

    override fun onRoomExtraUpdated(roomInfo: RoomExtraInfo) {
        // Passes the diamond frenzy info to the progress bar. The message view shows the rage
        // banner only when the status is 1, and any other status or a missing info hides it.
        gameRageController?.apply {
            (progressView as GameRageProgressView).setGameRageInfo(roomInfo.diamondFrenzyInfo)
            (messageView as MessageView).let { view ->
                if (roomInfo.diamondFrenzyInfo?.status == 1) {
                    view.showGameRage(true, roomInfo.diamondFrenzyInfo)
                } else {
                    view.showGameRage(false, null)
                }
            }
        }
        diamondRainController?.apply {
            val diamondRainInfo = roomInfo.diamondRainInfo
            // Enabled rain info is applied with true. Missing or disabled info resets the
            // controller.
            if (diamondRainInfo != null && diamondRainInfo.enable) {
                applyState(diamondRainInfo, true)
            } else {
                reset()
            }
        }
    }

    /**
     * The local handling runs only for a non-null event while a presenter exists.
     * super.onRoomEvent still receives every event, including a null one.
     */
    override fun onRoomEvent(roomEvent: RoomEvent?) {
        roomEvent?.takeIf {
            mvpPresenter != null
        }?.apply {
            val event = roomEvent.event
            val forward = presenterDelegate
            when (event) {
                // network state restored
                132 -> {
                    binding.networkStateIcon.setImageResource(com.caltevio.mobile.R.mipmap.ic_living_state)
                }

                // network state bad
                38 -> {
                    binding.networkStateIcon.setImageResource(com.caltevio.mobile.R.mipmap.ic_living_state_bad)
                }

                // Events 6 and 41 both reload the mic list and restart forwarding when a token
                // exists. Only 41 passes isRestart as true.
                6, 41 -> {
                    mvpPresenter.requestMicroListDefault()
                    val isRestart = roomEvent.event == 41
                    val token = AvRoomDataManager.get().forwardAgoraToken
                    if (token != null) {
                        LogUtil.i(
                            "room_log-->IM",
                            "handleUpdateRelayStream 开始转发 token = $token"
                        )
                        forward.startRelay(token, isRestart)
                    }
                }

                // Event 9 restarts forwarding as a fresh start without reloading the mic list.
                9 -> {
                    val token = AvRoomDataManager.get().forwardAgoraToken
                    if (token != null) {
                        LogUtil.i(
                            "room_log-->IM",
                            "handleUpdateRelayStream 开始转发 token = $token"
                        )
                        forward.startRelay(token, false)
                    }
                }

                else -> {
                    when (event) {
                        55, 56, 57 -> {
                            // Each of these three events recomputes the apply count from the
                            // current roomMicroApplyInfo.
                            refreshApplyCount(roomMicroApplyInfo)
                        }

                        // game box state changed
                        135 -> {
                            // The game box is read from the local cache into the bottom bar. The
                            // flow key is then sent so that other listeners refresh their box
                            // state.
                            val box = DemoCache.readGameBoxInfo()
                            val mic = binding.bottomView
                            mic.setUpRoomBox(box)
                            FlowContext.send("KEY_REFRESH_GAME_BOX_STATE")
                        }

                        // wealth level upgraded
                        136 -> {
                            // The event is expected to carry a WealthUpgradeAttachment. Its
                            // newLevelSeq chooses the upgrade dialog that is shown.
                            val msgInfo: IMCustomAttachment = chatRoomMessage.attachment
                            val attachment = msgInfo as WealthUpgradeAttachment
                            val wealthRank = attachment.newLevelSeq
                            val wealthDialog = WealthUpGradeDialog.createWealthUpGradeDialog(wealthRank)
                            showDialogFragment(wealthDialog)
                        }

                        // diamond frenzy notifications
                        187, 188 -> {
                            // Both diamond frenzy events go to the controller and are dropped
                            // while it is null.
                            gameRageController?.onRoomEvent(roomEvent)
                        }

                        // diamond rain notifications
                        190, 191, 192, 193 -> {
                            diamondRainController?.onRoomEvent(roomEvent)
                        }

                        69 -> {
                            LogUtil.i(
                                "room_log-->IM",
                                "exit room -- exitRoomWithIncome : CODE_DISCONNECT_TIME_OUT"
                            )
                            ToastUtils.showToast(0, getString(com.caltevio.mobile.R.string.connect_error_quit))
                            // After the timeout toast the model cache is cleared. The exit then
                            // runs with the room's id, uid, avatar and record id, or the fragment
                            // simply finishes when no room info is left.
                            val mRoomInfo = RoomApiClient.currentRoomInfo()
                            mvpPresenter.clearModelCache()
                            if (mRoomInfo != null) {
                                exitWithoutCall(
                                    mRoomInfo.roomId,
                                    mRoomInfo.uid,
                                    mRoomInfo.avatar,
                                    mRoomInfo.liveRecordId
                                )
                            } else {
                                finish()
                            }
                        }

                        67 -> {
                            // The fragment finishes only when the event's room matches the current
                            // room and the client type is 1. Any other combination leaves the room
                            // open.
                            val currentRoomId = roomId
                            val clientType = this.clientType
                            val mRoomInfo = RoomApiClient.currentRoomInfo()
                            if (mRoomInfo != null) {
                                if (currentRoomId.toLong() == mRoomInfo.roomId) {
                                    if (clientType.toLong() == 1L) {
                                        LogUtil.i(
                                            TAG,
                                            "exit room -- CODE_FORCE_ON_LIVE clientType : $clientType"
                                        )
                                        mvpPresenter.clearModelCache()
                                        finish()
                                    }
                                }
                            }
                        }

                        179 -> {
                            // The relay state comes from the render bundle's KEY_STATE, and 0 is
                            // used when the key is absent.
                            forward.handleMediaRelayStateChange(renderBundle.getInt("KEY_STATE", 0))
                        }
                    }
                }
            }
        }
        super.onRoomEvent(roomEvent)
    }

    /**
     * Unlike switchMyselfVideo, this always targets position -1. It acts only while the IM room is
     * connected, and the close-video icon means closing.
     */
    fun toggleVideo(bean: RoomFunctionBean) {
        val room = RoomApiClient.currentRoomInfo() ?: return
        val imInRoom = IMNetEaseManager.get().isImRoomConnection
        if (imInRoom) {
            val isColsing = bean.imgRes == com.caltevio.mobile.R.mipmap.ic_room_video_close
            mvpPresenter.switchMicroMedia(-1, isColsing)
        }
    }

    override fun startVideoCall() {
        FirebaseStatisticManager.onFirebaseEvent("room_click_linkmic")
        // The link-mic used flag is written only the first time, and later calls see it already
        // set.
        if (!VideoRoomPresenter.isLianMicroUsed()) {
            ScreenUtils.putMmkvValue("room_is_lian_micro_used", true)
        }
        // Linking is refused with a toast while a video live room is in a started PK. Otherwise
        // the mic list is refreshed before the dialog opens.
        if (AvRoomDataManager.get().isVideoLiveRoom && AvRoomDataManager.get().isStaredPkState) {
            ToastUtils.showToast(
                0,
                this.getString(com.caltevio.mobile.R.string.current_in_pk_during_can_not_open_link)
            )
            return
        }
        mvpPresenter.requestMicroListDefault()
        showDialogFragment(MultiAdminPerspectiveMicroListDialog())
    }

    override fun getGameFrameLayout(): FrameLayout {
        return binding.gameFrame
    }

    override fun getGameImageView(): ImageView {
        return binding.gameMiniIcon
    }

    /**
     * A missing queue entry, a missing presenter or position -1 shows nothing. For example, a
     * locked seat 2 offers unlock, and tapping it sends setMicPositionStateMulti(2, false).
     */
    fun showMicLockMenu(position: Int) {
        val queueInfo = RoomPresenter.getQueueInfoByMicPosition(position)
        if (queueInfo == null || mvpPresenter == null || position == -1) return
        val items = arrayListOf<TaggedItem>()
        items.add(
            TaggedItem(
                this@HotVideoRoomMasterMultiShowFragment.getString(
                    if (queueInfo.mRoomMicInfo.isMicLock) com.caltevio.mobile.R.string.unlock_mic
                    else com.caltevio.mobile.R.string.lock_mic
                ),
                ActionListener { (mvpPresenter as VideoRoomPresenter).setMicPositionStateMulti(position, !queueInfo.mRoomMicInfo.isMicLock) }
            )
        )
        dialogManager.showCommonPopupDialog(
            getString(com.caltevio.mobile.R.string.cancel),
            items
        )
    }

    override fun initiate() {
        super.initiate()
        // Shows placeholder text until onRoomEnter replaces it with the live time.
        binding.chronometer.text =
            this@HotVideoRoomMasterMultiShowFragment.getString(com.caltevio.mobile.R.string.video_master_startup_live_time)
        ViewAnimator.startAnimation(ViewAnimator(binding.gameMiniIcon), 4)
        binding.gameRageProgressView.let { progress ->
            binding.messageView.let { msgView ->
                binding.contentLayout.let { container ->
                    val controller = GameRageController(
                        this,
                        progress,
                        msgView,
                        container,
                        { dialog: DialogFragment -> showDialogFragment(dialog) }
                    )
                    // The popup is created lazily on the first rage start and stored on the
                    // controller. onRageEnd only dismisses it, and onDestroyView releases it.
                    progress.setOnRageListener(object : OnRageListener {
                        // One popup is made on the first rage and reused for later rounds.
                        override fun onRageStart(gameRageInfo: GameRageInfo) {
                            val popup = controller.ragePopup as AnimPlayerView?
                                ?: AnimPlayerView(requireContext(), 0).also { controller.ragePopup = it }
                            popup.show(controller.container, gameRageInfo)
                        }

                        override fun onRageEnd() {
                            (controller.ragePopup as AnimPlayerView?)?.dismiss()
                        }
                    })
                    // The anchor is always recorded, but the progress view is bound to it only
                    // while its layout is not locked.
                    progress.anchorView = msgView
                    if (!progress.layoutLocked) {
                        progress.bindAnchor(msgView)
                    }
                    gameRageController = controller
                }
            }
        }
        binding.diamondRainProgressView.let { progress ->
            binding.contentLayout.let { container ->
                val controller = DiamondRainController(this, progress, container)
                // The honor and progress clicks lead to the same contribution hall.
                progress.onHonorClick = {
                    // Opens the contribution hall; nothing opens while the fragment is detached.
                    activity?.let { it.startActivity(Intent(it, DiamondContribHallActivity::class.java)) }
                }
                progress.onProgressClick = {
                    // Opens the contribution hall; nothing opens while the fragment is detached.
                    activity?.let { it.startActivity(Intent(it, DiamondContribHallActivity::class.java)) }
                }
                diamondRainController = controller
            }
        }
    }

    /**
     * The bottom view is refreshed on every update. The background loads only for a non-empty
     * picture that differs from the last one, so the same URL sent twice loads once.
     */
    override fun onRoomInfoUpdated(roomInfo: RoomInfo) {
        refreshBottomView()
        if (roomInfo.backPic.isNullOrEmpty()) return
        if (roomInfo.backPic == lastBackPic) return
        lastBackPic = roomInfo.backPic
        BaseRoomDetailFragment.loadRoomBackground(roomInfo, binding.roomBackground)
    }

    override fun releaseViews() {
        // Nulled before super, so the base's release sees no mic listener.
        eventListener = null
        super.releaseViews()
    }

    override fun onResume() {
        super.onResume()
        // Capture restarts on every resume after the first, and after any trip to the background.
        if (resumedOnce) {
            binding.microContainer.resumeCapture()
        } else {
            resumedOnce = true
        }
        // The music player's info is refreshed on every resume, including the first.
        binding.musicPlayerView.updateCurrentInfo()
    }

    /**
     * Going to the background marks resumedOnce so the next resume restarts capture. It then stops
     * capture, replaces any earlier background dialog with a new one, and reports the link-mic
     * state at position -1 as false.
     */
    override fun onAppBackground() {
        super.onAppBackground()
        resumedOnce = true
        binding.microContainer.stopCapture()
        backgroundDialog?.dismiss()
        backgroundDialog = null
        RoomMasterBackgroundDialog().also {
            backgroundDialog = it
            this@HotVideoRoomMasterMultiShowFragment.showDialogFragment(it)
        }
        mvpPresenter.handleLianMicroState(-1, false)
    }

    override fun onAppForeground() {
        super.onAppForeground()
        // Coming back to the foreground reports the same position -1 as true. Capture itself
        // restarts in onResume.
        mvpPresenter.handleLianMicroState(-1, true)
    }

    override fun onDestroyView() {
        // Listeners are detached before the relay stops, so that a late queue update cannot start
        // forwarding again after stopRelayStream.
        roomTrackCounter?.setListener(null)
        binding.microContainer.setOnQueueInfoUpdatedListener(null)
        presenterDelegate.stopRelayStream()
        // The rage popup is released and unlinked, and the progress listener is removed, before
        // the controller is dropped.
        gameRageController?.apply {
            (ragePopup as AnimPlayerView?)?.release()
            ragePopup = null
            (progressView as GameRageProgressView).setOnRageListener(null)
        }
        gameRageController = null
        diamondRainController?.reset()
        diamondRainController = null
        super.onDestroyView()
    }

    /**
     * The video tool: the host's own seat is sent with its camera closed when the tool shows the
     * close-video icon, else open. Nothing is sent without the IM room or off the mic.
     */
    fun switchMyselfVideo(bean: RoomFunctionBean) {
        RoomApiClient.getCurrentRoomInfo() ?: return
        if (!IMNetEaseManager.get().isImRoomConnection) return
        val myself = AvRoomDataManager.get().roomQueueMemberInfoMyself ?: return
        // Both the seat's mic info and its chat member must be present. The request then targets
        // the host's own seat position.
        if (myself.mRoomMicInfo == null || myself.mChatRoomMember == null) return
        mvpPresenter.switchMicroMedia(myself.mRoomMicInfo.position, bean.imgRes == com.caltevio.mobile.R.mipmap.ic_room_video_close)
    }

    /**
     * Only true reports success for enabling. False and null both report disabling.
     */
    override fun onLockStateChanged(isLocked: Boolean?) {
        ToastUtils.showToast(
            0,
            getString(
                if (isLocked == true) com.caltevio.mobile.R.string.mic_enabled_successfully
                else com.caltevio.mobile.R.string.mic_disabled_successfully
            )
        )
    }

    override fun onRoomExtraChanged(info: RoomExtraInfo) {
        // Only a present box updates the bottom bar, and a null box leaves the current one in
        // place.
        if (info.box != null) {
            val bottomView = binding.bottomView
            val box = info.box
            bottomView.setUpRoomBox(box)
        }
    }

    override fun showFaceUnityDialog() {
        showDialogFragment(LiveRoomFaceUnityDialog())
    }
}
