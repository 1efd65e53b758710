/*
 * Runs the host side of a virtual one-to-one video call on top of VideoRoomDetailFragment, feeding
 * the inherited room logic with views from a VirtualCallBinding built in createView. readArguments
 * stores callTime and callPosition, and onRoomEnter passes them to
 * VideoCallBusinessHandler.startConfuse. initiate arms a 13 s enter timeout, links the render view
 * to resource events and may open a face check. onRoomEvent turns room event codes into UI changes
 * or calls to endCall, which reports an end type for the current room and finishes the screen.
 * Lifecycle hooks pause capture in the background, cancel the shared timeout job and drop the
 * face-check task.
 */
package com.caltevio.mobile.room.avroom.fragment.video.virtual

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatImageView

import com.qualerix.androidx.widget.DrawableTextView
import com.qualerix.library_utils.log.LogUtil
import com.caltevio.mobile.R
import com.caltevio.mobile.room.avroom.dialog.CameraOccupancyTipDialog
import com.caltevio.mobile.room.avroom.dialog.RoomMasterBackgroundDialog
import com.caltevio.mobile.room.avroom.fragment.video.VideoRoomDetailFragment
import com.caltevio.mobile.room.avroom.other.VideoCallEnterTimeout
import com.caltevio.mobile.room.avroom.widget.dialog.LiveRoomFaceUnityDialog
import com.caltevio.mobile.room.avroom.widget.enter.ComingMsgView
import com.caltevio.mobile.room.avroom.widget.gift.GiftLazyView
import com.caltevio.mobile.room.avroom.widget.link.MicroUserInfoView
import com.caltevio.mobile.room.avroom.widget.lucky.LuckyPoundView
import com.caltevio.mobile.room.avroom.widget.msg.InputMsgView
import com.caltevio.mobile.room.avroom.widget.msg.MessageView
import com.caltevio.mobile.room.avroom.widget.online.VideoOnlineMembersView
import com.caltevio.mobile.room.avroom.widget.pk.PkPageDetailView
import com.caltevio.mobile.room.avroom.widget.rank.HourRankView
import com.caltevio.mobile.room.avroom.widget.redpackage.LuckyBagFloatView
import com.caltevio.mobile.room.avroom.widget.room.GameRewardNotifyView
import com.caltevio.mobile.room.avroom.widget.room.RoomBannerViewPager
import com.caltevio.mobile.room.avroom.widget.room.RoomMissionUpdateView
import com.caltevio.mobile.room.avroom.widget.room.RoomStickerView
import com.caltevio.mobile.room.dialog.WealthUpGradeDialog
import com.caltevio.mobile.room.gift.widget.GiftComboTickView
import com.caltevio.mobile.room.gift.widget.GiftPagerSelector
import com.caltevio.mobile.room.presenter.video.VideoRoomPresenter
import com.caltevio.mobile.ui.review.AnchorReviewHelper
import com.caltevio.mobile.ui.videocall.ConfuseType
import com.caltevio.mobile.ui.videocall.VideoCallBusinessHandler
import com.caltevio.mobile.ui.web.dialog.AppGameWebFragment
import com.pelridor.erban.libcommon.base.factory.CreatePresenter
import com.pelridor.xchat_core.DemoCache
import com.pelridor.xchat_core.bean.ChatRoomMessage
import com.pelridor.xchat_core.flow.FlowContext
import com.pelridor.xchat_core.im.custom.bean.WealthUpgradeAttachment
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_core.manager.IMNetEaseManager
import com.pelridor.xchat_core.manager.log.RoomEvent
import com.pelridor.xchat_core.manager.rtc.RtcEngineManager
import com.pelridor.xchat_core.room.bean.RoomExtraInfo
import com.pelridor.xchat_core.room.bean.RoomInfo
import com.pelridor.xchat_core.user.IUserCore
import com.pelridor.xchat_core.utils.statistic.FirebaseStatisticManager
import com.pelridor.xchat_framework.util.config.BasicConfig

import unnamed.ActionListener
import unnamed.RoomApiClient
import unnamed.BaseMicroView
import unnamed.BottomBarView
import unnamed.ThreeArgFunction
import unnamed.ConstraintSetBuilder
import unnamed.ServiceLocator
import unnamed.DensityUtils
import unnamed.TaggedItem
import unnamed.ImageLoadUtils
import unnamed.DrawableUtil
import unnamed.RoomEventObserver
import unnamed.RoomFunctionClickHandler
import unnamed.ToastUtils
import com.pelridor.xchat_core.room.bean.StickerInfo
import com.pelridor.xchat_core.room.bean.RoomFunctionBean
import com.caltevio.mobile.room.avroom.dialog.RoomStickerDialog
import unnamed.ViewAnimator
import unnamed.VirtualCallBinding

