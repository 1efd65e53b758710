/*
 * Routes many unrelated callback interfaces through one object that holds only a target and an
 * integer kind. Each interface method casts target to the type it needs, and methods shared by
 * several kinds switch on kind to pick a branch, so a caller must pair each kind with a target of
 * the matching type or the cast throws ClassCastException. Several branches react to RoomEvent
 * codes from AvRoomDataManager by refreshing mic views, closing the room through the host
 * callback, or restarting stream forwarding. Others start activities, enter rooms from list
 * clicks, send an auto-match question with an optional image, and register a stream-update
 * callback for a completer.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.os.BaseBundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.ViewPropertyAnimator
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.firebase.crashlytics.internal.common.Utils
import com.qualerix.library_utils.log.LogUtil
import com.netease.nim.uikit.session.actions.VideoAction
import com.netease.nim.uikit.session.helper.VideoMessageHelper
import com.netease.nim.uikit.session.intimacy.UserIntimacyView
import com.caltevio.mobile.R
import com.caltevio.mobile.base.fragment.BaseFragment
import com.caltevio.mobile.room.avroom.activity.RoomPersonalChatDialog
import com.caltevio.mobile.room.avroom.dialog.mic.SlaveWaitUpMicListDialog
import com.caltevio.mobile.room.avroom.fragment.video.VideoRoomDetailFragment
import com.caltevio.mobile.room.avroom.fragment.video.call.multi.VideoCallMultiMasterRoomFragment
import com.caltevio.mobile.room.avroom.fragment.video.call.one.VideoCallOneMasterRoomFragment
import com.caltevio.mobile.room.avroom.fragment.video.ms.VideoMsModeMasterFragment
import com.caltevio.mobile.room.avroom.fragment.video.ms.VideoMsModeSlaveFragment
import com.caltevio.mobile.room.avroom.widget.bottom.VideoMasterBottomView
import com.caltevio.mobile.room.avroom.widget.bottom.VideoSlaveBottomView
import com.caltevio.mobile.room.avroom.widget.micro.VideoCallMicroView
import com.caltevio.mobile.room.avroom.widget.micro.VideoMicroView
import com.caltevio.mobile.ui.home.fragment.VideoListFragment
import com.caltevio.mobile.ui.home.fragment.VideoMorePeopleListFragment
import com.caltevio.mobile.ui.main.video.VideoTabFragment
import com.caltevio.mobile.ui.me.setting.activity.FeedbackActivity
import com.caltevio.mobile.ui.me.user.activity.RoomCoverActivity
import com.caltevio.mobile.ui.me.user.activity.UploadRoomCoverActivity
import com.caltevio.mobile.ui.me.user.activity.UserAutoMatchActivity
import com.caltevio.mobile.ui.me.user.match.MsgInfo
import com.caltevio.mobile.ui.me.user.widget.UserPhotoView
import com.caltevio.mobile.ui.widget.magicindicator.MagicIndicator
import com.pelridor.xchat_core.bean.RoomMicInfo
import com.pelridor.xchat_core.bean.RoomQueueInfo
import com.pelridor.xchat_core.home.HomeRoom
import com.pelridor.xchat_core.im.message.IIMMessageUnreadCallback
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_core.manager.log.RoomEvent
import com.pelridor.xchat_core.manager.sticker.StickerFileManager
import com.pelridor.xchat_core.model.BaseMvpModel
import com.pelridor.xchat_core.preview.PreviewManage
import com.pelridor.xchat_core.room.bean.RoomFunctionBean
import com.pelridor.xchat_core.room.bean.RoomFunctionEnum
import com.pelridor.xchat_core.room.bean.RoomMSModeNoticeInfo
import com.pelridor.xchat_core.user.bean.UserInfo
import com.pelridor.xchat_core.utils.statistic.FirebaseStatisticManager
import java.io.File
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Shared callback object; [kind] selects which behaviour runs for [target].
 */
