/*
 * Runs the host's side of a one-to-many video call room. It hands the base room fragment the views
 * from its view binding, reacts to room events by numeric code, and ends the call through one exit
 * routine. initiate starts a 15-second entry timeout. The host's first rendered frame cancels that
 * timeout, starts fee charging, greets through the host role and adds a face-check overlay. Most
 * ending events call exitRoom. exitRoom shows the call-end page and quits the room when room info
 * exists, otherwise it finishes, and in both cases it releases MultiVideoCallManager. The
 * renderReady flag is shared by onResume, onAppBackground and the music action, and it decides
 * whether returning to the screen resumes video.
 */
package com.caltevio.mobile.room.avroom.fragment.video.call

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintSet

import com.qualerix.androidx.widget.DrawableTextView
import com.qualerix.androidx.widget.DpUtil
import com.qualerix.library_utils.log.LogUtil
import com.netease.nim.uikit.common.ui.dialog.EasyAlertDialogHelper
import com.caltevio.mobile.R
import com.caltevio.mobile.base.fragment.BaseStatusDialogFragment
import com.caltevio.mobile.room.avroom.activity.RoomPersonalChatDialog
import com.caltevio.mobile.room.avroom.dialog.RoomMasterBackgroundDialog
import com.caltevio.mobile.room.avroom.dialog.RoomStickerDialog
import com.caltevio.mobile.room.avroom.fragment.video.VideoRoomDetailFragment
import com.caltevio.mobile.room.avroom.fragment.video.call.multi.MultiVideoCallManager
import com.caltevio.mobile.room.avroom.other.RtcRenderListener
import com.caltevio.mobile.room.avroom.other.VideoCallEnterTimeOut
import com.caltevio.mobile.room.avroom.widget.bottom.VideoSlaveBottomView
import com.caltevio.mobile.room.avroom.widget.dialog.LiveRoomFaceUnityDialog
import com.caltevio.mobile.room.avroom.widget.dialog.RoomFunctionDialog
import com.caltevio.mobile.room.avroom.widget.enter.ComingMsgView
import com.caltevio.mobile.room.avroom.widget.gift.GiftLazyView
import com.caltevio.mobile.room.avroom.widget.link.MicroUserInfoView
import com.caltevio.mobile.room.avroom.widget.lucky.LuckyPoundView
import com.caltevio.mobile.room.avroom.widget.micro.MicroContainerView
import com.caltevio.mobile.room.avroom.widget.msg.InputMsgView
import com.caltevio.mobile.room.avroom.widget.msg.MessageView
import com.caltevio.mobile.room.avroom.widget.online.VideoOnlineMembersView
import com.caltevio.mobile.room.avroom.widget.pk.PkDetailInfoView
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
import com.caltevio.mobile.ui.me.setting.activity.FeedbackActivity
import com.caltevio.mobile.ui.videocall.AppSessionManager
import com.caltevio.mobile.ui.web.dialog.AppGameWebFragment
import com.pelridor.erban.databinding.FragmentVideoCallMultiMasterRoomBinding
import com.pelridor.xchat_core.DemoCache
import com.pelridor.xchat_core.constant.BaseUrl
import com.pelridor.xchat_core.flow.FlowContext
import com.pelridor.xchat_core.im.custom.bean.IMCustomAttachment
import com.pelridor.xchat_core.im.custom.bean.WealthUpgradeAttachment
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_core.manager.log.RoomEvent
import com.pelridor.xchat_core.manager.rtc.RtcEngineManager
import com.pelridor.xchat_core.room.bean.AnchorRankInfo
import com.pelridor.xchat_core.room.bean.RoomExtraInfo
import com.pelridor.xchat_core.room.bean.RoomFunctionBean
import com.pelridor.xchat_core.room.bean.RoomFunctionEnum
import com.pelridor.xchat_core.room.bean.RoomInfo
import com.pelridor.xchat_core.room.bean.RoomTicketInfo
import com.pelridor.xchat_core.room.bean.StickerInfo
import com.pelridor.xchat_core.user.IUserCore
import com.pelridor.xchat_core.utils.statistic.FirebaseStatisticManager
import unnamed.ServiceLocator
import com.pelridor.xchat_framework.util.config.BasicConfig