/**
 * The annotation names VideoRoomPresenter as the presenter, and onFunctionAction7 casts
 * mvpPresenter to that type.
 */
@CreatePresenter(
    value = VideoRoomPresenter::class
)
class VirtualVideoCallMasterRoomFragment  : VideoRoomDetailFragment() {
    /**
     * Overlay inflated into contentLayout on the first qualifying render event; it is null when
     * not shown, and removeFaceCheckView checks for null so each overlay is removed at most once.
     */
    var faceCheckView: View? = null
    /** Hides the face icon of [faceCheckView] 15 s after it shows. */
    var trackCountRunnable: Runnable? = null
    var isVideoPaused = false
    /**
     * Read from the callTime argument and 0 when absent; passed to startConfuse on room entry.
     */
    var callTime : Long = 0L
    /**
     * Assigned in createView; every view getter reads it, so none may run before createView.
     */
    lateinit var binding: VirtualCallBinding
    /**
     * Guards the one-time start of fee counting, the tip message, the overlay, the timeout task
     * and the camera-state send; later qualifying render events only set callFeeView visible
     * again.
     */
    var isFaceCheckStarted = false

    /**
     * Kept so that a repeated event 151 dismisses the old tip before a new one is shown, leaving
     * at most one open.
     */
    var cameraOccupancyDialog: CameraOccupancyTipDialog? = null
    /**
     * Same single-instance rule as the occupancy dialog: each background transition replaces the
     * previous dialog.
     */
    var backgroundDialog: RoomMasterBackgroundDialog? = null

    /**
     * -1 when the callPosition argument is missing or there are no arguments at all.
     */
    var callPosition: Int = -1
    /**
     * Passed as NEED_REFRESH to the sticker dialog and set false when that dialog is dismissed, so
     * only the first opening passes true.
     */
    var isMasterRoomActive: Boolean = true


    override fun getGameRewardNotifyView(): GameRewardNotifyView? {
        return binding.gameRewardNotifyView
    }

    override fun getGiftComboTickView(): GiftComboTickView {
        return binding.giftComboTickView
    }

    override fun getGiftPagerSelector(): GiftPagerSelector {
        return binding.giftPagerSelector
    }

    override fun getGiftLazyView(): GiftLazyView {
        return binding.giftLazyView
    }

    override fun getInputMsgView(): InputMsgView {
        return binding.inputMsgView
    }

    /**
     * Builds the handler for the room function menu; only actions 4 to 8 are overridden here.
     */
    override fun createDialogCallback(): RoomFunctionClickHandler {
        return object : RoomFunctionClickHandler(this) {
            override fun onFunctionAction4(bean: RoomFunctionBean) {
                isMusicShowing = false
                // The music tool opens the room's music player box.
                binding.musicViewRoot.showBox()
            }

            override fun onFunctionAction5(bean: RoomFunctionBean) {
                LogUtil.i("room_log-->IM", "exit room -- \u7528\u6237\u4e3b\u52a8\u9000\u51fa\u623f\u95f4\u3002")
                // Ends with type 2001 and showIncome false, through the same endCall path as the
                // other exits.
                endCall(2001, false)
            }

            override fun onFunctionAction6(bean: RoomFunctionBean) {
                RtcEngineManager.get().switchCameraFacing()
            }

            override fun onFunctionAction7(bean: RoomFunctionBean) {
                (mvpPresenter as VideoRoomPresenter?)?.switchMyselfMic()
            }

            override fun onFunctionAction8(bean: RoomFunctionBean) {
                // 房间贴纸: the barrage layer is hidden while the sticker dialog is open.
                getGiftLazyView().barrageView?.visibility = View.GONE
                val bundle = Bundle()
                bundle.putBoolean("NEED_REFRESH", isMasterRoomActive)
                // putParcelableArrayList takes an ArrayList, so the list held by AvRoomDataManager
                // must be an ArrayList at runtime for this cast to pass.
                bundle.putParcelableArrayList("STICKER_INFO", AvRoomDataManager.get().stickerList as ArrayList<StickerInfo.Sticker>)
                val roomStickerDialog = RoomStickerDialog()
                roomStickerDialog.arguments = bundle
                // Runs when the dialog closes and restores the views hidden or changed before it
                // opened.
                roomStickerDialog.dismissCallback = {
                    getGiftLazyView().barrageView?.visibility = View.VISIBLE
                    // The sticker view comes back only if it was gone and nobody is in a PK.
                    if (getStickerView().visibility == View.GONE && AvRoomDataManager.get().hasNoMemberInPk()) {
                        getStickerView().visibility = View.VISIBLE
                    }
                    isMasterRoomActive = false
                }
                showDialogFragment(roomStickerDialog)
            }
        }
    }

