/*
 * Runs the guest side of a paid multi-guest video call room on top of the shared video room detail
 * fragment. It hands the base class its views through getters that read the view binding, so
 * createView must run before any of them. Room events drive the call: the host's first video frame
 * ends the loading state and starts the call, and other events renew the token, change the price,
 * ask for a recharge or end the call. All exits go through exitRoom, which cancels the shared
 * VideoCallEnterTimeout job, asks the presenter to leave, resets MultiVideoCallManager and
 * finishes. The same timeout job is also cancelled on the first host frame and in onDestroyView.
 */
package com.caltevio.mobile.room.avroom.fragment.video.call.multi

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.text.TextUtils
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
import com.caltevio.mobile.room.avroom.dialog.paid.SendFeeRoomGiftDialog
import com.caltevio.mobile.room.avroom.fragment.video.VideoRoomDetailFragment
import com.caltevio.mobile.room.avroom.other.VideoCallEnterTimeout
import com.caltevio.mobile.room.avroom.widget.dialog.LiveRoomFaceUnityDialog
import com.caltevio.mobile.room.avroom.widget.enter.ComingMsgView
import com.caltevio.mobile.room.avroom.widget.gift.GiftLazyView
import com.caltevio.mobile.room.avroom.widget.link.MicroUserInfoView
import com.caltevio.mobile.room.avroom.widget.lucky.LuckyPoundView
import com.caltevio.mobile.room.avroom.widget.micro.VideoMicroView
import com.caltevio.mobile.room.avroom.widget.msg.InputMsgView
import com.caltevio.mobile.room.avroom.widget.msg.MessageView
import com.caltevio.mobile.room.avroom.widget.online.VideoOnlineMembersView
import com.caltevio.mobile.room.avroom.widget.rank.HourRankView
import com.caltevio.mobile.room.avroom.widget.redpackage.LuckyBagFloatView
import com.caltevio.mobile.room.avroom.widget.room.FreeChatView
import com.caltevio.mobile.room.avroom.widget.room.GameRewardNotifyView
import com.caltevio.mobile.room.avroom.widget.room.RoomBannerViewPager
import com.caltevio.mobile.room.avroom.widget.room.RoomMissionUpdateView
import com.caltevio.mobile.room.avroom.widget.room.RoomStickerView
import com.caltevio.mobile.room.dialog.OutertubeViolationDialog
import com.caltevio.mobile.room.dialog.WealthUpGradeDialog
import com.caltevio.mobile.room.gift.widget.GiftComboTickView
import com.caltevio.mobile.room.gift.widget.GiftPagerSelector
import com.caltevio.mobile.room.presenter.video.VideoRoomPresenter
import com.caltevio.mobile.room.viewmodel.RoomEventViewModel
import com.caltevio.mobile.room.viewmodel.RoomOperateViewModel
import com.caltevio.mobile.ui.web.dialog.AppGameWebFragment
import com.pelridor.erban.libcommon.base.factory.CreatePresenter
import com.pelridor.xchat_core.DemoCache
import com.pelridor.xchat_core.flow.FlowContext
import com.pelridor.xchat_core.gift.GiftInfo
import com.pelridor.xchat_core.im.custom.bean.WealthUpgradeAttachment
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_core.manager.log.RoomEvent
import com.pelridor.xchat_core.manager.rtc.RtcEngineManager
import com.pelridor.xchat_core.room.IRoomCoreClient
import com.pelridor.xchat_core.room.bean.AnchorRankInfo
import com.pelridor.xchat_core.room.bean.RoomExtraInfo
import com.pelridor.xchat_core.room.bean.RoomInfo
import com.pelridor.xchat_core.user.IUserCore
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.ArrayList
import unnamed.BaseMicroView
import unnamed.ActionTask
import unnamed.BundleCallback
import unnamed.BottomBarView
import unnamed.ColorCompat
import unnamed.ConstraintSetBuilder
import unnamed.CoreEvent
import unnamed.ListenerHolder
import unnamed.DialogManager
import com.caltevio.mobile.room.avroom.other.RoomHelper
import unnamed.IconCompatLogger
import com.caltevio.mobile.utils.DialogHelper
import unnamed.OwnerMicroView
import unnamed.RoomApiClient
import com.pelridor.xchat_core.rxnet.OnRetrofitCallback
import unnamed.RoomEventObserver
import unnamed.RoomFunctionClickHandler
import com.pelridor.xchat_core.utils.statistic.FirebaseStatisticManager
import unnamed.ActionListener
import unnamed.MemberCallback
import unnamed.OnVideoSwitchRenderModeListener
import unnamed.ScreenMetricsUtil
import unnamed.ServiceLocator
import unnamed.TaggedItem
import unnamed.ToastUtils
import unnamed.VideoCallSlaveRoomBinding
import com.pelridor.xchat_core.room.bean.RoomFunctionBean
import unnamed.ViewAnimator

