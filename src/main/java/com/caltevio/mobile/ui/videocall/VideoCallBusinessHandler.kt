package com.caltevio.mobile.ui.videocall

import android.text.TextUtils
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.qualerix.library_utils.log.LogUtil
import com.caltevio.mobile.R
import com.caltevio.mobile.ui.match.GuildMatchHelper
import com.caltevio.mobile.ui.videocall.viewmodel.VideoCallViewModel
import com.pelridor.xchat_core.flow.EventMessage
import com.pelridor.xchat_core.flow.FlowBus
import com.pelridor.xchat_core.home.HomeRoom
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_core.room.bean.VideoCallInfo
import com.pelridor.xchat_core.user.bean.UserInfo
import com.pelridor.xchat_framework.im.constants.IMReportRoute
import kotlinx.coroutines.launch
import com.caltevio.mobile.ui.videocall.CallEventListener
import unnamed.ViewUtils
import unnamed.VideoCallStateEmitter
import unnamed.ThreeArgFunction
import unnamed.ToastUtils

/**
 * 自身作为常驻的LifecycleOwner，状态始终为RESUMED
 */
class VideoCallBusinessHandler : Lifecycle(), DefaultLifecycleObserver, LifecycleOwner {
    /**
     * 实际的通话业务处理
     */
    private var mVideoCallBusinessHandler: VideoCallHandler? = null

    /**
     * Created once and handed to the inner handler that observe builds.
     */
    private val mVideoCallViewModel by lazy { VideoCallViewModel() }

    companion object {
        /** The log tag of the video call's business. */
        const val TAG = "VideoCallBusinessHandler"

        /**
         * Process-wide single instance. The default lazy mode is synchronized, so concurrent first
         * calls get the same object.
         */
        private val mVideoCallBusinessHandler by lazy {
            VideoCallBusinessHandler()
        }

        @JvmStatic
        fun getInstance(): VideoCallBusinessHandler {
            return mVideoCallBusinessHandler
        }
    }

    /**
     * The incoming call's record, set when its dialog is about to show: its id, whether it is a
     * multi-show package-time call, and whether it was answered, hung up or timed out.
     */
    @JvmField
    var callRecordId: Int = 0

    @JvmField
    var isPackageTimeCall = false

    @JvmField
    var hasAnswered = false

    @JvmField
    var hasHungUp = false

    @JvmField
    var hasTimedOut = false

    /**
     * The inner handler, null until observe() builds it.
     */
    fun getVideoCallHandler(): VideoCallHandler? = mVideoCallBusinessHandler

    override val lifecycle: Lifecycle
        get() = this

    /**
     * Always RESUMED, so anything bound to this owner is never paused or stopped by it.
     */
    override val currentState: Lifecycle.State
        get() = Lifecycle.State.RESUMED

    /**
     * 绑定当前页面的回调
     */
    fun register(lifecycleOwner: LifecycleOwner, callEventListener: CallEventListener) {
        // Observing the page lets onDestroy drop its listener. Only the first listener per owner
        // is kept. Before observe() creates the inner handler, nothing is stored.
        lifecycleOwner.lifecycle.addObserver(this)
        (mVideoCallBusinessHandler?.lazyGrandDialog?.value as? MutableMap<LifecycleOwner, CallEventListener>)?.apply {
            if (!containsKey(lifecycleOwner)) {
                this[lifecycleOwner] = callEventListener
            }
        }
    }

    /**
     * A no-op: observers added to this lifecycle are never kept or dispatched to.
     */
    override fun addObserver(observer: LifecycleObserver) {

    }

    override fun removeObserver(observer: LifecycleObserver) {
    }

    fun cancelConfuseType(confuseType: Int) {
        mVideoCallBusinessHandler?.viewModel?.callDetailSubmit(confuseType)
    }

    /**
     * 挂断通话
     */
    fun startCall(callId: Long, from: Int, callBack: ThreeArgFunction) = endCall(callId, from, callBack)

    /** Hangs up the call in room [callId] ([from]: why it ends); the callback, if any, hears the answer. */
    fun endCall(callId: Long, from: Int, callBack: ThreeArgFunction?) {
        mVideoCallBusinessHandler?.hangUpCall(callId, from, callBack)
        // Delegates to hangUpCall, then clears pendingTime.
        pendingTime = 0
    }