    override fun getLuckyBagFloatView(): LuckyBagFloatView {
        return binding.luckyBagFloatView
    }

    override fun getLuckyPoundView (): LuckyPoundView {
        return  binding.luckyPoundView
    }

    override fun getMessageView(): MessageView {
        return binding.messageView
    }

    /**
     * This layout has no hour rank view, PK detail view or secondary button, so those getters hand
     * the base class null.
     */
    override fun getHourRankView(): HourRankView? {
        return null
    }

    override fun getMicroUserInfoView(): MicroUserInfoView {
        return binding.microUserInfoView
    }

    override fun getOnlineMembersView(): VideoOnlineMembersView {
        return binding.onlineMembersView
    }

    override fun getPkDetailView(): PkPageDetailView? {
        return null
    }

    override fun getGoldTextView(): DrawableTextView {
        return binding.goldTextView
    }

    override fun getRoomActionButton(): AppCompatImageView {
        return binding.roomActionButton
    }

    override fun getMissionUpdateView(): RoomMissionUpdateView {
        return binding.missionUpdateView
    }

    /**
     * Fixed at four mic positions for this layout.
     */
    override fun getMaxMicCount(): Int {
        return 4
    }

    override fun getSecondaryButton(): AppCompatImageView? {
        return null
    }

    override fun getStickerView(): RoomStickerView {
        return binding.stickerView
    }

    /**
     * While resumed every branch returns true, so back never falls through to default handling;
     * when not resumed, false lets it through. The order matters: an added game dialog is
     * minimized first when the game web is not showing, then an open gift panel is hidden, and
     * otherwise the exit menu opens instead of leaving.
     */
    override fun interceptBackPressed(): Boolean {
        if (!isResumed) return false

        val selector = getGiftPagerSelector()
        val gameFragment = currentDialogFragment

        return when {
            gameFragment?.isAdded == true && !gameWebShowing -> {
                minimizeGameView()
                true
            }

            selector.isPanelShowing() -> {
                selector.hidePanel()
                true
            }
            else -> {
                reloadRoomState()
                true
            }
        }
    }

    override fun onRoomEnter(roomInfo: RoomInfo, isFirstEntry: Boolean) {
        super.onRoomEnter(roomInfo, isFirstEntry)
        // Sends the values stored by readArguments, or -1 and 0 if no arguments were given.
        VideoCallBusinessHandler.getInstance().startConfuse(ConfuseType.NEW_ANCHOR_CHECK_CALL.code,callPosition,callTime)
        binding.bottomBar.onEnterRoom()
        // The avatar comes from the current call handler's callInfo and is null when either of
        // them is absent.
        binding.intimacyView.setTargetUserAvatar(
            VideoCallBusinessHandler.getInstance().getVideoCallHandler()?.callInfo?.avatar
        )
    }

    /**
     * In this class the method only shows a one-item popup whose single action ends the call.
     */
    override fun reloadRoomState() {
        val items: MutableList<TaggedItem> = ArrayList()
        items.add(
            TaggedItem(
                getString(R.string.exit_the_room),
                ActionListener {
                    LogUtil.i("room_log-->IM", "exit room -- 视频中，主播主动挂断")
                    // The exit call comes before endCall, so the hangup is reported before the
                    // fragment tears down the call.
                    // 4004 is a call-detail type (as the call dialogs' 2001-2003), submitted through cancelConfuseType.
                    VideoCallBusinessHandler.getInstance().cancelConfuseType(4004)
                    FirebaseStatisticManager.onFirebaseEvent("exit_by_my_self")
                    endCall(7, false)
                }
            )
        )
        getDialogManager().showCommonPopupDialog(getString(R.string.cancel), items)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_virtual_call_video_master_room
    }