/**
 * The annotation makes the base class create a VideoRoomPresenter, so every mvpPresenter cast
 * below targets that type, and a null presenter skips the guarded steps.
 */
@CreatePresenter(VideoRoomPresenter::class)
class VideoCallMultiSlaveRoomFragment : VideoRoomDetailFragment() {
    /**
     * Created lazily in the avatar-reset penalty branch of showUserCard, which checks
     * isInitialized before first use.
     */
    private lateinit var operateViewModel: RoomOperateViewModel

    /**
     * Room cover URL read from the "ROOM_COVER" argument. It stays null when arguments are
     * missing; initiate passes "" in that case, while onFindViews passes the value as it is.
     */
    private var roomCover: String? = null

    /**
     * Registered on microContainer in onSetListener and detached and nulled in onDestroyView. A
     * render failure exits the room as the guest's own choice and reports event 2 to
     * dataViewModel, but only while the room owner is not in the background.
     */
    private var renderModeListener: OnVideoSwitchRenderModeListener? = OnVideoSwitchRenderModeListener {
        if (!AvRoomDataManager.get().isRoomOwnerBackground) {
            LogUtil.i("room_log-->IM", "exit room -- onRtcRenderError。")
            FirebaseStatisticManager.onFirebaseEvent("exit_by_render_video_fail")
            exitRoom(true)
            dataViewModel.enterRoomEventHandle(2)
        }
    }

    /**
     * Assigned in createView; every view getter below reads it, so calling one earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: VideoCallSlaveRoomBinding
    /**
     * A plain new instance held by this fragment; in this class only renderModeListener uses it.
     */
    private val dataViewModel: RoomEventViewModel = RoomEventViewModel()

    override fun readArguments(args: Bundle?) {
        super.readArguments(args)
        // With no arguments bundle, roomCover keeps its previous value, which is null on a fresh
        // fragment.
        args ?: return
        roomCover = args.getString("ROOM_COVER")
    }

    /**
     * Hides quick replies, shows the cover on the loading view and posts the enter timeout. Only
     * the host first-frame branch of onRoomEvent, exitRoom and onDestroyView cancel that timeout.
     */
    override fun initiate() {
        super.initiate()
        inputMsgView.quickReplyView.visibility = View.GONE
        binding.loadTransitionView.updateRoomAvatar(mContext, roomCover ?: "", true)
        // After 12000 ms (12 s) without a host first frame, the guest leaves as if by choice,
        // which also hangs up the call.
        VideoCallEnterTimeout.postTimeOutTask({ exitRoom(true) }, 12000)

        binding.callIdView.text = MultiVideoCallManager.instance.getCallId().toString()
    }

    /**
     * The overrides below give the base fragment this layout's widgets; a null return, as for the
     * gold text view, gives the base no view for that slot.
     */
    override fun getOnlineMembersView(): VideoOnlineMembersView = binding.onlineMembersView

    override fun getGoldTextView(): DrawableTextView? = null

    override fun getRoomActionButton(): AppCompatImageView = binding.closeImage

    override fun getSecondaryButton(): AppCompatImageView? = binding.reportImage

    override fun getSvgaView(): ComingMsgView = binding.comingMsgView

    override fun getGameRewardNotifyView(): GameRewardNotifyView = binding.gameNotifyView

    override fun getMicroView(): BaseMicroView = binding.microContainer

    override fun getBottomView(): BottomBarView = binding.bottomView

    override fun getGiftComboTickView(): GiftComboTickView = binding.giftComboTickView

    override fun getGiftPagerSelector(): GiftPagerSelector = binding.giftSelector

    override fun getGiftLazyView(): GiftLazyView = binding.giftView

    override fun getInputMsgView(): InputMsgView = binding.inputLayout

    override fun getMessageView(): MessageView = binding.messageView

    override fun getStickerView(): RoomStickerView = binding.stickerView

    override fun getLuckyBagFloatView(): LuckyBagFloatView = binding.luckyBagView

    override fun getLuckyPoundView(): LuckyPoundView = binding.luckyPoundView

    override fun getBannerViewPager(): RoomBannerViewPager? = binding.roomBannerPager

    override fun getGameFrameLayout(): FrameLayout = binding.gameFrame

    /** The minimized game's icon. */
    override fun getGameImageView(): ImageView = binding.gameMiniImage

    /**
     * Public accessor used from outside; the base fragment does not ask for it.
     */
    val roomCoverImage: ImageView
        get() = binding.roomCoverImage