    /** The room the call goes on in (the current room), 0 outside a room: what a hang-up names. */
    val currentCall: Long
        get() = AvRoomDataManager.get().currentRoomInfo?.roomId ?: 0L

    /**
     * The room screen closes: the call state is reset; leaving an auto-linked call room also
     * refreshes the match data and free cards, as an auto-queue reset does.
     */
    fun onRoomExit(wasAutoLink: Boolean) = resetState(wasAutoLink)

    private var startTime: Long = -1
    private var lastTime = -1L

    /**
     * 开启监听通话结果
     */
    fun observe() {
        // This guard means only the first call builds the inner handler and subscribes. Later
        // calls do nothing.
        if (mVideoCallBusinessHandler == null) {
            mVideoCallBusinessHandler = VideoCallHandler(this, mVideoCallViewModel)
            val lifecycleOwner = this
            LogUtil.i("VideoCallBusinessHandler","observe --> lifecycleOwner = $lifecycleOwner")
            val key = FlowBus.with<String>("KEY_VIDEO_CALL_RESULT")
            key.observeForever(owner = lifecycleOwner) {
                if (TextUtils.equals("KEY_VIDEO_CALL_RESULT", it)) {
                    // Both subscriptions share lastTime as a 2000 ms debounce, so one event seen
                    // by both triggers a single refresh. For example, events at t=0 and t=1500 run
                    // once, while t=2100 runs again.
                    if (System.currentTimeMillis() - lastTime > 2000) {
                        startTime = System.currentTimeMillis()
                        lastTime = startTime
                        mVideoCallBusinessHandler?.apply {
                            viewModel.getMatchData()
                            viewModel.checkFreeCardNum()
                            resetState(false)
                        }
                    }
                }
            }

            lifecycleScope.launch {
                key.observe(lifecycleOwner) {
                    if (System.currentTimeMillis() - lastTime > 2000) {
                        startTime = System.currentTimeMillis()
                        lastTime = startTime
                        // Here the state is reset before refreshing. The forever observer above
                        // refreshes first. resetState(false) starts no refresh of its own.
                        resetState(false)
                        mVideoCallBusinessHandler?.apply {
                            viewModel.getMatchData()
                            //检查是否有免费卡片次数
                            viewModel.checkFreeCardNum()
                        }

                    }
                }
            }

            // The answer to this side's agreement to a call (AgreeCallCollector: an agreed call opens its call room).
            val handler = mVideoCallBusinessHandler!!
            lifecycleScope.launch {
                mVideoCallViewModel.agreeCallFlow.collect(AgreeCallCollector(handler, lifecycleOwner))
            }
            // The answer to this side's refusal of a call: the call is over here, the next one may ring.
            lifecycleScope.launch {
                mVideoCallViewModel.rejectCallFlow.collect(VideoCallStateEmitter(handler, lifecycleOwner, 0))
            }

            // The call signals the IM pushes (an incoming call, the other side's answer or hang-up, a match found).
            FlowBus.with<VideoCallInfo>(IMReportRoute.match_success).observeForever(owner = lifecycleOwner) {
                mVideoCallBusinessHandler?.onVideoCallInfo(it, lifecycleOwner)
            }

            // A call button's tap (the private chat's, the room chat's): the user it names is called; a payload
            // that is no UserInfo is dropped.
            FlowBus.with<EventMessage>("KEY_VIDEO_CALL_CLICK_START").observeForever(owner = lifecycleOwner) {
                (it.message as? UserInfo)?.let { userInfo -> mVideoCallBusinessHandler?.checkBlacklistAndCall(userInfo) }
            }

            LogUtil.i("VideoCallBusinessHandler", " init VideoCallBusinessHandler")
        }
    }

    /**
     * How the screen in front (the room screen installs it) ends its side of a call that is hung
     * up: it gets the ended call's info.
     */
    var callHangupSolution: ((VideoCallInfo) -> Unit)? = null

    var pendingCall: VideoCallInfo? = null
    var isPendingConfuseCall = false
    var isPendingCall = false
    var isChannelListenerRegister = false
    var isChannelJoined = false
    var callRetryCount = 0
    var callStartMillis = 0L

    /** The owner left the live room for a while (a call): the finish page offers the way back to live. */
    var temporaryExitRoom = false