    override fun onRoomEvent(event: RoomEvent?) {
        // Events are handled only while a presenter exists; super.onRoomEvent still runs for every
        // event, including null.
        if (event != null && mvpPresenter != null) {
            when (event.event) {
                // Both codes reload room data. Only code 6 at mic position 0 in an auto-link room
                // also ends the call, with type 6 and showIncome true; for example, event 41 at
                // position 0 only reloads.
                6, 41 -> {
                    mvpPresenter?.loadRoomData()
                    if (AvRoomDataManager.get().isAutoLink() && event.event == 6 && event.micPosition == 0) {
                        ToastUtils.showToast(
                            Toast.LENGTH_SHORT,
                            getString(R.string.other_is_gone)
                        )
                        endCall(6,true)
                    }
                }
                69 -> {
                    ToastUtils.showToast(
                        Toast.LENGTH_SHORT,
                        getString(R.string.connect_error_quit)
                    )
                    endCall(2003,false)
                }
                123, 130 -> {
                    LogUtil.i("room_log-->IM","exit room --SOLO_ROOM_SWITCH_BACKGROUND_TIMEOUT -- 用户切换到后台超过两分钟导致的退房处理。")
                    // Code 130 maps to end type 5 and code 123 to end type 4; both share the same
                    // log line.
                    endCall(if (event.event == 130) 5 else 4,false)
                }
                // Swaps the overlay's face icon for its text label, loads the room avatar as the
                // cover and makes a tap remove the overlay; the findViewById calls yield null when
                // no overlay exists.
                133 -> {
                    val currRoomInfo = RoomApiClient.getCurrentRoomInfo()
                    ImageLoadUtils.loadImage(
                        faceCheckView?.findViewById<ImageView>(R.id.iv_cover),
                        currRoomInfo?.avatar
                    )
                    faceCheckView?.findViewById<View>(R.id.tv_face)?.visibility = View.VISIBLE
                    faceCheckView?.findViewById<View>(R.id.iv_face)?.visibility = View.GONE
                    faceCheckView?.setOnClickListener { removeFaceCheckView() }
                }
                // The render bundle is used in two independent parts: the fee and face-check start
                // for a non-owner, then the cancelling of the enter timeout in auto-link rooms.
                66 -> {
                    val bundle = event.renderBundle
                    LogUtil.i("handleVideoCall")
                    // A missing KEY_UID reads as 0, and KEY_FRAME_TYPE defaults to 1, so a bundle
                    // without a frame type never starts counting.
                    val uid = bundle.getLong("KEY_UID", 0)
                    val frameType = bundle.getInt("KEY_FRAME_TYPE", 1)
                    if (!AvRoomDataManager.get().isRoomOwner(uid)) {
                        if (frameType == 2) {
                            binding.callFeeView.visibility = View.VISIBLE
                            if (!isFaceCheckStarted) {
                                binding.callFeeView.startVideoCall()
                                val msg = ChatRoomMessage()
                                msg.route = "ChatRoomTip"
                                msg.content = getString(R.string.start_counting)
                                IMNetEaseManager.get().addMessagesImmediately(msg)
                                // Inflated with attachToRoot false and then added, so the overlay
                                // is placed after the existing children of contentLayout.
                                faceCheckView = requireActivity().layoutInflater.inflate(
                                    R.layout.video_call_face_checking,
                                    binding.contentLayout,
                                    false
                                )
                                binding.contentLayout.addView(faceCheckView)
                                val faceCheckFace =
                                    faceCheckView?.findViewById<ImageView>(R.id.iv_face)
                                // The timeout task runs on the shared delay handler, not on this
                                // view. It can still fire after the view is removed unless that
                                // handler drops it.
                                // After 15 s the face icon hides (kept as trackCountRunnable so removal can drop it).
                                val task = Runnable { faceCheckFace?.visibility = View.GONE }
                                trackCountRunnable = task
                                // 15000 ms delay; removeFaceCheckView and onDetach remove the task
                                // by the reference stored above.
                                AvRoomDataManager.get().delayHandler.postDelayed(task, 15000)
                                isFaceCheckStarted = true
                                val clientConfigure = ServiceLocator.getCore(IUserCore::class.java)?.clientConfigure
                                // The camera state is sent when isCloseCamera is false or
                                // showCameraButton() is false; with no client configure both
                                // comparisons are false and nothing is sent.
                                if (clientConfigure?.isCloseCamera ==false || clientConfigure?.showCameraButton() == false) {
                                    IMNetEaseManager.get().sendCameraStateChange(true)
                                }
                                AvRoomDataManager.get().currentRoomInfo?.let {
                                    // Runs only when a current room exists: its room id is stored
                                    // in pendingTime and the online count is updated from it.
                                    VideoCallBusinessHandler.getInstance().pendingTime = it.roomId
                                    updateOnlineCount(it)
                                }
                            }
                        }
                    }
                    val bundle1 = event.renderBundle
                    // Independent of the block above: in auto-link rooms, a render event for the
                    // user at mic 0 cancels the 13 s enter timeout posted in initiate and clears
                    // the shared job, so later cancels do nothing.
                    if (AvRoomDataManager.get().isAutoLink()) {
                        val uid1 = bundle1.getLong("KEY_UID", 0)
                        if (AvRoomDataManager.get().getMicPosition(uid1) == 0) {
                            val job =
                                VideoCallEnterTimeout.timeOutJob
                            job?.cancel()
                            VideoCallEnterTimeout.timeOutJob = null
                        }
                    }
                }
                67 -> {
                    val currRoomId = event.roomId
                    val clientType = event.clientType
                    val currentRoomInfo = RoomApiClient.getCurrentRoomInfo()
                    // Acts only when the event's room id matches the current room and clientType
                    // parses to 1; a non-numeric clientType parses to null and is ignored. This
                    // branch finishes directly without endCall, so no end type is sent.
                    if (currentRoomInfo != null && currRoomId.toLong() == currentRoomInfo.roomId) {
                        val clientTypeInt = clientType.toIntOrNull()
                        if (clientTypeInt==1) {
                            LogUtil.i("room_log-->IM","exit room -- CODE_FORCE_ON_LIVE clientType : ${clientType}")
                            mvpPresenter?.clearModelCache()
                            finish()
                        }
                    }
                }
                131 -> {
                    removeFaceCheckView()
                }
                135 -> {
                    // The cached game box goes to the bottom bar first, then the refresh key is
                    // sent through FlowContext.
                    val box = DemoCache.readGameBoxInfo()
                    binding.bottomBar.setUpRoomBox(box)

                    FlowContext.send("KEY_REFRESH_GAME_BOX_STATE")
                }
                136 -> {
                    // Event 136 must carry a WealthUpgradeAttachment; with any other attachment
                    // the cast throws ClassCastException.
                    val attachment =
                        (event.chatRoomMessage.attachment as WealthUpgradeAttachment)
                    WealthUpGradeDialog.newInstance(
                        attachment.newLevelSeq
                    ).let { showDialogFragment(it) }
                }
                151 -> {
                    if (cameraOccupancyDialog != null) {
                        cameraOccupancyDialog?.dismiss()
                        cameraOccupancyDialog = null
                    }
                    val dialog = CameraOccupancyTipDialog()
                    cameraOccupancyDialog = dialog
                    showDialogFragment(dialog)
                }
                152 -> {
                    val uid = event.renderBundle.getLong("KEY_UID", 0)
                    // A stream end from a uid that is not the owner ends the call with type 4003
                    // and showIncome true; an owner uid is ignored.
                    if (!AvRoomDataManager.get().isOwner(uid)) {
                        LogUtil.i("room_log-->IM","exit room -- 视频中，观众视频推流结束")
                        ToastUtils.showToast(
                            Toast.LENGTH_SHORT,
                            BasicConfig.INSTANCE.appContext
                                .getString(R.string.other_is_gone)
                        )
                        endCall(4003,true)
                    }
                }
            }
        }
        super.onRoomEvent(event)
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup?) : View {
        // Inflates the same layout that getLayoutId returns, without attaching it to the
        // container.
        binding = VirtualCallBinding.bind(
            inflater.inflate(R.layout.fragment_virtual_call_video_master_room, container, false)
        )
        return binding.rootView
    }