    override fun getFreeChatView(): FreeChatView = binding.freeChatView

    override fun getMicroUserInfoView(): MicroUserInfoView = binding.microInfoView

    override fun getHourRankView(): HourRankView = binding.hourRankView

    override fun getMissionUpdateView(): RoomMissionUpdateView = binding.missionView

    /**
     * Only function action 5 is overridden; it leaves the room with initiative, so the call is
     * hung up. Other actions keep the handler's own behaviour.
     */
    override fun createDialogCallback(): RoomFunctionClickHandler {
        return object : RoomFunctionClickHandler(this) {
            override fun onFunctionAction5(bean: RoomFunctionBean) {
                LogUtil.i("room_log-->IM", "exit room -- VideoRoomSlaveDetailFragment ROOM_QUIT")
                exitRoom(true)
            }
        }
    }

    override fun refreshLianMicroView() {
        binding.bottomView.setupLianMicroView(stateListener)
    }

    /**
     * Back presses are checked in this order: an open gift panel closes, then an added dialog
     * fragment minimizes the game view unless the game web view is showing, and otherwise the exit
     * menu opens. While resumed, back is always consumed; when not resumed it returns false so
     * default handling runs.
     */
    override fun interceptBackPressed(): Boolean {
        if (isResumed) {
            if (giftPagerSelector.isPanelShowing()) {
                giftPagerSelector.hidePanel()
                return true
            }
            val fragment = currentDialogFragment
            if (fragment != null && fragment.isAdded && !gameWebShowing) {
                minimizeGameView()
                return true
            }
            reloadRoomState()
            return true
        }
        return false
    }

    /**
     * Builds the popup shown on back: an admin entry only when the presenter reports outer-tube
     * rights, then an exit entry that is always present, under a cancel label.
     */
    override fun reloadRoomState() {
        val actions = ArrayList<TaggedItem>()

        val presenter = mvpPresenter as VideoRoomPresenter?
        if (presenter != null && presenter.isOuterTube()) {
            actions.add(
                TaggedItem(
                    getString(R.string.admin_action),
                    ActionListener { showUserCard(roomUid) }
                )
            )
        }
        actions.add(TaggedItem(getString(R.string.exit_the_room), ActionListener {
            LogUtil.i("room_log-->IM", "room guest exit room.")
            FirebaseStatisticManager.onFirebaseEvent("exit_by_my_self")
            exitRoom(true)
        }))

        dialogManager.showCommonPopupDialog(getString(R.string.cancel), actions)
    }

    override fun showRoomFinishedPage() {
        // 不用显示房间已关闭
    }

    /**
     * Does not call super; leaving the room only lifts the remote audio mute here.
     */
    override fun onRoomLeft() {
        // 退出房间, unmute
        RtcEngineManager.get().setRemoteMute(false)
    }

    /**
     * Base room setup runs first, then the clear-screen overlay resets and the bottom bar's mic
     * entry is rebuilt. The enter transition is hidden at once if the owner is in the background,
     * since no host frame is expected then.
     */
    override fun onRoomEnter(roomInfo: RoomInfo, outerTube: Boolean) {
        super.onRoomEnter(roomInfo, outerTube)
        binding.clearScreenView.reset()
        refreshLianMicroView()

        if (AvRoomDataManager.get().isRoomOwnerBackground) {
            binding.enterTransitionView.setupEnterTransitionView(false)
        }

        mvpPresenter.requestUserStatus(roomUid)

        RoomHelper.getInstance()

        // The price comes from the shared call manager, which event 148 later updates.
        val price = MultiVideoCallManager.instance.callPrice
        binding.videoCallLayout.showFee(price)
    }

