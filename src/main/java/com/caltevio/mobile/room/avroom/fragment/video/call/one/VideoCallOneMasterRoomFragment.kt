/*
 * Runs the host's side of a one-to-one video call room on top of the shared video room fragment.
 * It binds one layout, hands its widgets to the base class through getter overrides, and reacts to
 * numbered room events in onRoomEvent. After readArguments stores the call's time, position and
 * match uid, initiate arms a 13 s enter timeout, sets up observers and may open face checking. The
 * first video frame from the other party starts the fee clock, the confuse call and the face-check
 * overlay once per call. Every way out funnels through exitRoom or finish, and onDestroyView tears
 * down the shared timeout job, the float callback and the tick listener.
 */
package com.caltevio.mobile.room.avroom.fragment.video.call.one

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.updateLayoutParams
import com.qualerix.androidx.widget.DrawableTextView
import com.qualerix.library_utils.log.LogUtil
import com.netease.nim.uikit.session.module.input.InputPanel
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.msg.MessageBuilder
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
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
import com.caltevio.mobile.room.avroom.widget.micro.VideoCallMicroView
import com.caltevio.mobile.room.avroom.widget.msg.InputMsgView
import com.caltevio.mobile.room.avroom.widget.msg.MessageView
import com.caltevio.mobile.room.avroom.widget.online.VideoOnlineMembersView
import com.caltevio.mobile.room.avroom.widget.rank.HourRankView
import com.caltevio.mobile.room.avroom.widget.redpackage.LuckyBagFloatView
import com.caltevio.mobile.room.avroom.widget.room.GameRewardNotifyView
import com.caltevio.mobile.room.avroom.widget.room.HotAnchorActBannerViewPager
import com.caltevio.mobile.room.avroom.widget.room.RoomBannerViewPager
import com.caltevio.mobile.room.avroom.widget.room.RoomMissionUpdateView
import com.caltevio.mobile.room.avroom.widget.room.RoomStickerView
import com.caltevio.mobile.room.dialog.WealthUpGradeDialog
import com.caltevio.mobile.room.gift.widget.GiftComboTickView
import com.caltevio.mobile.room.gift.widget.GiftPagerSelector
import com.caltevio.mobile.room.presenter.video.VideoRoomPresenter
import com.caltevio.mobile.ui.videocall.VideoCallBusinessHandler
import com.caltevio.mobile.room.presenter.video.VideoRoomView
import com.caltevio.mobile.ui.videocall.ConfuseType
import com.caltevio.mobile.ui.match.GuildMatchHelper
import com.caltevio.mobile.ui.web.dialog.AppGameWebFragment
import com.caltevio.mobile.utils.EvaluateHelper
import com.caltevio.mobile.utils.EvaluateHelper.AutoShowScene
import com.caltevio.mobile.view.AdvancedMatchTaskProgressView
import com.pelridor.erban.libcommon.base.factory.CreatePresenter
import com.pelridor.xchat_core.DemoCache
import com.pelridor.xchat_core.bean.goddess.GoddessMilestone
import com.pelridor.xchat_core.flow.FlowBus
import com.pelridor.xchat_core.flow.FlowContext
import com.pelridor.xchat_core.flow.observe
import com.pelridor.xchat_core.im.custom.bean.WealthUpgradeAttachment
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_core.manager.IMNetEaseManager
import com.pelridor.xchat_core.manager.log.RoomEvent
import com.pelridor.xchat_core.manager.rtc.RtcEngineManager
import com.pelridor.xchat_core.room.bean.RoomFunctionBean
import com.pelridor.xchat_core.room.bean.RoomExtraInfo
import com.pelridor.xchat_core.room.bean.RoomInfo
import com.pelridor.xchat_core.room.bean.RoomMicroApplyInfo
import com.pelridor.xchat_core.room.bean.settings.RoomWarnMsgInfo
import com.pelridor.xchat_core.rxnet.OnRetrofitCallback
import com.pelridor.xchat_core.user.IUserCore
import com.pelridor.xchat_core.user.bean.UserInfo
import com.pelridor.xchat_core.utils.statistic.FirebaseStatisticManager
import com.pelridor.xchat_framework.util.config.BasicConfig
import java.lang.reflect.Type
import unnamed.ActionListener
import unnamed.FloatCallback
import unnamed.ThreeArgFunction
import unnamed.ActivityUtils
import unnamed.BottomBarView
import unnamed.ConstraintSetBuilder
import unnamed.ImageLoader
import unnamed.JsonConverter
import unnamed.MicroView
import unnamed.RoomFunctionClickHandler
import unnamed.OneCallBinding
import unnamed.RoomApiClient
import unnamed.RoomEventObserver
import unnamed.ScreenMetricsUtil
import unnamed.ScreenUtils
import unnamed.ServiceLocator
import unnamed.StringUtils
import unnamed.TaggedItem
import unnamed.ToastUtils
import unnamed.ViewAnimator