import common.ChatMuteMember
import common.GameMiniIcon

import mvp.BindPresenter

import unnamed.GlideImageLoader

@BindPresenter(VideoRoomPresenter::class)
class VideoCallMultiMasterRoomFragment: VideoRoomDetailFragment() {

    /**
     * Assigned only in onCreateBindingView; every view getter below reads it, so none of them may
     * run before the view is inflated.
     */
    private lateinit var binding: FragmentVideoCallMultiMasterRoomBinding

    companion object {

        /**
         * Puts the arguments under literal keys with fixed types: ROOM_UID and callTime as Long,
         * ROOM_TYPE and callPosition as Int. Any reader must use the same key strings and getters.
         */
        fun newInstance(roomUid: Long, roomType: Int, callTime: Long, callPosition: Int): VideoCallMultiMasterRoomFragment {
            val fragment = VideoCallMultiMasterRoomFragment()
            val bundle = Bundle()
            bundle.putLong("ROOM_UID", roomUid)
            bundle.putInt("ROOM_TYPE", roomType)
            bundle.putInt("callPosition", callPosition)
            bundle.putLong("callTime", callTime)
            fragment.arguments = bundle
            return fragment
        }

    }

    override fun getLuckyPoundView(): LuckyPoundView {
        return binding.luckyPound
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_video_call_multi_master_room
    }

    override fun onCreateBindingView(inflater: LayoutInflater, group: ViewGroup?): View? {
        binding = FragmentVideoCallMultiMasterRoomBinding.inflate(inflater, group, false)
        return binding.root
    }

    /**
     * Returns false while not resumed, so the press falls through to the caller. Otherwise it
     * closes one layer per press, in this order: a top fragment that is added and not already
     * being removed, then an open gift selector, then the exit dialog. When resumed it always
     * consumes the press.
     */
    override fun handleBackPressed(): Boolean {

        if (!isResumed) return false

        val selector: GiftPagerSelector = getGiftPagerSelector()
        val fragment = topFragment
        if (fragment != null && fragment.isAdded && !topFragmentRemoving) {
            closeTopFragment()
            return true
        }
        if (selector.isShowing()) {
            selector.hide()
            return true
        }
        showExitDialog()
        return true
    }

    /**
     * Always reports the mention as handled. When sending is banned it only shows the mute toast
     * and inserts nothing.
     */
    override fun onAtUser(account: String, nick: String): Boolean {
        if (AvRoomDataManager.get().isBanSendMsg) {
            toast(getString(R.string.you_have_been_muted))
            return true
        }
        insertAtUser(account, nick)
        return true
    }

    override fun getMessageView(): MessageView {
        return binding.messageView
    }

    /**
     * The frame is made visible before the fragment is placed into game_frame; otherwise the
     * hosted game or dialog would sit in a hidden container.
     */
    override fun showStatusDialog(dialogFragment: BaseStatusDialogFragment) {
        binding.gameFrame.visibility = View.VISIBLE
        childFragmentManager.o().t(R.id.game_frame, dialogFragment).k()
    }

    /**
     * Runs on every update, whatever the changed flag says. After the base handling it refreshes
     * the header, the bottom functions and the room state, asks the presenter to fetch room data
     * again, and rebinds the fee view to the manager's current call info.
     */
    override fun onRoomInfoUpdated(roomInfo: RoomInfo, changed: Boolean) {
        super.onRoomInfoUpdated(roomInfo, changed)
        updateRoomHeader(roomInfo)
        binding.bottomView.refreshFunctions()
        refreshRoomState()
        mvpPresenter?.fetchRoomData(roomUid)
        binding.feeView.bindCallInfo(MultiVideoCallManager.get().getCallInfo())
    }

    /**
     * A null box leaves whatever box the bottom view already shows.
     */
    override fun onRoomExtraInfoUpdated(roomExtraInfo: RoomExtraInfo) {
        if (roomExtraInfo.box != null) {
            binding.bottomView.setUpRoomBox(roomExtraInfo.box)
        }
    }