    override fun onRoomEvent(roomEvent: RoomEvent?) {
        // The base screens ignore a missing event too.
        roomEvent ?: return
        // After this switch, super.onRoomEvent receives every event except 2, which returns early.
        when (roomEvent.event) {
            // Shows the server's reason and leaves by the guest's choice; the return keeps the
            // event from the base handler.
            2 -> {
                ToastUtils.showToast(Toast.LENGTH_SHORT, roomEvent.reason_msg)
                exitRoom(true)
                return
            }
            // The call ends and the manager resets, but the fragment stays open until another exit
            // path runs.
            33, 129 -> {
                MultiVideoCallManager.instance.guestRole.hangUp()
                MultiVideoCallManager.instance.reset()
            }
            66 -> {
                LogUtil.i("VideoMultiCallManager", "guest parseFirstFrameEvent --> START")
                var bundle: Bundle? = roomEvent.renderBundle
                // Only the host's own first frame passes. For example, a bundle with
                // KEY_RENDER_RESOURCE 2, KEY_FRAME_TYPE 2, the owner's KEY_UID and
                // KEY_REMOTE_DECODED false is accepted; the same bundle with KEY_REMOTE_DECODED
                // true, or another user's uid, is dropped.
                val isHostFirstFrame = bundle != null && bundle.getInt("KEY_RENDER_RESOURCE") == 2 &&
                        bundle.getInt("KEY_FRAME_TYPE") == 2 && AvRoomDataManager.get().isRoomOwner(bundle.getLong("KEY_UID")) &&
                        !bundle.getBoolean("KEY_REMOTE_DECODED")
                // Clearing the bundle lets the single null check below stand for the whole
                // condition.
                if (!isHostFirstFrame) bundle = null

                // The host frame is rendered, the 12 s enter timeout is cancelled so it can no
                // longer exit, the greeting goes to the host, and only then do the call timer and
                // the loading views change.
                if (bundle != null) {
                    LogUtil.i("VideoMultiCallManager", " host parseFirstFrameEvent --> guestRole.hello()")
                    (microView as VideoMicroView).handleRenderBundle(bundle)
                    VideoCallEnterTimeout.timeOutJob?.cancel()
                    VideoCallEnterTimeout.timeOutJob = null
                    MultiVideoCallManager.instance.guestRole.sendHello()
                    binding.videoCallLayout.startCallTimer()
                    binding.enterTransitionView.setupEnterTransitionView(false)
                    binding.loadTransitionView.updateSwitchTransition(mContext, false)
                }
            }
            // A render error ends the stay with a loading-failed toast, as the guest's own exit.
            105 -> {
                LogUtil.i("room_log-->IM", "exit room -- AGORA_VIDEO_RENDER_ERROR")
                ToastUtils.showToast(Toast.LENGTH_SHORT, getString(R.string.loading_failed))
                exitRoom(true)
            }
            // The guest role renews its token before expiry; the room and view state are left
            // alone.
            142 -> {
                // token 更新
                LogUtil.i("VideoMultiCallManager", "token will expire soon -- ROOM_CALL_MULTI_TOKEN_NOTIFY")
                MultiVideoCallManager.instance.guestRole.renewToken2()
            }
            150 -> {
                // Events for another room id are ignored, so a stale close cannot end the current
                // call.
                if (roomEvent.roomId.toLong() == AvRoomDataManager.get().roomId) {
                    // The host closed the call's stream in this room: the guest leaves (not on its own initiative).
                    exitRoom(false)
                }
            }
            // Reads the cached game box info, refreshes the bottom bar and broadcasts the refresh
            // key for other listeners.
            135 -> {
                val box = DemoCache.readGameBoxInfo()
                binding.bottomView.setUpRoomBox(box)
                FlowContext.send("KEY_REFRESH_GAME_BOX_STATE")
            }
            136 -> {
                // The chat message attachment is taken as a WealthUpgradeAttachment, and its
                // newLevelSeq selects what the upgrade dialog shows.
                val attachment = roomEvent.chatRoomMessage.attachment
                val wealthAttachment = attachment as WealthUpgradeAttachment
                val dialog = WealthUpGradeDialog.newInstance(wealthAttachment.newLevelSeq)
                showDialogFragment(dialog)
            }
            146 -> {
                LogUtil.i("VideoMultiCallManager", "room exist -- ROOM_CALL_MULTI_OFF")
                // A null or empty reason shows no toast; the exit is passive, so exitRoom does not
                // hang up a call the server has already closed.
                roomEvent.reason_msg?.takeIf { it.isNotEmpty() }?.let {
                    ToastUtils.showToast(Toast.LENGTH_SHORT, it)
                }
                exitRoom(false)
            }
            147 -> {
                // 金币不足
                LogUtil.i("VideoMultiCallManager", "coin enough -- ROOM_CALL_MULTI_COIN_NOT_ENOUGH")
                // Opens the recharge dialog with source 2 and the server's message; the guest
                // stays in the room.
                DialogHelper.showRechargeDialog(mContext, 0, roomEvent.callInfo?.msg, source = 2)
            }
            148 -> {
                LogUtil.i("VideoMultiCallManager", "coupon time end -- ROOM_CALL_MULTI_COUPON_TIME_END")
                // With no callInfo nothing changes; otherwise the new price goes to both the
                // manager and the on-screen fee so they stay equal.
                roomEvent.callInfo?.let {
                    val callPrice = it.callPrice
                    MultiVideoCallManager.instance.callPrice = callPrice
                    binding.videoCallLayout.updatePrice(callPrice)
                }
            }
            else -> {
            }
        }
        super.onRoomEvent(roomEvent)
    }

