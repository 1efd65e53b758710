/*
 * Runs an audience member's screen in a one-to-many video call room, supplying its bound views to
 * the VideoRoomDetailFragment base through the many getter overrides and reacting to room events.
 * initiate() starts a 12-second timer that calls exitRoom(true). The timer is cancelled when event
 * 66 carries a qualifying first frame from the room owner; that event also calls hello() on the
 * MultiVideoCallManager role and hides the loading overlays. Most exits go through exitRoom, which
 * cancels the timer, refreshes room data, optionally leaves, releases the manager and finishes.
 * Users flagged isOuterTube get an action sheet whose choices lead to confirm dialogs and
 * presenter uploads, some with a composited screenshot.
 */
package com.caltevio.mobile.room.avroom.fragment.video.call

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import click.SingleClickListener
import com.qualerix.androidx.widget.DpUtil
import com.qualerix.androidx.widget.DrawableTextView
import com.qualerix.library_utils.log.LogUtil
import com.qualerix.screen.ScreenRecorder
import com.caltevio.mobile.R
import com.caltevio.mobile.base.fragment.BaseStatusDialogFragment
import com.caltevio.mobile.room.avroom.activity.RoomPersonalChatDialog
import com.caltevio.mobile.room.avroom.activity.RoomSettingsByAudienceActivity
import com.caltevio.mobile.room.avroom.dialog.paid.SendFeeRoomGiftDialog
import com.caltevio.mobile.room.avroom.fragment.video.VideoRoomDetailFragment
import com.caltevio.mobile.room.avroom.fragment.video.call.multi.MultiVideoCallManager
import com.caltevio.mobile.room.avroom.other.RoomHelper
import com.caltevio.mobile.room.avroom.other.RoomProfileEditActivity
import com.caltevio.mobile.room.avroom.other.RtcRenderListener
import com.caltevio.mobile.room.avroom.other.VideoCallEnterTimeOut
import com.caltevio.mobile.room.avroom.widget.bottom.VideoSlaveBottomView
import com.caltevio.mobile.room.avroom.widget.dialog.LiveRoomFaceUnityDialog
import unnamed.RoomFunctionDialog
import com.caltevio.mobile.room.avroom.widget.enter.ComingMsgView
import com.caltevio.mobile.room.avroom.widget.gift.GiftLazyView
import com.caltevio.mobile.room.avroom.widget.link.MicroUserInfoView
import com.caltevio.mobile.room.avroom.widget.lucky.LuckyPoundView
import com.caltevio.mobile.room.avroom.widget.micro.MicroContainerView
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
import com.caltevio.mobile.room.dialog.OutertubeBottomDialog
import com.caltevio.mobile.room.dialog.WealthUpGradeDialog
import com.caltevio.mobile.room.gift.widget.GiftComboTickView
import com.caltevio.mobile.room.gift.widget.GiftPagerSelector
import com.caltevio.mobile.room.presenter.video.VideoRoomPresenter
import com.caltevio.mobile.room.viewmodel.RoomEventViewModel
import com.caltevio.mobile.room.viewmodel.RoomOperateViewModel
import com.caltevio.mobile.ui.me.setting.activity.FeedbackActivity
import com.caltevio.mobile.ui.web.dialog.AppGameWebFragment
import com.caltevio.mobile.utils.DialogHelper
import com.caltevio.mobile.view.CenterImageSpan
import com.pelridor.erban.databinding.VideoCallMultiSlaveRoomBinding
import com.pelridor.xchat_core.DemoCache
import com.pelridor.xchat_core.constant.BaseUrl
import com.pelridor.xchat_core.ext.isNull
import com.pelridor.xchat_core.flow.FlowContext
import com.pelridor.xchat_core.im.custom.bean.WealthUpgradeAttachment
import com.pelridor.xchat_core.initial.ClientConfigure
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_core.manager.log.RoomEvent
import com.pelridor.xchat_core.manager.rtc.RtcEngineManager
import com.pelridor.xchat_core.room.IRoomCoreClient
import com.pelridor.xchat_core.room.bean.AnchorRankInfo
import com.pelridor.xchat_core.room.bean.RoomExtraInfo
import com.pelridor.xchat_core.room.bean.RoomFunctionBean
import com.pelridor.xchat_core.room.bean.RoomFunctionEnum
import com.pelridor.xchat_core.room.bean.RoomInfo
import com.pelridor.xchat_core.user.IUserCore
import com.pelridor.xchat_core.utils.statistic.FirebaseStatisticManager
import unnamed.CoreEvent
import unnamed.ServiceLocator
import unnamed.DialogManager
import menu.ChatMuteHelper
import menu.ChatMuteMember
import com.pelridor.erban.libcommon.base.factory.CreatePresenter
import result.DownLoadResult
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * The annotation makes VideoRoomPresenter the mvpPresenter. Most call sites read it into a local
 * and return early when it or its room info is null.
 */
@CreatePresenter(
    VideoRoomPresenter::class
)
class VideoCallMultiSlaveRoomFragment : VideoRoomDetailFragment() {
    /**
     * Assigned in createView, so no view accessor here may run before the view is created.
     */
    private lateinit var binding: VideoCallMultiSlaveRoomBinding
    /**
     * Created together with the fragment. It is used only by the render-error handler, which
     * reports code 2 after exiting.
     */
    private val roomEventViewModel = RoomEventViewModel()
    /**
     * Created lazily by ensureOperateViewModel, which only blockUser calls. operateBlockUser uses
     * a safe call, so nothing is sent if it was never created.
     */
    private var operateViewModel: RoomOperateViewModel? = null
    /**
     * Released and cleared in onDestroyView.
     */
    private var screenRecorder: ScreenRecorder? = null