    /**
     * A null ticket info is ignored. Otherwise the total is shown together with the room owner uid
     * taken from the presenter.
     */
    override fun onRoomTicketInfoUpdated(info: RoomTicketInfo?) {
        if (info == null) return
        binding.ticketView.setTicketCount(info.totalCount, mvpPresenter.getRoomOwnerUid())
    }

    /**
     * The item listener is set before the dialog is shown, and functions are loaded after show. A
     * function type with no matching branch does nothing.
     */
    override fun showFunctionDialog() {
        val dlg = RoomFunctionDialog(mContext)
        dlg.setScene(7)
        dlg.setOnItemClickListener { bean: RoomFunctionBean ->
            if (bean.functionType == RoomFunctionEnum.ROOM_FEEDBACK) {
                FeedbackActivity.start(mContext)
            } else if (bean.functionType == RoomFunctionEnum.ROOM_QUIT) {
                LogUtil.i("room_log-->IM", "exit room -- 用户主动退出房间。")
                exitRoom(true)
            } else if (bean.functionType == RoomFunctionEnum.ROOM_REVERSAL) {
                binding.microContainer.switchCamera()
            } else if (bean.functionType == RoomFunctionEnum.ROOM_SOUND) {
                mvpPresenter.switchSound()
            } else if (RoomFunctionEnum.ROOM_SHARE == bean.functionType) {
                showShareDialog()
            } else if (RoomFunctionEnum.ROOM_PRIVATE_CHAT == bean.functionType) {
                //私聊
                RoomPersonalChatDialog.show(mContext)
            }
            else if(RoomFunctionEnum.ROOM_PLAY_MUSIC == bean.functionType){
                //本地音乐播放
                this.renderReady = false
                binding.musicView.showMusicPanel()
            }
            else if(RoomFunctionEnum.ROOM_BEAUTY == bean.functionType){
                //美颜滤镜
                showFaceUnityDialog()
            }
            else if (RoomFunctionEnum.ROOM_STICKER == bean.functionType) {
                showStickerDialog()
            }
            else if (RoomFunctionEnum.ROOM_POKER == bean.functionType) {
                // Each game opens as a web fragment inside game_frame through showStatusDialog,
                // with the URL constant chosen by the function type.
                showStatusDialog(AppGameWebFragment.newInstance(BaseUrl.SEAT, true))
            }
            else if (RoomFunctionEnum.ROOM_FRUIT == bean.functionType) {
                showStatusDialog(AppGameWebFragment.newInstance(BaseUrl.LUCK_FRUIT, false))
            }
            else if (RoomFunctionEnum.ROOM_WHEEL == bean.functionType) {
                showStatusDialog(AppGameWebFragment.newInstance(BaseUrl.LUCK_WHEEL, true))
            }
            else if (RoomFunctionEnum.ROOM_ROULETTE == bean.functionType) {
                showStatusDialog(AppGameWebFragment.newInstance(BaseUrl.ROULETTE, true))
            }
            else if (RoomFunctionEnum.ROOM_FISH == bean.functionType) {
                // The fish game URL needs the room id. Without room info the lambda returns and
                // nothing opens.
                val info = mvpPresenter.getRoomInfo() ?: return@setOnItemClickListener
                showStatusDialog(AppGameWebFragment.newGameInstance(BaseUrl.buildFishGame(mvpPresenter.currentUserId, info.roomId), true, true))
            }
        }
        dlg.show()
        dlg.loadFunctions()
    }

