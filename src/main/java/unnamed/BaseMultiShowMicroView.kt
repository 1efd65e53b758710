/*
 * Renders one mic seat of a multi-person video room. bind() takes a seat index and a RoomQueueInfo
 * and decides whether to keep, refresh or rebuild the seat's MultiVideoMicroItem. It then routes
 * to setQueueMemberInfo for an occupied seat, setEmptyMic for a seat with mic info but no member,
 * or setDefault otherwise. setQueueMemberInfo picks among the avatar, a loading placeholder and
 * the video container through renderSurfaceState, attaches a remote video canvas when needed and
 * mirrors the mic mute state to remote audio. While attached, the view records the remote video
 * render state from chat-room events; detaching releases the seat and disposes that subscription.
 */
package unnamed

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import com.qualerix.library_utils.log.LogUtil
import com.caltevio.mobile.R
import com.pelridor.xchat_core.auth.IAuthCore
import com.pelridor.xchat_core.bean.IMChatRoomMember
import com.pelridor.xchat_core.bean.RoomMicInfo
import com.pelridor.xchat_core.bean.RoomQueueInfo
import com.pelridor.xchat_core.manager.log.RoomEvent
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_core.manager.IMNetEaseManager
import com.pelridor.xchat_core.manager.rtc.RtcEngineManager
import com.pelridor.xchat_core.room.bean.RtcVolumeInfo
import com.pelridor.xchat_core.room.view.RtcDisplayView
import com.pelridor.xchat_core.user.IUserCore
import io.reactivex.internal.subscribers.LambdaSubscriber

/**
 * **基类 MultiShowMicroView**
 * 承载了多人视频房麦位视图的所有公共逻辑
 */
abstract class BaseMultiShowMicroView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs, 0), View.OnClickListener {

    var viewName = ""

    /** 渲染状态 */
    private var renderState = -1

    /**
     * Account the current rtcImpl was created for. bind compares it with the incoming member to
     * choose between reusing and recreating the holder, muteOwnerVideo tests it, and setEmptyMic
     * clears it after handling the user who left.
     */
    var previousAccount: String? = null
    /**
     * Held from onAttachedToWindow until onDetachedFromWindow disposes it; each attach subscribes
     * anew.
     */
    private var subscription: LambdaSubscriber<*>? = null
    /**
     * Created lazily by toggleLoading and then reused; hiding the loader cancels it but keeps the
     * instance.
     */
    private var rotationAnimator: ObjectAnimator? = null
    /**
     * Per-seat video holder, null while the seat has no member. createRtcImpl replaces it; bind
     * (member without account), setEmptyMic and release release it and set it to null.
     */
    var rtcImpl: MultiVideoMicroItem? = null
        private set

    /**
     * Last bound queue entry; currentMember and currentAccount read through it, and onClick
     * ignores every click while it is null.
     */
    private var roomQueueInfo: RoomQueueInfo? = null
    /**
     * Starts at -2 from init, which onClick treats as unbound; bind and createRtcImpl set it.
     */
    var microPosition = 0
        private set
    /**
     * Cleared by release, so a released view forwards no clicks until setOnMicroItemClickListener
     * is called again.
     */
    var multiMicroItemClickListener: RoomMicListener? = null
        private set

    /** 声音模式标识 */
    var renderMode = 0

    /** 当前绑定的麦位成员 */
    val currentMember: IMChatRoomMember?
        get() = roomQueueInfo?.mChatRoomMember

    /** 当前麦位账号 */
    val currentAccount: String?
        get() = currentMember?.account