    /**
     * 重置状态
     */
     fun resetState(isInAutoQueue: Boolean) {
        // Only an auto-queue reset refreshes data. The free-card check needs a top activity's
        // scope and is skipped without one, while getMatchData still runs.
        if (isInAutoQueue) {
            mVideoCallBusinessHandler?.apply {
                VideoCallHandler.getTopActivity()?.lifecycleScope?.launch {
                    //检查是否有免费卡片次数
                    viewModel.checkFreeCardNum()
                }
                viewModel.getMatchData()
            }
        }
        mVideoCallBusinessHandler?.callState = VideoCallState.None
        pendingCall = null
        isPendingConfuseCall = false
        isChannelListenerRegister = false
        isPendingCall = false
        isChannelJoined = false
        callRetryCount = 0
        callStartMillis = 0
    }

    /**
     * 获取当前通话是否在通话中
     */
    fun isInCall(): Boolean {
        return if (mVideoCallBusinessHandler != null) {
            // The incoming call's dialog is showing, or the call was accepted and is going on.
            mVideoCallBusinessHandler!!.getGrandDialogClient().let { it.grandDialogActive || it.callActive }
        } else {
            false
        }
    }

    /**
     * 是否在呼出
     */
    fun isCalling(): Boolean {
        return mVideoCallBusinessHandler?.callState == VideoCallState.Calling
    }

    var pendingTime = 0L

    /** When the app went to the background; 0 while it is in front. */
    var backgroundTime = 0L

    /**
     * 通知前台或者后台
     * @param isBackground 是否在后台
     */
    fun onAppVisibilityChanged(isBackground: Boolean) {
        mVideoCallBusinessHandler?.apply {
        // Auto-accept is pending exactly while the app is in the background.
        isAutoAcceptPending = isBackground
        if (isBackground) {
            //如果是处于呼出的时候，则取消呼出
            if (callState == VideoCallState.Calling) {
                callState = VideoCallState.None
                getDialogClient().dismissCallDialog()
                ToastUtils.showToast(0, ViewUtils.getString(R.string.call_had_cancel))
            }

            //如果是处于匹配中，取消匹配
            if (GuildMatchHelper.getInstance().isMatching()) {
                val guildMatchHelper = GuildMatchHelper.getInstance()
                guildMatchHelper.resetMatchState()
                ToastUtils.showToast(0, ViewUtils.getString(R.string.match_had_cancel))
            }
        }

        if (isBackground) {
            //记录进入后台的时间
            backgroundTime = System.currentTimeMillis()
            LogUtil.i("VideoCallBusinessHandler", "应用已退到后台")
        } else {
            val time =
                if (backgroundTime == 0L) 0L else (System.currentTimeMillis() - backgroundTime) / 1000
            // Cleared so a later foreground event without a background event reports 0.
            backgroundTime = 0L
            LogUtil.i("VideoCallBusinessHandler", "应用已回到前台 用时 = $time 秒")
        }
        }

    }

    /**
     * 启动通话
     */
    fun startCallFromRoom(homeRoom: HomeRoom) {
        mVideoCallBusinessHandler?.apply {
        // Only the call source, avatar, nick and uid are copied from the room. Every other
        // UserInfo field keeps its default.
        val userId = UserInfo().apply {
            videoCallSource = homeRoom.videoCallSource
            avatar = homeRoom.avatar
            nick = homeRoom.nick
            uid = homeRoom.uid
        }
        checkBlacklistAndCall(userId)
        }

    }

    
    /**
     * 启动通话
     */
    fun startCallWithUser(userInfo: UserInfo) {
        mVideoCallBusinessHandler?.checkBlacklistAndCall(userInfo)
    }

    /**
     * 开始定时(VideoCallViewModel的startConfuse方法)
     */
    fun startConfuse(confuseType: Int, channelId: Int, requestTime: Long) {
        mVideoCallBusinessHandler?.apply {
            LogUtil.i("VideoCallBusinessHandler", "startConfuse --> type = $confuseType callTime = $requestTime callPosition = $channelId")
            viewModel.startConfuse(confuseType, requestTime, channelId)
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
    }

    override fun onStart(owner: LifecycleOwner) {
    }

    override fun onResume(owner: LifecycleOwner) {
    }

    override fun onPause(owner: LifecycleOwner) {
    }

    override fun onStop(owner: LifecycleOwner) {
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // Pairs with register and removes the page's listener when that page is destroyed.
        val listeners = mVideoCallBusinessHandler?.lazyGrandDialog?.value as? MutableMap<*, *>
        if (listeners?.containsKey(owner) == true) {
            listeners.remove(owner)
        }
    }
}