    /**
     * The entry timeout is cancelled first, so the pending timer cannot run a second exit. The
     * host avatar comes from the queue member whose account equals the room owner uid as a string,
     * or an empty string when info is null. If that member has a chat room member, its avatar is
     * used; otherwise the room info avatar is used. The call-end page is shown before quitRoom and
     * the release.
     */
    private fun exitRoom(isInitiative: Boolean){
        LogUtil.i("room_log-->IM", "exit room --> 主播${if(isInitiative) "主动" else "被动"}退出1v多视频房 initiative")
        VideoCallEnterTimeOut.cancelTimeOutTask()
        val info =  mvpPresenter?.getRoomInfo()
        val callRoomHost = info?.uid?.toString() ?: ""
        val rtcBackground = AvRoomDataManager.get().getRoomQueueMemberInfoByAccount(callRoomHost)
        if (info != null){
            i9Avatar@ run {}
            showCallEndPage(
                info.roomId,
                info.uid,
                if (rtcBackground?.mChatRoomMember != null) rtcBackground.mChatRoomMember?.avatar else info.avatar,
                MultiVideoCallManager.get().getCallId(),
                info.liveRecordId
            )
            mvpPresenter?.quitRoom(null)
            releaseMultiCall(isInitiative)
        } else {
            releaseMultiCall(isInitiative)
            finish()
        }
    }

    /**
     * Only exits marked as initiative detach the host role callback before release. The passive
     * exit from event 146 leaves it set until release runs.
     */
    private fun releaseMultiCall(isInitiative: Boolean){
        if (isInitiative) {
            MultiVideoCallManager.get().getHostRole().setCallback(null)
        }
        MultiVideoCallManager.get().release()
    }

    /**
     * This layout has no such view, so the base class receives null.
     */
    override fun getDrawableTextView(): DrawableTextView? {
       return null
    }

    override fun getHourRankView(): HourRankView {
        return binding.tvHour
    }

    override fun getMicroUserInfoView(): MicroUserInfoView {
        return binding.mivInfo
    }

    override fun getCloseView(): AppCompatImageView{
        return binding.ivClose
    }

    override fun getMissionUpdateView(): RoomMissionUpdateView {
        return binding.roomMissionView
    }

    override fun getMissionIconView(): AppCompatImageView {
        return binding.ivMission
    }

    override fun getOnlineMembersView(): VideoOnlineMembersView {
        return binding.onlineView
    }

    override fun getMicroContainerView(): MicroContainerView {
        return binding.microContainer
    }

    override fun getGameMiniView(): ImageView {
        return binding.ivGameMini
    }

    override fun getGameFrame(): FrameLayout? {
        return binding.gameFrame
    }

    override fun getBottomView(): VideoSlaveBottomView {
        return binding.bottomView
    }

    override fun getGiftPagerSelector(): GiftPagerSelector {
        return binding.giftSelector
    }

    override fun getInputMsgView(): InputMsgView {
        return binding.inputLayout
    }

    override fun getLuckyBagView(): LuckyBagFloatView {
        return binding.luckyBag
    }

    /**
     * Pins space_top to the top of clContent with a margin equal to the status bar height. Views
     * chained below space_top then start under the status bar.
     */
    override fun adjustTopSpace() {
        val constraintSet = ConstraintSet()
        // 复制当前的约束
        constraintSet.n(binding.clContent)
        // 将 space_top 的顶部约束到容器顶部
        constraintSet.connect(
            R.id.space_top,  // view id
            ConstraintSet.TOP,
            binding.clContent.id,
            ConstraintSet.TOP,
            DpUtil.getStatusBarHeight(mContext)
        )
        // 设置布局的约束参数
        constraintSet.i(binding.clContent)
    }

    override fun getComingMsgView(): ComingMsgView {
        return binding.cmvMsg
    }

    override fun getGameRewardNotifyView(): GameRewardNotifyView {
        return binding.gameNotify
    }

    override fun getGiftComboTickView(): GiftComboTickView? {
        return binding.giftComboTick
    }

    override fun getRoomBannerView(): RoomBannerViewPager {
        return binding.icRoomBanner
    }

    override fun getGiftLazyView(): GiftLazyView {
        return binding.giftView
    }

    /**
     * False until the first onResume has passed. When true, onResume calls resumeVideo.
     * onAppBackground sets it after pausing video, and the music action clears it.
     */
    private var renderReady = false;

