/*
 * Runs the guest's side of a one-to-one video call room on top of VideoRoomDetailFragment: the
 * layout is bound into `binding`, its views are handed to the base fragment through the getter
 * overrides, and numbered RoomEvents are handled in onRoomEvent before going on to the base class.
 * Leaving goes through exitRoom or endCall, which both report an end code to
 * VideoCallBusinessHandler.startCall. Event 66 runs handleVideoCallConnected, which starts the
 * call timer and sets videoCallStarted, isCallTimingActive and callRoomInfo. onDestroyView reads
 * those fields, with cachedCallSecond from the price notice, to post an AnchorRatingTask unless
 * end code 8 set isCallEnded. A 12-second VideoCallEnterTimeout posted in onFindViews leaves the
 * room unless event 66 or onDestroyView cancels it first.
 */
package com.caltevio.mobile.room.avroom.fragment.video.call.one

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import com.qualerix.androidx.widget.DrawableTextView
import com.qualerix.library_utils.log.LogUtil
import com.netease.nim.uikit.session.module.input.InputPanel
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.msg.MessageBuilder
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.caltevio.mobile.R
import com.caltevio.mobile.room.avroom.dialog.paid.SendFeeRoomGiftDialog
import com.caltevio.mobile.room.avroom.fragment.video.VideoRoomDetailFragment
import com.caltevio.mobile.room.avroom.fragment.video.call.multi.MultiVideoCallManager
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
import com.caltevio.mobile.room.avroom.widget.room.FreeChatView
import com.caltevio.mobile.room.avroom.widget.room.GameRewardNotifyView
import com.caltevio.mobile.room.avroom.widget.room.RoomBannerViewPager
import com.caltevio.mobile.room.avroom.widget.room.RoomMissionUpdateView
import com.caltevio.mobile.room.avroom.widget.room.RoomStickerView
import com.caltevio.mobile.room.dialog.OutertubeViolationDialog
import com.caltevio.mobile.room.dialog.WealthUpGradeDialog
import com.caltevio.mobile.room.gift.widget.GiftAskedForCardView
import com.caltevio.mobile.room.gift.widget.GiftAutoSendCardView
import com.caltevio.mobile.room.gift.widget.GiftComboTickView
import com.caltevio.mobile.room.gift.widget.GiftPagerSelector
import com.caltevio.mobile.room.presenter.video.VideoRoomPresenter
import com.caltevio.mobile.room.viewmodel.RoomEventViewModel
import com.caltevio.mobile.room.viewmodel.RoomOperateViewModel
import com.caltevio.mobile.utils.EvaluateHelper
import com.pelridor.erban.libcommon.base.factory.CreatePresenter
import com.pelridor.xchat_core.DemoCache
import com.pelridor.xchat_core.bean.ChatRoomMessage
import com.pelridor.xchat_core.flow.FlowContext
import com.pelridor.xchat_core.flow.observe
import com.pelridor.xchat_core.room.bean.VideoCallInfo
import com.pelridor.xchat_core.gift.GiftInfo
import com.pelridor.xchat_core.im.custom.bean.WealthUpgradeAttachment
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_core.manager.IMNetEaseManager
import com.pelridor.xchat_core.manager.ReUsedSocketFactory
import com.pelridor.xchat_core.manager.log.RoomEvent
import com.pelridor.xchat_core.manager.rtc.RtcEngineManager
import com.pelridor.xchat_core.room.IRoomCoreClient
import com.pelridor.xchat_core.room.bean.RoomExtraInfo
import com.pelridor.xchat_core.room.bean.RoomInfo
import com.pelridor.xchat_core.user.IUserCore
import com.pelridor.xchat_core.user.bean.UserInfo
import com.pelridor.xchat_core.utils.statistic.FirebaseStatisticManager
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import unnamed.ActivityStack
import unnamed.ActivityUtils
import unnamed.DialogUtil
import unnamed.AnchorRatingTask
import unnamed.BaseMicroView
import unnamed.BottomBarView
import unnamed.ColorUtils
import unnamed.ConstraintSetBuilder
import unnamed.CoreEvent
import unnamed.CursorUtil
import unnamed.DensityUtils
import unnamed.ErrorLogger
import unnamed.ExitRoomAction
import com.pelridor.xchat_framework.im.entity.IMReportBean
import com.pelridor.xchat_framework.im.listener.IMProCallBack
import unnamed.FragmentBinding
import com.caltevio.mobile.room.avroom.other.RoomHelper
import unnamed.ListenerHolder
import com.caltevio.mobile.ui.match.GuildMatchHelper
import unnamed.ThreeArgFunction
import com.caltevio.mobile.ui.videocall.VideoCallBusinessHandler
import com.caltevio.mobile.ui.videocall.VideoCallState
import unnamed.OwnerMicroView
import unnamed.PenaltyResultCallback
import unnamed.FailureUtils
import com.caltevio.mobile.utils.DialogHelper
import unnamed.DialogManager
import unnamed.OnVideoSwitchRenderModeListener
import unnamed.RoomApiClient
import com.pelridor.xchat_core.rxnet.OnRetrofitCallback
import unnamed.ActionTask
import unnamed.RoomEventObserver
import unnamed.RoomFunctionClickHandler
import unnamed.ScreenMetricsUtil
import unnamed.ClickUtils
import unnamed.ScreenUtils
import unnamed.ServiceLocator
import unnamed.MemberCallback
import unnamed.ActionListener
import unnamed.StringUtils
import unnamed.TaggedItem
import unnamed.TaskExecutors
import unnamed.ToastUtils
import com.pelridor.xchat_core.room.bean.RoomFunctionBean
import unnamed.ViewAnimator

/**
 * 1v1 视频通话房间，主叫方（观众）界面。
 */
@CreatePresenter(VideoRoomPresenter::class)
class VideoCallOneSlaveRoomFragment : VideoRoomDetailFragment() {

    /**
     * Assigned in createView before the root view is returned; reading it earlier throws
     * UninitializedPropertyAccessException, so every view getter below depends on createView
     * having run.
     */
    lateinit var binding: FragmentBinding