    /**
     * Overrides the base method with an empty body, so extra room events have no effect on this
     * screen.
     */
    override fun onRoomEventExtra(roomEvent: RoomEvent?) {
    }

    /**
     * Shared exit path. Initiative true means the guest chose to leave and the call is hung up
     * first; false means the other side or the server ended it, so only the local state resets.
     * The timeout is cancelled first so it cannot start a second exit, and finish comes last.
     */
    fun exitRoom(initiative: Boolean) {
        LogUtil.i("room_log-->IM", "exit room --> 观众${if (initiative) "主动" else "被动"}退出1v多视频房 initiative")
        VideoCallEnterTimeout.timeOutJob?.cancel()
        VideoCallEnterTimeout.timeOutJob = null
        if (mvpPresenter as VideoRoomPresenter? != null) {
            RoomApiClient.getCurrentRoomInfo()
        }
        (mvpPresenter as VideoRoomPresenter?)?.requestExitRoom()
        if (initiative) {
            MultiVideoCallManager.instance.guestRole.hangUp()
        }
        // Reset runs after hangUp because hangUp goes through the manager's guestRole.
        MultiVideoCallManager.instance.reset()

        finish()
    }

    /**
     * Starts the base video call before hiding the privacy guide; the companion function exposes
     * this private method.
     */
    private fun hideGuestFrame() {
        super.startVideoCall()
        binding.rlGuide.visibility = View.GONE
    }

    @CoreEvent(coreClientClass = IRoomCoreClient::class)
    fun feeRoomRecharged(isRecharged: Boolean) {
        // With no presenter or no current room info there is no entry gift to offer, so the guest
        // leaves.
        val roomInfo = if (mvpPresenter as VideoRoomPresenter? != null) RoomApiClient.getCurrentRoomInfo() else null
        if (roomInfo == null) {
            LogUtil.i("room_log-->IM", "exit room -- feeRoomRecharged isRecharged")
            exitRoom(true)
            return
        }
        val enterRoomGift: GiftInfo = roomInfo.enterRoomGift
        // After a recharge, the room's entry gift id, URL and price go to the send-gift dialog; a
        // quit from that dialog exits the room.
        if (isRecharged) {
            val giftId = enterRoomGift.giftId
            val giftUrl = enterRoomGift.giftUrl
            val goldPrice = enterRoomGift.goldPrice
            val dialog = SendFeeRoomGiftDialog()
            val bundle = Bundle()
            bundle.putInt("GIFT_ID", giftId)
            bundle.putString("GIFT_URL", giftUrl)
            bundle.putInt("GIFT_PRICE", goldPrice)
            dialog.arguments = bundle
            // The ticket check says quit: the guest leaves the paid call room.
            dialog.listenerHolder = object : ListenerHolder {
                override fun onRoomQuit() {
                    LogUtil.i("room_log-->IM", "exit room -- onCheckPaidLiveRoomTicketsState ROOM_QUIT")
                    exitRoom(true)
                }
            }
            showDialogFragment(dialog)
            return
        }
        // Without a recharge, the no-money prompt opens with -1 as its recharge source.
        onCountUpdated(-1)
    }

    @CoreEvent(coreClientClass = IRoomCoreClient::class)
    fun onShowGiftSelector() {
        // Same send path as the gift button in onSetListener, tagged "unknown" instead of
        // "manual".
        sendRoomMessage(roomUid, "unknown", false)
    }

    override fun onAnchorRankUpdated(rankInfo: AnchorRankInfo) {
        // Shown only with a non-empty title and a rank other than -1; rank 3 with title "Star"
        // shows "No.3 Star".
        if (rankInfo.title.isNotEmpty() && rankInfo.rank != -1) {
            val value = "No.${rankInfo.rank} ${rankInfo.title}"
            binding.actRankText.text = value
            binding.actRankText.visibility = View.VISIBLE
            binding.actRankText.ellipsize = TextUtils.TruncateAt.MARQUEE
            // A repeat limit of -1 lets the marquee scroll without end once the view has focus.
            binding.actRankText.marqueeRepeatLimit = -1
            // Focus is requested after 2000 ms on the room's shared delay handler.
            AvRoomDataManager.get().delayHandler.postDelayed({
            // The marquee scrolls only while focused; focusable comes first, since requestFocus
            // fails on a view that cannot take focus.
            binding.actRankText.isFocusable = true
            binding.actRankText.isFocusableInTouchMode = true
            binding.actRankText.requestFocus()
        }, 2000)
            // A tap opens the rank's URL through the base jump handler.
            binding.actRankText.setOnClickListener { jumpToTarget(null, rankInfo.url) }
        }
    }