    /**
     * Forwards the mute flag only when the queue entry has both a chat room member and mic info.
     * Any other case, including a missing entry, is just logged. It is reached through
     * microStateListener.
     */
    private fun onMicStateChanged(microPosition: Int) {
        val info = mvpPresenter.getRoomQueueInfo(microPosition)
        if (info?.mChatRoomMember != null && info.mRoomMicInfo != null && mvpPresenter != null) {
            val roomMicInfo = info.mRoomMicInfo;
            mvpPresenter.updateMicMute(microPosition, roomMicInfo.isMicMute)
        } else {
            LogUtil.d(TAG, "OnMicroStateChangedListener : microPosition : $microPosition ; roomQueueInfo == null")
        }
    }

    /**
     * Non-null only while the face-check overlay is attached to clContent; addFaceCheckView sets
     * it and removeFaceCheckView clears it.
     */
    private var faceCheckView: View? = null;

    /**
     * Passed to the sticker dialog. It becomes false once the dialog has been closed and is never
     * set back to true.
     */
    private var stickerShowable: Boolean = true
    /**
     * Any existing background dialog is dismissed and dropped before a new one is created, so at
     * most one is held here.
     */
    private var masterBackgroundDialog: RoomMasterBackgroundDialog? = null;

    /**
     * Sets renderReady and pauses video, so the onResume after returning resumes video. It also
     * shows a fresh background dialog and reports a background state to the presenter with -1 as
     * the second argument.
     */
    override fun onAppBackground() {
        super.onAppBackground()

        renderReady = true
        binding.microContainer.pauseVideo()

        if(masterBackgroundDialog != null){
            masterBackgroundDialog?.dismiss()
            masterBackgroundDialog = null
        }
        masterBackgroundDialog = RoomMasterBackgroundDialog.newInstance()
        masterBackgroundDialog?.let{
            showDialog(it)
        }

        mvpPresenter.setForegroundState(false,-1)
    }

    /**
     * Only reports the foreground state; resuming video is left to onResume.
     */
    override fun onAppForeground() {
        super.onAppForeground()
        mvpPresenter.setForegroundState(true,-1)
    }

    /**
     * Inflates with clContent as the parent for layout params but without attaching, then adds the
     * view explicitly. Right after that it schedules hiding of the overlay's icon.
     */
    private fun addFaceCheckView() {
        faceCheckView = requireActivity().layoutInflater.inflate(
            R.layout.video_call_face_checking,
            binding.clContent,
            false
        )
        binding.clContent.addView(faceCheckView)

        scheduleFaceCheckHide()
    }

    //播放美颜dialog
    protected fun showFaceUnityDialog() {
        val liveRoomFaceUnityDialog: LiveRoomFaceUnityDialog =
            LiveRoomFaceUnityDialog.newInstance()
        showDialog(liveRoomFaceUnityDialog)
    }

    /**
     * After 15000 ms on the shared delay handler, only the iv_face image is hidden; the overlay
     * itself stays until removeFaceCheckView runs. Does nothing if the overlay is absent.
     */
    private fun scheduleFaceCheckHide(){
        faceCheckView?.let { view ->
            val faceView = view.findViewById<ImageView>(R.id.iv_face)
            AvRoomDataManager.get().delayHandler.postDelayed({ hideFaceCheckIcon(faceView) }, 15000L)
        }
    }

    /**
     * Does nothing when no overlay exists. Otherwise it detaches the view, drops the reference,
     * removes faceCheckHideTask callbacks from the delay handler and clears the track-count
     * listener.
     */
    private fun removeFaceCheckView(){
        if (faceCheckView != null) {
            binding.clContent.removeView(faceCheckView)
            faceCheckView = null;
            AvRoomDataManager.get().delayHandler.removeCallbacks(faceCheckHideTask)

            RtcEngineManager.get().setOnTrackCountChangeListener(null)
        }
    }

    /**
     * Acts only while the overlay exists. It loads the room avatar into iv_cover, shows the text,
     * hides the icon, and makes any tap on the overlay remove it.
     */
    private fun showFaceCheckView() {
        if (faceCheckView != null) {
            val mLiveInfo = mvpPresenter.getRoomInfo()
            if (mLiveInfo != null) {
                GlideImageLoader.loadImageWithCurrentDrawable(faceCheckView?.findViewById<ImageView>(R.id.iv_cover), mLiveInfo.avatar)
            }

            faceCheckView?.findViewById<View>(R.id.tv_face)?.visibility = View.VISIBLE
            faceCheckView?.findViewById<View>(R.id.iv_face)?.visibility = View.GONE
            faceCheckView?.setOnClickListener {
                removeFaceCheckView()
            }
        }
    }

