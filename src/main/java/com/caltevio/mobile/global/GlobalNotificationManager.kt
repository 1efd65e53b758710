/*
 * Singleton that feeds one floating notification queue from chat-room events, video-call signals
 * and recent-contact changes. Construction subscribes to room events, registers the call listener,
 * prepares a Permission and registers with ServiceLocator. The queue is created lazily by
 * initNotifier, which also attaches the click handler. Until then, every notifier?. call,
 * including sendNotification, does nothing. forceShow is set by room events 92 and 93 and decides
 * whether items below priority 1 reach the queue. A click opens a screen, then resets and re-sends
 * the clicked item 200 ms later.
 */
package com.caltevio.mobile.global

import android.app.Activity
import android.content.Intent
import android.os.Build
import androidx.fragment.app.FragmentActivity
import unnamed.ActivityStack
import com.netease.nim.uikit.NimUIKit
import com.netease.nim.uikit.session.activity.PersonalChatActivity
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.msg.model.RecentContact
import com.netease.nimlib.sdk.uinfo.UserService
import com.caltevio.mobile.R
import com.caltevio.mobile.global.bean.NotificationInfo
import com.caltevio.mobile.room.avroom.other.AvRoomEnterHelper
import com.caltevio.mobile.ui.JumpActivity
import com.caltevio.mobile.ui.videocall.AppSessionManager
import com.caltevio.mobile.ui.videocall.CallEventListener
import com.caltevio.mobile.ui.videocall.VideoCallBusinessHandler
import com.pelridor.xchat_core.ext.isNotNull
import com.pelridor.xchat_core.ext.isNull
import com.pelridor.xchat_core.ext.lifeScope
import com.pelridor.xchat_core.im.custom.bean.OpenRoomNotiAttachment
import com.pelridor.xchat_core.im.message.IIMMessageCoreClient
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_core.manager.IMNetEaseManager
import com.pelridor.xchat_core.manager.log.RoomEvent
import com.pelridor.xchat_core.preview.PreviewManage
import com.pelridor.xchat_core.room.bean.VideoCallInfo
import com.pelridor.xchat_core.user.IUserCore
import unnamed.CoreEvent
import unnamed.RouteUtils
import unnamed.ServiceLocator
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.launch
import notification.NotificationQueue

class GlobalNotificationManager private constructor() {

    /**
     * Stays null until initNotifier runs, and is never cleared afterwards.
     */
    private var notifier: NotificationQueue<NotificationInfo>? = null
    private var permission: Permission? = null
    /**
     * One slot: a later setPendingRoomAttachment overwrites an attachment that was never consumed.
     */
    private var pendingRoomAttachment: OpenRoomNotiAttachment? = null
    /**
     * Gate for sendNotification: while false, only items with priority 1 or more are passed to the
     * queue.
     */
    private var forceShow: Boolean = false
    private var roomEventSubscription: Disposable? = null

    companion object {
        /**
         * Kotlin's default lazy mode is synchronized, so concurrent first calls still build a
         * single instance.
         */
        private val instance = lazy {
            GlobalNotificationManager()
        }

        fun getInstance(): GlobalNotificationManager = instance.value
    }

    /**
     * The order matters: ensurePermission must run before checkIsSecondTimeEnterApp, otherwise the
     * safe call below would skip it. Registration with ServiceLocator comes last, after the rest
     * of the setup.
     */
    init {
        roomEventSubscription = IMNetEaseManager.get().chatRoomEventObservable
            .subscribe { event -> handleRoomEvent(event) }
        registerVideoCallHandler()
        ensurePermission()
        permission?.checkIsSecondTimeEnterApp()
        ServiceLocator.addClient(this)
    }

    private fun initNotifier() {
        if (notifier == null) {
            notifier = NotificationQueue()
            setClickListener()
        }
    }

    private fun ensurePermission() {
        if (permission.isNull()) {
            permission = Permission()
        }
    }

    /**
     * With no cached login user the event is ignored entirely, including the AppSessionManager
     * update. Event 92 or 93 for a user without isGril only updates setVideoStarted. For an isGril
     * user, event 93 also sets forceShow, shows the queue, may start the daemon and may leave the
     * preview channel.
     */
    private fun handleRoomEvent(roomEvent: RoomEvent?) {
        if (roomEvent == null) {
            return
        }
        val userInfo = ServiceLocator.getCore(IUserCore::class.java).getCacheLoginUserInfo(false)
            ?: return
        when (roomEvent.event) {
            92 ->
                AppSessionManager.getInstance().setVideoStarted(false)
            93 ->
                AppSessionManager.getInstance().setVideoStarted(true)
        }
        if (!userInfo.isGril) {
            return
        }
        when (roomEvent.event) {
            92 -> {
                if (userInfo.isGril) {
                    forceShow = false
                    clearNotifications()
                }
            }
            93 -> {
                if (userInfo.isGril) {
                    forceShow = true
                    showNotification()
                }
                startDaemon()
                // The preview channel is left only when no current room info exists.
                if (AvRoomDataManager.get().currentRoomInfo.isNull()) {
                    PreviewManage.instance.leaveChannel()
                }
            }
        }
    }