/**
 * 一对一视频 - 主播
 */
@CreatePresenter(VideoRoomPresenter::class)
class VideoCallOneMasterRoomFragment : VideoRoomDetailFragment() {

    /**
     * Assigned only in createView; every getter below reads it, so none may run before the view
     * exists.
     */
    lateinit var binding: OneCallBinding

    /**
     * Filled by readArguments (defaults 0, -1 and -1). callTime and callPosition go to
     * startConfuse on the first frame; matchUid above 0 makes onRoomEnter request the matched user
     * as target.
     */
    var callTime = 0L
    var callPosition = -1
    var matchUid = -1L

    /**
     * The overlay added to contentLayout by showFaceCheckView; null while none is shown, which
     * event 133 and removeFaceCheckView both check.
     */
    var faceCheckView: View? = null
    /** Hides the face icon of [faceCheckView] 15 s after it shows. */
    var faceCheckTask: Runnable? = null
    /**
     * The first onResume after creation only sets this, so microView.onResume runs only on later
     * resumes, after onStop has paused capture.
     */
    var wasStopped = false
    /**
     * Guards the one-time call setup in event 66; it is never reset here, so a later frame from
     * the other party does not restart the fee clock.
     */
    var firstFrameRendered = false
    var pendingFlag = false
    /**
     * Both dialogs are replaced, not stacked: an existing one is dismissed and dropped before the
     * new one is shown.
     */
    var cameraOccupancyDialog: CameraOccupancyTipDialog? = null
    var backgroundDialog: RoomMasterBackgroundDialog? = null

    /**
     * The base fragment reaches this layout's widgets only through these overrides; a getter
     * returning null means this room has no such widget.
     */
    override fun getGameRewardNotifyView(): GameRewardNotifyView = binding.gameRewardNotifyView
    override fun getGiftComboTickView(): GiftComboTickView = binding.giftComboTickView
    override fun getGiftPagerSelector(): GiftPagerSelector = binding.giftPagerSelector
    override fun getGiftLazyView(): GiftLazyView = binding.giftLazyView
    override fun getInputMsgView(): InputMsgView = binding.inputMsgView
    /** The tools panel: music off, leaving the room, the camera's side, the own mic. */
    override fun createDialogCallback(): RoomFunctionClickHandler = object : RoomFunctionClickHandler(this) {
        override fun onFunctionAction4(bean: RoomFunctionBean) {
            // The music tool opens the room's music player box.
            binding.musicViewRoot.showBox()
        }

        // The exit tool logs, asks the presenter to exit and closes at once; unlike exitRoom, it
        // neither reports an end type through startCall nor opens the income page.
        override fun onFunctionAction5(bean: RoomFunctionBean) {
            LogUtil.i("room_log-->IM", "exit room -- \u7528\u6237\u4e3b\u52a8\u9000\u51fa\u623f\u95f4\u3002")
            mvpPresenter.requestExitRoom()
            finish()
        }

        override fun onFunctionAction6(bean: RoomFunctionBean) {
            RtcEngineManager.get().switchCameraFacing()
        }

        override fun onFunctionAction7(bean: RoomFunctionBean) {
            (mvpPresenter as VideoRoomPresenter).switchMyselfMic()
        }
    }
    override fun getLuckyBagFloatView(): LuckyBagFloatView? = binding.luckyBagFloatView
    override fun getLuckyPoundView(): LuckyPoundView = binding.luckyPoundView
    override fun getMessageView(): MessageView? = binding.messageView
    override fun getMicroView(): MicroView? = binding.microView
    override fun getHourRankView(): HourRankView? = null
    override fun getMicroUserInfoView(): MicroUserInfoView = binding.microUserInfoView
    override fun getOnlineMembersView(): VideoOnlineMembersView = binding.onlineMembersView
    /**
     * An empty list leaves the stub unresolved. The pager is set up with the fragment's lifecycle
     * only when the stub resolves to a view.
     */
    override fun onHotAnchorBanners(list: List<*>) {
        if(list.isEmpty()) return
        if(getViewStubHelper().resolveStubView(binding.hotAnchorBannerStub, HotAnchorActBannerViewPager::class.java, null) != null){
            val pager = getViewStubHelper().resolveStubView(binding.hotAnchorBannerStub, HotAnchorActBannerViewPager::class.java, null) as HotAnchorActBannerViewPager
            pager.setup(lifecycle, list)
        }
    }

    override fun getGoldTextView(): DrawableTextView = binding.goldTextView

    override fun getRoomActionButton(): AppCompatImageView? = binding.roomActionButton

    override fun getMissionUpdateView(): RoomMissionUpdateView? = binding.missionUpdateView

    /**
     * Caps the mic seats at 8.
     */
    override fun getMaxMicCount(): Int = 8

    override fun getSecondaryButton(): AppCompatImageView? = null

    override fun getStickerView(): RoomStickerView? = binding.stickerView