    /**
     * During a started PK the user must confirm in an OK/Cancel dialog, which then goes through
     * exitByUser. Outside PK it logs the event and exits at once. Both paths end in
     * exitRoom(true).
     */
    private fun onExitClicked() {
        if (AvRoomDataManager.get().isStaredPkState) {
            getDialogManager().showOkCancelDialog(
                getString(R.string.pk_during_quit_room_tip), true
            ) {
                exitByUser()
            }
        } else {
            FirebaseStatisticManager.onFirebaseEvent("exit_by_my_self")
            LogUtil.i("room_log-->IM", "exit room -- 用户主动退出房间。")
            exitRoom(true)
        }
    }

    /**
     * The menu holds a single exit item, with cancel as the dismiss label.
     */
    override fun showExitDialog() {
        val chatMuteMembers: MutableList<ChatMuteMember?> = ArrayList<ChatMuteMember?>()
        chatMuteMembers.add(ChatMuteMember(getString(R.string.exit_the_room)) {
            onExitClicked()
        })
        getDialogManager()
            .showItemDialog(
                chatMuteMembers,
                getString(R.string.cancel), true
            )
    }

    /**
     * Codes are handled only while a presenter exists. The base onRoomEvent runs afterwards for
     * every event except codes 2 and 64, whose branch returns early.
     */
    override fun onRoomEvent(roomEvent: RoomEvent) {
        if (mvpPresenter != null) {
            when (roomEvent.event) {
                143 -> {
                    // A missing callInfo shows 0 beans and sets a call price of 0.
                    binding.tvBean.text = (roomEvent.callInfo?.bean ?: 0L).toString();

                    binding.feeView.setCallPrice(roomEvent.callInfo?.callPrice ?: 0L)
                }
                // Shows reason_msg with a single confirm button. The room is left only when that
                // button is pressed.
                2, 64 -> {
                    EasyAlertDialogHelper.showOneButtonDiolag(
                        context,
                        null,
                        roomEvent.reason_msg,
                        getString(R.string.confirm),
                        false
                    ) {
                        exitRoom(true)
                    }
                    return
                }
                66 -> {
                    LogUtil.i("VideoMultiCallManager", "Render --> "
                            + roomEvent.renderBundle.getInt("KEY_RENDER_RESOURCE")
                            + "  Frame --> "
                            + roomEvent.renderBundle.getInt("KEY_FRAME_TYPE")
                            + " uid ---> "
                            + roomEvent.renderBundle.getLong("KEY_UID")
                            + "  Decoded = "
                            + roomEvent.renderBundle.getBoolean("KEY_REMOTE_DECODED"))
                    val bundle = roomEvent.renderBundle
                    // Requires all three fields together. For example, render resource 1, frame
                    // type 2 and a uid the room-owner check rejects produces only the log line.
                    // When all three match, the timeout is cancelled before charging starts and
                    // the host role greets.
                    if (bundle.getInt("KEY_RENDER_RESOURCE") == 1
                        && bundle.getInt("KEY_FRAME_TYPE") == 2
                        && AvRoomDataManager.get().isRoomOwner(bundle.getLong("KEY_UID"))
                    ) {
                        LogUtil.i("VideoMultiCallManager", " host parseFirstFrameEvent --> hostRole.hello()")
                        VideoCallEnterTimeOut.cancelTimeOutTask()
                        binding.feeView.startCharging()
                        MultiVideoCallManager.get().getHostRole().hello()
                        addFaceCheckView()
                    }
                }
                67 -> {
                    val roomId = roomEvent.roomId
                    val clientType = roomEvent.clientType
                    val info = mvpPresenter.getRoomInfo()
                    if (info != null) {
                        // Expects roomId and clientType to be present and numeric. It exits only
                        // when roomId equals the current room's id and clientType is 1.
                        if (roomId!!.toLong() == info.roomId) {
                            if (clientType!!.toInt() == 1) {
                                exitRoom(true)
                            }
                        }
                    }
                }
                69 -> {
                    toast(getString(R.string.connect_error_quit))
                    LogUtil.i("VideoMultiCallManager", "exit room -- exitRoomWithIncome : CODE_DISCONNECT_TIME_OUT")
                    exitRoom(true) // 重连超时
                }
                // Releases the call without exitRoom: no end page is shown, quitRoom is not called
                // and the fragment stays open.
                33, 129 -> {
                    MultiVideoCallManager.get().getHostRole().setCallback(null)
                    MultiVideoCallManager.get().release()
                }
                146 -> {
                    LogUtil.i("VideoMultiCallManager", "room exist -- ROOM_CALL_MULTI_OFF")
                    // Toasts the reason only when it is non-null and non-empty, then exits as
                    // non-initiative, so the host callback is not cleared first.
                    roomEvent.reason_msg?.takeIf { it.isNotEmpty() }?.apply { toast(this) }
                    exitRoom(false)
                }
                133 -> {
                    showFaceCheckView()
                }
                131 -> {
                    removeFaceCheckView()
                }
                135 -> {
                    // Expects a cached game box to exist. After updating the bottom view it
                    // broadcasts the refresh key through FlowContext.
                    val gameBox = DemoCache.readGameBoxInfo()
                    binding.bottomView.setUpRoomBox(gameBox!!)
                    FlowContext.send("KEY_REFRESH_GAME_BOX_STATE")
                }
                136 -> {
                    // Expects the message attachment to be a WealthUpgradeAttachment; its new
                    // level sequence is passed to the upgrade dialog.
                    val attachment: IMCustomAttachment = roomEvent.chatRoomMessage.attachment
                    val wealthUpgradeAttachment = attachment as WealthUpgradeAttachment
                    showDialog(WealthUpGradeDialog.newInstance(wealthUpgradeAttachment.newLevelSeq))
                }
            }
        }
        super.onRoomEvent(roomEvent)
    }