    /**
     * Opens the outer-tube penalty dialog for uid. It stops when the activity is invalid and hides
     * any open progress dialog first. The levels and gender shown come from the current room
     * owner's info, while uid decides isRoomOwner and is the target of the avatar reset and the
     * room ban.
     */
    fun showUserCard(uid: Long) {
        if (!dialogManager.isActivityValid) {
            LogUtil.d(TAG, "showProgressDialog ActivityInvalid")
            return
        }
        if (dialogManager.dialog.isShowing) {
            dialogManager.dialog.hide()
        }
        val presenter = mvpPresenter as VideoRoomPresenter?
        if (presenter != null) {
            val roomInfo = RoomApiClient.getCurrentRoomInfo()
            if (roomInfo != null) {
                val userInfo = presenter.requestUserInfo(roomInfo.uid, false)
                if (userInfo != null) {
                    // For gender 1 the owner's video room experience level is shown; otherwise the
                    // charm level.
                    val charmLevel = if (userInfo.gender == 1) userInfo.videoRoomExperLevel else userInfo.charmLevel
                    val isRoomOwner = roomInfo.uid == uid
                    val dialog = OutertubeViolationDialog(
                        mContext,
                        (mvpPresenter as VideoRoomPresenter?)?.outerTubeLevel ?: 3,
                        charmLevel,
                        userInfo.gender,
                        isRoomOwner,
                        BundleCallback { bundle ->
                            // The outer-tube penalty chosen for this user, mapped as the video
                            // room's RoomPenaltyCallback maps it: 1 warns the host, 2 blocks the
                            // host for the chosen time, 3 resets the user's avatar, 4 kicks the
                            // host out, 5 bans the user in this room for the chosen time.
                            val reason = bundle.getString("REASON_FOR_VIOLATION")
                            // For penalty type 2 this index picks the block arguments: 1→(1,0),
                            // 2→(3,0), 3→(7,0), 4→(-1,0), 5→(0,3); any other value opens no
                            // dialog. Type 5 passes it to forbidUser unchanged.
                            val penaltyTime = bundle.getInt("PENALTY_TIME")
                            val videoPresenter = mvpPresenter as VideoRoomPresenter?
                            when (bundle.getInt("PENALTY_TYPE")) {
                                // Every penalty type first asks for confirmation; the action runs
                                // only from the confirm callback.
                                1 -> dialogManager?.showConfirmDialog(getString(R.string.outer_warn_anchor), true,
                                    ActionTask { videoPresenter?.submitRoomAction(roomInfo.roomId, reason) })
                                2 -> when (penaltyTime) {
                                    1 -> showBlockAnchorDialog(1, 0, reason)
                                    2 -> showBlockAnchorDialog(3, 0, reason)
                                    3 -> showBlockAnchorDialog(7, 0, reason)
                                    4 -> showBlockAnchorDialog(-1, 0, reason)
                                    5 -> showBlockAnchorDialog(0, 3, reason)
                                }
                                3 -> dialogManager?.showConfirmDialog(getString(R.string.outer_reset_anchor_avatar), true, ActionTask {
                                    dialogManager.dismissDialog()
                                    // The view model is created on first use and then reused by
                                    // later resets.
                                    if (!this::operateViewModel.isInitialized) operateViewModel = RoomOperateViewModel()
                                    operateViewModel.resetAvatarWithReason(uid, roomInfo.type, reason ?: "") { dismissDialog() }
                                })
                                4 -> dialogManager?.showConfirmDialog(getString(R.string.outer_kick_out_anchor), true,
                                    ActionTask { videoPresenter?.requestRoomStatus(roomInfo.roomId, reason) })
                                5 -> dialogManager?.showConfirmDialog(getString(R.string.outer_block_anchor), true, ActionTask {
                                    // The progress dialog is shown before the ban request, and the
                                    // penaltyAnswer callback handles the reply.
                                    dialogManager.showProgressDialog()
                                    RoomApiClient().forbidUser(roomInfo.roomId, penaltyTime, uid, reason, penaltyAnswer())
                                })
                            }
                        }
                    )
                    // Cancelable by back or an outside tap. A show failure is printed instead of
                    // thrown, so the screen stays open.
                    dialog.setCancelable(true)
                    dialog.setCanceledOnTouchOutside(true)
                    try {
                        dialog.show()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    override fun onMuteStateChanged(muteState: Boolean?) {
        // Precondition: muteState is non-null; the !! operator throws NullPointerException on
        // null.
        getMicroUserInfoView().setAttention(muteState!!)
    }

    override fun showGameWebFragment(gameFragment: AppGameWebFragment) {
        binding.gameFrame.visibility = View.VISIBLE
        // commitAllowingStateLoss lets the game fragment replace the frame's content even after
        // the state has been saved, where commit would throw IllegalStateException.
        childFragmentManager.beginTransaction()
            .replace(R.id.game_frame, gameFragment, null)
            .commitAllowingStateLoss()
    }

    override fun onCountUpdated(count: Int) {
        // The count is used as the recharge source: OK opens the recharge flow directly and Cancel
        // leaves the room, so the prompt cannot be dismissed while staying.
        dialogManager.showOkCancelDialog("", getString(R.string.no_money_tip), getString(R.string.to_recharge), getString(R.string.next_time), dialogManager.defaultCancelable,
            object : DialogManager.OkCancelDialogListener {
                override fun onOk() {
                    DialogHelper.showRechargeDialog(mContext, source = count, direct = true)
                }

                override fun onCancel() {
                    exitRoom(true)
                }
            }
        )
    }

    /**
     * Returns the JPEG's absolute path, "" when no owner mic view gives a bitmap, and null when
     * writing fails.
     */
    fun captureScreenshot(): String? {
        val renderViews = (microView as VideoMicroView).ownerMicroViews
        var bitmap: Bitmap? = null
        // The bitmap comes from the first non-null owner mic view (as the 1v1 guest's screenshot). With no holder, this returns an
        // empty string and not null, which is what an IO failure returns.
        for (index in 0 until renderViews.size()) {
            val holder = renderViews.valueAt(index) as OwnerMicroView?
            if (holder != null) {
                bitmap = holder.captureBitmap()
                break
            }
        }
        val roomSlaveScreenBitmap = bitmap ?: return ""

        // The canvas wraps the captured bitmap itself, so the overlays drawn below change that
        // bitmap.
        val canvas = Canvas(roomSlaveScreenBitmap)
        // 从第六个子 View 起，把可见的子 View 画到截图上
        val slaveGameBtnSize = binding.rootLayout.childCount
        // Only children at index 5 and above that are visible are drawn; with 8 children, indexes
        // 5, 6 and 7 qualify.
        for (i in 0 until slaveGameBtnSize) {
            if (i >= 5) {
                if (binding.rootLayout.getChildAt(i).visibility == View.VISIBLE) {
                    binding.rootLayout.getChildAt(i)?.isDrawingCacheEnabled = true
                    binding.rootLayout.getChildAt(i)?.buildDrawingCache()
                    // Each child is moved to its on-screen x,y before drawing and moved back
                    // after, so every child starts from the canvas origin.
                    canvas.translate(
                        binding.rootLayout.getChildAt(i).x,
                        binding.rootLayout.getChildAt(i).y
                    )
                    binding.rootLayout.getChildAt(i)?.draw(canvas)
                    canvas.translate(
                        -binding.rootLayout.getChildAt(i).x,
                        -binding.rootLayout.getChildAt(i).y
                    )
                    binding.rootLayout.getChildAt(i)?.destroyDrawingCache()
                }
            }
        }

        // save bitmap to path
        val dirPath = "${mContext.externalCacheDir}${File.separator}screenImg.jpg"
        // The file name is fixed, so each capture replaces the previous file in the external cache
        // directory.
        val imageFile = File(dirPath)

        if (imageFile.parentFile != null && !imageFile.parentFile.exists()) {
            imageFile.parentFile.mkdirs()
        }
        // 文件存在，则删除原文件
        if (imageFile.exists()) {
            imageFile.delete()
        }
        try {
            // use closes the stream even when compress or flush throws.
            FileOutputStream(imageFile).use { fos ->
                // Quality 40 keeps the JPEG small. On an IOException the error is logged and null
                // is returned.
                roomSlaveScreenBitmap.compress(Bitmap.CompressFormat.JPEG, 40, fos)
                fos.flush()
            }
        } catch (e: IOException) {
            IconCompatLogger.logError(e)
            return null
        }

        return imageFile.absolutePath
    }

    override fun showUserReportMenu(uid: Long, actions: ArrayList<TaggedItem>) {
        // The outer-tube flag comes from the cached logged-in user, not from the presenter as in
        // reloadRoomState.
        val coreService = ServiceLocator.getCore(IUserCore::class.java) as IUserCore
        val isOuterTube = coreService.cacheLoginUserInfo?.isOuterTube == true
        // The red admin entry is added only for an outer-tube user looking at someone other than
        // the room owner.
        if (isOuterTube && !AvRoomDataManager.get().isRoomOwner(uid)) {
            actions.add(
                TaggedItem(
                    ColorCompat.getColor(mContext, R.color.color_D8281F),
                    getString(R.string.admin_action),
                    ActionListener { showUserCard(uid) }
                )
            )
        }
    }

    override fun findViews() {
        // Copies the root's constraints, pins space_top to the root's top with a margin equal to
        // the status bar height, and applies them, so the content sits below the status bar.
        ConstraintSetBuilder().also {
            it.cloneFrom(binding.rootLayout)
            it.connectTop(R.id.space_top, binding.rootLayout.id, ScreenMetricsUtil.getStatusBarHeight(mContext))
            it.applyTo(binding.rootLayout)
        }
    }

    /**
     * Must run before any getter, because it assigns binding.
     */
    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = VideoCallSlaveRoomBinding.bind(inflater.inflate(R.layout.fragment_video_call_mulit_slave_room, container, false))
        return binding.root
    }

    /**
     * Returns the same layout that createView inflates.
     */
    override fun getLayoutId(): Int {
        return R.layout.fragment_video_call_mulit_slave_room
    }

    /**
     * Animations, pending free-chat callbacks, the render listener, dialogs and the enter timeout
     * are all released before super. Without the timeout cancel, the 12 s task could call exitRoom
     * after the view is gone.
     */
    override fun onDestroyView() {
        binding.sendGiftImage.pauseAnimation()
        binding.sendGiftImage.stopAnimation()
        binding.sendGiftImage.clearAnimation()
        getFreeChatView().handler.removeCallbacksAndMessages(null)
        binding.microContainer.setOnVideoSwitchRenderModeListener(null)
        renderModeListener = null
        dialogManager.dismissDialog()
        VideoCallEnterTimeout.timeOutJob?.cancel()
        VideoCallEnterTimeout.timeOutJob = null
        super.onDestroyView()
    }

    override fun onFindViews() {
        super.onFindViews()
        binding.rechargeAdView.setEventPageSource("video_chat_multi")

        // First frames are handled by the room events (66); the room page's exit button leaves the call.
        RoomEventObserver(viewLifecycleOwner, { _: Any? -> Unit }).observe { exitRoom(true) }

        // Passes roomCover as it is, which may be null, unlike initiate.
        binding.loadTransitionView.updateRoomAvatar(mContext, roomCover, true)
        binding.ivTopButton.setOnClickListener {
            // The room owner's button: checks whether the owner is on this room's blacklist.
            val roomInfo = RoomApiClient.getCurrentRoomInfo()
            if (roomInfo != null) {
                (mvpPresenter as VideoRoomPresenter?)?.checkBlacklistForRoom(roomInfo.uid, null, roomInfo)
            }
        }

        val userInfo = (ServiceLocator.getCore(IUserCore::class.java) as IUserCore?)?.clientConfigure
        try {
            // The guide needs the camera-closed config, fewer than 3 earlier showings, no auto
            // link and showCameraButton. The counter rises on each showing, so counts 0, 1 and 2
            // show it and from 3 it no longer appears.
            if (userInfo?.isCloseCamera == true && DemoCache.getPrivacyCallTimes() < 3 && !AvRoomDataManager.get().isAutoLink) {
                if (userInfo.showCameraButton()) {
                    DemoCache.savePrivacyCallTimes(DemoCache.getPrivacyCallTimes() + 1)
                    binding.rlGuide.visibility = View.VISIBLE
                    // A tap on the guide starts the call and hides the guide.
                    binding.rlGuide.setOnClickListener { hideGuestFrame() }
                }
            }
            // The cover shake runs whether or not the guide was shown; an exception in any step
            // above is printed and skips the rest of the block.
            ViewAnimator(binding.roomCoverImage).shake()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        binding.rootLayout.isNestedScrollingEnabled = true
    }

    override fun onResume() {
        super.onResume()
        // Camera capture resumes after the base resume, each time the fragment returns to the
        // foreground.
        binding.microContainer.resumeCapture()
    }

    override fun onSetListener() {
        super.onSetListener()
        getOnlineMembersView().setOnMembersClickListener(MemberCallback { member -> onMemberClick(member) })
        // The listener attached here is the one nulled in onDestroyView.
        binding.microContainer.setOnVideoSwitchRenderModeListener(renderModeListener)
        binding.sendGiftImage.setOnClickListener { sendRoomMessage(roomUid, "manual", false) }
    }

    override fun onRoomExtraUpdated(info: RoomExtraInfo) {
        // A null box leaves the bottom bar's current box as it is.
        if (info.box != null) {
            binding.bottomView.setUpRoomBox(info.box)
        }
    }

    override fun showFaceUnityDialog() {
        showDialogFragment(LiveRoomFaceUnityDialog())
    }

    companion object {

        /**
         * Lets code outside this class run the private hideGuestFrame on a given fragment.
         */
        fun hideGuestFrame(fragment: VideoCallMultiSlaveRoomFragment) {
            fragment.hideGuestFrame()
        }
    }
}