    /**
     * Filled from the ROOM_COVER argument in readArguments. Used by the enter overlay in
     * showCoverLoading and by loadCover in initiate, where null becomes "".
     */
    private var roomCover: String? = null

    /**
     * Built in onFindViews against viewLifecycleOwner. Result code 10001 reopens the more menu
     * through handleResultCode.
     */
    private var bundleObserver: DownLoadResult? = null

    /**
     * Registered on microContainer in onSetListener. onDestroyView unregisters it and then nulls
     * it, so render errors stop arriving once the view is gone.
     */
    private var rtcRenderListener: RtcRenderListener? = object : RtcRenderListener {

            override fun onRenderError(uid: Int) {

                // While the room owner is in the background, render errors are ignored instead of
                // closing the room.
                if (AvRoomDataManager.get().isRoomOwnerBackground) { return }

                LogUtil.i("room_log-->IM", "exit room -- onRtcRenderError。")
                FirebaseStatisticManager.onFirebaseEvent("exit_by_render_video_fail")

                // An active exit (true) also calls leave() on the call role before the manager is
                // released.
                exitRoom(true)

                roomEventViewModel.enterRoomEventHandle(2)
            }


        }


    /**
     * Needs both the presenter and its room info. The upload only starts after the user confirms
     * the dialog.
     */
    private fun blockAnchor(roomID: Long, poster: Long, resCode: Int, banedReason: String?) {
        val mPresenter = mvpPresenter
        if (mPresenter == null || mPresenter.getRoomInfo2() == null) { return }
        
        // The callback reorders poster and resCode to match blockAnchorInternal's parameter order.
        getDialogManager()?.showOkCancelDialog(getString(R.string.outer_block_anchor), true, { _, _ -> blockAnchorInternal(roomID, resCode, poster, banedReason) })
    }

    private fun blockAnchorInternal(roomID: Long, resCode: Int, poster: Long, banedReason: String?) {
        // The screenshot is taken first. If no video frame could be captured, the path is an empty
        // string and is still passed to uploadRoomFile.
        val screenshotPath = captureScreenshot()
        getDialogManager()?.showProgressDialog()
        mvpPresenter?.uploadRoomFile(roomID, resCode, poster, banedReason, screenshotPath)
    }

    /**
     * The room info is captured when the dialog opens, so the upload uses that snapshot even if
     * the room info changes before the user confirms.
     */
    private fun reportAnchorWithType(id: Int, resId: Int, banReason: String?) {
        val mPresenter = mvpPresenter
        if (mPresenter == null) { return }
        
        val roomInfo = mPresenter.getRoomInfo2() ?: return
        
        getDialogManager()?.showOkCancelDialog(getString(R.string.outer_block_anchor), true, { _, _ -> reportAnchorAndScreenshot(id, resId, roomInfo, banReason) })
    }

    private fun reportAnchorAndScreenshot(id: Int, resId: Int, roomInfo: RoomInfo, banReason: String?) {
        val screenshotPath = captureScreenshot()
        getDialogManager()?.showProgressDialog()
        // The ids come from handleOuterTubeAction's tag mapping. For example, tag 2 sends id 3 and
        // resId 0.
        mvpPresenter?.uploadBlockFile(id, resId, roomInfo.roomId, banReason, screenshotPath)
    }

    // Draws the visible overlay children (from index 5 on) onto the host's video frame and saves it as a JPEG
    private fun captureScreenshot(): String {
        val microView = getMicroView() as VideoMicroView
        // The video frame is the drawing surface. With no frame, the method returns without
        // writing any file.
        val shot = microView.captureFrame() ?: return ""
        
        val canvas = Canvas(shot)
        for (i in 0 until binding.clContainer.childCount) {
            // Indices 0 to 4 are never drawn. Only later children that are VISIBLE are layered
            // onto the frame, so reordering the layout's children changes what the screenshot
            // contains.
            if (i < 5) continue
            val child = binding.clContainer.getChildAt(i)
            if (child.getVisibility() == View.VISIBLE) {
                child.isDrawingCacheEnabled = true
                child.buildDrawingCache()
                // Shifting the canvas to the child's x/y draws the child at its place in the
                // container; for example, a child at (40, 100) lands 40 px right and 100 px down.
                // Shifting back afterwards resets the origin for the next child.
                canvas.translate(child.x, child.y)
                child.draw(canvas)
                canvas.translate(-child.x, -child.y)
                child.destroyDrawingCache()
            }
        }
        
        // Every capture uses the same file name, so each call replaces the previous screenshot.
        val filePath = mContext.externalCacheDir.toString() + File.separator + "screenImg.jpg"
        val imgFile = File(filePath)
        if (imgFile.parentFile != null && !imgFile.parentFile.exists()) {
            imgFile.parentFile.mkdirs()
        }
        if (imgFile.exists()) {
            imgFile.delete()
        }
        try {
            FileOutputStream(imgFile).use { fos ->
                shot.compress(Bitmap.CompressFormat.JPEG, 40, fos)
                fos.flush()
            }
        } catch (e: IOException) {
            // A write failure is rethrown unchecked instead of returning a path. The exception
            // surfaces in the confirm-dialog callback that asked for the screenshot.
            throw RuntimeException(e)
        }
        return imgFile.absolutePath
    }