    /**
     * Face reporting starts when the client configuration has isFaceReport true. With no
     * configuration it starts only in non-debug builds. The 15 s timeout exits the room unless it
     * is cancelled by the first-frame event, exitRoom or onDestroyView.
     */
    override fun initiate() {
        super.initiate()

        getInputMsgView().hideInput()

        val userInfo = ServiceLocator.getCore<IUserCore>(
            IUserCore::class.java
        )?.getClientConfigure()
        if (userInfo != null) {
            if (userInfo.isFaceReport == true) {
                startFaceReport()
            }
        } else {
            if (!BasicConfig.isDebug) {
                startFaceReport()
            }
        }

        GameMiniIcon(binding.ivGameMini).setup(false)

        // 超时15秒未进入房间则退出房间
        VideoCallEnterTimeOut.postTimeOutTask(15000L) {
            exitRoom(true)
        }

        binding.tvCallId.setText("Call Id : ${MultiVideoCallManager.get().getCallId()}")
    }

    /**
     * The first resume only arms renderReady. Later resumes call resumeVideo, except right after
     * the music action cleared the flag. Music playback state is resumed every time.
     */
    override fun onResume() {
        super.onResume()

        if (renderReady) {
            binding.microContainer.resumeVideo()
        } else {
            renderReady = true
        }

        binding.musicView.resumePlayState()
    }

    /**
     * Stops face reporting and clears the engine's track-count listener, which removeFaceCheckView
     * also clears.
     */
    override fun onDetach() {
        super.onDetach()

        stopFaceReport()

        RtcEngineManager.get().setOnTrackCountChangeListener(null)
    }

    /**
     * The timeout is cancelled before the base teardown, so the pending exit cannot fire after the
     * view is gone. The session listener is also cleared here.
     */
    override fun onDestroyView() {
        VideoCallEnterTimeOut.cancelTimeOutTask()
        AppSessionManager.get().setListener(null)

        super.onDestroyView()
    }

    override fun getStickerView(): RoomStickerView {
        return binding.stickerView
    }