    override fun readArguments(arguments: Bundle?) {
        super.readArguments(arguments)
        // getLong returns 0 for a missing key, and a null bundle also yields 0.
        callTime = arguments?.getLong("callTime") ?: 0L
        callPosition = arguments?.getInt("callPosition",-1) ?: -1
    }

    override fun initiate() {
        super.initiate()

        val coinDrawable = DrawableUtil.getDrawable(R.drawable.icon_pea_small)
        val upgradeDrawable = DrawableUtil.getDrawable(R.mipmap.ic_room_video_contribute)
        // 16 dp converted to pixels and used for both drawables so they are the same size.
        val size = requireContext().let { DensityUtils.dp2px(it, 16f) }
        coinDrawable?.setBounds(0, 0, size, size)
        upgradeDrawable?.setBounds(0, 0, size, size)

        // Coin icon on the left and contribution icon on the right; setCompoundDrawables draws
        // with the bounds set above, which is why they are set first.
        binding.goldTextView.setCompoundDrawables(coinDrawable, null, upgradeDrawable, null)

        // The render view is bound to mic position 0.
        getMicroView().setPosition(0)
        // Guard of 13000 ms; onRoomEvent and onDestroyView cancel it through
        // VideoCallEnterTimeout.timeOutJob.
        VideoCallEnterTimeout.postTimeOutTask({
            // A guest render failure: logged and recorded, the call manager's call is finished
            // with code 3001, then this side ends the call with reason 3.
            LogUtil.i("room_log-->IM", " guest render video fail")
            FirebaseStatisticManager.onFirebaseEvent("exit_by_another_enter_room_time_out")
            VideoCallBusinessHandler.getInstance().cancelConfuseType(3001)
            endCall(3, false)
        }, 13000)
        // Tied to viewLifecycleOwner, so events stop with the view; each payload must be a Bundle
        // for the cast to pass.
        RoomEventObserver(viewLifecycleOwner) { p1: Any? ->
            // The mic 0 view is refreshed before the view applies the bundle (as the 1v1 master's initiate).
            binding.videoRenderView.refreshMicroView(0)
            binding.videoRenderView.handleRenderResourceEvent(p1 as Bundle)
        }.observe(null)
        // The face check opens only when isFaceReport is true; a missing core or client configure
        // counts as false.
        if (ServiceLocator.getCore(IUserCore::class.java)?.clientConfigure?.isFaceReport?:false){
            openFaceCheck()
        }
        ViewAnimator(binding.coverImageView).playIntroAnimation()

    }