    /**
     * Creates the view model on first use and keeps it for the fragment's lifetime.
     */
    private fun ensureOperateViewModel() {
        if (operateViewModel == null) {
            operateViewModel = RoomOperateViewModel()
        }
    }

    /**
     * The timer is cancelled first, so the pending 12-second task cannot call exitRoom a second
     * time.
     */
    private fun exitRoom(isExitRoomInitiative: Boolean) {
        LogUtil.i("room_log-->IM", "exit room --> 观众" + (if (isExitRoomInitiative) "主动" else "被动") + "退出1v多视频房 initiative")
        
        // 退房后，取消超时计时
        VideoCallEnterTimeOut.cancelTimeOutTask()
        
        var shouldUseCurrentRoom = true
        
        val mPresenter = mvpPresenter
        val roomInfo = mPresenter?.getRoomInfo2()
        // When room info exists and its isNull() check passes, that room's detail is fetched by
        // id. In every other case, including a missing presenter, fetchCurrentRoom runs instead.
        if (roomInfo != null && roomInfo.isNull()) {
            val mPresenter1 = mvpPresenter
            if (mPresenter1 != null) {
                mPresenter1.fetchRoomDetail(roomInfo.roomId, null)
                shouldUseCurrentRoom = false
            }
        }
        
        if (shouldUseCurrentRoom) {
            mvpPresenter?.fetchCurrentRoom(null)
        }
        
        // Only active exits call leave(). Passive exits, such as event 146, skip it but still
        // release the manager and finish.
        if (isExitRoomInitiative) {
            MultiVideoCallManager.instance.getRole().leave()
        }
        
        MultiVideoCallManager.instance.release()
        finish()
    }

    /**
     * Same pattern as warnAnchor: the confirm dialog leads to kickFromRoom, which shows progress
     * and sends the reason through updateRoomSetting.
     */
    private fun kickOutAnchor(banReason: String?) {
        val mPresenter = mvpPresenter
        if (mPresenter == null) { return }
        
        val roomInfo = mPresenter.getRoomInfo2() ?: return
        
        getDialogManager()?.showOkCancelDialog(getString(R.string.outer_kick_out_anchor), true, { _, _ -> kickFromRoom(roomInfo, banReason) })
    }

    private fun kickFromRoom(roomInfo: RoomInfo, banReason: String?) {
        getDialogManager()?.showProgressDialog()
        mvpPresenter?.updateRoomSetting(roomInfo.roomId, banReason)
    }

    /**
     * Only code 10001 has an effect; it reopens the more menu. All other codes are ignored.
     */
    private fun handleResultCode(resultCode: Int) {
        if (resultCode == 10001) {
            showMoreMenu()
        }
    }