    @JvmField
    var roomViewModel: RoomOperateViewModel? = null

    val callViewModel = RoomEventViewModel()

    /**
     * Filled from the "ROOM_COVER" argument in readArguments; initiate dereferences it with !!, so
     * the argument must be present by then.
     */
    var roomCoverUrl: String? = null
    /**
     * Makes handleVideoCallConnected start the timer once even when event 66 arrives again, and
     * onDestroyView requires it before posting a rating.
     */
    var videoCallStarted = false
    /**
     * Set from KEY_REMOTE_VIDEO_STATE_DESC of event 170's render bundle.
     */
    var remoteVideoStateDesc: String? = null
    /**
     * Set in onRoomInfoRefreshed; while it is null, or has no callPrice, startVideoCall and
     * requestCallWithUser go straight to the single call.
     */
    var roomExtraInfo: RoomExtraInfo? = null

    /** Set by [handleVideoCallConnected] once the call timing has started. */
    var isCallTimingActive = false
    /** Set when the call ended with endType 8; suppresses the rating on exit. */
    var isCallEnded = false
    /** Room info captured when the call timing started. */
    var callRoomInfo: RoomInfo? = null
    /**
     * Zero means not captured; the price notice in onFindViews copies handler.callStartMillis here
     * while the call is Chatting, and onDestroyView falls back to the handler's value when it is
     * still zero.
     */
    var cachedCallSecond: Long = 0L

    /** The host's video fails to render: the guest leaves the call (reason 3, as on the render timeout), unless the host is only in the background. */
    var videoSwitchRenderModeListener: OnVideoSwitchRenderModeListener? = OnVideoSwitchRenderModeListener {
        // The return leaves the call running, so an owner who is only in the background does not
        // end it.
        if (AvRoomDataManager.get().isRoomOwnerBackground) return@OnVideoSwitchRenderModeListener
        LogUtil.i("room_log-->IM", "exit room -- onRtcRenderError。")
        FirebaseStatisticManager.onFirebaseEvent("exit_by_render_video_fail")
        // isInvoke false: exitRoom shows no end-of-chat toast for this exit.
        exitRoom(3, false)
    }

    override fun getGameRewardNotifyView(): GameRewardNotifyView {
        return binding.gameRewardNotifyView
    }

    override fun getGiftAskedForCardView(): GiftAskedForCardView {
        return binding.giftAskedForCardView
    }