class ActionDispatcher(
    val target: Any?,
    val kind: Int,
) : IntCallback, OnDialogCallback, ClickCallback, SynchronizationGuard.CriticalSection<Any?>,
    RefreshListener, ValueConsumer, Continuation<Any?, Any?>,
    VideoMessageHelper.VideoMessageHelperListener, ActionListener, OnCompletionCallback, SubmitListener,
    BaseQuickAdapter.OnItemClickListener, IIMMessageUnreadCallback, RoomFunctionListener,
    CompleterResolver {

    /**
     * The owner argument is ignored; only source is kept as target, with kind 17, and
     * attachCompleter is the method that casts target to PlaceholderFilledPicture.
     */
    constructor(owner: androidx.camera.video.i, source: PlaceholderFilledPicture) : this(source, 17)

    /**
     * Keeps the tab indicator and the view pager on the same index. The indicator is told first,
     * then its navigator adapter is redrawn so the tabs show the new selection, and the pager
     * moves last.
     */
    override fun onIndexChanged(index: Int) {
        val binding = target as SingerMemberBinding
        val indicator: MagicIndicator = binding.indicator
        indicator.onPageSelected(index)
        // The navigator must be a TabNavigator, or this cast throws. A null adapter only skips the
        // redraw, and the pager still moves.
        val adapter = (indicator.getNavigator() as TabNavigator).adapter
        if (adapter != null) {
            adapter.notifyDataSetChanged()
        }
        binding.viewPager.setCurrentItem(index)
    }

    /**
     * Kinds 1, 14, 20, 22 and 23 treat data as a nullable RoomEvent and do nothing for null. Kinds
     * 2 and 9 hand target and data to other helpers. Kind 25 and every unlisted kind invoke target
     * as a one-argument function.
     */
    override fun accept(data: Any?) {
        when (kind) {
            1 -> {
                val dialog = target as SlaveWaitUpMicListDialog
                val event = data as RoomEvent?
                if (event != null) {
                    // Events 9 and 11 act only when the event account is the room owner, and 9
                    // shows a toast before dismissing. Events 54 and 55 reload the wait list for
                    // any account, and other codes are ignored.
                    when (event.getEvent()) {
                        9 -> if (AvRoomDataManager.get().isOwner(event.getAccount())) {
                            dialog.toast(R.string.must_on_mic_tip)
                            dialog.dismiss()
                        }
                        11 -> if (AvRoomDataManager.get().isOwner(event.getAccount())) {
                            dialog.dismiss()
                        }
                        54 -> dialog.refreshWaitList()
                        55 -> dialog.refreshWaitList()
                    }
                }
                return
            }
            2 -> {
                StickerFileManager.onStickerLoaded(target as MultiActionFunction, data)
                return
            }
            9 -> {
                UserIntimacyView.l(target as (Any?) -> Any?, data)
                return
            }
            14 -> {
                val view = target as VideoCallMicroView
                val event = data as RoomEvent?
                if (event != null && event.getEvent() != 0) {
                    if (event.getEvent() == 108) {
                        view.setBackgroundResource(R.mipmap.ic_room_pk_background)
                    } else if (event.getEvent() == 107) {
                        LogUtil.i("room_log-->IM", "VideoMicroView RTC_LINK_ADD_REMOTE_REMEDY")
                        val account = event.getAccount()
                        // The value -2 marks that no slot should be refreshed. A real position is
                        // used only when the account passes AccountUtils and its queue entry has
                        // both mic info and a chat room member. For example, an entry whose mic
                        // info is at position 3 but whose member is null still gives -2, so
                        // nothing is redrawn.
                        val micPosition: Int
                        if (AccountUtils.isInvalid(account)) {
                            LogHelper.logWithValue(
                                "VideoMicroView RTC_LINK_ADD_REMOTE_REMEDY -- parseAddRemoteRemedy -- account : ",
                                account, "room_log-->IM"
                            )
                            micPosition = -2
                        } else {
                            val queueInfo: RoomQueueInfo? =
                                AvRoomDataManager.get().getRoomQueueMemberInfoByAccount(account)
                            val micInfo: RoomMicInfo? = queueInfo?.mRoomMicInfo
                            if (queueInfo != null && micInfo != null && queueInfo.mChatRoomMember != null) {
                                LogUtil.i(
                                    "room_log-->IM",
                                    "VideoMicroView RTC_LINK_ADD_REMOTE_REMEDY -- parseAddRemoteRemedy -- roomMicInfo micPos : "
                                            + micInfo.getPosition()
                                )
                                micPosition = micInfo.getPosition()
                            } else {
                                LogUtil.i(
                                    "room_log-->IM",
                                    "VideoMicroView RTC_LINK_ADD_REMOTE_REMEDY -- parseAddRemoteRemedy -- roomQueueInfo : "
                                            + queueInfo
                                )
                                micPosition = -2
                            }
                        }
                        // Only the single resolved position is redrawn, not the whole mic row.
                        if (micPosition != -2) {
                            view.refreshMicro(micPosition)
                        }
                    }
                }
                return
            }
            // Same handling as kind 14, applied to a VideoMicroView target instead of a
            // VideoCallMicroView.
            20 -> {
                val view = target as VideoMicroView
                val event = data as RoomEvent?
                if (event != null && event.getEvent() != 0) {
                    if (event.getEvent() == 108) {
                        view.setBackgroundResource(R.mipmap.ic_room_pk_background)
                    } else if (event.getEvent() == 107) {
                        LogUtil.i("room_log-->IM", "VideoMicroView RTC_LINK_ADD_REMOTE_REMEDY")
                        val account = event.getAccount()
                        val micPosition: Int
                        if (AccountUtils.isInvalid(account)) {
                            LogHelper.logWithValue(
                                "VideoMicroView RTC_LINK_ADD_REMOTE_REMEDY -- parseAddRemoteRemedy -- account : ",
                                account, "room_log-->IM"
                            )
                            micPosition = -2
                        } else {
                            val queueInfo: RoomQueueInfo? =
                                AvRoomDataManager.get().getRoomQueueMemberInfoByAccount(account)
                            val micInfo: RoomMicInfo? = queueInfo?.mRoomMicInfo
                            if (queueInfo != null && micInfo != null && queueInfo.mChatRoomMember != null) {
                                LogUtil.i(
                                    "room_log-->IM",
                                    "VideoMicroView RTC_LINK_ADD_REMOTE_REMEDY -- parseAddRemoteRemedy -- roomMicInfo micPos : "
                                            + micInfo.getPosition()
                                )
                                micPosition = micInfo.getPosition()
                            } else {
                                LogUtil.i(
                                    "room_log-->IM",
                                    "VideoMicroView RTC_LINK_ADD_REMOTE_REMEDY -- parseAddRemoteRemedy -- roomQueueInfo : "
                                            + queueInfo
                                )
                                micPosition = -2
                            }
                        }
                        if (micPosition != -2) {
                            view.refreshMicro(micPosition)
                        }
                    }
                }
                return
            }
            22 -> {
                val fragment = target as VideoMsModeMasterFragment
                // The stream controller is read once before the switch and is used by events 41,
                // 174, 175 and 179.
                val controller = fragment.streamController
                val event = data as RoomEvent?
                if (event != null && event.getEvent() != 0) {
                    when (event.getEvent()) {
                        // The toast is shown first. The room is closed only if a host callback is
                        // attached; with a null callback the fragment stays open.
                        4 -> {
                            ToastUtils.show(0, fragment.mActivity.getResources().getString(R.string.kick_mic_multi_show))
                            fragment.getHostCallback()?.closeRoom()
                        }
                        18 -> {
                            // The bundle's KEY_UID names the member, and AUDIO_MUTE becomes
                            // micState 1 when true and 0 when false. For example, AUDIO_MUTE true
                            // for uid 42 writes state 1 into that member's queue mic info and
                            // redraws only 42's mic position. With no queue entry or no mic info,
                            // nothing changes.
                            val renderBundle: BaseBundle = event.getRenderBundle()
                            val uid = renderBundle.getLong("KEY_UID")
                            val micState = if (renderBundle.getBoolean("AUDIO_MUTE")) 1 else 0
                            val queueInfo: RoomQueueInfo? =
                                AvRoomDataManager.get().getRoomQueueMemberInfoByAccount(uid.toString())
                            if (queueInfo != null && queueInfo.mRoomMicInfo != null) {
                                queueInfo.mRoomMicInfo.setMicState(micState)
                                fragment.refreshMicView(AvRoomDataManager.get().getMicPosition(uid))
                            }
                        }
                        41 -> {
                            // The room is closed unless the room is in link MS mode and the room
                            // uid is on mic. The mic views are refreshed and forwarding is
                            // restarted in either case, even after closeRoom has been called.
                            if (!AvRoomDataManager.get().isVideoRoomLinkMSMode()
                                || !AvRoomDataManager.get().isOnMic(AvRoomDataManager.get().getRoomUid())
                            ) {
                                fragment.getHostCallback()?.closeRoom()
                            }
                            fragment.refreshMicView(-2)
                            val forwardAgoraToken = AvRoomDataManager.get().getLinkMSRoomInfo().getForwardAgoraToken()
                            if (forwardAgoraToken != null) {
                                // Event 41 forwards with true, while 174 and 175 forward with
                                // false. No forwarding starts when the link info has no forward
                                // token.
                                controller.forwardStream(forwardAgoraToken, true)
                            }
                        }
                        // Events 116 and 162 enable linking and 155 disables it, so the last of
                        // these events to arrive decides the state.
                        116 -> fragment.setLinkEnabled(true)
                        152 -> fragment.handleUserUpdate(event.getRenderBundle().getLong("KEY_UID", 0L))
                        155 -> fragment.setLinkEnabled(false)
                        162 -> fragment.setLinkEnabled(true)
                        172 -> ToastUtils.show(0, fragment.getString(R.string.host_permission_not_been_approved))
                        179 -> {
                            // KEY_STATE defaults to 0 when absent. The controller is always told
                            // the state before the fragment checks its own forwarding flag, and
                            // the log text picks one of two messages by whether state equals 1.
                            val state = event.getRenderBundle().getInt("KEY_STATE", 0)
                            LogUtil.i(
                                "room_log-->IM",
                                "\u8f6c\u53d1\u6d41" + (if (state == 1) "\u6210\u529f" else "\u5931\u8d25")
                            )
                            controller.onForwardState(state)
                            // Only acts while not yet forwarding. State 1 marks forwarding, drops
                            // the timeout job and reports success; state -1 clears the flag and
                            // closes the room; any other state, such as the default 0, reaches
                            // only the controller. Once isForwarding is true, later 179 events go
                            // only to the controller.
                            if (!fragment.isForwarding) {
                                if (state != -1) {
                                    if (state == 1) {
                                        fragment.isForwarding = true
                                        // The pending timeout job is cancelled and its reference
                                        // dropped, so it no longer runs after the success has been
                                        // recorded.
                                        fragment.forwardTimeoutJob?.cancel(null)
                                        fragment.forwardTimeoutJob = null
                                        val linkMSRoomInfo: RoomMSModeNoticeInfo =
                                            AvRoomDataManager.get().getLinkMSRoomInfo()
                                        val mvpPresenter = fragment.getMvpPresenter()
                                        // With no presenter the success is not reported, but
                                        // isForwarding has already been set to true and stays
                                        // true.
                                        if (mvpPresenter != null) {
                                            val fromRoomId = linkMSRoomInfo.fromRoomId
                                            val msRoomId = linkMSRoomInfo.msRoomId
                                            val model: BaseMvpModel = mvpPresenter.model
                                            // mvpView is read when the response arrives, so a view
                                            // detached in the meantime is skipped without error.
                                            val callback = object : com.pelridor.xchat_core.rxnet.OnRetrofitCallback<RoomMSModeNoticeInfo>() {
                                                override fun onSuccess(response: RoomMSModeNoticeInfo?, message: String) {
                                                    val view = mvpPresenter.mvpView ?: return
                                                    // A success with no queue list is treated as a
                                                    // failure, and the response message is reported.
                                                    if (response != null && response.queueList != null) {
                                                        view.showMsModeQueue(response.queueList)
                                                    } else {
                                                        view.onMsModeQueueFail(message)
                                                    }
                                                }

                                                override fun onFail(code: Int, message: String) {
                                                    mvpPresenter.mvpView?.onMsModeQueueFail(message)
                                                }
                                            }
                                            // The model's default parameters are extended with
                                            // roomId and msRoomId as strings. The request is
                                            // queued and does not block, so its result reaches the
                                            // view later through the callback above.
                                            val defaultParams: MutableMap<String, String> = model.getDefaultParams()
                                            defaultParams.put("roomId", fromRoomId.toString())
                                            defaultParams.put("msRoomId", msRoomId.toString())
                                            RoomApiService.getInstance().reportForwardSuccess(defaultParams)
                                                .enqueue(callback)
                                        }
                                    }
                                } else {
                                    fragment.isForwarding = false
                                    fragment.getHostCallback()?.closeRoom()
                                }
                            }
                        }
                        181 -> fragment.getHostCallback()?.closeRoom()
                        11, 12 -> fragment.refreshMicView(-2)
                        174 -> {
                            // The room uid is compared as a string with the event account. When
                            // they match, the room closes; otherwise the mic views refresh and
                            // forwarding restarts with false.
                            if (AvRoomDataManager.get().getRoomUid().toString() == event.getAccount()) {
                                fragment.getHostCallback()?.closeRoom()
                            } else {
                                fragment.refreshMicView(-2)
                                val forwardAgoraToken =
                                    AvRoomDataManager.get().getLinkMSRoomInfo().getForwardAgoraToken()
                                if (forwardAgoraToken != null) {
                                    controller.forwardStream(forwardAgoraToken, false)
                                }
                            }
                        }
                        175 -> {
                            fragment.refreshMicView(-2)
                            val forwardAgoraToken = AvRoomDataManager.get().getLinkMSRoomInfo().getForwardAgoraToken()
                            if (forwardAgoraToken != null) {
                                controller.forwardStream(forwardAgoraToken, false)
                            }
                        }
                        // Event 176 is the only case here that uses the mic position carried in
                        // the event itself.
                        176 -> fragment.refreshMicView(event.getMicPosition())
                    }
                }
                return
            }
            23 -> {
                // Slave-side counterpart of kind 22. It has no stream controller, so it handles
                // fewer events and never forwards streams; event 4 resets the link instead of
                // closing.
                val fragment = target as VideoMsModeSlaveFragment
                val event = data as RoomEvent?
                if (event != null && event.getEvent() != 0) {
                    when (event.getEvent()) {
                        4 -> fragment.resetLink()
                        18 -> {
                            val renderBundle: BaseBundle = event.getRenderBundle()
                            val uid = renderBundle.getLong("KEY_UID")
                            val micState = if (renderBundle.getBoolean("AUDIO_MUTE")) 1 else 0
                            val queueInfo: RoomQueueInfo? =
                                AvRoomDataManager.get().getRoomQueueMemberInfoByAccount(uid.toString())
                            if (queueInfo != null && queueInfo.mRoomMicInfo != null) {
                                queueInfo.mRoomMicInfo.setMicState(micState)
                                fragment.refreshMicView(AvRoomDataManager.get().getMicPosition(uid))
                            }
                        }
                        // Events 35 and 174 close the room only when the account is the room uid.
                        // For any other account they do nothing here.
                        35, 174 -> {
                            if (AvRoomDataManager.get().getRoomUid().toString() == event.getAccount()) {
                                fragment.getHostCallback()?.closeRoom()
                            }
                        }
                        41 -> {
                            // The link is reset before the mic views are redrawn.
                            fragment.resetLink()
                            fragment.refreshMicView(-2)
                        }
                        152 -> fragment.handleUserUpdate(event.getRenderBundle().getLong("KEY_UID", 0L))
                        183 -> fragment.getHostCallback()?.closeRoom()
                        11, 12 -> fragment.refreshMicView(-2)
                        175 -> fragment.refreshMicView(-2)
                        176 -> fragment.refreshMicView(event.getMicPosition())
                    }
                }
                return
            }
            25 -> {
                // Kind 25 behaves exactly like the fallback branch below.
                val handler = target as (Any?) -> Any?
                handler.invoke(data)
                return
            }
            else -> {
                val handler = target as (Any?) -> Any?
                handler.invoke(data)
                return
            }
        }
    }

    /**
     * Opens RoomCoverActivity from the upload screen and passes along the activity's current room
     * type under ROOM_TYPE.
     */
    override fun onConfirm() {
        val activity = target as UploadRoomCoverActivity
        val roomType = activity.roomType
        val intent = Intent(activity, RoomCoverActivity::class.java)
        intent.putExtra("ROOM_TYPE", roomType)
        activity.startActivity(intent)
    }

    override fun onRefresh() {
        (target as VideoTabFragment).refreshData()
    }

    /**
     * The checks run in a fixed order: presenter permission, at least one online user, then a
     * question that is not blank. After that the question goes out by one of three paths: upload
     * the first local photo, load a remote or default image before sending, or cache the message
     * and send it with no image.
     */
    override fun onSubmit() {
        val activity = target as UserAutoMatchActivity
        if (!activity.getMvpPresenter().canSend()) {
            return
        }
        if (CollectionUtils.isEmpty(activity.onlineUsers)) {
            ToastUtils.show(0, activity.getString(R.string.no_online_users_found))
            return
        }
        // The trimmed text is checked for emptiness, so a question of spaces alone is rejected.
        if (TextUtils.isEmpty(activity.binding.etQuestion.getText().toString().trim())) {
            ToastUtils.show(0, activity.getString(R.string.please_enter_a_question))
            return
        }
        val question = activity.binding.etQuestion.getText().toString().trim()
        val uids = ArrayList<String>(activity.onlineUsers.size)
        // onlineUsers is cast to List<UserInfo>, and the uid strings keep the list's order.
        for (info in activity.onlineUsers as List<UserInfo>) {
            uids.add(info.getUid().toString())
        }
        val needUploadFilePaths: List<String> = activity.binding.photoView.getNeedUploadFilePaths()
        // The progress dialog opens before the branching. Only the two file-not-found exits below
        // dismiss it here; the other paths return without dismissing it in this method.
        activity.getDialogManager().showProgressDialog(activity.getString(R.string.sending), false)
        if (CollectionUtils.isNotEmpty(needUploadFilePaths)) {
            // first non-empty local path
            val iterator = needUploadFilePaths.iterator()
            var path: String?
            do {
                if (!iterator.hasNext()) {
                    path = null
                    break
                }
                path = iterator.next()
            } while (TextUtils.isEmpty(path))
            // This catches a list made only of empty strings, which passed the earlier not-empty
            // check on the list itself.
            if (TextUtils.isEmpty(path)) {
                activity.getDialogManager().dismissDialog()
                ToastUtils.show(0, activity.getString(R.string.file_not_found))
                return
            }
            val file = File(path)
            if (!file.exists()) {
                activity.getDialogManager().dismissDialog()
                ToastUtils.show(0, activity.getString(R.string.file_not_found))
                return
            }
            // Only the first non-empty path is uploaded and any later paths are ignored. The task
            // gets the activity, the file, the question, the uid list and the value 1.
            TaskRunner.run(AutoMsgUploadTask(activity, file, null, question, uids, 1))
            return
        }
        val remotePhotoUrl = activity.binding.photoView.getRemotePhotoUrl()
        val imageUrl: String?
        if (TextUtils.isEmpty(remotePhotoUrl)) {
            imageUrl = activity.defaultImage
        } else {
            imageUrl = remotePhotoUrl
        }
        LogUtil.d(
            "sendAutoMsg",
            StringHelper.builderOf("remoteImage = ", remotePhotoUrl, "defaultImage = ").append(activity.defaultImage)
                .append("  usingDefaultImage: ").append(activity.usingDefaultImage).toString()
        )
        // When an image URL exists, it is loaded with the cached strategy into a target that
        // carries the question, uids and URL, and the callbacks run on the direct executor.
        // Sending then depends on that target, not on this method.
        if (!TextUtils.isEmpty(imageUrl)) {
            val request: ImageRequest =
                ((com.bumptech.glide.a.b(activity).d(activity) as AppRequestManager).newRequest()
                    .load(imageUrl) as AppRequestBuilder).cacheStrategy(CacheStrategy.CACHED)
            request.into(AutoMsgImageTarget(activity, question, uids, imageUrl), null, request, CallbackExecutors.DIRECT)
            return
        }
        // Reached only when both the remote and default images are empty. The message is cached
        // under LAST_SEND_DATA with a null image before the presenter sends it.
        CacheHelper.put(MsgInfo(question, null), "LAST_SEND_DATA")
        activity.getMvpPresenter().sendAutoMsg(question, null, uids)
    }

    override fun onFunctionClick(bean: RoomFunctionBean) {
        val handler = target as RoomFunctionClickHandler
        val fragment: VideoRoomDetailFragment = handler.fragment
        // Clicks are ignored while the fragment is detached or has no context, so nothing below
        // can touch a missing context.
        if (fragment.isAdded() && fragment.getContext() != null) {
            val functionType: RoomFunctionEnum? = bean.getFunctionType()
            // case numbers come from the enum switch table
            when (if (functionType == null) -1
            else RoomFunctionSwitchMap.`$SwitchMap$com$pelridor$xchat_core$room$bean$RoomFunctionEnum`[functionType.ordinal]) {
                1 -> {
                    // Builds four report choices with indices 0 to 3, all aimed at the room uid,
                    // and shows them with a cancel label.
                    val reportTargetId = fragment.roomUid
                    val items = ArrayList<ButtonItem>()
                    items.add(ButtonItem(fragment.getString(R.string.report_rule_political), ReportItemClick(0, reportTargetId, handler)))
                    items.add(ButtonItem(fragment.getString(R.string.report_rule_vulgar), ReportItemClick(1, reportTargetId, handler)))
                    items.add(ButtonItem(fragment.getString(R.string.report_rule_adv), ReportItemClick(2, reportTargetId, handler)))
                    items.add(ButtonItem(fragment.getString(R.string.report_rule_attack), ReportItemClick(3, reportTargetId, handler)))
                    fragment.getDialogManager().showButtonItems(fragment.getString(R.string.cancel), items)
                }
                2 -> handler.onToggleFunction(bean)
                // These three cases are accepted on purpose and do nothing, so they never reach
                // the throwing else branch.
                3, 8, 11 -> {
                }
                4 -> handler.onOpenFunction(bean)
                5 -> fragment.showRoomInfoDialog()
                6 -> {
                    val context: Context = fragment.requireContext()
                    FeedbackActivity.start(context, 0)
                }
                7 -> handler.onShowFunction(bean)
                9 -> handler.onSwitchFunction(bean)
                10 -> handler.onStartFunction(bean)
                12 -> {
                    val context: Context = fragment.requireContext()
                    ActivityLauncher.start(context, context, RoomPersonalChatDialog::class.java)
                }
                13 -> handler.onOpenFunctionPage(bean)
                14 -> handler.onApplyFunction(bean)
                15 -> handler.onShareFunction(bean)
                16 -> handler.onEnableFunction(bean)
                17 -> handler.onCloseFunction(bean)
                18 -> fragment.showRoomSettings()
                19 -> handler.onSelectFunction(bean)
                else -> throw NoWhenBranchMatchedException()
            }
        }
    }

    /**
     * Kind 5 cleans up the event store and kind 6 loads client metrics. Any other kind treats
     * target as an Uploader and returns what Uploader.c gives.
     */
    override fun execute(): Any? {
        return when (kind) {
            5 -> (target as EventStore).cleanUp()
            6 -> (target as ClientHealthMetricsStore).loadClientMetrics()
            else -> Uploader.c(target as Uploader)
        }
    }

    /**
     * Binds a loaded image into the avatar view of the photo slot at position, then releases the
     * provider. If the avatar view is not an ImageView, null is passed to bindImage.
     */
    override fun onComplete(provider: ValueProvider, position: Int) {
        val photoView: ViewGroup = target as UserPhotoView
        // Releases the provider and returns early when no child exists at the position.
        val childAt: View = photoView.getChildAt(position) ?: run {
            (provider as? ImageValueProvider)?.release()
            return
        }
        val view = childAt.findViewById<View>(R.id.item_photo_avatar_iv)
        val imageView = if (view is ImageView) view else null
        // loadIndex is read before the cast. On this path the provider must be an
        // ImageValueProvider or the cast throws, and release runs only after binding.
        val index = provider.loadIndex
        (provider as ImageValueProvider).bindImage(imageView, index)
        provider.release()
    }

    /**
     * Kind 13 closes the window before calling the handler with true. Any other kind runs the
     * listener's optional dismiss action and leaves the window as it is.
     */
    override fun onAction(window: FloatingWindow, view: View) {
        when (kind) {
            13 -> {
                val handler = target as CallEndHandler
                window.close()
                handler.invoke(true)
                return
            }
            else -> {
                val listener = target as DialogLifecycleListener
                val dismissAction = listener.onDismissAction as Function0<*>?
                if (dismissAction != null) {
                    dismissAction.invoke()
                }
                return
            }
        }
    }

    /**
     * Kind 15 asks for confirmation while a PK is running and passes FragmentActionCallback with
     * code 6 to handle the answer; otherwise it logs the exit and leaves at once. The other kind
     * always exits the one-to-one room.
     */
    override fun onClick() {
        when (kind) {
            15 -> {
                val fragment = target as VideoCallMultiMasterRoomFragment
                if (AvRoomDataManager.get().isStaredPkState()) {
                    fragment.getDialogManager().showOkCancelDialog(
                        fragment.getString(R.string.pk_during_quit_room_tip), true,
                        FragmentActionCallback(fragment, 6)
                    )
                } else {
                    FirebaseStatisticManager.onFirebaseEvent("exit_by_my_self")
                    LogUtil.i("room_log-->IM", "exit room -- \u7528\u6237\u4e3b\u52a8\u9000\u51fa\u623f\u95f4\u3002")
                    fragment.exitRoom(true)
                }
                return
            }
            else -> {
                val fragment = target as VideoCallOneMasterRoomFragment
                if (fragment.isInCall) {
                    // Command 4004 is sent only while a call is active, and before exitRoom, so it
                    // goes out while the call state still holds.
                    VideoCallManager.getInstance().sendCommand(4004)
                }
                FirebaseStatisticManager.onFirebaseEvent("exit_by_my_self")
                fragment.exitRoom(7, true)
                return
            }
        }
    }

    /**
     * A click on an item that is not a HomeRoom does nothing. For a room, its preview stops before
     * the room is entered.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
        when (kind) {
            18 -> {
                val fragment = target as VideoListFragment
                val item = adapter.getData().get(position)
                val room: HomeRoom? = if (item is HomeRoom) item else null
                if (room != null) {
                    PreviewManage.instance.stop(room)
                    // The cover faded back to full alpha over 400 ms belongs to the currently
                    // playing position, which can differ from the clicked one.
                    val cover: View? = fragment.findItemView(fragment.playingPosition, R.id.iv_cover)
                    if (cover != null) {
                        val animator: ViewPropertyAnimator? = cover.animate()
                        if (animator != null) {
                            val fadeIn: ViewPropertyAnimator? = animator.alpha(1.0f)
                            if (fadeIn != null) {
                                fadeIn.setDuration(400L)
                            }
                        }
                    }
                    val context: Context = fragment.mContext
                    val uid = room.getUid()
                    val roomType = room.getRoomType()
                    val avatar = room.getAvatar()
                    // The entry source is 8 for listType 1 and 9 for any other list type.
                    val from = if (fragment.listType == 1) 8 else 9
                    val data: List<*> = fragment.videoAdapter.getData()
                    // The click position is clamped to the range 0 to the size of the video
                    // adapter's data, not the clicked adapter's data. Every earlier entry is cast
                    // to HomeRoom.
                    var end = position
                    if (end < 0) {
                        end = 0
                    }
                    val size = data.size
                    if (end > size) {
                        end = size
                    }
                    // ids of the video rooms listed before the clicked one
                    val roomIds: String
                    if (end == 0) {
                        roomIds = ""
                    } else {
                        val builder = StringBuilder()
                        for (index in 0 until end) {
                            val previous = data.get(index) as HomeRoom
                            if (previous.itemType == 10 && previous.getRoomId() > 0L) {
                                if (builder.length > 0) {
                                    builder.append(',')
                                }
                                builder.append(previous.getRoomId())
                            }
                        }
                        roomIds = builder.toString()
                    }
                    RoomNavigator.enterRoom(context, uid, roomType, avatar, 0, from, roomIds, 112)
                }
                return
            }
            else -> {
                // Unlike kind 18, this list sends no preceding room ids and uses entry source 10.
                val fragment: BaseFragment = target as VideoMorePeopleListFragment
                val item = adapter.getData().get(position)
                val room: HomeRoom? = if (item is HomeRoom) item else null
                if (room != null) {
                    PreviewManage.instance.stop(room)
                    val context: Context = fragment.mContext
                    RoomNavigator.enterRoom(context, room.getUid(), room.getRoomType(), room.getAvatar(), 0, 10, null, 368)
                }
                return
            }
        }
    }

    /**
     * The dot shows only for a count above zero, so zero or a negative count hides it. A missing
     * binding or dot is skipped quietly.
     */
    override fun onUnreadNum(unreadNum: Int) {
        when (kind) {
            19 -> {
                val binding = (target as VideoMasterBottomView).binding
                if (binding != null) {
                    val dot: View? = binding.unreadDot
                    if (dot != null) {
                        dot.setVisibility(if (unreadNum > 0) View.VISIBLE else View.GONE)
                    }
                }
                return
            }
            else -> {
                val binding = (target as VideoSlaveBottomView).binding
                if (binding != null) {
                    val dot: View? = binding.unreadDot
                    if (dot != null) {
                        dot.setVisibility(if (unreadNum > 0) View.VISIBLE else View.GONE)
                    }
                }
                return
            }
        }
    }

    override fun onVideoPicked(file: File?, s: String?) {
        // Passes the target and both picked values straight through, unchanged.
        VideoAction.a(target as VideoAction, file, s)
    }

    override fun then(task: Task<Any?>): Any? {
        // Hands the latch and the finished task to Utils.a and returns its result as the
        // continuation value.
        return Utils.a(target as CountDownLatch, task)
    }

    /**
     * The completer's hash is stored under the streamUpdate key in the controller's config tags
     * before anything is registered. One AtomicBoolean is shared by the StreamUpdateCallback and
     * the CancellationTask, so both see the same cancelled state, and the callback is added to the
     * controller only after the task has been handed to the completer. The returned label has the
     * form "key[0x<hex hash>]"; for example, hash 255 gives
     * "androidx.camera.video.VideoCapture.streamUpdate[0xff]".
     */
    override fun attachCompleter(completer: androidx.concurrent.futures.b<*>): Any {
        val source = target as PlaceholderFilledPicture
        val hash: Int = completer.hashCode()
        val controller = source.controller
        (controller.config as MutableTagBundle).tags.put("androidx.camera.video.VideoCapture.streamUpdate", hash)
        val cancelled = AtomicBoolean(false)
        val callback = StreamUpdateCallback(cancelled, completer, source)
        completer.a(CancellationTask(cancelled, 28, source, callback), ExecutorHelper.directExecutor())
        controller.addCallback(callback)
        return String.format(
            "%s[0x%x]", "androidx.camera.video.VideoCapture.streamUpdate",
            Integer.valueOf(completer.hashCode())
        )
    }
}