    /**
     * Bound to the inflated layout root, which init adds as this ConstraintLayout's child because
     * inflate is called with attachToRoot false.
     */
    val binding: MultiShowMicroItemBinding

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.multi_show_micro_item, this, false)
        addView(view)
        binding = MultiShowMicroItemBinding.bind(view)
        // initView runs after binding is assigned, so it may use binding, but it runs during base
        // construction, before any subclass property initializers have run.
        initView()

        binding.upMicro.setOnClickListener(this)
        binding.videoContainer.setOnClickListener(this)
        binding.lockMicro.setOnClickListener(this)
        binding.avatar.setOnClickListener(this)
        binding.nick.setOnClickListener(this)

        // -2 keeps clicks ignored until bind sets a real position; 1 is the same non-video value
        // that bind passes as targetMode.
        microPosition = -2
        renderMode = 1
    }

    /**
     * Called exactly once, from init, after binding exists.
     */
    protected abstract fun initView()

    /** 当前登录用户是否为男性观众（非房主） */
    private val isAudienceMan: Boolean
        get() {
            // True only when a cached login user exists, isMan is true, and isOwner returns false
            // for the room uid; a null login user gives false.
            val loginUser = ServiceLocator.getCore(IUserCore::class.java).cacheLoginUserInfo
            return loginUser?.isMan == true && !AvRoomDataManager.get().isOwner(AvRoomDataManager.get().roomUid)
        }

    fun setOnMicroItemClickListener(listener: RoomMicListener?) {
        multiMicroItemClickListener = listener
    }

    /**
     * For a male audience member, positions -1 and 0 hide both hint labels; any other position
     * shows micPosition + 2 (position 3 shows "5") with the given visibility. For everyone else
     * only the up-mic button takes the visibility.
     */
    fun updateIndexLabel(micPosition: Int, visibility: Int) {
        when {
            isAudienceMan -> {
                if (micPosition == -1 || micPosition == 0) {
                    binding.hintEmptyMicroText.visibility = GONE
                    binding.hintEmptyPos.visibility = GONE
                } else {
                    binding.hintEmptyPos.text = (micPosition + 2).toString()
                    binding.hintEmptyMicroText.visibility = visibility
                    binding.hintEmptyPos.visibility = visibility
                }
            }
            else -> {
                binding.upMicro.visibility = visibility
            }
        }
    }

    /**
     * Hook that defaults to false; returning true blocks member clicks on the avatar, the nick and
     * an occupied video container.
     */
    open fun isInteractionLocked(): Boolean = false

    /**
     * Hook that defaults to false; returning true blocks seat clicks on the up-mic button and an
     * empty video container. Lock clicks check neither hook.
     */
    open fun isActionBlocked(): Boolean = false

    /**
     * With no bound member, an empty string is passed to isOwner.
     */
    fun isCurrentOwner(): Boolean = AvRoomDataManager.get().isOwner(currentAccount.orEmpty())

    /**
     * Stores position and entry, syncs rtcImpl with the member, restores any cached render state,
     * then dispatches to one of the three seat renderers.
     */
    fun bind(micPosition: Int, queueInfo: RoomQueueInfo?) {
        this.microPosition = micPosition
        this.roomQueueInfo = queueInfo

        ValueLogHelper.logPosition(micPosition, "BaseMultiShowMicroView >> bind >> micPosition : ", "room_log-->IM")

        // Set before the null check so the empty-seat hint also updates when queueInfo is null.
        if (isAudienceMan) binding.hintEmptyMicro.visibility = VISIBLE else binding.hintEmptyMicro.visibility = GONE

        // A null entry resets the UI only; rtcImpl and previousAccount are left untouched.
        if (queueInfo == null) {
            setDefault(micPosition)
            return
        }

        val roomMicInfo = queueInfo.mRoomMicInfo
        val chatRoomMember = queueInfo.mChatRoomMember
        val isVideoMode = roomMicInfo?.isVideoMedia == true
        // 0 means video and 1 means non-video, the same encoding rtcImpl uses for muteMode.
        val targetMode = if (isVideoMode) 0 else 1
        val currentAccount = chatRoomMember?.account
        val lastAccount = previousAccount

        // Holder plus member: reuse it for the same account, or release it and create a new one
        // for a different account. For example, previousAccount "100" and incoming "200" releases
        // the old holder, and createRtcImpl sets previousAccount to "200".
        if (currentAccount != null && rtcImpl != null) {
            val sameAccount = lastAccount == currentAccount
            if (!sameAccount) {
                rtcImpl?.release()
                createRtcImpl(context, micPosition, targetMode)
            } else {
                // 同一个人，只是刷新模式
                if (isVideoMode && rtcImpl?.muteMode == 1) {
                    // Only the mode flips; the holder and its display view are kept. The local
                    // video stream changes only when isOwner reports the seat account.
                    rtcImpl?.muteMode = 0
                    if (AvRoomDataManager.get().isOwner(currentAccount)) {
                        RtcEngineManager.get().muteLocalVideoStream(false)
                    }
                } else if (!isVideoMode && rtcImpl?.muteMode == 0) {
                    rtcImpl?.muteMode = 1
                    if (AvRoomDataManager.get().isOwner(currentAccount)) {
                        RtcEngineManager.get().muteLocalVideoStream(true)
                    }
                }
            }
        } else if (currentAccount == null) {
            rtcImpl?.release()
            rtcImpl = null
        } else if (queueInfo.mChatRoomMember != null) {
            createRtcImpl(context, micPosition, targetMode)
        }

        // 快速恢复渲染状态
        val account = roomQueueInfo?.mChatRoomMember?.account
        // A true entry in the shared render-state map marks the holder bound, so
        // renderSurfaceState shows video at once instead of the loading placeholder. setEmptyMic
        // resets the entry to false once that user is off the mic.
        if (account != null && AvRoomDataManager.get().multiShowRenderStateMap?.get(account) == true) {
            rtcImpl?.bound = true
        }

        when {
            // A member takes precedence over mic info, so setQueueMemberInfo can run with a null
            // mRoomMicInfo; neither present falls back to setDefault.
            chatRoomMember != null -> setQueueMemberInfo(micPosition, queueInfo)
            roomMicInfo != null -> setEmptyMic(micPosition, queueInfo)
            else -> setDefault(micPosition)
        }
    }

    /**
     * Also records previousAccount from roomQueueInfo, so roomQueueInfo must be set before the
     * call, as bind does. It does not release an existing holder; callers release it first.
     */
    fun createRtcImpl(context: Context, micPosition: Int, muteMode: Int) {
        this.microPosition = micPosition
        this.renderMode = muteMode
        this.previousAccount = roomQueueInfo?.mChatRoomMember?.account
        this.rtcImpl = MultiVideoMicroItem().apply {
            this.context = context
            this.micPosition = micPosition
            this.muteMode = muteMode
        }
    }

    /**
     * Mutes local video only when previousAccount is non-empty, isOwner accepts it, isRoomOwner is
     * false and a holder still exists. setDefault and setEmptyMic call it before they drop the
     * holder.
     */
    fun muteOwnerVideo() {
        if (!previousAccount.isNullOrEmpty() && AvRoomDataManager.get().isOwner(previousAccount) && !AvRoomDataManager.get().isRoomOwner && rtcImpl != null) {
            RtcEngineManager.get().muteLocalVideoStream(true)
        }
    }

    /** 根据音量刷新麦位声浪 */
    fun onVolumeChanged(info: RtcVolumeInfo) {
        // The sound-wave drawable hides when the event's seat is the current user's own seat while
        // the engine is muted, or when the seat's mic is muted.
        val manager = AvRoomDataManager.get()
        if (manager.getMicPosition(ServiceLocator.getCore(IAuthCore::class.java).currentUid) == info.roomMicInfo.position && RtcEngineManager.get().isMute) {
            binding.microDynamic.visibility = GONE
            return
        }
        if (info.roomMicInfo.isMicMute) {
            binding.microDynamic.drawable?.setLevel(10000)
            binding.microDynamic.visibility = GONE
            return
        }
        // Volume is capped at 25 and mapped to level = v*24000/100 + 4000. For example 0 gives
        // 4000, 10 gives 6400 and 25 gives 10000, the top of Android's drawable level range.
        val volume = if (info.volume < 25) info.volume else 25
        binding.microDynamic.drawable?.setLevel(volume * 24000 / 100 + 4000)
        binding.microDynamic.visibility = VISIBLE
    }

    /**
     * Safe to call repeatedly: showing starts the animator only if it is not already running, and
     * hiding cancels it and hides the spinner.
     */
    fun toggleLoading(visible: Boolean) {
        if (visible) {
            binding.firstLoading.visibility = VISIBLE
            if (rotationAnimator == null) {
                // One full turn every 1000 ms at constant speed, repeating until cancelled.
                rotationAnimator = ObjectAnimator.ofFloat(binding.firstLoading, View.ROTATION, 0f, 360f).apply {
                    duration = 1000
                    repeatCount = ValueAnimator.INFINITE
                    interpolator = LinearInterpolator()
                }
            }
            if (!rotationAnimator!!.isRunning) rotationAnimator?.start()
        } else {
            rotationAnimator?.cancel()
            binding.firstLoading.visibility = GONE
        }
    }

    override fun onAttachedToWindow() {
        // The cast requires subscribe to return a LambdaSubscriber, which is what
        // onDetachedFromWindow later disposes.
        subscription = IMNetEaseManager.get().chatRoomEventObservable.subscribe {
            onReceiveChatRoomEvent(it)
        } as LambdaSubscriber<*>
        super.onAttachedToWindow()
    }

    /**
     * Room event 170 (a remote video state change) for this seat's user stores the new render
     * state; state 0 with the seat in background state shows the avatar backdrop. A missing uid
     * defaults to 0, which matches only a seat account of "0"; a non-numeric account never matches.
     */
    private fun onReceiveChatRoomEvent(roomEvent: RoomEvent?) {
        if (roomEvent == null || roomEvent.event != 170) {
            return
        }
        val uid = roomEvent.renderBundle.getLong("KEY_UID", 0L)
        if (uid != currentAccount?.toLongOrNull()) {
            return
        }
        renderState = roomEvent.renderBundle.getInt("KEY_REMOTE_VIDEO_STATE", -1)
        // Only state 0 with the background flag turns the backdrop on here; other states are
        // applied when setQueueMemberInfo next recomputes showAvatar.
        if (renderState == 0 && roomQueueInfo?.mRoomMicInfo?.isBackgroundState == true) {
            showAvatar(true)
        }
    }

    override fun onClick(view: View) {
        // Clicks are accepted only for positions -1 through 7 with a bound entry.
        if (roomQueueInfo == null || microPosition <= -2 || microPosition > 7) return

        when (view.id) {
            binding.upMicro.id -> {
                if (!isActionBlocked()) {
                    // Position -1 never forwards seat or lock clicks, although member clicks still
                    // pass for it.
                    multiMicroItemClickListener?.takeIf { microPosition != -1 }?.onMicSeatClick(microPosition)
                }
            }
            binding.lockMicro.id -> multiMicroItemClickListener?.takeIf { microPosition != -1 }?.onMicPositionChanged(microPosition)
            binding.avatar.id, binding.nick.id -> {
                if (!isInteractionLocked()) {
                    multiMicroItemClickListener?.onMicMemberChanged(roomQueueInfo?.mChatRoomMember, microPosition)
                }
            }
            // The video container acts as a seat click when the seat is empty and as a member
            // click when it is occupied.
            binding.videoContainer.id -> {
                if (roomQueueInfo?.mChatRoomMember == null) {
                    if (!isActionBlocked()) {
                        multiMicroItemClickListener?.takeIf { microPosition != -1 }?.onMicSeatClick(microPosition)
                    }
                } else if (!isInteractionLocked()) {
                    multiMicroItemClickListener?.onMicMemberChanged(roomQueueInfo?.mChatRoomMember, microPosition)
                }
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // release runs before the subscription is disposed, so the seat UI resets even if disposal
        // is skipped.
        release()
        subscription?.takeIf { !it.isDisposed }?.dispose()
        subscription = null
    }

    open fun release() {
        toggleLoading(false)
        multiMicroItemClickListener = null
        roomQueueInfo = null
        // setDefault runs before rtcImpl is dropped, so its muteOwnerVideo call still sees a
        // holder.
        setDefault(microPosition)
        rtcImpl?.release()
        rtcImpl = null
    }

    /**
     * The backdrop loads the current member's avatar as a circle, or an empty string with no
     * member; hiding it cancels any pending load.
     */
    fun showAvatar(isShow: Boolean) {
        binding.backgroundGroup.visibility = if (isShow) VISIBLE else GONE
        if (isShow) {
            GlideImageLoader.loadCircleAvatar(binding.avatarBackground, currentMember?.avatar ?: "")
        } else {
            GlideImageLoader.cancelLoad(binding.avatarBackground)
        }
    }

    /**
     * 加载用户信息
     */
    open fun setQueueMemberInfo(micPosition: Int, queueInfo: RoomQueueInfo) {
        // Requires mChatRoomMember to be non-null (it is force-unwrapped); bind calls this only in
        // that case.
        val roomMicInfo = queueInfo.mRoomMicInfo
        val chatRoomMember = queueInfo.mChatRoomMember!!
        LogUtil.d("room_log-->IM", "setQueueMemberInfo : $queueInfo ; micPosition : $micPosition")
        // 更新渲染状态UI
        if (roomMicInfo != null) {
            // Reads this.roomQueueInfo, which bind has just set to the same entry as queueInfo.
            val showAvatarFlag = renderState == 0 && roomQueueInfo?.mRoomMicInfo?.isBackgroundState == true
            showAvatar(showAvatarFlag)
            LogUtil.d("room_log-->IM", "renderSurfaceState")
            rtcImpl?.let {
                LogUtil.d("room_log-->IM", "renderSurfaceState count " + binding.videoContainer.getChildCount())
                val account = chatRoomMember.account
                // If the holder already shows this account, only the surface UI updates. Otherwise
                // it receives the video container and may build and bind a display view.
                if (it.isAccountAtMic(account)) {
                    renderSurfaceState(roomMicInfo, chatRoomMember, it.bound)
                } else {
                    renderSurfaceState(roomMicInfo, chatRoomMember, it.bound)
                    it.container = binding.videoContainer
                    val localContext = it.context
                    // The lookup uses the holder's micPosition rather than the parameter;
                    // createRtcImpl sets both to the same value.
                    val roomQueueInfo1: RoomQueueInfo? = AvRoomDataManager.get().getRoomQueueMemberInfoByMicPosition(it.micPosition)
                    LogUtil.d("room_log-->IM", "MultiVideoMicroItemView : refreshView roomQueueInfo == $roomQueueInfo1")
                    if (roomQueueInfo1 != null && roomQueueInfo1.mChatRoomMember != null && roomQueueInfo1.mRoomMicInfo != null) {
                        val chatRoomMember1 = roomQueueInfo1.mChatRoomMember!!
                        val account1 = chatRoomMember1.account
                        // For an account isOwner accepts, the display view is built once with
                        // refreshView(true) and no remote canvas is set up.
                        if (AvRoomDataManager.get().isOwner(account1)) {
                            LogUtil.d("room_log-->IM", "refreshView isOwner true")
                            if (it.displayView != null) {
                                LogUtil.i("room_log-->IM", "refreshView isOwner true has init")
                            } else {
                                it.refreshView(true)
                            }
                        } else {
                            // A remote view is left alone when it exists and is either not
                            // previewing or already showing account1; otherwise it is rebuilt and
                            // bound.
                            if (it.displayView != null && (!it.previewing || it.isAccountAtMic(account1))) {
                                LogUtil.i("room_log-->IM", "refreshView isOwner false has init")
                                // Leaves only the let block; the label and mic-state updates below
                                // still run.
                                return@let
                            }
                            LogUtil.d("room_log-->IM", "refreshView isOwner false -> (re)create and bind remote view")
                            it.refreshView(false)
                            if (it.displayView != null) {
                                LogUtil.i("room_log-->IM", "绑定画布 renderRoomOwnerByRemote -- queueAccount : $account1 micPosition: ${it.micPosition}")
                                it.account = account1
                                val renderView: RtcDisplayView = it.displayView!!
                                // account1 is used as the numeric uid for the remote canvas, and
                                // toInt throws NumberFormatException for a non-numeric account.
                                RtcEngineManager.get().setupRemoteVideo(RtcEngineManager.get().createVideoDisplayCanvas(account1.toInt(), renderView))
                                val transparent: Int = ColorUtils.getColor(localContext, R.color.transparent)
                                it.displayView?.setBackgroundColor(transparent)
                                it.previewing = true
                            }
                        }
                    } else {
                        LogUtil.i("room_log-->IM", "MultiVideoMicroItemView : refreshView roomQueueInfo == null")
                    }
                }
            }
        }


        // Occupied seats hide the index label and the lock icon.
        updateIndexLabel(micPosition, GONE)
        binding.lockMicro.visibility = GONE
        binding.infoGroup.visibility = VISIBLE
        binding.nick.text = chatRoomMember.nick
        binding.guestTab.visibility = GONE

        val isOwner = AvRoomDataManager.get().isOwner(chatRoomMember.account)
        // Without mic info the seat shows as closed. isOwner accounts also honour the local engine
        // mute, and other accounts honour the per-user RTC mute flag.
        if (roomMicInfo == null) {
            binding.closeMicroState.visibility = VISIBLE
            binding.microDynamic.visibility = GONE
        } else if (isOwner) {
            if (roomMicInfo.isMicMute || RtcEngineManager.get().isMute) {
                binding.closeMicroState.visibility = VISIBLE
                binding.microDynamic.visibility = GONE
            } else {
                binding.closeMicroState.visibility = GONE
                binding.microDynamic.visibility = VISIBLE
            }
        } else {
            if (roomMicInfo.isMicMute || roomMicInfo.isUserMuteMicroPhoneRtc) {
                binding.closeMicroState.visibility = VISIBLE
                binding.microDynamic.visibility = GONE
            } else {
                binding.closeMicroState.visibility = GONE
                binding.microDynamic.visibility = VISIBLE
            }
        }
        // isMicMute selects ic_multi_ban_micro; every other case, including a user-side mute, uses
        // ic_multi_micro_item_close_micro.
        if (roomQueueInfo?.mRoomMicInfo != null && roomQueueInfo?.mRoomMicInfo!!.isMicMute) {
            binding.closeMicroState.setImageResource(R.mipmap.ic_multi_ban_micro)
        } else {
            binding.closeMicroState.setImageResource(R.mipmap.ic_multi_micro_item_close_micro)
        }

        // Remote audio for accounts isOwner rejects follows isMicMute; a non-numeric account
        // returns from the method, which is harmless here because this is its final step.
        if (queueInfo.mRoomMicInfo != null && queueInfo.mRoomMicInfo!!.isMicMute) {
            val accountID = chatRoomMember.account
            if (!AvRoomDataManager.get().isOwner(accountID)) {
                RtcEngineManager.get().muteRemoteAudioStream(accountID.toIntOrNull() ?: return, true)
            }
        } else {
            val accountID = chatRoomMember.account
            if (!AvRoomDataManager.get().isOwner(accountID)) {
                RtcEngineManager.get().muteRemoteAudioStream(accountID.toIntOrNull() ?: return, false)
            }
        }
    }

    /**
     * Precedence: audio media shows the avatar, then isOwner accounts show the video container
     * without waiting, then a bound holder shows video; otherwise the spinner runs over a 250x330
     * background placeholder.
     */
    fun renderSurfaceState(roomMicInfo: RoomMicInfo, chatRoomMember: IMChatRoomMember, isRenderSuccess: Boolean) {
        val isMine = AvRoomDataManager.get().isOwner(chatRoomMember.account)
        val micPosition = roomMicInfo.position
        val account = chatRoomMember.account
        val isAudio = roomMicInfo.isAudioMedia
        LogUtil.d("room_log-->IM",
            "renderSurfaceState >> isRenderSuccess : $isRenderSuccess  isMine $isMine isAudioMedia $isAudio  micPosition: $micPosition account $account"
        )


        if (roomMicInfo.isAudioMedia) {
            toggleLoading(false)
            binding.avatarTransition.visibility = GONE
            GlideImageLoader.cancelLoad(binding.avatarTransition)
            GlideImageLoader.loadImageWithDefaults(
                binding.avatar,
                chatRoomMember.avatar,
                true,
                0,
                4
            )
            binding.avatar.visibility = VISIBLE
            binding.videoContainer.visibility = GONE
            LogUtil.d("room_log-->IM", "画布隐藏 音频模式 micPosition $micPosition")
        } else if (isMine) {
            toggleLoading(false)
            binding.avatarTransition.visibility = GONE
            GlideImageLoader.cancelLoad(binding.avatarTransition)
            GlideImageLoader.cancelLoad(binding.avatar)
            binding.avatar.visibility = GONE
            binding.loadingGroup.visibility = GONE
            binding.videoContainer.visibility = VISIBLE
            LogUtil.d("room_log-->IM", "画布展示 自己 micPosition $micPosition")
        } else if (isRenderSuccess) {
            toggleLoading(false)
            binding.avatarTransition.visibility = GONE
            GlideImageLoader.cancelLoad(binding.avatarTransition)
            GlideImageLoader.cancelLoad(binding.avatar)
            binding.avatar.visibility = GONE
            binding.loadingGroup.visibility = GONE
            binding.videoContainer.visibility = VISIBLE
            LogUtil.d("room_log-->IM", "画布展示 渲染成功 micPosition $micPosition account $account")
        } else {
            toggleLoading(true)
            GlideImageLoader.`loadImagePriority$default`(binding.avatarTransition, roomMicInfo.bgImg ?: "", R.mipmap.ic_room_mutli_holder, null, 250, 330, 4)
            binding.avatarTransition.visibility = VISIBLE
            GlideImageLoader.cancelLoad(binding.avatar)
            binding.avatar.visibility = GONE
            binding.videoContainer.visibility = GONE
            LogUtil.d("room_log-->IM", "画布隐藏 还没渲染 micPosition $micPosition account $account")
        }
        // Headwear shows only in audio mode. A non-empty headwear_vgg_url is decrypted and played
        // as SVGA with the static headwear hidden; otherwise the static image is loaded and the
        // SVGA hidden. Video mode hides both.
        if (roomMicInfo.isAudioMedia) {
            LogUtil.d("room_log-->IM", "设置头像框 --> account : " + chatRoomMember.account)
            if (StringFormatUtils.isNonEmpty(chatRoomMember.headwear_vgg_url)) {
                binding.svgaWearContainer.visibility = VISIBLE
                SvgaLoader.loadSvga(
                    binding.svgaWear,
                    CryptoUtils.decrypt(chatRoomMember.headwear_vgg_url, "YOUR_HEADWEAR_KEY"),
                    true,
                    chatRoomMember.isCustomHeadwear,
                    chatRoomMember.nick,
                    12
                )
                HeadwearLoader.loadHeadwearImage(binding.headwear, chatRoomMember.headwear_url,false)
                binding.headwear.visibility = GONE
            } else {
                SvgaLoader.loadSvga(
                    binding.svgaWear,
                    chatRoomMember.headwear_vgg_url,
                    false,
                    chatRoomMember.isCustomHeadwear,
                    chatRoomMember.nick,
                    12
                )
                HeadwearLoader.loadHeadwearImage(binding.headwear, chatRoomMember.headwear_url,true)
                binding.svgaWear.visibility = GONE
                binding.svgaWearContainer.visibility = GONE
            }
        } else {
            binding.svgaWearContainer.visibility = GONE
            SvgaLoader.loadSvga(
                binding.svgaWear,
                chatRoomMember.headwear_vgg_url,
                false,
                chatRoomMember.isCustomHeadwear,
                chatRoomMember.nick,
                12
            )
            HeadwearLoader.loadHeadwearImage(binding.headwear, chatRoomMember.headwear_url,false)
            binding.headwear.visibility = GONE
            binding.svgaWear.visibility = GONE
        }
    }

    @SuppressLint("SetTextI18n")
    open fun setDefault(micPosition: Int) {
        // Runs first, while previousAccount and rtcImpl still describe the seat's last occupant.
        muteOwnerVideo()
        updateIndexLabel(micPosition, VISIBLE)
        binding.lockMicro.visibility = GONE
        binding.loadingGroup.visibility = GONE
        toggleLoading(false)
        binding.infoGroup.visibility = GONE
        binding.strike.visibility = GONE
        binding.microDynamic.visibility = GONE
        binding.closeMicroState.visibility = GONE
        binding.backgroundGroup.visibility = GONE
        GlideImageLoader.cancelLoad(binding.avatarBackground)
        // Removes any display view a holder attached to the container.
        binding.videoContainer.removeAllViews()
        HeadwearLoader.loadHeadwearImage(binding.headwear, "",false)
        SvgaLoader.loadSvga(binding.svgaWear, "", false, false, null, 60)

        if (micPosition == 0 || micPosition == -1 || isAudienceMan) {
            binding.guestTab.visibility = GONE
        } else {
            binding.guestTab.visibility = VISIBLE
            binding.guestTab.text = (micPosition + 2).toString()
        }
        // Prevents an old render event from turning the avatar backdrop back on for the next
        // occupant.
        renderState = -1
    }

    /**
     * Handles the user who left before clearing the seat: if previousAccount is no longer on any
     * mic, its render-state entry becomes false, owner video is muted, and remote audio is muted
     * for non-owner accounts. A user who only changed seats keeps the entry, so bind on the new
     * seat restores the bound state.
     */
    open fun setEmptyMic(micPosition: Int, queueInfo: RoomQueueInfo) {
        val roomMicInfo = queueInfo.mRoomMicInfo
        LogUtil.d("room_log-->IM", "roomMicInfo : $roomMicInfo ; micPosition : $micPosition")
        previousAccount?.let {
            if (!AvRoomDataManager.get().isOnMic(it)) {
                LogUtil.d("视频首帧  setEmptyMicroQueueInfo 移除记录 " + micPosition + " " + it)
                AvRoomDataManager.get().getMultiShowRenderStateMap()?.put(it, false)
                muteOwnerVideo()

                if (!AvRoomDataManager.get().isOwner(it)) {
                    // A non-numeric account skips only the rest of the let block.
                    RtcEngineManager.get().muteRemoteAudioStream(it.toIntOrNull() ?: return@let, true)
                }

            } else {
                LogUtil.d("视频首帧  setEmptyMicroQueueInfo 换麦保留首帧状态 " + micPosition + " " + it)
            }
        }
        renderState = -1
        // Holder teardown follows muteOwnerVideo above, which needs rtcImpl non-null.
        rtcImpl?.release()
        rtcImpl = null

        // A locked seat hides the index label and shows the lock icon instead.
        updateIndexLabel(micPosition, if (roomMicInfo.isMicLock) GONE else VISIBLE)
        binding.lockMicro.visibility = if (roomMicInfo.isMicLock) VISIBLE else GONE
        binding.loadingGroup.visibility = GONE
        toggleLoading(false)
        binding.infoGroup.visibility = GONE
        binding.strike.visibility = GONE
        binding.microDynamic.visibility = GONE
        binding.closeMicroState.visibility = GONE
        binding.backgroundGroup.visibility = GONE
        GlideImageLoader.cancelLoad(binding.avatarBackground)
        binding.videoContainer.removeAllViews()
        HeadwearLoader.loadHeadwearImage(binding.headwear, "",false)
        SvgaLoader.loadSvga(binding.svgaWear, "", false, false, null, 60)
        if (micPosition == 0 || micPosition == -1 || isAudienceMan) {
            binding.guestTab.visibility = GONE
        } else {
            binding.guestTab.visibility = VISIBLE
            binding.guestTab.text = (micPosition + 2).toString()
        }
        // Cleared last so the muteOwnerVideo call above could still read it.
        previousAccount = null
    }
}