    override fun releaseViews() {
        // The render view's switch listener is cleared before the base release runs.
        binding.videoRenderView.setOnVideoSwitchRenderModeListener(null)
        super.releaseViews()
    }

    /**
     * Both branches clear the presenter cache and finish. Only when a current room exists is the
     * end type sent through startCall with that room id. For example, endCall(7, false) in a room
     * sends type 7 for that room id and finishes without waiting for the callback.
     */
    fun endCall(type: Int, showIncome: Boolean) {
        val currentRoomInfo = RoomApiClient.getCurrentRoomInfo()
        VideoCallBusinessHandler.getInstance()
        if (currentRoomInfo!=null) {
            LogUtil.i("room_log-->IM","endType = $type  showIncome = true" +"  currRoomInfo != null")
            VideoCallBusinessHandler.getInstance().startCall(currentRoomInfo.roomId,type,ThreeArgFunction { _, _, _ ->
                // The screen finishes right below; the end call's flags (real name, comment, robot) need no answer here.
                Unit
            }
            )
            mvpPresenter?.clearModelCache()
            finish()

        }else {
            LogUtil.i("room_log-->IM","endType = $type  showIncome = $showIncome" +"  currRoomInfo == null")
            mvpPresenter?.clearModelCache()
            finish()
        }
    }

    override fun getMicroView(): BaseMicroView {
       return binding.videoRenderView
    }

    /**
     * Removes the overlay, cancels the pending 15 s task and clears the RTC track-count listener;
     * a second call does nothing because faceCheckView is then null.
     */
    fun removeFaceCheckView() {
        if (faceCheckView != null) {
            binding.contentLayout.removeView(faceCheckView)
            faceCheckView = null
            trackCountRunnable?.let { AvRoomDataManager.get().delayHandler.removeCallbacks(it) }
            RtcEngineManager.get().setOnTrackCountChangeListener(null)
        }
    }

    /**
     * Capture pauses and a new background dialog replaces any earlier one; then the presenter gets
     * position -1 with false.
     */
    override fun onAppBackground() {
        super.onAppBackground()
        isVideoPaused = true
        binding.videoRenderView.pauseCapture()
        if (backgroundDialog != null) {
            backgroundDialog?.dismiss()
            backgroundDialog = null
        }
        val dialog = RoomMasterBackgroundDialog()
        backgroundDialog = dialog
        showDialogFragment(
            dialog
        )
        mvpPresenter?.handleLianMicroState(
            -1,
            false
        )
    }