    private fun registerVideoCallHandler() {
        // The call handler is its own, always resumed, owner: the listener lives with the app. It listens for the
        // call signals from here on (the main screen's start makes this manager).
        VideoCallBusinessHandler.getInstance().observe()
        VideoCallBusinessHandler.getInstance().register(
            VideoCallBusinessHandler.getInstance(),
            object : CallEventListener {
                override fun onVideoCallInfo(callInfo: VideoCallInfo) {
                    val userInfo = ServiceLocator.getCore(IUserCore::class.java).getCacheLoginUserInfo()
                    if (userInfo != null && !userInfo.isGril) {
                        return
                    }
                    // The item currently shown is mutated in place, or a fresh one is used if
                    // there is none. The avatar is read before reset because type 7 keeps it.
                    val info = notifier?.current() ?: NotificationInfo()
                    val existingAvatar = info.avatar
                    info.reset()
                    // Type 1 creates the queue and sets priority 1, so it passes the gate even
                    // while forceShow is false. Type 7 does not create the queue, so with no queue
                    // yet it is dropped. It also sets no priority, so it passes the gate when
                    // forceShow is true or when reset leaves a priority of at least 1.
                    when (callInfo.type) {
                        1 -> {
                            initNotifier()
                            info.apply {
                                avatar = callInfo.avatar
                                uid = callInfo.matchUid
                                action = 0
                                messageType = 1
                                icon = R.drawable.icon_call_window
                                priority = 1
                            }
                            sendNotification(info)
                        }
                        7 -> {
                            info.apply {
                                avatar = existingAvatar
                                uid = callInfo.matchUid
                                action = 1
                                messageType = 2
                                icon = R.drawable.icon_call_cancel_window
                            }
                            sendNotification(info)
                        }
                    }
                }
            }
        )
    }

    private fun setClickListener() {
        // Action 0 opens JumpActivity through the activity's lifeScope. Action 1 opens either
        // JumpActivity or a P2P session.
        notifier?.setOnClickListener { notificationInfo ->
            val stackHolder = ActivityStack.getInstance()
            val currentActivity = stackHolder.currentActivity()
            when (notificationInfo.action) {
                0 -> {
                    currentActivity?.let { activity ->
                        activity.lifeScope()?.launch {
                            activity.startActivity(Intent(activity, JumpActivity::class.java))
                        }
                    }
                }
                1 -> {
                    // When the top screen is already a PersonalChatActivity, JumpActivity is
                    // opened instead of stacking another session.
                    if (ActivityStack.getInstance().topActivity() is PersonalChatActivity) {
                        currentActivity?.startActivity(Intent(currentActivity, JumpActivity::class.java))
                    } else {
                        // A uid of 0 or below opens nothing.
                        val uid = notificationInfo.uid.takeIf { it > 0 }
                        uid?.let { senderUid ->
                            currentActivity?.let { activity ->
                                NimUIKit.startP2PSession(activity, senderUid.toString())
                            }
                        }
                    }
                }
            }
            // The re-send still goes through the forceShow and priority gate in sendNotification.
            notifier?.postDelayed({
                notificationInfo.reset()
                sendNotification(notificationInfo)
            }, 200L)
        }
    }

    /**
     * Starts the daemon service only when current room info exists and the device runs API 28 or
     * higher.
     */
    private fun startDaemon() {
        if (isNotNull(AvRoomDataManager.get().currentRoomInfo)) {
            val activity = ActivityStack.getInstance().getTopActivity()
            activity?.takeIf {
                !(it.isFinishing && it.isDestroyed) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
            }?.let { validActivity ->
                RouteUtils.startDaemonService(validActivity)
            }
        }
    }

    /**
     * If the top activity is not a FragmentActivity, the attachment stays pending for a later
     * call.
     */
    fun openRoomFromNotification() {
        val activity = ActivityStack.getInstance().topActivity() as? FragmentActivity
        if (activity != null && isNotNull(pendingRoomAttachment)) {
            val attachment = pendingRoomAttachment!!
            AvRoomEnterHelper.enterRoom(activity, attachment.uid, attachment.roomType, attachment.avatar)
            pendingRoomAttachment = null
        }
    }

    fun clearNotifications() {
        notifier?.hide()
    }

    /**
     * Returns early for a cached user without isGril, and proceeds when there is no cached user at
     * all.
     */
    @CoreEvent(coreClientClass = IIMMessageCoreClient::class)
    fun onReceiveRecentContactChanged(recentContacts: List<RecentContact>?) {
        val userInfo = ServiceLocator.getCore(IUserCore::class.java).getCacheLoginUserInfo()
        if (userInfo != null && !userInfo.isGril) {
            return
        }
        if (!recentContacts.isNullOrEmpty()) {
            // Only the last contact in the list produces a notification.
            val lastContact = recentContacts.last()
            val nimUserInfo = NIMClient.getService(UserService::class.java)
                .getUserInfo(lastContact.fromAccount)
            val info = notifier?.current() ?: NotificationInfo()
            // An item of messageType 2, set by call type 7, is not overwritten by a message. For
            // example, a message arriving while that item is shown is dropped.
            if (info.messageType != 2) {
                info.reset()
                info.apply {
                    action = 1
                    messageType = 3
                    avatar = nimUserInfo?.avatar
                    uid = lastContact.fromAccount.toLong()
                    msg = ""
                }
                sendNotification(info)
            }
        }
    }

    fun setPendingRoomAttachment(openRoomAttachment: OpenRoomNotiAttachment) {
        pendingRoomAttachment = openRoomAttachment
    }

    /**
     * Without float permission, nothing is created or shown. The current item is reset only when
     * its priority is below 1, so a priority-1 call item survives and is re-sent as it is.
     */
    fun showNotification() {
        if (!Permission.isFloatPermissionEnabled()) {
            return
        }
        initNotifier()
        notifier?.current()?.takeIf { it.priority < 1 }?.reset()
        notifier?.show()
        val info = notifier?.current() ?: NotificationInfo()
        sendNotification(info)
    }

    fun sendNotification(data: NotificationInfo) {
        // Example: with forceShow false, an item of priority 0 is dropped and an item of priority
        // 1 is sent on to update.
        if (forceShow || data.priority >= 1) {
            notifier?.update(data)
        }
    }
}