    /**
     * Registers renderModeListener on the micro container. releaseListeners nulls that field, so a
     * later call would register null.
     */
    override fun onSetListener() {
        super.onSetListener()

        binding.microContainer.setOnVideoSwitchRenderModeListener(renderModeListener)
    }

    /**
     * Both listener fields are nulled and the container's render listener is detached before the
     * base release runs.
     */
    override fun releaseListeners() {
        microStateListener = null
        binding.microContainer.setOnVideoSwitchRenderModeListener(null)
        renderModeListener = null
        super.releaseListeners()
    }

    private fun exitByUser() {
        LogUtil.i("room_log-->IM", "exit room -- 用户主动退出房间。")
        FirebaseStatisticManager.onFirebaseEvent("exit_by_my_self")
        exitRoom(true)
    }

    /**
     * The sticker view is hidden while the dialog is open. On close it comes back only if it is
     * still hidden and no member is in PK.
     */
    private fun showStickerDialog() {
        binding.stickerView.visibility = View.GONE
        // The room's sticker list is cast to ArrayList, so the dialog receives the same list
        // instance.
        val stickerDialog = RoomStickerDialog.newInstance(stickerShowable, AvRoomDataManager.get().stickerList as java.util.ArrayList<StickerInfo.Sticker>)
        stickerDialog.setOnCloseCallback {
            if (binding.stickerView.visibility == View.GONE && AvRoomDataManager.get().hasNoMemberInPk()) {
                binding.stickerView.visibility = View.VISIBLE
            }

            stickerShowable = false
        }
        showDialog(stickerDialog)
    }

    private fun onRankInfoClicked(item: AnchorRankInfo, view: View) {
        jumpToTarget(null, item.url)
    }

    /**
     * Skips an empty title or a rank of -1. Otherwise, for example, rank 3 and title "Weekly" give
     * "No.3 Weekly". Unlimited marquee repeat only scrolls while the view has focus, so focus is
     * requested 2000 ms later through focusTitleView.
     */
    override fun onAnchorRankInfoUpdated(anchorRankInfo: AnchorRankInfo) {
        if (anchorRankInfo.title.isEmpty() || anchorRankInfo.rank == -1) return

        val rankText = "No." + anchorRankInfo.rank + " " + anchorRankInfo.title

        binding.tvRankTitle.setText(rankText)
        binding.tvRankTitle.visibility = View.VISIBLE

        binding.tvRankTitle.ellipsize = TextUtils.TruncateAt.MARQUEE
        binding.tvRankTitle.marqueeRepeatLimit = -1 //设置成跑马灯无限循环

        AvRoomDataManager.get().delayHandler.postDelayed({ focusTitleView() }, 2000L)

        binding.tvRankTitle.setOnClickListener {
            onRankInfoClicked(anchorRankInfo, it)
        }
    }

    /**
     * Makes the rank title focusable and takes focus, which lets the marquee set in
     * onAnchorRankInfoUpdated scroll.
     */
    private fun focusTitleView() {
        binding.tvRankTitle.isFocusable = true
        binding.tvRankTitle.isFocusableInTouchMode = true
        binding.tvRankTitle.requestFocus()
    }

    /**
     * On a render failure, shows the video error toast and marks the multi-video apply state false
     * through the presenter.
     */
    private var renderModeListener: RtcRenderListener? = object : RtcRenderListener {
        override fun onRenderFailed(renderMode: Int) {
            toast(getString(R.string.pk_render_video_error))
            mvpPresenter.updateMultiVideoApplyState(false)
        }
    }

    /**
     * Maps each reported mic position to onMicStateChanged; releaseListeners sets it to null.
     */
    private var microStateListener: PkDetailInfoView.OnMicroStateListener? = PkDetailInfoView.OnMicroStateListener { position: Int -> onMicStateChanged(position) }

    /**
     * Tolerates a null image, which findViewById yields when the overlay has no iv_face.
     */
    private fun hideFaceCheckIcon(faceCheckImage: ImageView?) {
        if (faceCheckImage != null) {
            faceCheckImage.visibility = View.GONE
        }
    }

}