    override fun getGiftAutoSendCardView(): GiftAutoSendCardView {
        return binding.giftAutoSendCardView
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
     * Only function action 5 is overridden; every other action keeps the RoomFunctionClickHandler
     * behaviour.
     */
    override fun createDialogCallback(): RoomFunctionClickHandler {
        return object : RoomFunctionClickHandler(this) {
            override fun onFunctionAction5(bean: RoomFunctionBean) {
                LogUtil.i("room_log-->IM", "exit room -- VideoRoomSlaveDetailFragment ROOM_QUIT")
                // The numeric argument is passed through unchanged to exitRoom.
                exitRoom(12, true)
            }
        }
    }

    override fun getLuckyBagFloatView(): LuckyBagFloatView {
        return binding.luckyBagFloatView
    }

    override fun getLuckyPoundView(): LuckyPoundView {
        return binding.luckyPoundView
    }

    override fun getMessageView(): MessageView {
        return binding.messageView
    }

    override fun getFreeChatView(): FreeChatView {
        return binding.freeChatView
    }

    /**
     * The nullable return lets this room supply no hour rank view; getGoldTextView does the same
     * for the gold text.
     */
    override fun getHourRankView(): HourRankView? = null

    override fun getMicroUserInfoView(): MicroUserInfoView {
        return binding.microUserInfoView
    }

    override fun getOnlineMembersView(): VideoOnlineMembersView {
        return binding.onlineMembersView
    }

    override fun getGoldTextView(): DrawableTextView? = null

    override fun getRoomActionButton(): AppCompatImageView {
        return binding.roomActionButton
    }

    override fun getMissionUpdateView(): RoomMissionUpdateView {
        return binding.missionUpdateView
    }

    /**
     * Asks the user to recharge with an untitled confirm dialog; only the OK button opens the
     * recharge dialog, which receives `count` unchanged, for example -1 when feeRoomRecharged
     * reports no recharge.
     */
    override fun onCountUpdated(count: Int) {
        val dialogManager = getDialogManager()
        dialogManager.showConfirmDialog(
            "",
            getString(R.string.no_money_tip),
            getString(R.string.to_recharge),
            getString(R.string.next_time),
            dialogManager.defaultCancelable,
            DialogManager.OkCancelDialogListener { DialogHelper.showRechargeDialog(requireContext(), 0, null, count, true) }
        )
    }

    override fun getSecondaryButton(): AppCompatImageView = binding.secondaryButton

    override fun getStickerView(): RoomStickerView = binding.stickerView

    /**
     * Order matters: an open gift panel closes first, then an added dialog fragment minimizes the
     * game view when the game web is not showing, and otherwise the exit options open; once
     * resumed, back is always consumed.
     */
    override fun interceptBackPressed(): Boolean {
        // Returning false leaves the back press to the caller while the fragment is not resumed.
        if (!isResumed) return false
        if (getGiftPagerSelector().isPanelShowing()) {
            getGiftPagerSelector().hidePanel()
            return true
        }
        val dialog = currentDialogFragment
        if (dialog != null && dialog.isAdded && !gameWebShowing) {
            minimizeGameView()
            return true
        }
        reloadRoomState()
        return true
    }

    /**
     * Undoes the remote mute that onSendFeeGift sets before its fee dialog.
     */
    override fun onRoomLeft() {
        RtcEngineManager.get().setRemoteMute(false)
    }

    /**
     * Same choice as startVideoCall, but the price dialog shows the given user's avatar and a
     * multiple call is started with that user instead of the room owner.
     */
    fun requestCallWithUser(user: UserInfo) {
        val extra = roomExtraInfo
        if (extra?.callPrice == null || !extra.callPrice.showMultiple) {
            super.startVideoCall()
            return
        }
        CursorUtil.showCallPriceDialog(
            mContext,
            extra.callPrice.callDiamond,
            extra.callPrice.callMultipleDiamond,
            user.avatar
        ) { isMultiple ->
            if (isMultiple) {
                // The field is read again at the moment of choice, so a refresh between showing
                // the dialog and the tap gives the newer multiple price.
                MultiVideoCallManager.instance.guestRole.startCall(user, roomExtraInfo!!.callPrice.callMultipleDiamond)
            } else {
                super.startVideoCall()
            }
        }
    }

    override fun onRoomEnter(roomInfo: RoomInfo, isFirst: Boolean) {
        super.onRoomEnter(roomInfo, isFirst)
        binding.gameMaskView.reset()
        // With the owner in the background the entry transition view is switched off here, as
        // handleFirstFrame does when the owner's video arrives.
        if (AvRoomDataManager.get().isRoomOwnerBackground) {
            binding.enterView.setupEnterTransitionView(false)
        }
        // The user role is set only for a virtual match master room, with a presenter and a
        // positive roomUid.
        if (RoomInfo.isVideoChatMatchVirtualMaster(roomInfo.roomType) && mvpPresenter != null && roomUid > 0L) {
            mvpPresenter.setUserRole(roomInfo.roomId, roomUid)
        }
        binding.targetAvatarView.setTargetUserAvatar(roomInfo.avatar)
        RoomHelper.getInstance()
    }

    /**
     * Builds and shows the exit options popup: "admin action" first only when the presenter
     * reports isOuterTube, then "exit the room", with "cancel" as the dismiss label.
     */
    override fun reloadRoomState() {
        val buttons = ArrayList<TaggedItem>()
        if (mvpPresenter.isOuterTube) {
            buttons.add(
                TaggedItem(
                    getString(R.string.admin_action),
                    ActionListener { showUserInfoDialog(roomUid) }
                )
            )
        }
        buttons.add(
            TaggedItem(
                getString(R.string.exit_the_room),
                ActionListener {
                    FirebaseStatisticManager.onFirebaseEvent("exit_by_my_self")
                    // Code 7 with isInvoke true: exitRoom shows the end-of-chat toast before
                    // reporting.
                    exitRoom(7, true)
                }
            )
        )
        getDialogManager().showCommonPopupDialog(getString(R.string.cancel), buttons)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_video_call_one_slave_room
    }

    /**
     * A null event or a null presenter skips the local handling, but the event still goes to super
     * at the end; only the owner branch of event 149 returns before super.
     */
    override fun onRoomEvent(roomEvent: RoomEvent?) {
        if (roomEvent != null && mvpPresenter != null) {
            val event = roomEvent
            when (event.event) {
                2 -> {
                    // Shows the event's reason and closes the screen without exitRoom, so no end
                    // code is reported for this event.
                    ToastUtils.showToast(0, event.reason_msg)
                    finish()
                }
                4, 6 -> {
                    VideoRoomPresenter.setLianMicroApply(false)
                }
                41 -> {
                    mvpPresenter.requestRoomAction(false)
                }
                54 -> {
                    val lianMicroAgree = event.isLianMicroAgree
                    val reason = event.reason_msg
                    VideoRoomPresenter.setLianMicroApply(false)
                    AvRoomDataManager.get().setInLianMicro(lianMicroAgree)
                    ToastUtils.showToast(0, reason)
                }
                66 -> {
                    // Starts the timer before the frame is examined; handleVideoCallConnected
                    // swallows its own exceptions, so handleFirstFrame still runs.
                    handleVideoCallConnected()
                    handleFirstFrame(event, true)
                    val renderBundle = event.renderBundle
                    // A missing KEY_UID reads as 0; the timeout is cancelled only when
                    // getMicPosition returns -1 for that uid.
                    val uid = renderBundle.getLong("KEY_UID", 0L)
                    val micPosition = AvRoomDataManager.get().getMicPosition(uid)
                    if (micPosition == -1) {
                        VideoCallEnterTimeout.timeOutJob?.cancel(null)
                        VideoCallEnterTimeout.timeOutJob = null
                    }
                }
                69 -> {
                    LogUtil.i("room_log-->IM", "观众退出房间 --> CODE_DISCONNECT_TIME_OUT")
                    ToastUtils.showToast(0, getString(R.string.connect_error_quit))
                    // endCall reports code 20 and finishes without the guide event or the
                    // ScreenUtils clearing done by exitRoom.
                    endCall(20)
                }
                105 -> {
                    LogUtil.i("room_log-->IM", "exit room -- AGORA_VIDEO_RENDER_ERROR")
                    ToastUtils.showToast(0, getString(R.string.loading_failed))
                    // isInvoke is false because the failure toast above is already shown, so
                    // exitRoom adds no second toast.
                    exitRoom(11, false)
                }
                166 -> {
                    if (StringUtils.isNotEmpty(event.reason_msg)) {
                        ToastUtils.showToast(0, event.reason_msg)
                    } else {
                        ToastUtils.showToast(0, getString(R.string.video_chat_end))
                    }
                    LogUtil.i("room_log-->IM", "观众退出直播间 --> END_CALL_1V1_BECAUSE_CALL_LOST")
                    endCall(18)
                }
                170 -> {
                    // A missing key stores null.
                    remoteVideoStateDesc = event.renderBundle.getString("KEY_REMOTE_VIDEO_STATE_DESC")
                }
                135 -> {
                    // Reads the cached game box, shows it in the bottom bar and tells
                    // "KEY_REFRESH_GAME_BOX_STATE" observers to refresh.
                    val gameBox = DemoCache.readGameBoxInfo()
                    binding.bottomView.setUpRoomBox(gameBox)
                    FlowContext.send("KEY_REFRESH_GAME_BOX_STATE")
                }
                136 -> {
                    // The attachment must be a WealthUpgradeAttachment; any other type makes the
                    // cast throw ClassCastException.
                    val attachment = event.chatRoomMessage.attachment as WealthUpgradeAttachment
                    showDialogFragment(WealthUpGradeDialog.newInstance(attachment.newLevelSeq))
                }
                149 -> {
                    LogUtil.d(
                        "VideoMultiCallManager",
                        "ROOM_HOST_LEAVE_TO_CALL_MULTI  1"
                    )
                    val targetUser = MultiVideoCallManager.instance.guestRole.targetUser
                    // 多人通话对象就是房主时不处理，也不交给父类
                    if (targetUser != null && AvRoomDataManager.get().isRoomOwner(targetUser.uid)) {
                        return
                    }
                    LogUtil.d(
                        "VideoMultiCallManager",
                        "ROOM_HOST_LEAVE_TO_CALL_MULTI  2"
                    )
                    // Shows the multi call transition, which appears only when roomExtraInfo has a
                    // call price and the owner's info is known.
                    enterMultiCall()
                }
                150 -> {
                    val roomId = event.roomId
                    // roomId must be non-null and numeric for toLong; the ban page shows only when
                    // it names the room this fragment is in.
                    if (roomId!!.toLong() == AvRoomDataManager.get().roomId) {
                        showBanStateFragment()
                    }
                }
            }
        }
        super.onRoomEvent(roomEvent)
    }

    /**
     * Left empty so this room shows no finished page of its own.
     */
    override fun showRoomFinishedPage() {
    }

    /**
     * The same layout id as getLayoutId is inflated without attaching to the parent, and the
     * binding is kept before its root is returned.
     */
    override fun createView(inflater: LayoutInflater, parent: ViewGroup?): View {
        return FragmentBinding.bind(inflater.inflate(R.layout.fragment_video_call_one_slave_room, parent, false))
            .also { binding = it }
            .root
    }

    @CoreEvent(coreClientClass = IRoomCoreClient::class)
    fun feeRoomRecharged(isRecharged: Boolean) {
        val roomInfo = RoomApiClient.currentRoomInfo()
        if (roomInfo == null) {
            LogUtil.i("room_log-->IM", "exit room -- feeRoomRecharged isRecharged")
            exitRoom(15, true)
            return
        }
        val enterRoomGift = roomInfo.enterRoomGift
        if (isRecharged) {
            val giftId = enterRoomGift.getGiftId()
            val giftUrl = enterRoomGift.getGiftUrl()
            val giftPrice = enterRoomGift.getGoldPrice()
            val dialog = SendFeeRoomGiftDialog()
            val arguments = Bundle()
            // The dialog reads the gift through the "GIFT_ID", "GIFT_URL" and "GIFT_PRICE" keys,
            // the same keys onSendFeeGift uses.
            arguments.putInt("GIFT_ID", giftId)
            arguments.putString("GIFT_URL", giftUrl)
            arguments.putInt("GIFT_PRICE", giftPrice)
            dialog.setArguments(arguments)
            // The ticket check says quit: the paid room is left, as for a fee gift (onSendFeeGift).
            dialog.listenerHolder = object : ListenerHolder {
                override fun onRoomQuit() {
                    LogUtil.i("room_log-->IM", "exit room -- onCheckPaidLiveRoomTicketsState ROOM_QUIT")
                    exitRoom(10, true)
                }
            }
            showDialogFragment(dialog)
            return
        }
        onCountUpdated(-1)
    }

    /**
     * Null arguments leave roomCoverUrl null, which initiate's !! then rejects.
     */
    override fun readArguments(arguments: Bundle?) {
        super.readArguments(arguments)
        if (arguments == null) return
        roomCoverUrl = arguments.getString("ROOM_COVER")
    }

    /**
     * When the room's call price offers a multiple rate, the user chooses between single and
     * multiple price through a dialog showing the room owner's avatar; the multiple choice starts
     * a multi call with the owner, anything else the base single call.
     */
    override fun startVideoCall() {
        val extra = roomExtraInfo
        if (extra?.callPrice == null || !extra.callPrice.showMultiple) {
            super.startVideoCall()
            return
        }
        val myInfo = AvRoomDataManager.get().roomOwnerUserInfo
        if (myInfo != null) {
            CursorUtil.showCallPriceDialog(
                mContext,
                extra.callPrice.callDiamond,
                extra.callPrice.callMultipleDiamond,
                myInfo.avatar
            ) { isMultiple ->
                if (isMultiple) {
                    MultiVideoCallManager.instance.guestRole.startCall(myInfo, roomExtraInfo!!.callPrice.callMultipleDiamond)
                } else {
                    super.startVideoCall()
                }
            }
        } else {
            // Without the owner's info no dialog can be shown, so the single call starts at once.
            super.startVideoCall()
        }
    }

    override fun initiate() {
        super.initiate()
        binding.loadTransitionView.showBackgroundCover(roomCoverUrl!!)
    }

    /**
     * Returns the saved JPEG's absolute path, an empty string when no base picture was taken, and
     * null when writing fails.
     */
    fun saveScreenshot(): String? {
        var bitmap: Bitmap? = null
        // 取第一个可用麦位视图的画面作为底图
        if (AvRoomDataManager.get().hasNoMemberInPk()) {
            val micPositionViews = (getMicroView() as VideoCallMicroView).ownerMicroViews
            for (index in 0 until micPositionViews.size()) {
                // Takes the first non-null owner mic view in the sparse array's index order and
                // stops there.
                val micPositionView = micPositionViews.valueAt(index) as OwnerMicroView?
                if (micPositionView != null) {
                    bitmap = micPositionView.captureBitmap()
                    break
                }
            }
        }
        if (bitmap == null) {
            return ""
        }
        // Canvas draws into the captured bitmap, so captureBitmap must give a mutable bitmap;
        // Canvas rejects an immutable one with IllegalStateException.
        val canvas = Canvas(bitmap)
        val count = binding.touchContainer.childCount
        for (i in 0 until count) {
            // Children at indexes 0 to 4 are never drawn; only visible children from index 5 on go
            // over the video.
            if (i >= 5) {
                val childAt = binding.touchContainer.getChildAt(i)
                if (childAt.visibility == View.VISIBLE) {
                    childAt.isDrawingCacheEnabled = true
                    childAt.buildDrawingCache()
                    // Each child is drawn at its own position and the shift is undone afterwards;
                    // a child at x=100, y=200 moves the origin there and back, so the next child
                    // starts from 0,0.
                    canvas.translate(childAt.x, childAt.y)
                    childAt.draw(canvas)
                    canvas.translate(-childAt.x, -childAt.y)
                    childAt.destroyDrawingCache()
                }
            }
        }
        // Always the same file name, so each call replaces the previous screenshot.
        val path = mContext.getExternalCacheDir()
            .toString() + File.separator + "screenImg.jpg"
        val file = File(path)
        val parentFile = file.parentFile
        if (parentFile != null && !parentFile.exists()) {
            file.parentFile?.mkdirs()
        }
        if (file.exists()) {
            file.delete()
        }
        try {
            FileOutputStream(file).use { out ->
                bitmap.compress(Bitmap.CompressFormat.JPEG, 40, out)
                out.flush()
            }
        } catch (e: IOException) {
            FailureUtils.logException(e)
            return null
        }
        return file.absolutePath
    }

    /**
     * Does not call super; the red "admin action" item is added to the caller's list in place only
     * when the logged-in user is an outer tube user and the target is not the room owner.
     */
    override fun showUserReportMenu(uid: Long, items: ArrayList<TaggedItem>) {
        val userInfo = ServiceLocator.getCore(IUserCore::class.java).getCacheLoginUserInfo()
        if (userInfo != null && userInfo.isOuterTube && !AvRoomDataManager.get().isRoomOwner(uid)) {
            val redColor = ColorUtils.getColor(mContext, R.color.color_D8281F)
            val callback = PenaltyResultCallback(this, uid)
            val item = TaggedItem(redColor, getString(R.string.admin_action), callback)
            items.add(item)
        }
    }

    /**
     * A limited public screen stops with a toast before the double click check, so the toast is
     * shown even on fast taps.
     */
    override fun showPublicInput() {
        if (AvRoomDataManager.get().isLimitPublicScreen) {
            ToastUtils.showToast(0, getString(R.string.public_screen_limit))
            return
        }
        // The fast double click guard of the base room's showPublicInput, at the same step.
        if (ClickUtils.isFastDoubleClick()) {
            return
        }
        // The input view reappears with the text last typed in it and asks for the keyboard after
        // a delay.
        getInputMsgView().visibility = View.VISIBLE
        val lastInputText: String = getInputMsgView().lastInputText
        getInputMsgView().setInputText(lastInputText)
        getInputMsgView().showKeyboardDelayed()
    }

    /**
     * Callers pass these codes: 3 on render failure or the entry timeout, 7 for the user's own
     * exit or match-next, 10 when the fee dialog quits, 11 on render error, 12 for function action
     * 5, 15 when no room info is found on recharge; isInvoke only decides the end-of-chat toast.
     */
    fun exitRoom(hangupGuideAction: Int, isInvoke: Boolean) {
        LogUtil.i("room_log-->IM", "exitRoom --> 观众退出1v1视频房 endType " + hangupGuideAction)
        val roomInfo = RoomApiClient.currentRoomInfo()
        val roomOwner = AvRoomDataManager.get().roomOwnerUserInfo
        if (roomInfo == null) {
            // The room id is read before release so the socket exit still gets it; the socket's
            // answer is only logged and finish runs without waiting for it.
            val roomId = AvRoomDataManager.get().roomId
            AvRoomDataManager.get().release()
            ReUsedSocketFactory.exitRoom(roomId, object : IMProCallBack() {
                override fun onSuccessPro(reportBean: IMReportBean) {
                    LogUtil.i("room_log-->IM", "exitRoom --> socket exit answered")
                }

                override fun onError(code: Int, message: String?) {
                    LogUtil.i("room_log-->IM", "exitRoom --> socket exit failed $code $message")
                }
            })
            finish()
            LogUtil.i("room_log-->IM", "exitRoom --> 房间信息为空，直接退出房间")
            return
        }
        // The guide event and the hang-up statistic are sent only when room info exists.
        FlowContext.send("KEY_CALL_END_GUIDE")
        FirebaseStatisticManager.onFirebaseEvent("call_1v1_caller_hangup")

        if (roomOwner != null) {
            if (isInvoke) {
                ToastUtils.showToast(0, getString(R.string.video_chat_end))
            }
            // The timer's seconds so far are handed to ExitRoomAction; this branch does not call
            // finish itself.
            val callDuration = binding.callTimerView.second
            // endType 8 时退出不弹评分
            if (hangupGuideAction == 8) {
                // onDestroyView skips the anchor rating when this is set.
                isCallEnded = true
            }
            VideoCallBusinessHandler.getInstance().startCall(
                roomInfo.roomId,
                hangupGuideAction,
                ExitRoomAction(roomOwner, this, callDuration, roomInfo)
            )

            if (RoomInfo.isVideoChatMatchVirtualMaster(roomInfo.roomType)) {
                // Only for a virtual match master room, the owner's user card is shown 500 ms
                // later on whatever activity is then on top.
                TaskExecutors.mainHandler.postDelayed(
                    {
                        // The owner's card opens on the top activity, if one is alive.
                        val activity = ActivityStack.getInstance().topActivity()
                        if (activity != null && ActivityUtils.isActivityAlive(activity)) {
                            DialogUtil.showUserDialog(activity, 0, null, 18, true, roomInfo.uid)
                        }
                    },
                    500L
                )
            }
        } else {
            mvpPresenter.clearModelCache()
            finish()
        }
        // Runs on both the owner and no-owner paths, but not on the no-room-info path, which
        // returns earlier.
        ScreenUtils.handler?.removeCallbacksAndMessages(null)
        ScreenUtils.handler = null
        ScreenUtils.fragmentRef = null
    }

    override fun onRoomInfoRefreshed(roomExtraInfo: RoomExtraInfo) {
        // Stored before the checks so enterMultiCall, and later price dialogs, read the refreshed
        // info.
        this.roomExtraInfo = roomExtraInfo
        if (roomExtraInfo.isCallIngMultiple) {
            enterMultiCall()
        }
        if (roomExtraInfo.isRoomBlock) {
            showBanStateFragment()
        }
    }

    /**
     * Sends a P2P text message to the room owner's uid through the NIM message service; without
     * current room info nothing is sent.
     */
    fun sendTextMessage(content: String) {
        val roomInfo = RoomApiClient.currentRoomInfo()
        if (roomInfo != null) {
            val to = roomInfo.uid.toString()
            val textMessage = MessageBuilder.createTextMessage(to, SessionTypeEnum.P2P, content)
            // The message gets its push settings from InputPanel before it is sent.
            InputPanel.defaultFcmConfig(textMessage, content)
            if (textMessage != null) {
                NIMClient.getService(MsgService::class.java).sendMessage(textMessage, false)
            }
        }
    }

    override fun getMicroView(): BaseMicroView {
        return binding.microView
    }

    /**
     * The mute state is shown on the mic user info view's attention control.
     */
    override fun onMuteStateChanged(isMuted: Boolean) {
        binding.microUserInfoView.setAttention(isMuted)
    }

    // 通话接通后开始计时
    fun handleVideoCallConnected() {
        // Any exception is logged under TAG and swallowed, so onRoomEvent goes on to
        // handleFirstFrame.
        try {
            if (!videoCallStarted) {
                // The flag is set before the work, so an attempt that throws part way is not
                // repeated by a later event 66.
                videoCallStarted = true
                // The call's room is kept on the call handler (pendingTime), as the virtual call master does.
                val callManager = VideoCallBusinessHandler.getInstance()
                val currentRoomInfo = AvRoomDataManager.get().getCurrentRoomInfo()
                // onDestroyView compares roomUid with this stored room id to decide whether to
                // clear the ScreenUtils handler.
                callManager.pendingTime = currentRoomInfo.getRoomId()

                // 开始计时
                binding.callTimerView.startVideoCall()
                binding.giftAutoSendCardView.scheduleTips()
                val chatRoomMessage = ChatRoomMessage()
                chatRoomMessage.route = "ChatRoomTip"
                chatRoomMessage.content = getString(R.string.caller_has_connected)
                // A local tip message saying the call connected is added to the chat list at once.
                IMNetEaseManager.get().addMessagesImmediately(chatRoomMessage)
                binding.callTimerView.visibility = View.VISIBLE

                // 标记退出时需要评分
                if (VideoCallBusinessHandler.getInstance().getVideoCallHandler()?.callState == VideoCallState.Chatting) {
                    isCallTimingActive = true

                    // 优先使用当前房间信息，为空时使用本地缓存
                    val apiRoomInfo = RoomApiClient.currentRoomInfo()
                    callRoomInfo = apiRoomInfo
                        ?: AvRoomDataManager.get().getCurrentRoomInfo()
                }
            }
        } catch (e: Exception) {
            ErrorLogger.logError("->handleVideoCall->", e.message, TAG)
        }
    }

    /**
     * A rating is posted only when the call timing started, the call did not end with code 8, and
     * callRoomInfo is known.
     */
    override fun onDestroyView() {
        // 通话计时结束后发起评分
        if (!isCallEnded && isCallTimingActive && videoCallStarted) {
            val roomInfo = callRoomInfo
            if (roomInfo != null) {
                // A timer that cannot be read counts as a duration of 0.
                val duration = try {
                    binding.callTimerView.second
                } catch (e: Exception) {
                    0L
                }
                // Prefers the value captured by the price notice; zero falls back to the handler's
                // current callStartMillis.
                val callStartTime = cachedCallSecond.takeIf { it > 0L }
                    ?: VideoCallBusinessHandler.getInstance().callStartMillis
                // Cleared before posting, so the rating is posted at most once for this fragment.
                isCallTimingActive = false
                val rattingTask = AnchorRatingTask(roomInfo, duration, callStartTime)
                // Posted with a 500 ms delay on the main handler, so it runs after this view is
                // gone.
                TaskExecutors.mainHandler.postDelayed(rattingTask, 500L)
            }
        }
        // 解除监听器
        binding.touchContainer.setOnDispatchTouchEventListener(null)
        binding.gameView.setPlayGameListener(null)
        binding.animationView.stopAnimation()
        binding.animationView.clear()
        binding.animationView.clearAnimation()
        getFreeChatView().handler.removeCallbacksAndMessages(null)
        binding.microView.setOnVideoSwitchRenderModeListener(null)
        videoSwitchRenderModeListener = null
        getDialogManager().dismissDialog()
        // Cancels the 12-second entry timeout so it cannot call exitRoom after the view is gone.
        VideoCallEnterTimeout.timeOutJob?.cancel(null)
        VideoCallEnterTimeout.timeOutJob = null
        val videoCallRoomId = roomUid
        // The shared ScreenUtils state is cleared only when roomUid is -1 or equals the room id
        // stored as pendingTime.
        if (videoCallRoomId == -1L || videoCallRoomId == VideoCallBusinessHandler.getInstance().pendingTime) {
            ScreenUtils.handler?.removeCallbacksAndMessages(null)
            ScreenUtils.handler = null
            ScreenUtils.fragmentRef = null
        }
        // 通话结束退出时尝试自动弹出评分
        if (EvaluateHelper.ready) {
            EvaluateHelper.tryAutoShow(EvaluateHelper.AutoShowScene.VIDEO_CALL_END)
        } else {
            // 未就绪时缓存场景
            EvaluateHelper.pendingScene = EvaluateHelper.AutoShowScene.VIDEO_CALL_END
        }
        // Called last because every step above still reads `binding`.
        super.onDestroyView()
    }

    override fun onFindViews() {
        super.onFindViews()
        // Marks the page source for events as "video_chat_single".
        binding.pageSourceView.setEventPageSource("video_chat_single")
        val lifecycleOwner = viewLifecycleOwner
        // The first video frame goes to the call's mic view (which stops its pane's render timer) and takes the waiting
        // cover away; the room page's exit button opens the exit options.
        RoomEventObserver(lifecycleOwner) {
            binding.microView.handleRenderResourceEvent(it as Bundle)
            binding.coverImageView.visibility = View.GONE
        }.observe { reloadRoomState() }
        // The entry transition stays on until handleFirstFrame sees the owner's remote video or
        // onRoomEnter finds the owner in the background.
        binding.enterView.setupEnterTransitionView(true)
        // The host's video has not shown within 12 seconds: the guest leaves the call room (reason
        // 3, the render timeout, as the virtual call master ends on it).
        VideoCallEnterTimeout.postTimeOutTask({ exitRoom(3, false) }, 12000L)
        // roomCoverUrl may be null here, since only initiate requires it.
        binding.loadTransitionView.updateRoomAvatar(mContext, roomCoverUrl, true)
        // Match-next is offered only when AvRoomDataManager allows it and the room is not a
        // virtual match master room.
        if (AvRoomDataManager.get().isShowMatchNext && !RoomInfo.isVideoChatMatchVirtualMaster(
                roomType
            )
        ) {
            binding.matchNextView.visibility = View.VISIBLE
            binding.matchNextBackground.visibility = View.VISIBLE
            // Ends this call (the guest's own hang-up) and matches the next one once the room is
            // left, as the virtual call's match-next does.
            binding.matchNextView.setOnClickListener {
                exitRoom(7, false)
                GuildMatchHelper.getInstance().startMatchDelay()
            }
        }
        // A price notice: the call's id that the handler keeps (callStartMillis) is kept for the rating when the call
        // ends (cachedCallSecond), and the match-next controls hide once the match goes no further.
        observe<VideoCallInfo>("KEY_VIDEO_CALL_PRICE_NOTIFY") { info ->
            val handler = VideoCallBusinessHandler.getInstance()
            // Captured only while handler.callStartMillis is positive and the call is Chatting;
            // otherwise the earlier value stays.
            if (handler.callStartMillis > 0L && handler.getVideoCallHandler()?.callState == VideoCallState.Chatting) cachedCallSecond = handler.callStartMillis
            if (info.isGoddessFirstEnd() || !AvRoomDataManager.get().isShowMatchNext) {
                binding.matchNextView.visibility = View.GONE
                binding.matchNextBackground.visibility = View.GONE
            }
        }

        // A failure to start the cover animation is only printed and does not stop the setup.
        try {
            ViewAnimator(binding.coverImageView).start()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Lets the container take part in nested scrolling.
        binding.touchContainer.isNestedScrollingEnabled = true

    }

    override fun onResume() {
        super.onResume()
        binding.microView.onResume()
    }

    /**
     * The base listeners are set first; this adds the keyboard hiding, the member click, the
     * render mode listener and the gift animation click.
     */
    override fun onSetListener() {
        super.onSetListener()
        // A touch going down outside the focused input hides the keyboard, as the slave room's twin
        // (VideoRoomSlaveDetailFragment) does on its root.
        binding.touchContainer.setOnDispatchTouchEventListener { ev ->
            val focus = activity?.currentFocus
            // Only ACTION_DOWN counts, and only when the focused view is an EditText; the touch is
            // not consumed.
            if (ev.action == MotionEvent.ACTION_DOWN && focus is EditText) {
                val location = IntArray(2)
                focus.getLocationOnScreen(location)
                val x = ev.rawX
                val y = ev.rawY
                // Screen coordinates are compared with the field's on-screen bounds, and the edges
                // count as outside: a field at x=40 with width 300 hides the keyboard for taps at
                // x=40 or x=340.
                if (x <= location[0] || x >= location[0] + focus.width ||
                    y <= location[1] || y >= location[1] + focus.height
                ) {
                    val manager = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                    // Flag 2 is InputMethodManager.HIDE_NOT_ALWAYS.
                    manager?.hideSoftInputFromWindow(focus.windowToken, 2)
                }
            }
        }
        getOnlineMembersView().setOnMembersClickListener(MemberCallback { member -> onMemberClick(member) })
        // The field is set to null in onDestroyView after the mic view's listener is removed.
        binding.microView.setOnVideoSwitchRenderModeListener(videoSwitchRenderModeListener)
        // The gift animation opens the gift panel to the host, as the multi call guest's send-gift image.
        binding.animationView.setOnClickListener { sendRoomMessage(roomUid, "manual", false) }
    }

    /**
     * When the core asks for the gift selector, this room calls sendRoomOwnerToast with source
     * "unknown" and false.
     */
    @CoreEvent(coreClientClass = IRoomCoreClient::class)
    fun onShowGiftSelector() {
        sendRoomOwnerToast("unknown", false)
    }

    /**
     * Reports the end code with a callback that does nothing, then clears the presenter's model
     * cache and finishes, whether or not room info was found.
     */
    fun endCall(hangupGuideAction: Int) {
        val roomInfo = RoomApiClient.currentRoomInfo()
        if (roomInfo != null) {
            VideoCallBusinessHandler.getInstance().startCall(roomInfo.roomId, hangupGuideAction, ThreeArgFunction { _, _, _ -> Unit })
        }
        mvpPresenter.clearModelCache()
        finish()
    }

    /**
     * Reads the frame's uid, type and source from the render bundle, logs them when status is
     * true, and ends the loading transitions on the owner's remote video frame.
     */
    fun handleFirstFrame(roomEvent: RoomEvent, status: Boolean) {
        val parseUpMicroPositionEvent = roomEvent.renderBundle
        val uid = parseUpMicroPositionEvent.getLong("KEY_UID", 0L)
        val isRoomOwner = AvRoomDataManager.get().isRoomOwner(uid)
        // A missing frame type or render resource reads as 1, so only both keys set to 2 show the
        // owner's video.
        val type = parseUpMicroPositionEvent.getInt("KEY_FRAME_TYPE", 1)
        val sourceType = parseUpMicroPositionEvent.getInt("KEY_RENDER_RESOURCE", 1)
        val decoded = parseUpMicroPositionEvent.getBoolean("KEY_REMOTE_DECODED", false)

        if (status) {
            // The log reads anchor or audience, local when the source is 1 and remote otherwise,
            // and audio when the type is 1 and video with its decoded flag otherwise.
            val from = if (isRoomOwner) "主播" else "观众"
            val resultType = if (sourceType == 1) "本地" else "远程"
            val typeStr = if (type == 1) "音频" else "视频 decoded = $decoded"
            LogUtil.i(
                "room_log-->IM",
                "parseFirstFrameEvent --> $from($uid)$resultType$typeStr"
            )
        }

        // 房主的远程视频首帧到达
        if (AvRoomDataManager.get().isRoomOwner(uid) && type == 2 && sourceType == 2) {
            binding.enterView.setupEnterTransitionView(false)
            binding.loadTransitionView.updateSwitchTransition(mContext, false)
            // The mic type switches to 1 only when a stateListener is set.
            if (stateListener != null) {
                mvpPresenter.switchMicroType(1)
            }
        }
    }

    /**
     * Mutes remote audio before the fee gift dialog opens; onRoomLeft unmutes it.
     */
    override fun onSendFeeGift(
        hostId: Long,
        currentGiftInfo: GiftInfo
    ) {
        RtcEngineManager.get().setRemoteMute(true)
        // Only the gift's id, url and price travel to the dialog, under the same keys as
        // feeRoomRecharged.
        val giftId = currentGiftInfo.getGiftId()
        val giftUrl = currentGiftInfo.getGiftUrl()
        val giftPrice = currentGiftInfo.getGoldPrice()
        val dialog = SendFeeRoomGiftDialog()
        val arguments = Bundle()
        arguments.putInt("GIFT_ID", giftId)
        arguments.putString("GIFT_URL", giftUrl)
        arguments.putInt("GIFT_PRICE", giftPrice)
        dialog.setArguments(arguments)
        dialog.listenerHolder = object : ListenerHolder {
            override fun onRoomQuit() {
                LogUtil.i("room_log-->IM", "exit room -- onCheckPaidLiveRoomTicketsState ROOM_QUIT")
                exitRoom(10, true)
            }
        }
        showDialogFragment(dialog)

    }

    /**
     * Shows the multi call transition with both diamond prices and the owner's info; a missing
     * call price or owner info shows nothing.
     */
    fun enterMultiCall() {
        val extra = roomExtraInfo
        if (extra?.callPrice != null) {
            val roomOwnerInfo = AvRoomDataManager.get().roomOwnerUserInfo
            if (roomOwnerInfo != null) {
                binding.loadTransitionView.showMultiCallTransition(
                    mContext,
                    extra.callPrice.callDiamond.toLong(),
                    extra.callPrice.callMultipleDiamond,
                    roomOwnerInfo
                )
            }
        }
    }

    /**
     * Returns at once when the dialog manager says the activity is not valid; any showing progress
     * dialog is hidden first.
     */
    fun showUserInfoDialog(uid: Long) {
        if (!dialogManager.isActivityValid) {
            LogUtil.d(TAG, "showProgressDialog ActivityInvalid")
            return
        }
        if (getDialogManager().progressDialog.isShowing) {
            getDialogManager().progressDialog.hide()
        }
        val roomInfo = RoomApiClient.currentRoomInfo()
        if (roomInfo != null) {
            // The user info fetched is always the room owner's, whatever uid is passed; isMaster
            // says whether uid is that owner.
            val userInfo = mvpPresenter.requestUserInfo(roomInfo.uid, false)
            if (userInfo != null) {
                // Gender 1 takes videoRoomExperLevel as the level shown; every other gender takes
                // charmLevel.
                val charmVipName = if (userInfo.gender == 1) userInfo.videoRoomExperLevel else userInfo.charmLevel
                val isMaster = roomInfo.uid == uid
                val dialog = OutertubeViolationDialog(
                    mContext, mvpPresenter.outerTubeLevel,
                    charmVipName, userInfo.gender, isMaster,
                    PenaltyResultCallback(this, uid)
                )
                dialog.setCancelable(true)
                dialog.setCanceledOnTouchOutside(true)
                // An exception while showing the dialog is only printed.
                try {
                    dialog.show()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Copies the container's constraints, sets the R.id.space_top spacing against the container to
     * the status bar height, and applies them back, so the content starts below the status bar.
     */
    override fun findViews() {
        ConstraintSetBuilder().run {
            cloneFrom(binding.touchContainer)
            setSpacing(
                R.id.space_top,
                binding.touchContainer.id,
                ScreenMetricsUtil.getStatusBarHeight(mContext)
            )
            applyTo(binding.touchContainer)
        }
    }

    override fun getGameFrameLayout(): FrameLayout {
        return binding.frameContainer
    }

    override fun getGameImageView(): ImageView {
        return binding.coverImageView
    }

    override fun getBannerViewPager(): RoomBannerViewPager {
        return binding.bannerViewPager
    }

    override fun onRoomExtraChanged(roomExtraInfo: RoomExtraInfo) {
        // A null box leaves the bottom bar's current box as it is.
        if (roomExtraInfo.box != null) {
            binding.bottomView.setUpRoomBox(roomExtraInfo.box)
        }
    }

    override fun getBottomView(): BottomBarView {
        return binding.bottomView
    }

    /**
     * Opens the face beautification settings dialog for this room.
     */
    override fun showFaceUnityDialog() {
        showDialogFragment(LiveRoomFaceUnityDialog())
    }

    override fun getSvgaView(): ComingMsgView {
        return binding.comingMsgView
    }
}