    /**
     * which values 1 to 4 map to the four report rules. Any other value formats the message with
     * an empty rule.
     */
    private fun reportRoom(which: Int, roomUid: Long) {
        val rule = when (which) {
            1 -> resources.getString(R.string.report_rule_political)
            2 -> resources.getString(R.string.report_rule_vulgar)
            3 -> resources.getString(R.string.report_rule_adv)
            4 -> resources.getString(R.string.report_rule_attack)
            else -> ""
        }
        val msg = String.format(getString(R.string.confirm_to_report), rule)
        
        val builder = SpannableStringBuilder(msg)
        // The icon is spanned over the first '!' in the formatted message, sized 20 by 16 dp.
        val index = msg.indexOf("!")
        val drawable = ContextCompat.getDrawable(mContext, R.drawable.ic_report)
        if (drawable != null) {
            drawable.setBounds(0, 0, DpUtil.dp2px(mContext, 20f), DpUtil.dp2px(mContext, 16f))
            builder.setSpan(
                CenterImageSpan(
                    drawable, 2
                ), index, index + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        
        // Confirming opens RoomProfileEditActivity with mode 2, the chosen rule number and the
        // room uid.
        getDialogManager().showSpannedOkCancelDialog(builder, true) { _, _ ->
            openRoomProfile(which, roomUid)
        }
    }

    private fun openRoomProfile(type: Int, roomUid: Long) {
        RoomProfileEditActivity.start(mContext, 2, type, roomUid)
    }

    /**
     * At its call site in handleOuterTubeAction, the second argument is the reason text from the
     * action dialog.
     */
    private fun blockUser(poster: Long, roomID: String?) {
        ensureOperateViewModel()
        
        getDialogManager().showOkCancelDialog(getString(R.string.outer_block_anchor), true, { _, _ -> operateBlockUser(poster, roomID) })
    }

    private fun operateBlockUser(poster: Long, loc_rid: String?) {
        getDialogManager().showProgressDialog()
        
        // A null value is sent as "". The progress dialog is dismissed in the completion callback.
        operateViewModel?.resetAvatarWithReason(poster, roomType, loc_rid ?: "") {
            dismissDialog()
        }
    }

    /**
     * Does nothing when the activity is invalid or when room info or the owner's user info is
     * missing. Any dialog that is already showing is hidden first.
     */
    private fun showOuterTubeDialog(roomUid: Long) {
        if (!isActivityValid()) {
            LogUtil.d(TAG, "showProgressDialog ActivityInvalid")
            return
        }
        if (getDialogManager().getDialog().isShowing()) {
            getDialogManager().getDialog().hide()
        }
        
        val mPresenter = mvpPresenter ?: return
        val roomInfo = mPresenter.getRoomInfo2() ?: return
        
        // This is the room owner's user info (roomInfo.uid), not the target's.
        val userInfo = mvpPresenter?.requestUserInfo(roomInfo.uid, false) ?: return
        
        // Owners with gender 1 pass videoRoomExperLevel; all others pass charmLevel.
        val roomId = if (userInfo.gender == 1) userInfo.videoRoomExperLevel else userInfo.charmLevel
        // True when the targeted uid is the room owner itself.
        val isOwner = roomInfo.uid == roomUid
        
        // Uses outer-tube level 3 when the presenter is null. The callback receives the chosen
        // action as a Bundle.
        val dialog = OutertubeBottomDialog(
            mContext, mvpPresenter?.getOuterTubeLevel() ?: 3, roomId, userInfo.gender, isOwner,
            { bundle -> handleOuterTubeAction(roomUid, roomInfo, bundle) }
        )
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)
        
        try {
            dialog.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * KEY_OPERATION picks the action: 1 warns, 2 reports, 3 blocks the user, 4 kicks and 5 blocks
     * the anchor. Any other value does nothing.
     */
    private fun handleOuterTubeAction(roomUid: Long, roomInfo: RoomInfo, bundle: Bundle) {
        val tips = bundle.getString(OutertubeBottomDialog.KEY_REASON)
        val position = bundle.getInt(OutertubeBottomDialog.KEY_OPERATION)
        
        when (position) {
            1 -> {
                warnAnchor(tips)
            }
            2 -> {
                // Tag-to-id mapping for reports: 1 becomes (1,0), 2 becomes (3,0), 3 becomes
                // (7,0), 4 becomes (-1,0) and 5 becomes (0,3). Other tags send nothing.
                val tagIndex = bundle.getInt(OutertubeBottomDialog.KEY_TAG)
                when (tagIndex) {
                    1 -> reportAnchorWithType(1, 0, tips)
                    2 -> reportAnchorWithType(3, 0, tips)
                    3 -> reportAnchorWithType(7, 0, tips)
                    4 -> reportAnchorWithType(-1, 0, tips)
                    5 -> reportAnchorWithType(0, 3, tips)
                }
            }
            3 -> {
                blockUser(roomUid, tips)
            }
            4 -> {
                kickOutAnchor(tips)
            }
            5 -> {
                val tagIdx = bundle.getInt(OutertubeBottomDialog.KEY_TAG)
                // The tag is passed unchanged as resCode.
                blockAnchor(roomInfo.roomId, roomUid, tagIdx, tips)
            }
        }
    }

    private fun showCoverLoading() {
        binding.loadTransitionView.showTransition(mContext, true, roomCover)
    }

    /**
     * Each function type opens its own screen. Types not listed here are ignored.
     */
    private fun handleRoomFunction(roomFunctionBean: RoomFunctionBean) {
        when (roomFunctionBean.functionType) {
            RoomFunctionEnum.ROOM_REPORT -> {
                // The four report choices call reportRoom with 1 to 4, matching the rule strings
                // in reportRoom.
                val buttonItems = ArrayList<ChatMuteMember>()
                buttonItems.add(ChatMuteMember(getString(R.string.report_rule_political)) {
                    reportRoom(1, roomUid)
                })
                buttonItems.add(ChatMuteMember(getString(R.string.report_rule_vulgar)) {
                    reportRoom(2, roomUid)
                })
                buttonItems.add(ChatMuteMember(getString(R.string.report_rule_adv)) {
                    reportRoom(3, roomUid)
                })
                buttonItems.add(ChatMuteMember(getString(R.string.report_rule_attack)) {
                    reportRoom(4, roomUid)
                })
                getDialogManager()?.showButtonItems(buttonItems, getString(R.string.cancel))
            }
            RoomFunctionEnum.ROOM_FEEDBACK -> {
                FeedbackActivity.start(mContext)
            }
            RoomFunctionEnum.ROOM_SHARE -> {
                shareRoom()
            }
            RoomFunctionEnum.ROOM_QUIT -> {
                LogUtil.i("room_log-->IM", "exit room -- VideoRoomSlaveDetailFragment ROOM_QUIT")
                exitRoom(true)
            }
            RoomFunctionEnum.ROOM_PRIVATE_CHAT -> {
                RoomPersonalChatDialog.show(mContext)
            }
            RoomFunctionEnum.ROOM_SETTING -> {
                RoomSettingsByAudienceActivity.start(mContext)
            }
            // Game entries open an AppGameWebFragment inside the game frame via showStatusDialog.
            // The boolean differs by game.
            RoomFunctionEnum.ROOM_POKER -> {
                val googleUrl = AppGameWebFragment.newInstance(BaseUrl.SEAT, true)
                showStatusDialog(googleUrl)
            }
            RoomFunctionEnum.ROOM_FRUIT -> {
                val googleUrl = AppGameWebFragment.newInstance(BaseUrl.LUCK_FRUIT, false)
                showStatusDialog(googleUrl)
            }
            RoomFunctionEnum.ROOM_WHEEL -> {
                val googleUrl = AppGameWebFragment.newInstance(BaseUrl.LUCK_WHEEL, true)
                showStatusDialog(googleUrl)
            }
            RoomFunctionEnum.ROOM_BEAUTY -> {
                showFaceUnityDialog()
            }
            RoomFunctionEnum.ROOM_ROULETTE -> {
                val googleUrl = AppGameWebFragment.newInstance(BaseUrl.ROULETTE, true)
                showStatusDialog(googleUrl)
            }
            RoomFunctionEnum.ROOM_FISH -> {
                // The fish game URL is built from the current user id and the room id, so nothing
                // opens when room info is missing.
                val mPresenter = mvpPresenter
                if (mPresenter != null) {
                    val roomInfo = mPresenter.getRoomInfo2()
                    if (roomInfo != null) {
                        val url = BaseUrl.buildFishGame(getMvpPresenter().getCurrentUserId(), roomInfo.roomId)
                        val googleUrl = AppGameWebFragment.newGameInstance(url, true, true)
                        showStatusDialog(googleUrl)
                    }
                }
            }
            else -> {}
        }
    }

    /**
     * Confirming calls enterRoom, which shows progress and sends the reason through
     * updateRoomInfoText.
     */
    private fun warnAnchor(banedReason: String?) {
        val mPresenter = mvpPresenter
        if (mPresenter == null) { return }
        
        val roomInfo = mPresenter.getRoomInfo2() ?: return
        
        getDialogManager()?.showOkCancelDialog(getString(R.string.outer_warn_anchor), true, { _, _ -> enterRoom(roomInfo, banedReason) })
    }

    private fun enterRoom(roomInfo: RoomInfo, banReason: String?) {
        getDialogManager()?.showProgressDialog()
        mvpPresenter?.updateRoomInfoText(roomInfo.roomId, banReason)
    }

    override fun getLuckyPoundView(): LuckyPoundView {
        return binding.luckyPound
    }

    fun setAttentionState(state: Boolean) {
        getMicroUserInfoView().setAttention(state)
    }

    override fun getMessageView(): MessageView {
        return binding.messageView
    }

    /**
     * Makes game_frame visible before the fragment is placed there through the child fragment
     * manager.
     */
    override fun showStatusDialog(dialogFragment: BaseStatusDialogFragment) {
        binding.gameFrame.visibility = View.VISIBLE
        childFragmentManager.o().t(R.id.game_frame, dialogFragment).k()
    }

    override fun onAttentionChanged(attentioned: Boolean) {
        setAttentionState(attentioned)
    }

    /**
     * While resumed, the back press is always consumed. It is handled in this order: close the
     * gift selector, then close a game fragment that is added and not minimized, else open the
     * more menu. Leaving the room is therefore only possible through that menu's exit item.
     */
    override fun onBackPressed(): Boolean {
        if (isResumed) {
            if (getGiftSelector().isShowing()) {
                getGiftSelector().hide()
            } else if (gameFragment != null && gameFragment?.isAdded == true && !gameMinimized) {
                hideGameFragment()
            } else {
                showMoreMenu()
            }
            return true
        }
        return false
    }

    override fun setupMicroView() {
        binding.bottomView.setupLianMicroView(lianMicroListener)
    }

    /**
     * Runs after the base has applied the room info. It then refreshes the header, sets up the
     * micro view, loads the anchor rank, records the call time and binds the call data.
     */
    override fun onRoomInfoLoaded(roomInfo: RoomInfo, showEnterRoomEffect: Boolean) {
        super.onRoomInfoLoaded(roomInfo, showEnterRoomEffect)
        binding.headerView.refresh()
        setupMicroView()
        
        // With the owner in the background, the enter transition is turned off at once instead of
        // waiting for a first frame.
        if (AvRoomDataManager.get().isRoomOwnerBackground) {
            binding.enterTransitionView.setupEnterTransitionView(false)
        }
        
        // 加载排行信息
        getMvpPresenter().loadAnchorRank(roomUid)
        RoomHelper.instance.setCallTime(roomInfo.uid)
        binding.callInfoView.bind(MultiVideoCallManager.instance.getCallData())
    }

    /**
     * Only event 2 returns early, skipping super.onRoomEvent. Every other event, handled here or
     * not, is also forwarded to the base.
     */
    override fun onRoomEvent(event: RoomEvent) {
        when (event.event) {
            2 -> {
                toast(event.reason_msg)
                exitRoom(true)
                return
            }
            33, 129 -> {
                // Leaves and releases the call without finishing the fragment.
                MultiVideoCallManager.instance.getRole().leave()
                MultiVideoCallManager.instance.release()
            }
            66 -> {
                LogUtil.i("VideoMultiCallManager", "guest parseFirstFrameEvent --> START")
                val bundleInfo = event.renderBundle
                var info: Bundle? = null
                // All four checks must pass: render resource 2, frame type 2, the uid is the room
                // owner's, and KEY_REMOTE_DECODED is false. Otherwise the event changes nothing
                // here.
                if (bundleInfo.getInt("KEY_RENDER_RESOURCE") == 2
                    && bundleInfo.getInt("KEY_FRAME_TYPE") == 2
                    && AvRoomDataManager.get().isRoomOwner(bundleInfo.getLong("KEY_UID"))
                    && !bundleInfo.getBoolean("KEY_REMOTE_DECODED")
                ) {
                    info = bundleInfo
                }
                if (info != null) {
                    // 收到房主首帧解码成功信息后，移除背景，并且取下计时任务
                    LogUtil.i("VideoMultiCallManager", " host parseFirstFrameEvent --> guestRole.hello()")
                    if (getMicroView() is VideoMicroView) {
                        (getMicroView() as VideoMicroView).onFirstFrame(info)
                    }
                    VideoCallEnterTimeOut.cancelTimeOutTask()
                    MultiVideoCallManager.instance.getRole().hello()
                    
                    binding.callInfoView.onConnected()
                    binding.enterTransitionView.setupEnterTransitionView(false)
                    binding.loadTransitionView.showTransition(mContext, false)
                }
            }
            105 -> {
                LogUtil.i("room_log-->IM", "exit room -- AGORA_VIDEO_RENDER_ERROR")
                toast(getString(R.string.loading_failed))
                exitRoom(true)
            }
            146 -> {
                LogUtil.i("VideoMultiCallManager", "room exist -- ROOM_CALL_MULTI_OFF")
                val reason = event.reason_msg
                if (reason != null && reason.isNotEmpty()) {
                    toast(reason)
                }
                // A passive exit: toasts the reason only when it is non-empty, and leave() is not
                // called.
                exitRoom(false)
            }
            147 -> {
                LogUtil.i("VideoMultiCallManager", "coin enough -- ROOM_CALL_MULTI_COIN_NOT_ENOUGH")
                val callInfo = event.callInfo
                // Opens the recharge dialog with the event's message and source 2.
                DialogHelper.showRechargeDialog(mContext, 0, callInfo?.msg, source = 2)
            }
            148 -> {
                LogUtil.i("VideoMultiCallManager", "coupon time end -- ROOM_CALL_MULTI_COUPON_TIME_END")
                val callInfo = event.callInfo
                if (callInfo != null) {
                    val couponPrice = callInfo.callPrice
                    // The manager and the displayed price are both updated, keeping them in step.
                    MultiVideoCallManager.instance.setCallPrice(couponPrice)
                    binding.callInfoView.updatePrice(couponPrice)
                }
            }
            142 -> {
                LogUtil.i("VideoMultiCallManager", "token will expire soon -- ROOM_CALL_MULTI_TOKEN_NOTIFY")
                MultiVideoCallManager.instance.getRole().renewToken()
            }
            150 -> {
                val disRoomUid = event.roomId
                // Closes only when the event's room id matches the current room's id.
                if (disRoomUid.toLong() == AvRoomDataManager.get().roomId) {
                    onRoomClosed()
                }
            }
            135 -> {
                val box = DemoCache.readGameBoxInfo()
                // Reads the cached game box info, applies it to the bottom view, then broadcasts
                // the refresh key.
                binding.bottomView.setUpRoomBox(box!!)
                FlowContext.send("KEY_REFRESH_GAME_BOX_STATE")
            }
            136 -> {
                // The attachment is cast to WealthUpgradeAttachment, and its newLevelSeq selects
                // the dialog's level.
                val attachment = event.chatRoomMessage.attachment as WealthUpgradeAttachment
                showDialogFragment(WealthUpGradeDialog.newInstance(attachment.newLevelSeq))
            }
        }
        super.onRoomEvent(event)
    }

    override fun onRoomExtraInfo(roomExtraInfo: RoomExtraInfo) {
        // A null box leaves the current box view untouched.
        roomExtraInfo.box?.let { binding.bottomView.setUpRoomBox(it) }
    }

    override fun getMicroView(): MicroContainerView {
        return binding.microContainer
    }

    override fun getFreeChatView(): FreeChatView {
        return binding.freeView
    }

    /**
     * This screen has no text button.
     */
    override fun getTextButton(): DrawableTextView? {
        return null
    }

    override fun getInputView(): InputMsgView = binding.inputLayout

    /**
     * Adds a red admin entry only when the logged-in user isOuterTube and the poster is not the
     * room owner.
     */
    override fun addButtonItems(poster: Long, buttonItems: MutableList<ChatMuteMember>) {
        val loginUserInfo = ServiceLocator.getCore(IUserCore::class.java).getCacheLoginUserInfo()
        if (loginUserInfo != null && loginUserInfo.isOuterTube && !AvRoomDataManager.get().isRoomOwner(poster)) {
            buttonItems.add(ChatMuteMember(ContextCompat.getColor(mContext, R.color.color_D8281F), getString(R.string.admin_action)) {
                showOuterTubeDialog(poster)
            })
        }
    }

    override fun showRankInfo(anchorRankInfo: AnchorRankInfo) {
        // Hidden when the title is empty or the rank is -1. Otherwise it reads, for example, "No.3
        // Weekly".
        if (anchorRankInfo.title.isEmpty() || anchorRankInfo.rank == -1) {
            return
        }
        val infoStr = "No.${anchorRankInfo.rank} ${anchorRankInfo.title}"
        binding.tvRankInfo.text = infoStr
        binding.tvRankInfo.visibility = View.VISIBLE
        binding.tvRankInfo.ellipsize = TextUtils.TruncateAt.MARQUEE
        // -1 repeats the marquee forever. The marquee only scrolls once the view gains focus,
        // which is requested after 2000 ms.
        binding.tvRankInfo.marqueeRepeatLimit = -1
        AvRoomDataManager.get().delayHandler.postDelayed({
            binding.tvRankInfo.isFocusable = true
            binding.tvRankInfo.isFocusableInTouchMode = true
            binding.tvRankInfo.requestFocus()
        }, 2000)
        binding.tvRankInfo.setOnClickListener {
            openWebView(anchorRankInfo.url, null)
        }
    }

    /**
     * The admin entry, when present, comes before the exit entry. The exit entry is always added
     * and performs an active exit.
     */
    override fun showMoreMenu() {
        val buttonItems = ArrayList<ChatMuteMember>()
        val mPresenter = mvpPresenter
        if (mPresenter != null && mPresenter.isOuterTube) {
            val moreMenuAdmin = ChatMuteMember(getString(R.string.admin_action)) {
                showOuterTubeDialog(roomUid)
            }
            buttonItems.add(moreMenuAdmin)
        }
        val item = ChatMuteMember(getString(R.string.exit_the_room)) {
            LogUtil.i("room_log-->IM", "room guest exit room.")
            FirebaseStatisticManager.onFirebaseEvent("exit_by_my_self")
            exitRoom(true)
        }
        buttonItems.add(item)

        getDialogManager().showButtonItemsDialog(buttonItems, getString(R.string.cancel), true)
    }

    /**
     * Intentionally empty; no action is taken here.
     */
    override fun onEmptyAction() {

    }

    override fun onRoomEventIgnored(event: RoomEvent) {
        // 忽略房间事件
    }

    /**
     * Without room info, the user exits at once. A successful recharge offers the entry gift;
     * otherwise the no-money dialog opens with -1.
     */
    @CoreEvent(coreClientClass = IRoomCoreClient::class)
    fun feeRoomRecharged(isRecharged: Boolean) {
        val mPresenter = mvpPresenter
        val roomInfo = mPresenter?.getRoomInfo2()
        if (roomInfo == null) {
            LogUtil.i("room_log-->IM", "exit room -- feeRoomRecharged isRecharged")
            exitRoom(true)
            return
        }
        
        val giftInfo = roomInfo.enterRoomGift
        if (isRecharged) {
            val dialog = SendFeeRoomGiftDialog.newInstance(giftInfo.giftId, giftInfo.giftUrl, giftInfo.goldPrice)
            dialog.setOnActionListener(object : SendFeeRoomGiftDialog.OnActionListener {
                override fun onExitRoom() {
                    LogUtil.i("room_log-->IM", "exit room -- feeRoomRecharged onExitRoom")
                    exitRoom(true)
                }
                
                override fun onSendGift(seat: Int) {
                    getDialogManager().showProgressDialog()
                    // Sending the gift requests a mic-up on the chosen seat for the room owner's
                    // uid.
                    mvpPresenter?.requestMicUp(seat, roomInfo.uid)
                }
            })
            showDialogFragment(dialog)
        } else {
            showNoMoneyDialog(-1)
        }
    }

    /**
     * amount is forwarded as the recharge source. Cancelling leaves the room actively.
     */
    override fun showNoMoneyDialog(amount: Int) {
        getDialogManager().showOkCancelWithTextDialog(getString(R.string.no_money_tip), getString(R.string.to_recharge), getString(R.string.next_time), object : DialogManager.OkCancelDialogListener {
            override fun onOk() {
                DialogHelper.showRechargeDialog(mContext, source = amount, direct = true)
            }
            
            override fun onCancel() {
                exitRoom(true)
            }
        })
    }

    override fun onResetState() {
        super.onResetState()
    }

    /**
     * The 12000 ms timer starts after the base setup. A qualifying first frame in event 66 cancels
     * it; if none arrives, the timer exits the room.
     */
    override fun initiate() {
        super.initiate()
        getInputView().initView()
        
        // 加载封面
        binding.loadTransitionView.loadCover(roomCover ?: "")
        
        // 开启倒计时
        VideoCallEnterTimeOut.postTimeOutTask(12000L) {
            exitRoom(true)
        }
        binding.tvPrice.setText(MultiVideoCallManager.instance.getCallPrice().toString())
    }

    override fun unmuteRemote() {
        RtcEngineManager.get().setRemoteMute(false)
    }

    /**
     * Pins space_top's top edge to the container's top, offset by the status bar height.
     */
    override fun applyConstraints() {
        val constraintSet = ConstraintSet()
        constraintSet.n(binding.clContainer)
        constraintSet.connect(R.id.space_top, ConstraintSet.TOP, binding.clContainer.id, ConstraintSet.TOP, DpUtil.getStatusBarHeight(mContext))
        constraintSet.i(binding.clContainer)
    }

    override fun getOnlineMembersView(): VideoOnlineMembersView = binding.onlineView

    /**
     * Cancelling the timer here stops a pending timeout from calling exitRoom after the view is
     * destroyed. The render listener is detached before the reference is cleared.
     */
    override fun onDestroyView() {
        screenRecorder?.release()
        screenRecorder = null
        binding.giftButton.stopAnimation()
        binding.giftButton.clear()
        binding.giftButton.clearAnimation()
        getFreeChatView().release()
        binding.microContainer.setOnVideoSwitchRenderModeListener(null)
        rtcRenderListener = null
        getDialogManager().dismissDialog()
        releaseViews()
        VideoCallEnterTimeOut.cancelTimeOutTask()
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Rendering resumes each time the fragment returns to the foreground.
        binding.microContainer.resumeRender()
    }

    override fun getGameNotifyView(): GameRewardNotifyView = binding.gameNotify

    override fun getLuckyBagView(): LuckyBagFloatView = binding.luckyBag

    override fun getGiftSelector(): GiftPagerSelector = binding.giftSelector

    override fun getGiftView(): GiftLazyView = binding.giftView

    override fun getComboTickView(): GiftComboTickView? = binding.giftComboTick

    override fun getGameFrame(): FrameLayout? = binding.gameFrame

    override fun getGameMiniIcon(): ImageView = binding.ivGameMini

    override fun getComingMsgView(): ComingMsgView = binding.cmvMsg

    override fun getBannerPager(): RoomBannerViewPager = binding.icRoomBanner

    override fun getMissionView(): RoomMissionUpdateView = binding.roomMissionView

    override fun getMissionIcon(): AppCompatImageView = binding.ivMission

    override fun getHourRankView(): HourRankView = binding.tvHour

    /**
     * Type 3 selects this room's function set. The dialog is shown before its data loads, and
     * clicks go to handleRoomFunction.
     */
    override fun showRoomFunctionDialog() {
        RoomFunctionDialog(mContext).apply {
            setType(3)
            setOnFunctionClickListener {
                handleRoomFunction(it)
            }
        }.run {
            show()
            loadData()
        }
    }

    override fun getMicroUserInfoView(): MicroUserInfoView {
        return binding.mivInfo
    }

    override fun getCloseButton(): AppCompatImageView = binding.ivClose

    override fun getBottomView(): VideoSlaveBottomView = binding.bottomView

    override fun getStickerView(): RoomStickerView = binding.stickerView

    override fun onSetListener() {
        super.onSetListener()
        getOnlineMembersView().setOnMembersClickListener { showMemberInfo(it) }
        // Paired with the null listener set in onDestroyView.
        binding.microContainer.setOnVideoSwitchRenderModeListener(rtcRenderListener)
        binding.giftButton.setOnClickListener(object : SingleClickListener() {
            override fun singleClick(v: View) {
                showGiftSelector("manual")
            }
        })
    }

    /**
     * Sets up the result observer, the cover overlay, the owner tap (a blacklist check against the
     * room owner) and the camera tip.
     */
    override fun onFindViews() {
        super.onFindViews()
        binding.eventView.setEventPageSource("video_chat_multi")
        
        // 初始化观察者
        bundleObserver = DownLoadResult(viewLifecycleOwner) { }
        bundleObserver?.setOnResultListener { resultCode: Int -> handleResultCode(resultCode) }
        showCoverLoading()
        
        binding.ownerView.setOnClickListener(object : SingleClickListener() {
            override fun singleClick(v: View) {
                val roomInfo = getMvpPresenter().getRoomInfo2()
                if (roomInfo != null) {
                    getMvpPresenter().checkBlacklistForRoom(roomInfo.uid, null, roomInfo)
                }
            }
        })
        
        val clientConfigure: ClientConfigure? = ServiceLocator.getCore(IUserCore::class.java)?.getClientConfigure()
        
        try {
            // The tip needs camera closed, a displayed camera button, no auto link and fewer than
            // 3 prior displays. The counter goes 0, 1, 2, 3, so after the third display it no
            // longer appears.
            if (clientConfigure != null && clientConfigure.isCloseCamera && DemoCache.getPrivacyCallTimes() < 3
                && !AvRoomDataManager.get().isAutoLink && clientConfigure.showCameraButton()
            ) {
                DemoCache.savePrivacyCallTimes(DemoCache.getPrivacyCallTimes() + 1)
                binding.cameraTipView.visibility = View.VISIBLE
                binding.cameraTipView.setOnClickListener {
                    // Tapping the tip resets state and hides the tip.
                    onResetState()
                    binding.cameraTipView.visibility = View.GONE
                }
            }
            
            val gameMiniIcon = binding.ivGameMini
            val chatMuteHelper = ChatMuteHelper(gameMiniIcon)
            chatMuteHelper.bind(false)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        
        binding.clContainer.setNestedScrollingEnabled(true)
    }

    companion object {
        /**
         * Stores the uid, type and cover. Only ROOM_COVER is read back in this class's
         * readArguments.
         */
        fun newInstance(
            roomUid: Long, roomType: Int, roomCover: String?,
        ): VideoCallMultiSlaveRoomFragment {
            val bundle = Bundle()
            val fragment = VideoCallMultiSlaveRoomFragment()
            bundle.putLong("ROOM_UID", roomUid)
            bundle.putInt("ROOM_TYPE", roomType)
            bundle.putString("ROOM_COVER", roomCover)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * The base reads its arguments first. Null arguments leave roomCover null.
     */
    override fun readArguments(arguments: Bundle?) {
        super.readArguments(arguments)
        if (arguments == null) return
        roomCover = arguments.getString("ROOM_COVER")
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View? {
        // Inflation assigns the lateinit binding before any getter can use it.
        binding = VideoCallMultiSlaveRoomBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun getLayoutId(): Int = R.layout.fragment_video_call_mulit_slave_room

    /**
     * Opens the gift selector with source "unknown", while the gift button uses "manual".
     */
    @CoreEvent(coreClientClass = IRoomCoreClient::class)
    fun onShowGiftSelector() {
        showGiftSelector("unknown")
    }

    protected fun showFaceUnityDialog() {
        showDialogFragment(LiveRoomFaceUnityDialog.newInstance())
    }
}