    /**
     * Only the presenter state is restored here, with -1 and true; the render view resumes in
     * onResume.
     */
    override fun onAppForeground() {
        super.onAppForeground()
        mvpPresenter?.handleLianMicroState(
            -1,
            true
        )
    }

    /**
     * callFeeView.second is read before super tears the views down. Only calls longer than 60 s,
     * for users with country info, are reported as Call_success_60_ plus the short country code;
     * for example, 75 s in country XX sends Call_success_60_XX, while exactly 60 s sends nothing.
     */
    override fun onDestroyView() {
        val userInfo = ServiceLocator.getCore(IUserCore::class.java).cacheLoginUserInfo
        val callFeeView = binding.callFeeView
        if (userInfo?.userCountryInfo != null) {
            val second = callFeeView.second
            if (second > 60) {
                val userCountry=userInfo.userCountryInfo.countryShort
                val reportStart = "Call_success_60_"
                val reportStr ="$reportStart$userCountry"
                LogUtil.i("room_log-->IM","call time than 60s second=$second country=$userCountry reportStr=$reportStr")
                FirebaseStatisticManager.onFirebaseEvent(reportStr)
            }
        }
        // Clears the float callback, notifies the robot review with 800, and cancels the shared
        // enter timeout so it cannot end a call after the view is gone.
        VideoCallBusinessHandler.getInstance().getVideoCallHandler()?.floatCallback = null
        AnchorReviewHelper.onRobotReviewCallEnded(800L)
        VideoCallEnterTimeout.timeOutJob?.cancel()
        VideoCallEnterTimeout.timeOutJob = null
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
        // Repeats the task and listener cleanup from removeFaceCheckView, so both are released
        // even when that method never ran.
        trackCountRunnable?.let { AvRoomDataManager.get().delayHandler.removeCallbacks(it) }
        RtcEngineManager.get().setOnTrackCountChangeListener(null)
    }

    /**
     * The first resume only sets the flag and does not resume the renderer. Every later resume
     * resumes rendering, whether or not onAppBackground ran before it.
     */
    override fun onResume() {
        super.onResume()
        if (isVideoPaused) {
            binding.videoRenderView.onResume()
        } else {
            isVideoPaused = true
        }
        // The music view refreshes its current info on every resume.
        binding.musicViewRoot.updateCurrentInfo()
    }

    /**
     * The frame is made visible first, then the game fragment replaces whatever is in game_frame;
     * commitAllowingStateLoss lets the commit proceed even after the state is saved.
     */
    override fun showGameWebFragment(fragment: AppGameWebFragment) {
        binding.gameFrame.visibility = View.VISIBLE
        val transaction = childFragmentManager.beginTransaction()
        transaction.replace(R.id.game_frame, fragment, null)
        transaction.commitAllowingStateLoss()
    }

    /**
     * A constraint set cloned from contentLayout gives space_top the status bar height in pixels
     * and is then applied back to the same layout.
     */
    override fun findViews() {
        val set = ConstraintSetBuilder()
        set.cloneFrom(binding.contentLayout)
        set.setConstraint(
            R.id.space_top, binding.contentLayout.id, DensityUtils.getStatusBarHeight(hostContext)
        )
        set.applyTo(binding.contentLayout)
    }

    override fun getGameFrameLayout(): FrameLayout {
        return binding.gameFrame
    }

    override fun getGameImageView(): ImageView {
        return binding.coverImageView
    }

    override fun getBannerViewPager(): RoomBannerViewPager {
        return binding.bannerViewPager
    }

    /**
     * A null box leaves the bottom bar unchanged.
     */
    override fun onRoomExtraChanged(roomExtraInfo: RoomExtraInfo) {
        roomExtraInfo.box?.let {
            binding.bottomBar.setUpRoomBox(it)
        }
    }

    override fun getBottomView(): BottomBarView {
        return binding.bottomBar
    }

    override fun showFaceUnityDialog() {
        val dialog = LiveRoomFaceUnityDialog()
        showDialogFragment(dialog)
    }

    override fun getSvgaView(): ComingMsgView {
        return binding.comingMsgView
    }

}