    /**
     * Back handling order: when not resumed, the press is left to the default handling. A shown
     * game dialog is minimised first, unless the game web view is showing. Then an open gift panel
     * is hidden. Otherwise the exit popup appears. While resumed, the back press is therefore
     * always consumed and never leaves the room directly.
     */
    override fun interceptBackPressed(): Boolean {
        if (!isResumed) return false
        val giftSelector = getGiftPagerSelector()
        val fragment = currentDialogFragment
        if (fragment?.isAdded == true && !gameWebShowing) {
            minimizeGameView()
            return true
        }
        if (giftSelector.isPanelShowing()) {
            giftSelector.hidePanel()
            return true
        }
        reloadRoomState()
        return true
    }

    /**
     * On every trip to the background a fresh host background dialog is shown.
     */
    override fun onAppBackground() {
        super.onAppBackground()
        backgroundDialog?.run {
            dismiss()
            backgroundDialog = null
        }
        val dialog = RoomMasterBackgroundDialog()
        backgroundDialog = dialog
        showDialogFragment(dialog)
        // The background state goes to the server (false here, true in onAppForeground), as the multi call master does.
        getMvpPresenter().handleLianMicroState(-1, false)
    }

    /**
     * Sends a P2P text to the account on mic 0, the other party in this call. It does nothing
     * while that seat has no chat room member. The message gets its push config from InputPanel
     * before it is sent.
     */
    fun sendTextMessage(text: String) {
        val member = AvRoomDataManager.get().getRoomQueueMemberInfoByMicPosition(0)
        if (member?.mChatRoomMember == null) return
        val message = MessageBuilder.createTextMessage(
            member.mChatRoomMember.account,
            SessionTypeEnum.P2P,
            text
        )
        InputPanel.defaultFcmConfig(message, text)
        NIMClient.getService(MsgService::class.java).sendMessage(message, false)
    }
    /**
     * Runs the base enter first, then refreshes the online count, the auto-link button and the
     * room data. It also requests the goddess milestones, which come back through
     * showGoddessMilestones. The intimacy avatar comes from the current call info and may be null.
     */
    override fun onRoomEnter(roomInfo: RoomInfo, isFullRoom: Boolean) {
        super.onRoomEnter(roomInfo, isFullRoom)
        updateOnlineCount(roomInfo)
        binding.bottomView.updateAutoLinkVisibility()
        getMvpPresenter().loadRoomData()

        getMvpPresenter().requestGoddessMilestones()

        binding.intimacyView.setTargetUserAvatar(VideoCallBusinessHandler.getInstance().getVideoCallHandler()?.callInfo?.avatar)

        LogUtil.i(ROOM_LOG_TAG, "onRoomEnter -->  matchUid = $matchUid")
        if (matchUid > 0) {
            // 0号麦位仍无人时，按匹配用户发起请求
            val mic = AvRoomDataManager.get().getRoomQueueMemberInfoByMicPosition(0)
            if (getMvpPresenter() != null && mic?.mChatRoomMember == null) {
                getMvpPresenter().requestRoomTarget(roomInfo.roomId, matchUid)
            }
        }
    }

