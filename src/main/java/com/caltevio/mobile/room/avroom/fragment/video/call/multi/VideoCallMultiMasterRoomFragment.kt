/*
 * Drives the host's screen of a one-to-many video call room, built on the shared video room detail
 * screen. It hands the base class views from its bound layout and reacts to room events, back
 * presses, app background and foreground changes, and lifecycle calls. Room events, keyed by
 * integer code, can update the call's bean count and price, start the call timer and greeting once
 * the owner's first frame arrives, manage a face-check overlay, or end the call. Leaving goes
 * through exitRoom, which cancels the shared enter timeout job, reports income when room info
 * exists, optionally hangs up, and resets the call manager. initiate arms a 15-second enter
 * timeout, which exitRoom, onDestroyView and the owner's first frame each cancel.
 */
package com.caltevio.mobile.room.avroom.fragment.video.call.multi

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import com.qualerix.androidx.widget.DrawableTextView
import android.content.DialogInterface
import com.pelridor.xchat_core.utils.statistic.FirebaseStatisticManager
import com.qualerix.library_utils.log.LogUtil
import com.netease.nim.uikit.common.ui.dialog.EasyAlertDialogHelper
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
import com.caltevio.mobile.ui.web.dialog.AppGameWebFragment
import com.pelridor.erban.libcommon.base.factory.CreatePresenter
import com.pelridor.xchat_core.DemoCache
import com.pelridor.xchat_core.flow.FlowContext
import com.pelridor.xchat_core.im.custom.bean.WealthUpgradeAttachment
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_core.manager.log.RoomEvent
import com.pelridor.xchat_core.manager.rtc.RtcEngineManager
import com.pelridor.xchat_core.room.bean.AnchorRankInfo
import com.pelridor.xchat_core.room.bean.RoomExtraInfo
import com.pelridor.xchat_core.room.bean.RoomInfo
import com.pelridor.xchat_core.room.bean.RoomTicketInfo
import com.pelridor.xchat_core.user.IUserCore
import com.pelridor.xchat_framework.util.config.BasicConfig
import unnamed.ClickUtils
import unnamed.ActionListener
import com.caltevio.mobile.ui.videocall.VideoCallBusinessHandler
import unnamed.BottomBarView
import unnamed.ConstraintSetBuilder
import unnamed.ServiceLocator
import unnamed.GlideImageLoader
import unnamed.MicroView
import unnamed.MultiCallBinding
import unnamed.OnVideoSwitchRenderModeListener
import unnamed.RoomApiClient
import unnamed.RoomFunctionClickHandler
import unnamed.ScreenMetricsUtil
import unnamed.ScreenUtils
import unnamed.TaggedItem
import unnamed.ToastUtils
import android.os.Bundle
import com.caltevio.mobile.room.avroom.dialog.RoomStickerDialog
import com.pelridor.xchat_core.room.bean.RoomFunctionBean
import com.pelridor.xchat_core.room.bean.StickerInfo
import unnamed.ViewAnimator

/**
 * The presenter is created as VideoRoomPresenter, which is why the function actions below can cast
 * mvpPresenter to it.
 */
@CreatePresenter(VideoRoomPresenter::class)
class VideoCallMultiMasterRoomFragment : VideoRoomDetailFragment() {

    /**
     * Set in createView; every getter below reads it, so calling one before createView throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: MultiCallBinding
    /**
     * Face-check overlay inflated on the owner's first qualifying frame (event 66). It is null
     * when not shown, and once removeFaceCheckView resets it to null, events 133 and 131 do
     * nothing.
     */
    private var faceCheckView: View? = null
    /**
     * Runs when the render view reports a failed render mode switch: a toast is shown and the
     * presenter is told that rendering has stopped. releaseViews clears it so the render view no
     * longer holds this fragment.
     */
    private var renderModeListener: OnVideoSwitchRenderModeListener? = OnVideoSwitchRenderModeListener {
        ToastUtils.showToast(0, getString(com.caltevio.mobile.R.string.pk_render_video_error))
        mvpPresenter.setVideoRendering(false)
    }
    /**
     * Set true by the first onResume and also by onAppBackground; once it is true, each onResume
     * resumes the render view.
     */
    private var hasResumed: Boolean = false
    /**
     * Kept so that a second onAppBackground dismisses the earlier dialog before it shows a new
     * one.
     */
    private var masterBackgroundDialog: RoomMasterBackgroundDialog? = null
    private var isFirstShow: Boolean = true
    /** Whether the sticker dialog must refresh its list (true until the first sticker dialog closes). */
    private var isActive: Boolean = true