    /**
     * Each branch needs both a non-null event and a presenter, yet super.onRoomEvent runs for
     * every event, a null one included. Codes with no branch here go only to the base class.
     */
    override fun onRoomEvent(roomEvent: RoomEvent?) {
        if (roomEvent != null && getMvpPresenter() != null) {
            when (roomEvent.event) {
                // Both codes reload the room data. Only event 6 at mic position 0, the other
                // party's seat, ends the call, with end type 6. The toast needs the fragment
                // attached, but the exit runs either way.
                6, 41 -> {
                    getMvpPresenter().loadRoomData()
                    LogUtil.i(
                        ROOM_LOG_TAG,
                        "checkAutoCallOtherState --> event = " + roomEvent.event + ", micPosition = " + roomEvent.micPosition + " account = " + roomEvent.account
                    )
                    if (roomEvent.event == 6 && roomEvent.micPosition == 0) {
                        if (isAdded && !isDetached) {
                            ToastUtils.showToast(0, getString(R.string.other_is_gone))
                        }
                        exitRoom(6, false)
                    }
                }

                // 重连超时
                69 -> {
                    ToastUtils.showToast(0, getString(R.string.connect_error_quit))
                    LogUtil.i(
                        ROOM_LOG_TAG,
                        "退出房间 --> 重连超时"
                    )
                    // Reconnect timeout: the call start time is read before clearModelCache and
                    // resetState, so the income page gets the real start. The end type 19 goes out
                    // after that page opens. Without a current room the screen just closes.
                    val roomInfo = RoomApiClient.currentRoomInfo()
                    val mCallStartTime = VideoCallBusinessHandler.getInstance().callStartMillis
                    getMvpPresenter().clearModelCache()

                    if (roomInfo != null) {
                        exitWithIncome(
                            roomInfo.roomId, roomInfo.uid, roomInfo.avatar,
                            mCallStartTime, roomInfo.liveRecordId
                        )
                        VideoCallBusinessHandler.getInstance().startCall(
                            roomInfo.roomId,
                            19,
                            // The screen is left right away; the end call's answer needs nothing here.
                            ThreeArgFunction { _, _, _ -> Unit }
                        )
                        VideoCallBusinessHandler.getInstance().resetState(true)
                    } else {
                        finish()
                    }
                }

                // Background timeout: event 130 ends with type 5 and event 123 with type 4. Both
                // pass isNtyService true, so the user sees the call-ended toast.
                123, 130 -> {
                    LogUtil.i(
                        ROOM_LOG_TAG,
                        "exit room --SOLO_ROOM_SWITCH_BACKGROUND_TIMEOUT -- 用户切换到后台超过两分钟导致的退房处理。"
                    )
                    exitRoom(
                        if (roomEvent.event == 130) 5 else 4,
                        true
                    )
                }

                // The face-check overlay goes away, together with its pending 15 s task.
                131 -> removeFaceCheckView()

                // 人脸检测视图切换为可点击状态
                133 -> {
                    // Turns the overlay into a tap-to-close card: the room avatar loads into the
                    // cover, the text shows and the icon hides. Nothing happens when no overlay is
                    // shown.
                    if (faceCheckView != null) {
                        val roomInfo = RoomApiClient.currentRoomInfo()
                        if (roomInfo != null) {
                            ImageLoader.loadAvatar(
                                faceCheckView!!.findViewById<View>(R.id.iv_cover) as ImageView,
                                roomInfo.avatar
                            )
                        }
                        faceCheckView!!.findViewById<View>(R.id.tv_face).visibility = View.VISIBLE
                        faceCheckView!!.findViewById<View>(R.id.iv_face).visibility = View.GONE
                        faceCheckView!!.setOnClickListener { removeFaceCheckView() }
                    }
                }

                151 -> {
                    cameraOccupancyDialog?.run {
                        dismiss()
                        cameraOccupancyDialog = null
                    }
                    val dialog = CameraOccupancyTipDialog()
                    cameraOccupancyDialog = dialog
                    showDialogFragment(dialog)
                }

                // Face checking opens only when auto-link is off and the base fragment has no
                // pending event type, which is -1.
                154 -> {
                    if (!AvRoomDataManager.get().isAutoLink && pendingEventType == -1) {
                        openFaceCheck()
                    }
                }

                // Call lost: the server's reason_msg is shown when present, else the default ended
                // text. End type 18 is reported only when a room is known. The screen then closes
                // without the income page.
                166 -> {
                    if (StringUtils.isNotEmpty(roomEvent.reason_msg)) {
                        ToastUtils.showToast(0, roomEvent.reason_msg)
                    } else {
                        ToastUtils.showToast(0, getString(R.string.video_chat_end))
                    }
                    LogUtil.i(
                        ROOM_LOG_TAG,
                        "退出房间 --> ROOM_1V1_CALL_LOST"
                    )
                    val roomInfo = RoomApiClient.currentRoomInfo()
                    if (roomInfo != null) {
                        VideoCallBusinessHandler.getInstance().startCall(
                            roomInfo.roomId,
                            18,
                            ThreeArgFunction { _, _, _ -> Unit }
                        )
                    }
                    getMvpPresenter().clearModelCache()
                    finish()
                }

                // 首帧渲染
                66 -> {
                    // Bundle defaults are uid 0, frame type 1, render resource 1 and not decoded.
                    // The log line reads them, with 1 taken as local or audio. Example: a remote
                    // video frame from the guest gives isOwner false, so the first such event runs
                    // the setup below.
                    val bundle = roomEvent.renderBundle
                    try {
                        val uid = bundle.getLong("KEY_UID", 0L)
                        val isOwner = AvRoomDataManager.get().isRoomOwner(uid)
                        val frameType = bundle.getInt("KEY_FRAME_TYPE", 1)
                        val resource = bundle.getInt("KEY_RENDER_RESOURCE", 1)
                        val remoteDecoded = bundle.getBoolean("KEY_REMOTE_DECODED", false)
                        LogUtil.i(ROOM_LOG_TAG, "parseFirstFrameEvent --> ${if (isOwner) "主播" else "观众"}($uid)${if (resource == 1) "本地" else "远程"}${if (frameType == 1) "音频" else "视频".plus(
                            when {
                                resource != 1 && remoteDecoded -> "解码完成"
                                else -> "首帧"
                            }
                        )}")
                        // The fee view is shown on any first-frame event, the owner's own frame
                        // included; its clock starts only in the guarded block.
                        binding.callFeeView.visibility = View.VISIBLE
                        // The one-time call setup runs only for the first frame from a user who is
                        // not the room owner, that is the other party's stream. The
                        // firstFrameRendered flag stops a repeat on later frame events, so the
                        // fee view's clock, the confuse call, the float callback and the face-check
                        // overlay are set up once per call.
                        if(!isOwner && !firstFrameRendered){
                            binding.callFeeView.startVideoCall()
                            val mvpPresenter = getMvpPresenter()
                            // The room query's list goes to the view's onListLoaded; a failure
                            // passes null, so the view is always answered.
                            RoomApiClient().queryRoomInfo(object : OnRetrofitCallback<List<Any?>>() {
                                override fun onSuccess(response: List<Any?>?, message: String) {
                                    (mvpPresenter.mvpView as VideoRoomView?)?.onListLoaded(response)
                                }

                                override fun onFail(code: Int, message: String) {
                                    (mvpPresenter.mvpView as VideoRoomView?)?.onListLoaded(null)
                                }
                            })
                            // The first matching case wins. Matching takes priority over a pending
                            // confuse call, and that over a multi-show source. For example,
                            // matching with a pending confuse call gives MATCH_CONFUSE.
                            // callPosition and callTime from the arguments go along.
                            VideoCallBusinessHandler.getInstance().startConfuse(when {
                                // A call out of matching, a pending confuse call, or a call that came from a multi-show room.
                                GuildMatchHelper.getInstance().isMatching() -> ConfuseType.MATCH_CONFUSE.code
                                VideoCallBusinessHandler.getInstance().isPendingConfuseCall -> ConfuseType.RECEIVER_MATCH_CONFUSE.code
                                VideoCallBusinessHandler.getInstance().getVideoCallHandler()?.isMultiShowPackage == true -> ConfuseType.MULTI_SHOW_SOURCE_CALL.code
                                else -> ConfuseType.NORMAL_CONFUSE.code
                            },callPosition,callTime)
                            VideoCallBusinessHandler.getInstance().getVideoCallHandler()?.floatCallback = object : FloatCallback {
                                // New match data (prices, free cards) redraws the fee view's next-price row.
                                override fun refresh() {
                                    binding.callFeeView.updateNextPrice()
                                }
                            }
                            showFaceCheckView()
                            firstFrameRendered = true
                            //开麦
                            val clientConfigure =
                                ServiceLocator.get(IUserCore::class.java).clientConfigure
                            // The camera-on state is sent unless the camera is configured closed
                            // and the camera button is shown. Example: isCloseCamera true with
                            // showCameraButton false still sends. Nothing is sent without a client
                            // configure.
                            if(clientConfigure != null){
                                if(!clientConfigure.isCloseCamera || !clientConfigure.showCameraButton()){
                                    IMNetEaseManager.get().sendCameraStateChange(true)
                                }
                            }
                        }
                    }catch (e: Exception){
                        LogUtil.i(ROOM_LOG_TAG, "parseFirstFrameEvent --> ${e.message}")
                    }

                    // This runs outside the try, so a failure in parsing above still lets a frame
                    // from the user on mic 0 cancel the enter timeout armed in initiate.
                    val renderBundle = roomEvent.renderBundle
                    val uid = renderBundle.getLong("KEY_UID", 0L)
                    if(AvRoomDataManager.get().getMicPosition(uid) == 0) {
                        VideoCallEnterTimeout.timeOutJob?.cancel(null)
                        VideoCallEnterTimeout.timeOutJob = null
                    }
                }

                // Forced onto live elsewhere: the room closes only when the event's room id equals
                // the current room's and the client type is 1. For example, the same room with
                // client type 2 is ignored.
                67 -> {
                    val roomId = roomEvent.roomId
                    val clientType = roomEvent.clientType
                    val roomInfo = RoomApiClient.currentRoomInfo()
                    if (roomInfo != null && roomId.toLong() == roomInfo.roomId && clientType.toLong() == 1L) {
                        LogUtil.i(
                            ROOM_LOG_TAG,
                            "exit room -- CODE_FORCE_ON_LIVE clientType : $clientType"
                        )
                        getMvpPresenter().clearModelCache()
                        finish()
                    }
                }

                // Reads the game box from the cache into the bottom bar, then broadcasts a refresh
                // of the game box state.
                135 -> {
                    val box = DemoCache.readGameBoxInfo()
                    binding.bottomView.setUpRoomBox(box)
                    FlowContext.send("KEY_REFRESH_GAME_BOX_STATE")
                }

                // 财富等级升级
                136 -> {
                    // Shows the wealth upgrade dialog with the new level from the message's
                    // attachment.
                    val attachment = roomEvent.chatRoomMessage.attachment as WealthUpgradeAttachment
                    showDialogFragment(WealthUpGradeDialog.newInstance(attachment.newLevelSeq))
                }
            }
        }
        super.onRoomEvent(roomEvent)
    }

    override fun getLayoutId(): Int = R.layout.fragment_video_call_one_master_room

    /**
     * Inflates the same layout that getLayoutId names, without attaching it; the caller adds the
     * returned root.
     */
    override fun createView(inflater: LayoutInflater, group: ViewGroup?): View {
        binding = OneCallBinding.bind(inflater.inflate(R.layout.fragment_video_call_one_master_room, group, false))
        return binding.root
    }

    override fun initiate() {
        // The call's mic view is refreshed for seat 0 before the observers below start delivering
        // events.
        super.initiate()
        (getMicroView() as VideoCallMicroView).refreshMicroView(0)
        // The RTC channel is joined: the render timeout then counts as the guest's failure (pendingFlag).
        FlowBus.instance.with<Any?>("KEY_JOIN_RTC_CHANNEL_SUCCESS")
            .observe(viewLifecycleOwner) { pendingFlag = true }
        // Arms the enter timeout for 13000 ms. It is cancelled by the first-frame event from mic 0
        // or in onDestroyView.
        // On timeout the guest's video never showed: the host leaves the call room (reason 3, the
        // render timeout, as the virtual call master ends on it).
        VideoCallEnterTimeout.postTimeOutTask({ exitRoom(3, false) }, 13000L)
        // A first video frame goes to the call's mic view, which marks the stream as rendering.
        RoomEventObserver(viewLifecycleOwner) { p1: Any? ->
            binding.microView.handleRenderResourceEvent(p1 as Bundle)
        }.observe(null)
        // Places the mic layout 180 dp from the top.
        val microMargin = ScreenUtils.dp2px(requireContext(), 180f)
        binding.microLayout.updateLayoutParams<ViewGroup.MarginLayoutParams> { topMargin = microMargin }
        // With a client configure, face checking opens only when isFaceReport is set. Without one,
        // it opens in every non-debug build.
        val clientConfigure = ServiceLocator.get(IUserCore::class.java).clientConfigure
        if (clientConfigure != null) {
            if (clientConfigure.isFaceReport) openFaceCheck()
        } else if (!BasicConfig.isDebug) {
            openFaceCheck()
        }

        ViewAnimator.start(ViewAnimator(binding.coverImageView), 4)

        // Hot anchor banners are requested only for users whose main config marks them as hot
        // anchors; the list arrives in onHotAnchorBanners.
        val loginUserConfig = ServiceLocator.get(IUserCore::class.java).loginUserConfig
        if (loginUserConfig?.userMainConfig != null) {
            val userMainConfig = loginUserConfig.userMainConfig
            if(userMainConfig?.hotAnchor == true){
                getMvpPresenter().requestHotAnchorActive()
            }
        }

        // A stored room warning is JSON-parsed and shown only when the cached string is non-empty.
        if (DemoCache.getRoomWarnMsgInfo().isNotEmpty()){
            showRoomWarning(JsonConverter.gson.fromJson<RoomWarnMsgInfo>(DemoCache.getRoomWarnMsgInfo(), RoomWarnMsgInfo::class.java as Type))
        }

        setupVideoCallTaskObservers()
    }

    private fun setupVideoCallTaskObservers() {
        // A goddess reward changes the milestones' progress: they are asked for again.
        observe<Long>("KEY_VIDEO_CALL_GODDESS_REWARD") { getMvpPresenter().requestGoddessMilestones() }
        // The milestone gold is the call's gold so far: shown in the gold text (which never goes back).
        observe<String>("KEY_VIDEO_CALL_GODDESS_MILESTONE_GOLD") { setReceiveGoldText(it) }
    }

    /**
     * Quits when detached or given no milestones. The progress view is seeded with the fee view's
     * elapsed seconds, clamped to at least 0, so -1 becomes 0. Then every fee tick pushes the
     * seconds, until onDestroyView clears onSecondTick.
     */
    override fun showGoddessMilestones(milestones: MutableList<GoddessMilestone>) {
        if (!isAdded) return
        if (milestones.isEmpty()) return
        val view = getViewStubHelper().resolveStubView(
            binding.matchTaskStub,
            AdvancedMatchTaskProgressView::class.java,
            binding.matchTaskContainer
        ) as? AdvancedMatchTaskProgressView ?: return
        view.setMilestones(milestones)
        view.setPresetSeconds(
            binding.callFeeView.second.toInt().coerceAtLeast(0)
        )
        binding.callFeeView.onSecondTick = { seconds -> view.setPresetSeconds(seconds.toInt()) }
    }

    /** 本次通话内已显示的金币原始值，只增不减 */
    var goldValue: String = "0"

    /**
     * Blank or null text counts as "0", and text that does not parse as a number counts as 0.0. A
     * value below the one already shown is dropped. Example: shown "120", incoming "80" is
     * ignored, incoming "150" is stored and shown. So unparsable text is dropped once a positive
     * value is shown.
     */
    override fun setReceiveGoldText(text: String?) {
        val normalized = text?.takeIf { it.isNotBlank() } ?: "0"
        val prevGold = goldValue.toDoubleOrNull() ?: 0.0
        val serverGold = normalized.toDoubleOrNull() ?: 0.0
        if (prevGold > serverGold) return
        goldValue = normalized
        super.setReceiveGoldText(normalized)
    }

    override fun releaseViews() {
        // 移除渲染模式切换监听
        binding.microView.setOnVideoSwitchRenderModeListener(null)
        super.releaseViews()
    }

    /**
     * Inflates the overlay against contentLayout for its layout params without attaching it, then
     * adds it. The icon-hiding task goes on the shared delay handler and is kept so that
     * removeFaceCheckView can drop it.
     */
    fun showFaceCheckView() {
        faceCheckView =
            requireActivity().getLayoutInflater().inflate(
                R.layout.video_call_face_checking,
                binding.contentLayout,
                false
            )
        binding.contentLayout.addView(faceCheckView)
        faceCheckView?.apply {
            val faceView = findViewById<View>(R.id.iv_face) as ImageView
            // After 15 s the face icon hides (removeFaceCheckView drops the task when the overlay goes first).
            val task = Runnable { faceView.visibility = View.GONE }
            faceCheckTask = task
            AvRoomDataManager.get().delayHandler.postDelayed(task, 15000L)
        }
    }

    override fun getGameFrameLayout(): FrameLayout {
        return binding.gameFrame
    }

    /**
     * The mic button is marked when at least one application is pending; total 0 shows it
     * unmarked, with a count of 0.
     */
    override fun refreshApplyCount(applyInfo: RoomMicroApplyInfo) {
        val bottomView = binding.bottomView
        VideoRoomPresenter.isLianMicroUsed()
        val mLatestApplyCount = applyInfo.total
        bottomView.updateMicButton(
            mLatestApplyCount > 0,
            mLatestApplyCount,
            stateListener
        )
    }

    /**
     * Pins the top space below the status bar by constraining it to contentLayout's top with a
     * margin of the status bar height.
     */
    override fun findViews() {
        val constraint = ConstraintSetBuilder()
        constraint.cloneFrom(binding.contentLayout)
        constraint.connectTop(R.id.space_top, binding.contentLayout.id, ScreenMetricsUtil.getStatusBarHeight(mContext))
        constraint.applyTo(binding.contentLayout)
    }

    override fun getGameImageView(): ImageView? {
        return binding.coverImageView
    }

    /**
     * A null box leaves the bottom bar's box unchanged.
     */
    override fun onRoomExtraChanged(extraInfo: RoomExtraInfo) {
        extraInfo.box?.run {
            binding.bottomView.setUpRoomBox(this)
        }
    }

    override fun getBannerViewPager(): RoomBannerViewPager? {
        return binding.bannerViewPager
    }

    override fun getBottomView(): BottomBarView {
        return binding.bottomView
    }

    override fun onResume() {
        super.onResume()
        if (wasStopped) {
            binding.microView.onResume()
        } else {
            wasStopped = true
        }
        binding.musicViewRoot.updateCurrentInfo()
    }

    /**
     * Camera capture pauses whenever the screen stops; the flag makes the next onResume resume the
     * mic view.
     */
    override fun onStop() {
        super.onStop()
        wasStopped = true
        binding.microView.pauseCapture()
    }

    override fun getSvgaView() = binding.comingMsgView

    override fun showFaceUnityDialog() {
        showDialogFragment(
            LiveRoomFaceUnityDialog()
        )
    }

    /**
     * A missing bundle falls back to the same defaults as missing keys: 0, -1 and -1.
     */
    override fun readArguments(arguments: Bundle?) {
        super.readArguments(arguments)

        callTime = arguments?.getLong("callTime", 0) ?: 0L
        callPosition = arguments?.getInt("callPosition", -1) ?: -1
        matchUid = arguments?.getLong("ROOM_CALL_MATCH_UID", -1L) ?: -1L
    }

    /**
     * The game page replaces whatever is in game_frame, only while the activity is valid.
     * commitAllowingStateLoss lets the commit go through even after the state has been saved.
     */
    override fun showGameWebFragment(fragment: AppGameWebFragment) {
        if (ActivityUtils.isValid(activity)) {
            childFragmentManager.beginTransaction()
                .replace(R.id.game_frame, fragment, null)
                .commitAllowingStateLoss()
        }
    }

    override fun onAppForeground() {
        super.onAppForeground()
        // Reports the foreground state, the counterpart of the false sent in onAppBackground.
        getMvpPresenter().handleLianMicroState(-1, true)
    }

    override fun onDetach() {
        super.onDetach()
        // Clears the RTC track count listener when leaving the activity, as removeFaceCheckView
        // also does.
        RtcEngineManager.get().setOnTrackCountChangeListener(null)
    }

    /**
     * Teardown order: the tick listener goes first, so the milestone view stops getting seconds.
     * Then the pending state resets and the call statistics are reported. After that the float
     * callback and the enter timeout job are cleared, and the review prompt runs now or is
     * deferred. The base class goes last.
     */
    override fun onDestroyView() {
        if (::binding.isInitialized) {
            binding.callFeeView.onSecondTick = null
        }
        resetPendingState()

        //上报60s+成功通话的用户
        val userInfo: UserInfo? = ServiceLocator.get(IUserCore::class.java).cacheLoginUserInfo

        if (userInfo?.userCountryInfo != null) {
            val callTime = binding.callFeeView.second
            // Strictly over 60 s counts. Example: 61 s sends "Call_success_60_all" and
            // "Call_success_60_" followed by the country code. A null country gives the text
            // "null" through the string template.
            if(callTime > 60L) {
                FirebaseStatisticManager.onFirebaseEvent("Call_success_60_all")
                val country: String? = userInfo.userCountryInfo.countryShort
                val reportStr = "Call_success_60_$country"
                LogUtil.i(ROOM_LOG_TAG, "call time than 60s second=$callTime country=$country reportStr=$reportStr")
                FirebaseStatisticManager.onFirebaseEvent(reportStr)
            }
        }

        VideoCallBusinessHandler.getInstance().getVideoCallHandler()?.floatCallback = null

        VideoCallEnterTimeout.timeOutJob?.cancel(null)
        VideoCallEnterTimeout.timeOutJob = null
        if (EvaluateHelper.ready) {
            EvaluateHelper.tryAutoShow(AutoShowScene.VIDEO_CALL_END)
        } else {
            EvaluateHelper.pendingScene = AutoShowScene.VIDEO_CALL_END
        }
        super.onDestroyView()
    }

    /**
     * The single exit path for the call's end types here: 3 for the enter timeout, 4 and 5 for the
     * background timeouts, 6 when the other party leaves and 7 when the owner chooses to exit.
     * Without a room it reports room id 0. The toast shows only when isNtyService is true.
     */
    fun exitRoom(endType: Int, isNtyService: Boolean) {
        val roomInfo = RoomApiClient.currentRoomInfo()
        LogUtil.i(ROOM_LOG_TAG, "exitRoom --> 房主退出1V1视频房 endType = $endType")
        val roomId = roomInfo?.roomId ?: 0L
        if (isNtyService) {
            ToastUtils.showToast(
                0,
                BasicConfig.INSTANCE
                    .appContext
                    .getString(R.string.video_chat_end)
            )
        }
        // Read before startCall so that the income page in the callback gets the call's start
        // time.
        val callStartMillis = VideoCallBusinessHandler.getInstance().callStartMillis
        VideoCallBusinessHandler.getInstance().startCall(roomId, endType, ThreeArgFunction { _, _, _ ->
            // The call is hung up: the owner sees its settlement page, or leaves when no room is known.
            getMvpPresenter()?.clearModelCache()
            if (roomInfo != null) {
                exitWithIncome(roomInfo.roomId, roomInfo.uid, roomInfo.avatar, callStartMillis, roomInfo.liveRecordId)
            } else {
                finish()
            }
            Unit
        })
        // Logged on every exit call, before the callback answers.
        FirebaseStatisticManager.onFirebaseEvent("call_1v1_receiver_hangup")
    }

    /**
     * Does nothing without an overlay. Otherwise it removes the view, drops the pending 15 s task
     * so it never touches a removed view, and clears the track count listener.
     */
    fun removeFaceCheckView() {
        if (faceCheckView != null) {
            binding.contentLayout.removeView(faceCheckView)
            faceCheckView = null
            faceCheckTask?.let { AvRoomDataManager.get().delayHandler.removeCallbacks(it) }
            faceCheckTask = null
            RtcEngineManager.get().setOnTrackCountChangeListener(null)
        }
    }

    /**
     * Shows a popup whose only item is exiting the room, with a cancel label. Choosing it ends an
     * active call with 4004 and then exits with end type 7 and the ended toast.
     */
    override fun reloadRoomState() {
        val dialogManager = getDialogManager()
        val dialogInfoList = mutableListOf<TaggedItem>()
        dialogInfoList.add(
            TaggedItem(
                getString(R.string.exit_the_room),
                ActionListener {
                    // An active call is told to end with command 4004 before the room is exited.
                    // (4004 is a call-detail type, as the call dialogs' 2001-2003: submitted through cancelConfuseType.)
                    if (VideoCallBusinessHandler.getInstance().isInCall()) {
                        VideoCallBusinessHandler.getInstance().cancelConfuseType(4004)
                    }
                    FirebaseStatisticManager.onFirebaseEvent("exit_by_my_self")
                    exitRoom(7, true)
                }
            )
        )

        dialogManager.showCommonPopupDialog(
            getString(R.string.cancel),
            dialogInfoList
        )
    }

    companion object {
        /**
         * Tag shared by every room log line in this fragment.
         */
        private const val ROOM_LOG_TAG = "room_log-->IM"
    }
}