    /**
     * Each getter hands the base screen a view from the bound layout, so all of them need
     * createView to have run.
     */
    override fun getGameRewardNotifyView(): GameRewardNotifyView { return binding.gameRewardNotifyView }

    override fun getGiftPagerSelector(): GiftPagerSelector { return binding.giftPagerSelector }
    override fun getGiftComboTickView(): GiftComboTickView { return binding.giftComboTickView }
    override fun getInputMsgView(): InputMsgView { return binding.inputMsgView }
    override fun getLuckyBagFloatView(): LuckyBagFloatView { return binding.luckyBagFloatView }
    override fun getLuckyPoundView(): LuckyPoundView { return binding.luckyPoundView }
    override fun getMessageView(): MessageView { return binding.messageView }
    override fun getMicroView(): MicroView { return binding.renderView }
    override fun getGiftLazyView(): GiftLazyView { return binding.giftLazyView }
    override fun getHourRankView(): HourRankView { return binding.hourRankView }
    override fun getMicroUserInfoView(): MicroUserInfoView { return binding.microUserInfoView }
    override fun getOnlineMembersView(): VideoOnlineMembersView { return binding.onlineMembersView }
    override fun getMissionUpdateView(): RoomMissionUpdateView { return binding.missionUpdateView }
    override fun getSecondaryButton(): AppCompatImageView { return binding.secondaryButton }
    override fun getStickerView(): RoomStickerView { return binding.stickerView }

    /**
     * Routes function actions from the room's bottom sheet; only actions 4 to 8 are overridden
     * here, and the others keep the handler's own behaviour.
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
                // Call rooms exit through exitRoom, which does their own teardown.
                exitRoom(true)
            }

            override fun onFunctionAction6(bean: RoomFunctionBean) {
                RtcEngineManager.get().switchCameraFacing()
            }

            /**
             * The cast holds because the class annotation creates the presenter as
             * VideoRoomPresenter.
             */
            override fun onFunctionAction7(bean: RoomFunctionBean) {
                (mvpPresenter as VideoRoomPresenter).switchMyselfMic()
            }

            override fun onFunctionAction8(bean: RoomFunctionBean) {
                // 房间贴纸: the sticker view is hidden while the sticker dialog is open; its
                // dismiss callback gives control back to the room.
                getStickerView().visibility = View.GONE
                val bundle = Bundle()
                // NEED_REFRESH carries isActive, so only this fragment's first sticker dialog asks
                // for a refresh; its dismiss callback turns the flag off for every later dialog.
                bundle.putBoolean("NEED_REFRESH", isActive)
                // putParcelableArrayList takes an ArrayList, hence the cast of the shared sticker
                // list.
                bundle.putParcelableArrayList("STICKER_INFO", AvRoomDataManager.get().stickerList as ArrayList<StickerInfo.Sticker>)
                val roomStickerDialog = RoomStickerDialog()
                roomStickerDialog.arguments = bundle
                roomStickerDialog.dismissCallback = {
                    // The sticker view comes back only if it was gone and nobody is in a PK.
                    if (getStickerView().visibility == View.GONE && AvRoomDataManager.get().hasNoMemberInPk()) {
                        getStickerView().visibility = View.VISIBLE
                    }
                    isActive = false
                }
                showDialogFragment(roomStickerDialog)
            }
        }
    }

    /**
     * Builds a marquee title such as "No.3 " followed by the title from the rank. An empty title
     * or a rank of -1 returns early and leaves the view unchanged, so an earlier title stays on
     * screen.
     */
    override fun onAnchorRankUpdated(rankInfo: AnchorRankInfo) {
        val title = rankInfo.title
        val rank = rankInfo.rank
        if (title.isEmpty() || rank == -1) return
        val sb = StringBuilder()
        sb.append("No.")
            .append(rank)
            .append(" ")
            .append(rankInfo.title)
        val rankInfoStr = sb.toString()
        binding.tvRankTitle.setText(rankInfoStr)
        binding.tvRankTitle.setVisibility(View.VISIBLE)
        binding.tvRankTitle.setEllipsize(TextUtils.TruncateAt.MARQUEE)
        binding.tvRankTitle.setMarqueeRepeatLimit(-1)
        // Focus is requested 2000 ms later through the shared delay handler, so the marquee starts
        // scrolling only after that delay.
        AvRoomDataManager.get().getDelayHandler().postDelayed({
            // The marquee scrolls only while focused; focusable comes first, since requestFocus
            // fails on a view that cannot take focus.
            binding.tvRankTitle.isFocusable = true
            binding.tvRankTitle.isFocusableInTouchMode = true
            binding.tvRankTitle.requestFocus()
        }, 2000L)
        // Tapping the title opens rankInfo.url through jumpToTarget, with no other target passed.
        binding.tvRankTitle.setOnClickListener { jumpToTarget(null, rankInfo.url) }
    }

    /**
     * This layout has no gold text view, so the base screen receives null.
     */
    override fun getGoldTextView(): DrawableTextView? { return null }
    override fun getRoomActionButton(): AppCompatImageView { return binding.roomActionButton }
    /**
     * Caps the mic seat count that this screen reports to the base screen at 7.
     */
    override fun getMaxMicCount(): Int { return 7 }

    /**
     * Shows a popup with a single exit item plus cancel. During a started PK, exit asks for
     * confirmation first; otherwise it logs a statistic event and exits at once. Both paths call
     * exitRoom(true), so the host role hangs up.
     */
    override fun reloadRoomState() {
        val items = ArrayList<TaggedItem>()
        items.add(TaggedItem(getString(com.caltevio.mobile.R.string.exit_the_room), ActionListener {
            if (AvRoomDataManager.get().isStaredPkState) {
                getDialogManager().showOkCancelDialog(
                    getString(com.caltevio.mobile.R.string.pk_during_quit_room_tip), true,
                    DialogInterface.OnClickListener { _, _ -> exitRoom(true) }
                )
            } else {
                FirebaseStatisticManager.onFirebaseEvent("exit_by_my_self")
                LogUtil.i("room_log-->IM", "exit room -- \u7528\u6237\u4e3b\u52a8\u9000\u51fa\u623f\u95f4\u3002")
                exitRoom(true)
            }
        }))
        getDialogManager().showCommonPopupDialog(getString(com.caltevio.mobile.R.string.cancel), items)
    }

    /**
     * A null ticket leaves the view unchanged. Without current room info, the tickets are shown as
     * for a room with isOpenFeeRoom false.
     */
    override fun onTicketGot(ticketInfo: RoomTicketInfo?) {
        if (ticketInfo == null) return
        val view = binding.ticketsDetailView
        val totalCount = ticketInfo.totalCount
        val roomInfo = RoomApiClient.getCurrentRoomInfo()
        var isOpenFeeRoom = false
        if (roomInfo != null) {
            isOpenFeeRoom = roomInfo.isOpenFeeRoom()
        }
        view.setTicketsInfo(totalCount, isOpenFeeRoom)
    }

    /**
     * Works only while the fragment is resumed. An added dialog fragment with no game web showing
     * calls minimizeGameView. Failing that, an open gift panel closes; otherwise the exit popup
     * opens. Each of these consumes the press. When not resumed, it returns false so the press
     * passes on.
     */
    override fun interceptBackPressed(): Boolean {
        if (isResumed) {
            val giftSelector = getGiftPagerSelector()
            val dialog = this.currentDialogFragment
            if (dialog != null && dialog.isAdded && !this.gameWebShowing) {
                minimizeGameView()
                return true
            }
            val isShow = giftSelector.isPanelShowing()
            if (isShow) {
                giftSelector.hidePanel()
                return true
            }
            reloadRoomState()
            return true
        } else {
            return false
        }
    }

    /**
     * Always returns true. A muted user only gets a toast. Otherwise, if the input box is hidden
     * and the click is not a fast double click, the box is shown and focused and the keyboard
     * opens; then msg and extra go to the chat report helper's onMention when a helper exists. A
     * visible input box is left as it is.
     */
    fun sendChatMessage(msg: String, extra: String): Boolean {
        val avRoomDataManager = AvRoomDataManager.get()
        if (avRoomDataManager.isBanSendMsg()) {
            ToastUtils.showToast(0, getString(com.caltevio.mobile.R.string.you_have_been_muted))
            return true
        } else {
            if (getInputMsgView().getVisibility() == View.GONE) {
                if (!ClickUtils.isFastDoubleClick()) {
                    getInputMsgView().setVisibility(View.VISIBLE)
                    getInputMsgView().requestInputFocus()
                    getInputMsgView().showKeyboardDelayed()
                    val reportHelp = chatReportHelper
                    if (reportHelp != null) {
                        reportHelp.onMention(msg, extra)
                    }
                }
            }
            return true
        }
    }

    override fun getLayoutId(): Int {
        return com.caltevio.mobile.R.layout.fragment_video_call_multi_master_room
    }

    /**
     * After the base enter handling, this refreshes the online count and the bottom bar and asks
     * the presenter for roomUid's user status when a presenter exists.
     */
    override fun onRoomEnter(roomInfo: RoomInfo, isRefresh: Boolean) {
        super.onRoomEnter(roomInfo, isRefresh)
        this.updateOnlineCount(roomInfo)
        refreshBottomView()
        val presenter = getMvpPresenter()
        if (presenter != null) {
            presenter.requestUserStatus(roomUid)
        }
        // A package-time call is not paid by the minute: its price is hidden.
        val isInvisible = VideoCallBusinessHandler.getInstance().isPackageTimeCall
        binding.feeView.setIncomeState(isInvisible)
    }

    override fun onRoomEvent(event: RoomEvent?) {
        // The base screens ignore a missing event too.
        event ?: return
        // Events are handled here only while a presenter exists. Either way, every event other
        // than codes 2 and 64 still reaches super.onRoomEvent at the end.
        if (getMvpPresenter() != null) {
            val eventCode = event.event
            // Codes 2 and 64 show a one-button dialog with the event's reason text and return
            // early, so these events never reach the base handler.
            if (eventCode == 2 || eventCode == 64) {
                EasyAlertDialogHelper.showOneButtonDiolag(
                    context,
                    null,
                    event.reason_msg,
                    getString(com.caltevio.mobile.R.string.confirm),
                    false,
                    // The server closed the room: confirming leaves the call (not on the host's own initiative).
                    View.OnClickListener { exitRoom(false) }
                )
                return
            }
            when (eventCode) {
                // Exits only when the event's room id matches the current room and its client type
                // is 1; a missing current room or a different room id is ignored.
                67 -> {
                    val roomId = event.roomId
                    val clientType = event.clientType
                    val roomInfo = RoomApiClient.getCurrentRoomInfo()
                    if (roomInfo != null) {
                        if (roomId.toLong() == roomInfo.getRoomId()) {
                            if (clientType.toInt() == 1) {
                                exitRoom(true)
                            }
                        }
                    }
                }
                // A non-empty reason is shown as a toast, while a null or empty reason skips the
                // toast. Either way the exit is passive, so the host role does not hang up.
                146 -> {
                    LogUtil.i("VideoMultiCallManager", "room exist -- ROOM_CALL_MULTI_OFF")
                    var msg = event.reason_msg
                    if (msg != null) {
                        if (msg.length <= 0) {
                            msg = null
                        }
                        if (msg != null) {
                            ToastUtils.showToast(0, msg)
                        }
                    }
                    exitRoom(false)
                }
                143 -> {
                    // The host's beans are the call's gold (whole beans); when call info is missing,
                    // both the bean text and the call price fall back to 0.
                    binding.tvBean.setText((event.callInfo?.gold?.toLong() ?: 0L).toString())
                    binding.feeView.updatePrice(event.callInfo?.callPrice ?: 0L)
                }
                // Unlike code 146, this exit passes initiative true, so the host role hangs up
                // before the manager resets.
                69 -> {
                    ToastUtils.showToast(0, getString(com.caltevio.mobile.R.string.connect_error_quit))
                    LogUtil.i("VideoMultiCallManager", "exit room -- exitRoomWithIncome : CODE_DISCONNECT_TIME_OUT")
                    this.exitRoom(true)
                }
                // The four bundle values are logged for every render event, but only the check
                // below decides whether anything else happens.
                66 -> {
                    val resource = event.renderBundle.getInt("KEY_RENDER_RESOURCE")
                    val frame = event.renderBundle.getInt("KEY_FRAME_TYPE")
                    val uid = event.renderBundle.getLong("KEY_UID")
                    val decode = event.renderBundle.getBoolean("KEY_REMOTE_DECODED")
                    LogUtil.i("VideoMultiCallManager", "Render --> $resource" + "  Frame --> $frame" + " uid ---> $uid" + "  Decoded = $decode")
                    // React only to the room owner's frame of render resource 1 and frame type 2
                    if (event.renderBundle.getInt("KEY_RENDER_RESOURCE") == 1
                        && event.renderBundle.getInt("KEY_FRAME_TYPE") == 2) {
                        if (AvRoomDataManager.get().isRoomOwner(event.renderBundle.getLong("KEY_UID"))) {
                            LogUtil.i("VideoMultiCallManager", " host parseFirstFrameEvent --> hostRole.hello()")
                            // The first owner frame ends the enter timeout armed in initiate, so
                            // its 15-second exit no longer fires. Then the fee view's call timer
                            // starts and the host role greets.
                            VideoCallEnterTimeout.timeOutJob?.cancel()
                            VideoCallEnterTimeout.timeOutJob = null
                            binding.feeView.startCallTimer()
                            MultiVideoCallManager.instance.hostRole.sayHello()
                            val inflater = this.requireActivity().layoutInflater
                            // Inflated without attaching to the parent, then added to
                            // contentLayout explicitly and kept in faceCheckView.
                            faceCheckView = inflater.inflate(com.caltevio.mobile.R.layout.video_call_face_checking, binding.contentLayout, false)
                            binding.contentLayout.addView(faceCheckView)

                            val checkView = faceCheckView
                            if (checkView != null) {
                                val ivFace = checkView.findViewById<ImageView>(com.caltevio.mobile.R.id.iv_face)
                                // The iv_face image is hidden 15000 ms later through the shared
                                // delay handler; the safe call covers a layout where that id is
                                // not found.
                                AvRoomDataManager.get().getDelayHandler().postDelayed({ ivFace?.visibility = View.GONE }, 15000L)
                            }
                        }
                    }
                }
                // Acts only while the overlay exists. It loads the room avatar as a circle into
                // iv_cover when room info exists, shows tv_face, hides iv_face, and lets a tap on
                // the overlay remove it.
                133 -> {
                    if (faceCheckView != null) {
                        val room = RoomApiClient.getCurrentRoomInfo()
                        if (room != null) {
                            GlideImageLoader.loadCircleAvatar(faceCheckView?.findViewById<ImageView>(com.caltevio.mobile.R.id.iv_cover), room.avatar)
                        }
                        faceCheckView?.findViewById<View>(com.caltevio.mobile.R.id.tv_face)?.visibility = View.VISIBLE
                        faceCheckView?.findViewById<View>(com.caltevio.mobile.R.id.iv_face)?.visibility = View.GONE
                        faceCheckView?.setOnClickListener { removeFaceCheckView() }
                    }
                }
                // Removes the overlay at once; this does nothing if it is already gone.
                131 -> removeFaceCheckView()
                // Loads the cached game box into the bottom bar, then sends the refresh key on
                // FlowContext so that its listeners update their game box state.
                135 -> {
                    val gameBox = DemoCache.readGameBoxInfo()
                    binding.bottomView.setUpRoomBox(gameBox)
                    FlowContext.send("KEY_REFRESH_GAME_BOX_STATE")
                }
                // The chat message attachment is cast to WealthUpgradeAttachment, and its new
                // level seeds the upgrade dialog.
                136 -> {
                    val msg = event.chatRoomMessage.getAttachment() as WealthUpgradeAttachment
                    val dialog = WealthUpGradeDialog.newInstance(msg.newLevelSeq)
                    showDialogFragment(dialog)
                }
                // Hangs up and resets the call manager without leaving the screen here; the event
                // then still goes on to the base handler.
                33, 129 -> {
                    MultiVideoCallManager.instance.hostRole.hangUp(null)
                    MultiVideoCallManager.instance.reset()
                }
            }
        }
        super.onRoomEvent(event)
    }

    /**
     * initiative true means the host chose to leave, and only then does the host role hang up. The
     * enter timeout is cancelled first so it cannot trigger a second exit.
     */
    fun exitRoom(initiative: Boolean) {
        LogUtil.i("room_log-->IM", "exit room --> 主播" + (if (initiative) "主动" else "被动") + "退出1v多视频房" + " initiative")

        VideoCallEnterTimeout.timeOutJob?.cancel()
        VideoCallEnterTimeout.timeOutJob = null

        val modelManager = getMvpPresenter()
        var roomInfo: RoomInfo? = null
        if (modelManager != null) {
            roomInfo = RoomApiClient.getCurrentRoomInfo()
        }
        val uid = if (roomInfo != null) roomInfo.uid.toString() else ""
        // The owner's queue entry is looked up by the room uid; its chat room member avatar is
        // preferred over the room's own avatar.
        val roomQueueInfo = AvRoomDataManager.get().getRoomQueueMemberInfoByAccount(uid)
        if (roomInfo != null) {
            val roomOwnerAvatar = if (roomQueueInfo?.mChatRoomMember != null) {
                roomQueueInfo.mChatRoomMember?.avatar
            } else {
                roomInfo.avatar
            }
            // Income is reported with the room, owner uid, avatar, current call id and live record
            // id. On this branch the screen is not finished here.
            exitWithIncome(roomInfo.roomId, roomInfo.uid, roomOwnerAvatar, MultiVideoCallManager.instance.getCallId(), roomInfo.liveRecordId)
            val presenter = getMvpPresenter()
            presenter?.clearModelCache()
            if (initiative) {
                MultiVideoCallManager.instance.hostRole.hangUp(null)
            }
            MultiVideoCallManager.instance.reset()
        } else {
            if (initiative) {
                MultiVideoCallManager.instance.hostRole.hangUp(null)
            }
            MultiVideoCallManager.instance.reset()
            // Without room info there is nothing to report, so after hang-up and reset the screen
            // finishes directly.
            this.finish()
        }
    }

    /**
     * Does nothing when no overlay is shown, so a tap followed by event 131 is harmless. Otherwise
     * it removes the view, clears the field, cancels delayedTask on the shared delay handler and
     * clears the RTC track count listener.
     */
    fun removeFaceCheckView() {
        if (faceCheckView != null) {
            binding.contentLayout.removeView(faceCheckView)
            faceCheckView = null
            AvRoomDataManager.get().getDelayHandler().removeCallbacks(delayedTask)
            RtcEngineManager.get().setOnTrackCountChangeListener(null)
        }
    }

    /**
     * Pauses capture, replaces any earlier background dialog with a fresh one, and calls
     * handleLianMicroState(-1, false); onAppForeground makes the same call with true. Setting
     * hasResumed makes the next onResume resume rendering.
     */
    override fun onAppBackground() {
        super.onAppBackground()
        hasResumed = true
        binding.renderView.pauseCapture()
        masterBackgroundDialog?.dismiss()
        masterBackgroundDialog = null
        val dialog = RoomMasterBackgroundDialog()
        masterBackgroundDialog = dialog
        showDialogFragment(dialog)
        getMvpPresenter().handleLianMicroState(-1, false)
    }

    override fun onAppForeground() {
        super.onAppForeground()
        getMvpPresenter().handleLianMicroState(-1, true)
    }

    /**
     * Cancelling the enter timeout here keeps its exitRoom callback from running after the view is
     * gone.
     */
    override fun onDestroyView() {
        VideoCallEnterTimeout.timeOutJob?.cancel()
        VideoCallEnterTimeout.timeOutJob = null
        // The call handler's float callback is cleared, so it no longer reaches this screen.
        VideoCallBusinessHandler.getInstance().getVideoCallHandler()?.floatCallback = null
        super.onDestroyView()
    }

    /**
     * After detaching, the base screen's pending state is reset and the RTC track count listener
     * is cleared, the same listener removeFaceCheckView clears.
     */
    override fun onDetach() {
        super.onDetach()
        resetPendingState()
        RtcEngineManager.get().setOnTrackCountChangeListener(null)
    }

    override fun onResume() {
        super.onResume()
        // The first onResume only sets the flag. Later ones resume the render that onAppBackground or
        // a pause stopped.
        if (hasResumed) {
            binding.renderView.onResume()
        } else {
            hasResumed = true
        }
        // Music info is refreshed on every resume, including the first.
        binding.musicViewRoot.updateCurrentInfo()
    }

    override fun onSetListener() {
        super.onSetListener()
        // Registered here and unregistered in releaseViews, which also nulls the field, so a later
        // onSetListener would register null.
        binding.renderView.setOnVideoSwitchRenderModeListener(renderModeListener)
    }

    /**
     * Shows the game frame and replaces its content with the fragment. commitAllowingStateLoss
     * lets this run even after state is saved, at the cost of losing the transaction if state is
     * later restored.
     */
    override fun showGameWebFragment(fragment: AppGameWebFragment) {
        binding.gameFrame.setVisibility(View.VISIBLE)
        val childFragmentManager = getChildFragmentManager()
        val transaction = childFragmentManager.beginTransaction()
        transaction.replace(com.caltevio.mobile.R.id.game_frame, fragment, null)
        transaction.commitAllowingStateLoss()
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        // Inflates the same layout that getLayoutId returns, without attaching it to the
        // container.
        binding = MultiCallBinding.bind(inflater.inflate(com.caltevio.mobile.R.layout.fragment_video_call_multi_master_room, container, false))
        return binding.root
    }

    /**
     * Face check opens when the client configuration asks for it; with no core or no
     * configuration, it opens in every non-debug build. The cover animation, enter timeout and
     * call id label follow.
     */
    override fun initiate() {
        super.initiate()
        getInputMsgView().barrageIcon.setVisibility(View.GONE)
        val core = ServiceLocator.getCore(IUserCore::class.java)
        val clientConfigure = core?.getClientConfigure()
        if (clientConfigure != null) {
            if (clientConfigure.isFaceReport()) {
                openFaceCheck()
            }
        } else if (!BasicConfig.isDebug) {
            openFaceCheck()
        }
        val coverButton = binding.coverImageView
        ViewAnimator.start(ViewAnimator(coverButton), 6)
        // If the owner's first frame (code 66) does not arrive within 15000 ms, the host exits
        // with initiative true; exitRoom and onDestroyView also cancel this job.
        VideoCallEnterTimeout.postTimeOutTask({ exitRoom(true) }, 15000L)
        binding.tvCallId.setText("Call Id : " + MultiVideoCallManager.instance.getCallId())
    }

    override fun releaseViews() {
        // The render view's listener is detached before the base release, and the field is nulled
        // so this fragment keeps no listener.
        binding.renderView.setOnVideoSwitchRenderModeListener(null)
        this.renderModeListener = null
        super.releaseViews()
    }

    /**
     * Clones the content layout's constraints, connects space_top's top to the layout, passing the
     * status bar height, and applies the result back, so space_top follows the status bar.
     */
    override fun findViews() {
        val constraintSet = ConstraintSetBuilder()
        constraintSet.cloneFrom(binding.contentLayout)
        constraintSet.connectTop(com.caltevio.mobile.R.id.space_top, binding.contentLayout.getId(), ScreenMetricsUtil.getStatusBarHeight(mContext))
        constraintSet.applyTo(binding.contentLayout)
    }

    override fun getGameFrameLayout(): FrameLayout { return binding.gameFrame }
    override fun getGameImageView(): ImageView { return binding.coverImageView }
    override fun getBannerViewPager(): RoomBannerViewPager { return binding.bannerViewPager }
    /**
     * Only a non-null box updates the bottom bar; a null extra or box keeps the current box.
     */
    override fun onRoomExtraChanged(extra: RoomExtraInfo?) {
        if (extra?.box != null) {
            val box = extra.box
            binding.bottomView.setUpRoomBox(box)
        }
    }
    override fun getBottomView(): BottomBarView { return binding.bottomView }
    override fun showFaceUnityDialog() {
        showDialogFragment(LiveRoomFaceUnityDialog())
    }

    override fun getSvgaView(): ComingMsgView { return binding.comingMsgView }
}
