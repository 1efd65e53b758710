/*
 * Renders one mic seat of a multi-person voice and video room and passes taps on its parts to a
 * RoomMicListener. setQueueInfo is the entry point. It stores the seat's RoomQueueInfo and keeps,
 * switches or rebuilds the MultiVideoMicroItemHelper in rtcImpl to match the seated account and
 * media mode. It then routes to setQueueMemberInfo, setEmptyMicInfo or setDefault, which set view
 * visibility, load avatar and headwear, bind local or remote video and mute remote audio. While
 * attached, volume events from the chat room stream drive the speaking indicator, and detaching
 * releases everything and disposes the subscription.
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
import androidx.core.view.isVisible

import com.qualerix.library_utils.log.LogUtil
import com.caltevio.mobile.R
import com.pelridor.xchat_core.auth.IAuthCore
import com.pelridor.xchat_core.bean.IMChatRoomMember
import com.pelridor.xchat_core.bean.RoomMicInfo
import com.pelridor.xchat_core.bean.RoomQueueInfo
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_core.manager.IMNetEaseManager
import com.pelridor.xchat_core.manager.rtc.RtcEngineManager
import com.pelridor.xchat_core.manager.log.RoomEvent
import com.pelridor.xchat_core.room.bean.RtcVolumeInfo
import com.pelridor.xchat_core.user.IUserCore

import io.reactivex.internal.subscribers.LambdaSubscriber

/**
 * Abstract seat view that is also the click listener for its own child views. microPosition starts
 * at -2, which onClick treats as out of range, so taps do nothing until setQueueInfo assigns a
 * seat.
 */
abstract class MultiMicroItemView(
    context: Context, attrs: AttributeSet?
) : ConstraintLayout(context, attrs, 0), View.OnClickListener {

    /**
     * Last entry passed to setQueueInfo. It is null before the first call and after release, and
     * onClick ignores every tap while it is null.
     */
    private var queueInfo: RoomQueueInfo? = null
    /**
     * Receives seat and member taps from onClick. release clears it, so it must be set again when
     * the view is reused.
     */
    var multiMicroItemClickListener: RoomMicListener? = null
        private set
    /**
     * Seat index. onClick accepts only -1 through 7, and seats -1 and 0 never show the guest
     * number tab.
     */
    var microPosition = 0
        private set
    /**
     * Set to 1 in init, then overwritten by createRtcImpl with the flipped mode from setQueueInfo:
     * 0 for video seats, 1 for audio seats.
     */
    var renderMode = 0
    var viewName = ""
    /**
     * Reset to -1 by setDefault and setEmptyMicInfo. setQueueMemberInfo shows the background
     * avatar only when it is 0.
     */
    private var renderState = -1
    /**
     * Created lazily by setLoadingVisible and then reused, so repeated show calls never stack
     * animators.
     */
    private var rotationAnimator: ObjectAnimator? = null

    private val bindingHolder: MultiShowMicroItemBinding?
    private var chatRoomSubscriber: LambdaSubscriber<*>? = null
    /**
     * Account the current helper was created for. setQueueInfo compares it with the new member to
     * decide whether to rebuild the helper. setEmptyMicInfo uses it to clean up after that member
     * leaves, then clears it.
     */
    var previousAccount: String? = null
    /**
     * Video helper for the seated member. It is null while the seat is empty and is recreated
     * whenever the seated account changes.
     */
    var rtcImpl: MultiVideoMicroItemHelper? = null
        private set

    init {
        // The layout is inflated without attaching and then added by hand, so its root becomes a
        // child of this view.
        val view =
            LayoutInflater.from(context).inflate(R.layout.multi_show_micro_item, this, false)
        addView(view)
        // The binding is created before removeInitialDarken runs, so the subclass hook can already
        // use binding. As with any open call made from a constructor, subclass properties are not
        // yet initialized at that point.
        bindingHolder = MultiShowMicroItemBinding.bind(view)
        removeInitialDarken()
        binding.upMicro.setOnClickListener(this)
        binding.videoContainer.setOnClickListener(this)
        binding.lockMicro.setOnClickListener(this)
        binding.avatar.setOnClickListener(this)
        binding.nick.setOnClickListener(this)
        // These values override the property defaults: -2 keeps clicks disabled until a seat is
        // assigned, and render mode starts at 1.
        microPosition = -2
        renderMode = 1
    }

    final override fun onAttachedToWindow() {
        // A new subscription is made on every attach and disposed in onDetachedFromWindow. Attach
        // and detach must stay paired, or a second subscription would overwrite the reference to
        // the first.
        chatRoomSubscriber = IMNetEaseManager.get().chatRoomEventObservable
                .subscribe { roomEvent: RoomEvent? ->
                    if (roomEvent != null && roomEvent.event == RoomEvent.RTC_VOLUME_INFO) {
                        val volumeInfo = roomEvent.rtcVolumeInfo
                        queueInfo?.let {
                            // A volume report is applied only when it belongs to the mic this view
                            // shows, matched by isSameRoomMicInfo against the stored entry. When
                            // queueInfo is null, the event is dropped.
                            if (volumeInfo?.roomMicInfo!!.isSameRoomMicInfo(it.mRoomMicInfo)) {
                                updateVolume(volumeInfo)
                            } }
                    }
                } as LambdaSubscriber<*>
        super.onAttachedToWindow()
    }

    final override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // release runs first: it resets the views and drops the helper, listener and entry. The
        // subscription is disposed afterwards and the reference cleared, so a later attach starts
        // fresh.
        release()
        chatRoomSubscriber?.let {
            if (!it.isDisposed) it.dispose()
        }
        chatRoomSubscriber = null
    }

    /**
     * True only when the cached login user exists and isMan. Such a viewer gets the numbered
     * empty-seat hint instead of the up-mic button and never sees the guest tab.
     */
    private val isAudienceMan: Boolean
        get() {
            val info =
                ServiceLocator.getCore(IUserCore::class.java).cacheLoginUserInfo
            return info != null && info.isMan
        }

    /**
     * Updates the speaking indicator from one volume report. The events filtered in
     * onAttachedToWindow call it.
     */
    fun updateVolume(volumeInfo: RtcVolumeInfo?) {
        // If the report is for the seat the current user occupies and the local engine is muted,
        // the indicator is hidden whatever the reported volume.
        if (AvRoomDataManager.get().getMicPosition(ServiceLocator.getCore(IAuthCore::class.java).currentUid)
            == volumeInfo!!.roomMicInfo.position && RtcEngineManager.get().isMute
        ) {
            binding.microDynamic.visibility = GONE
            return
        }
        // For a muted mic the drawable is set to level 10000, the top of the Android drawable
        // level range, and the indicator is hidden.
        if (volumeInfo.roomMicInfo.isMicMute) {
            binding.microDynamic.drawable?.level = 10000
            binding.microDynamic.visibility = GONE
        } else {
            val volume = volumeInfo.volume
            // Volume is capped at 25 and mapped to a level from 4000 to 10000. Volume 10 gives
            // 10*24000/100+4000 = 6400, and any volume of 25 or more gives 6000+4000 = 10000.
            // Integer division truncates, so volume 1 gives 240+4000 = 4240.
            val realVolume = if (volume < 25) volume else 25
            binding.microDynamic.drawable?.level = realVolume * 24000 / 100 + 4000
            binding.microDynamic.visibility = VISIBLE
        }
    }

    /**
     * 子类在构造时执行的初始化
     */
    abstract fun removeInitialDarken()

    /**
     * 设置麦上的信息
     *
     * @param micPosition
     * @param roomQueueInfo
     */
    fun setQueueInfo(micPosition: Int, roomQueueInfo: RoomQueueInfo?) {
        // Seat and entry are stored first because createRtcImpl and the member and empty-seat
        // handlers read queueInfo and microPosition.
        this.microPosition = micPosition
        this.queueInfo = roomQueueInfo
        // The hint's visibility depends only on who is viewing, not on the seat.
        if (isAudienceMan) {
            binding.hintEmptyMicro.visibility = VISIBLE
        } else {
            binding.hintEmptyMicro.visibility = GONE
        }
        // A null entry resets the seat's views but keeps rtcImpl. Only release and setEmptyMicInfo
        // drop the helper.
        if (roomQueueInfo == null) {
            setDefault(micPosition)
            return
        }
        val roomMicInfo = roomQueueInfo.mRoomMicInfo
        val chatRoomMember = roomQueueInfo.mChatRoomMember
        //渲染模式
        val renderMode =
            if (roomMicInfo != null && roomMicInfo.isVideoMedia) 1 else 0
        // The local renderMode shadows the property: it is 1 for a video mic and 0 otherwise. The
        // flipped value is what the helper stores as ownerMode: a video seat gives 1 xor 1 = 0,
        // and an audio seat gives 0 xor 1 = 1.
        val renderAudienceMode = renderMode xor 1
        //相同的uid
        val account: String? = chatRoomMember?.account

        val sameAccount = previousAccount == account
        val renderHelper = rtcImpl
        // There are four cases. With no member, the helper is dropped. An existing helper for a
        // different account is released and rebuilt. For the same account, only ownerMode is
        // switched when the media mode changed, turning the user's own camera stream on or off if
        // the seat is theirs. With no helper and a member present, one is created.
        if (account == null) {
            renderHelper?.release()
            rtcImpl = null
        } else if (renderHelper != null) {
            if (!sameAccount) {
                //不同uid去修改
                renderHelper.release()
                createRtcImpl(
                    context,
                    this.microPosition,
                    renderAudienceMode
                )
            } else if (renderMode != 0 && renderHelper.ownerMode == 1) {
                //操作状态标准化
                renderHelper.ownerMode = 0
                if (AvRoomDataManager.get().isOwner(account)) {
                    RtcEngineManager.get().muteLocalVideoStream(false)
                }
            } else if (renderAudienceMode == 1 && renderHelper.ownerMode == 0) {
                renderHelper.ownerMode = 1
                if (AvRoomDataManager.get().isOwner(account)) {
                    RtcEngineManager.get().muteLocalVideoStream(true)
                }
            }
        } else if (roomQueueInfo.mChatRoomMember != null) {
            createRtcImpl(
                context,
                this.microPosition,
                renderAudienceMode
            )
        }
        //设置首帧
        account?.run {
            // If the shared render-state map records a first frame for this account, the helper is
            // marked as rendering, so renderSurface shows video instead of the loading
            // placeholder. A false or missing entry leaves the flag unchanged.
            AvRoomDataManager.get().multiShowRenderStateMap?.get(account)?.let {
                if (it) {
                    rtcImpl?.isRendering = true
                }
            }
        }

        if (chatRoomMember != null) {//有人
            setQueueMemberInfo(micPosition, roomQueueInfo)
        } else if (roomMicInfo != null) {//空麦
            setEmptyMicInfo(micPosition, roomQueueInfo)
        } else {//无消息
            setDefault(micPosition)
        }
    }


    /**
     * previousAccount is taken from queueInfo, so queueInfo must already be set. role is stored
     * both as this view's renderMode and as the helper's ownerMode. The new helper has no
     * container or display view; setQueueMemberInfo attaches those.
     */
    fun createRtcImpl(context: Context, micPosition: Int, role: Int) {
        this.microPosition = micPosition
        this.renderMode = role
        this.previousAccount = queueInfo?.mChatRoomMember?.account

        rtcImpl = MultiVideoMicroItemHelper().also {
            it.context = context
            it.micPosition = micPosition
            it.ownerMode = role
        }
    }


    @SuppressLint("SetTextI18n")
    open fun setDefault(micPosition: Int) {
        // This runs while rtcImpl may still be set, because muteLocalVideoIfOwner acts only when a
        // helper exists.
        muteLocalVideoIfOwner()
        updateNumberView(micPosition, VISIBLE)
        binding.lockMicro.visibility = GONE
        binding.loadingGroup.visibility = GONE
        setLoadingVisible(false)
        binding.infoGroup.visibility = GONE
        binding.strike.visibility = GONE

        binding.microDynamic.visibility = GONE
        binding.closeMicroState.visibility = GONE
        //背景内容
        binding.backgroundGroup.visibility = GONE
        GlideImageLoader.cancelLoad(binding.avatarBackground)
        binding.videoContainer.removeAllViews()
        // Loading empty sources clears the headwear and animated wear left by a previous member.
        HeadwearLoader.load(binding.headwear, "", false)
        SvgaLoader.load(binding.svgaWear, "", false, false, null, 60)
        binding.svgaWearContainer.isVisible = false
        // The guest tab shows micPosition + 2, so seat 1 reads "3". Seats 0 and -1, and viewers
        // who are audience men, get no tab.
        if (micPosition != 0 && micPosition != -1 && !isAudienceMan) {
            binding.guestTab.visibility = VISIBLE
            binding.guestTab.text = "${micPosition + 2}"
        } else {
            binding.guestTab.visibility = GONE
        }
        this.renderState = -1
    }

    /**
     * Mutes the user's own outgoing camera stream only when all of these hold: the last account on
     * this seat passes isOwner, the user is not the room owner, and a helper still exists.
     * Otherwise it does nothing.
     */
    fun muteLocalVideoIfOwner() {
        if (!previousAccount.isNullOrEmpty() && AvRoomDataManager.get().isOwner(
                previousAccount!!
            ) && !AvRoomDataManager.get().isRoomOwner && rtcImpl != null
        ) {
            RtcEngineManager.get().muteLocalVideoStream(true)
        }
    }

    /**
     * For audience men, seats -1 and 0 never show the hint, and other seats show position + 2
     * (seat 3 reads "5") with the given visibility. For every other viewer, only the up-mic button
     * is toggled.
     */
    fun updateNumberView(position: Int, visibility: Int) {
        if (isAudienceMan) {
            if (position == -1 || position == 0) {
                binding.hintEmptyMicroText.visibility = GONE
                binding.hintEmptyPos.visibility = GONE
            } else {
                binding.hintEmptyPos.text = "${position + 2}"
                binding.hintEmptyMicroText.visibility = visibility
                binding.hintEmptyPos.visibility = visibility
            }
        } else {
            binding.upMicro.visibility = visibility
        }
    }

    /**
     * Showing loads the current member's avatar as a circle, using an empty string when there is
     * no member. Hiding cancels any pending load.
     */
    fun showAvatar(showAvatar: Boolean) {
        binding.backgroundGroup.visibility = if (showAvatar) VISIBLE else GONE
        if (showAvatar) {
            GlideImageLoader.loadCircleAvatar(
                binding.avatarBackground,
                currentMember?.avatar ?: ""
            )
        } else {
            GlideImageLoader.cancelLoad(binding.avatarBackground)
        }
    }

    /**
     * Handles a seat that has mic info but no member.
     */
    open fun setEmptyMicInfo(micPosition: Int, roomQueueInfo: RoomQueueInfo) {
        val roomMicInfo = roomQueueInfo.mRoomMicInfo
        LogUtil.d(
            "room_log-->IM",
            "roomMicInfo : $roomMicInfo ; micPosition : $micPosition"
        )
        // If the previous member has left the mic entirely, their first-frame record is set to
        // false and the user's own camera stream is muted if the seat was theirs. Otherwise that
        // member's remote audio is muted, when the account parses as an integer uid. If they are
        // still on the mic at another seat, the record is kept.
        if (previousAccount != null) {
            if (!AvRoomDataManager.get().isOnMic(previousAccount!!)) {
                LogUtil.d("视频首帧  setEmptyMicroQueueInfo 移除记录 $micPosition $previousAccount")
                AvRoomDataManager.get().multiShowRenderStateMap?.put(previousAccount!!, false)
                muteLocalVideoIfOwner()
                if (!AvRoomDataManager.get().isOwner(previousAccount!!)) {
                    previousAccount!!.toIntOrNull()?.let {
                        RtcEngineManager.get().muteRemoteAudioStream(it, true)
                    }
                }
            } else {
                LogUtil.d("视频首帧  setEmptyMicroQueueInfo 换麦保留首帧状态 $micPosition $previousAccount")
            }
        }

        this.renderState = -1

        // The helper is released only after muteLocalVideoIfOwner above, which acts only while
        // rtcImpl is non-null.
        rtcImpl?.release()
        rtcImpl = null
        //空麦象
        updateNumberView(
            micPosition,
            if (roomMicInfo.isMicLock) GONE else VISIBLE
        )
        // A locked seat shows the lock icon, and the updateNumberView call above has already
        // hidden the number or up-mic button.
        binding.lockMicro.visibility = if (roomMicInfo.isMicLock) VISIBLE else GONE
        binding.loadingGroup.visibility = GONE
        setLoadingVisible(false)
        binding.infoGroup.visibility = GONE
        binding.strike.visibility = GONE
        binding.microDynamic.visibility = GONE
        binding.closeMicroState.visibility = GONE
        //背景内容
        binding.backgroundGroup.visibility = GONE
        GlideImageLoader.cancelLoad(binding.avatarBackground)
        binding.videoContainer.removeAllViews()
        HeadwearLoader.load(binding.headwear, "", false)
        SvgaLoader.load(binding.svgaWear, "", false, false, null, 60)
        binding.svgaWearContainer.isVisible = false
        if (micPosition != 0 && micPosition != -1 && !isAudienceMan) {
            binding.guestTab.visibility = VISIBLE
            binding.guestTab.text = "${micPosition + 2}"
        } else {
            binding.guestTab.visibility = GONE
        }
        // Cleared only after every step that reads it, so the next member on this seat counts as a
        // new account in setQueueInfo.
        previousAccount = null

    }


    /**
     * Handles an occupied seat: it drives video through rtcImpl, then sets the nickname, the mic
     * state icons and remote audio muting.
     */
    open fun setQueueMemberInfo(micPosition: Int, roomQueueInfo: RoomQueueInfo) {
        LogUtil.d(
            "room_log-->IM",
            "setQueueMemberInfo --> micPosition : $micPosition  roomQueueInfo : ${roomQueueInfo.mChatRoomMember?.account}"
        )

        // When the entry has no mic info, the video steps below are skipped and only the
        // closed-mic icon is shown.
        val roomMicInfo = roomQueueInfo.mRoomMicInfo
        val member: IMChatRoomMember = roomQueueInfo.mChatRoomMember
        //渲染后台
        roomMicInfo?.let {
            showAvatar(
                renderState == 0 && queueInfo?.mRoomMicInfo?.isBackgroundState ?: false
            )
            LogUtil.d("room_log-->IM", "renderSurfaceState")

            rtcImpl?.let { helper ->
                LogUtil.d(
                    "room_log-->IM",
                    "renderSurfaceState count ${binding.videoContainer.childCount}"
                )

                val account = member.account
                // Both branches update the surface with the helper's current rendering flag. A
                // display view is created or bound only when the helper does not yet consider this
                // account on the mic.
                if (helper.isAccountOnMic(account)) {
                    //尝试进行渲染
                    renderSurface(
                        roomMicInfo,
                        member,
                        helper.isRendering
                    )
                } else {
                    //尝试进行渲染
                    renderSurface(
                        roomMicInfo,
                        member,
                        helper.isRendering
                    )
                    // The entry is read again from the shared room data by the helper's
                    // micPosition, rather than taken from roomQueueInfo.
                    helper.container = binding.videoContainer
                    val context = helper.context
                    val position = helper.micPosition
                    val itemInfo =
                        AvRoomDataManager.get().getRoomQueueMemberInfoByMicPosition(position)
                    LogUtil.d(
                        "room_log-->IM",
                        "MultiVideoMicroItemView : refreshView roomQueueInfo == $itemInfo"
                    )
                    if (itemInfo != null && itemInfo.mChatRoomMember != null && itemInfo.mRoomMicInfo != null) {
                        val queueAccount = itemInfo.mChatRoomMember.account
                        // For the user's own seat, a local view is created once, and an existing
                        // display view is kept.
                        if (AvRoomDataManager.get().isOwner(queueAccount)) {
                            LogUtil.d(
                                "room_log-->IM",
                                "refreshView isOwner true"
                            )
                            if (helper.displayView == null) {
                                helper.refreshView(true)
                            } else {
                                LogUtil.i(
                                    "room_log-->IM",
                                    "refreshView isOwner true has init"
                                )
                            }
                        } else {
                            // For a remote member, the view is rebuilt unless it exists and is
                            // either not yet ready, or ready and already showing this account.
                            if (helper.displayView != null) {
                                if (helper.isViewReady) {
                                    if (helper.isAccountOnMic(queueAccount)) {
                                        LogUtil.i(
                                            "room_log-->IM",
                                            "refreshView isOwner false has init"
                                        )
                                        return@let
                                    }
                                } else {
                                    LogUtil.i(
                                        "room_log-->IM",
                                        "refreshView isOwner false has init"
                                    )
                                    return@let
                                }
                            }
                            LogUtil.d(
                                "room_log-->IM",
                                "refreshView isOwner false -> (re)create and bind remote view"
                            )
                            // After refreshView(false), the new display view is bound as the
                            // remote video canvas for the account's integer uid. It is given a
                            // transparent background and marked ready, so the next call keeps it.
                            helper.refreshView(false)
                            val view = helper.displayView
                            view?.let {
                                LogUtil.i(
                                    "room_log-->IM",
                                    "绑定画布 renderRoomOwnerByRemote -- queueAccount : $queueAccount micPosition: $position"
                                )
                                helper.account = queueAccount

                                RtcEngineManager.get().setupRemoteVideo(
                                    RtcEngineManager.get().createVideoDisplayCanvas(queueAccount.toInt(), it)
                                )
                                //设置背景色
                                val bgColor = ColorUtils.getColor(context, R.color.transparent)
                                helper.displayView?.setBackgroundColor(bgColor)
                                helper.isViewReady = true
                            }
                        }
                    } else {
                        LogUtil.i(
                            "room_log-->IM",
                            "MultiVideoMicroItemView : refreshView roomQueueInfo == null"
                        )
                    }
                }
            }
        }
        // An occupied seat hides the number and the lock and shows the name group.
        updateNumberView(micPosition, GONE)
        binding.lockMicro.visibility = GONE
        binding.infoGroup.visibility = VISIBLE
        binding.nick.text = member.nick
        binding.guestTab.visibility = GONE
        val isOwner = AvRoomDataManager.get().isOwner(member.account)
        // With no mic info, the closed-mic icon shows. For the user's own seat, it also follows
        // the local engine mute. For others, it follows the seat's RTC microphone-mute flag.
        if (roomMicInfo == null) {
            binding.closeMicroState.visibility = VISIBLE
            binding.microDynamic.visibility = GONE
        } else if (isOwner) {//自己
            if (roomMicInfo.isMicMute || RtcEngineManager.get().isMute) {
                binding.closeMicroState.visibility = VISIBLE
                binding.microDynamic.visibility = GONE
            } else {
                binding.closeMicroState.visibility = GONE
                binding.microDynamic.visibility = VISIBLE
            }
        } else {//别人
            if (roomMicInfo.isMicMute || roomMicInfo.isUserMuteMicroPhoneRtc) {
                binding.closeMicroState.visibility = VISIBLE
                binding.microDynamic.visibility = GONE
            } else {
                binding.closeMicroState.visibility = GONE
                binding.microDynamic.visibility = VISIBLE
            }
        }

        // The ban icon is chosen when the stored entry's mic is muted; otherwise the ordinary
        // closed-mic icon is used.
        if (queueInfo != null && queueInfo?.mRoomMicInfo != null && queueInfo?.mRoomMicInfo!!.isMicMute) {
            binding.closeMicroState.setImageResource(R.mipmap.ic_multi_ban_micro) //房主禁言标识
        } else {
            binding.closeMicroState.setImageResource(R.mipmap.ic_multi_micro_item_close_micro) //关麦标识
        }
        //是否局部静音  队列希望听到无声
        if (roomMicInfo != null && roomMicInfo.isMicMute) {
            // Each time this runs, remote audio for other members is set to follow the seat's mute
            // flag: muted on a muted seat, unmuted otherwise. The user's own seat and non-numeric
            // accounts are skipped.
            if (!AvRoomDataManager.get().isOwner(member.account)) {
                member.account.toIntOrNull()?.let {
                    RtcEngineManager.get().muteRemoteAudioStream(it, true)
                }
            }
        } else {
            if (!AvRoomDataManager.get().isOwner(member.account)) {
                member.account.toIntOrNull()?.let {
                    RtcEngineManager.get().muteRemoteAudioStream(it, false)
                }
            }
        }
    }

    /**
     * This throws if bindingHolder is null. init assigns it before any other use in this class.
     */
    val binding: MultiShowMicroItemBinding
        get() = requireNotNull(bindingHolder)

    val currentMember: IMChatRoomMember?
        get() = queueInfo?.mChatRoomMember
    val currentAccount: String?
        get() = currentMember?.account

    /**
     * 当前麦位是否是自己
     *
     * @return
     */
    val isCurrentOwner: Boolean
        get() = AvRoomDataManager.get().isOwner(currentAccount ?: "")

    /**
     * onClick checks this for avatar, nickname and occupied video-container taps.
     */
    open val isMemberClickBlocked: Boolean
        /**
         * 是否阻断麦上人物点击的拦截器
         *
         * @return
         */
        get() = false

    /**
     * onClick checks this for the up-mic button and empty video-container taps.
     */
    open val isEmptyMicClickBlocked: Boolean
        /**
         * 是否阻断空麦位点击的拦截器
         *
         * @return
         */
        get() = false

    /**
     * The spinner is one 1000 ms linear rotation from 0 to 360 degrees, repeated without end.
     * Showing it again while it runs does not restart it. Hiding cancels the animation and hides
     * the view.
     */
    fun setLoadingVisible(visible: Boolean) {
        if (visible) {
            binding.firstLoading.visibility = VISIBLE
            val rotationAnimator = rotationAnimator
            if (rotationAnimator == null) {
                this.rotationAnimator =
                    ObjectAnimator.ofFloat(
                        binding.firstLoading,
                        View.ROTATION,
                        0f,
                        360f
                    ).apply {
                        duration = 1000
                        repeatCount = ValueAnimator.INFINITE
                        interpolator = LinearInterpolator()
                    }
            }
            if (this.rotationAnimator?.isRunning == false) {
                this.rotationAnimator?.start()
            }
        } else {
            rotationAnimator?.cancel()
            binding.firstLoading.visibility = GONE
        }
    }

    fun setOnMicroItemClickListener(listener: RoomMicListener?) {
        multiMicroItemClickListener = listener
    }

    /**
     * The listener and entry are cleared before setDefault, and setDefault runs before the helper
     * is released, so muteLocalVideoIfOwner still sees rtcImpl.
     */
    open fun release() {
        setLoadingVisible(false)
        multiMicroItemClickListener = null
        queueInfo = null
        setDefault(microPosition)
        rtcImpl?.release()
        rtcImpl = null
    }

    override fun onClick(v: View) {
        // Taps are ignored when there is no entry or the seat is outside -1..7. Seat -1 never
        // reports seat or lock clicks.
        if (queueInfo == null || !(microPosition > -2 && microPosition <= 7)) {
            return
        }
        if (v.id == binding.upMicro.id) {
            if (!isEmptyMicClickBlocked && microPosition != -1) {
                multiMicroItemClickListener?.onMicSeatClick(microPosition)
            }
        } else if (v.id == binding.lockMicro.id) {
            if (microPosition != -1) {
                multiMicroItemClickListener?.onMicPositionChanged(microPosition)
            }
        } else if (v.id == binding.avatar.id || v.id == binding.nick.id) {
            if (!isMemberClickBlocked) {
                multiMicroItemClickListener?.onMicMemberChanged(queueInfo?.mChatRoomMember, microPosition)
            }
        } else if (v.id == binding.videoContainer.id) {
            // The video container reports a seat click when the seat is empty and a member click
            // when it is occupied, each subject to its blocking flag.
            if (queueInfo?.mChatRoomMember == null) {
                if (!isEmptyMicClickBlocked && microPosition != -1) {
                    multiMicroItemClickListener?.onMicSeatClick(microPosition)
                }
            } else {
                if (!isMemberClickBlocked)
                    multiMicroItemClickListener?.onMicMemberChanged(
                        queueInfo?.mChatRoomMember,
                        microPosition
                    )
            }
        }
    }

    /**
     * @param roomMicInfo  麦信息
     * @param member 麦上人
     * @param isRenderSuccess 麦上视频显示状况
     */

    fun renderSurface(
        roomMicInfo: RoomMicInfo,
        member: IMChatRoomMember,
        isRenderSuccess: Boolean
    ) {
        // There are three display cases. Audio seats show the avatar and hide the video. The
        // user's own video seat shows the video at once. Other video seats show video only after a
        // first frame; until then they show a loading spinner over the seat's background image.
        val isMine = AvRoomDataManager.get().isOwner(member.account)
        val micPosition = roomMicInfo.position
        val account = member.account
        val isAudioMedia = roomMicInfo.isAudioMedia
        LogUtil.d(
            "room_log-->IM",
            "renderSurfaceState >> isRenderSuccess : $isRenderSuccess  isMine $isMine isAudioMedia $isAudioMedia  micPosition: $micPosition account $account"
        )
        if (roomMicInfo.isAudioMedia) {///纯语音
            //纯语音显示头像覆盖布局
            setLoadingVisible(false)
            binding.avatarTransition.visibility = GONE
            GlideImageLoader.cancelLoad(binding.avatarTransition)
            GlideImageLoader.loadImageWithDefaults(
                binding.avatar, member.avatar, true, 0, 4
            )
            binding.avatar.visibility = VISIBLE
            binding.videoContainer.visibility = GONE
            LogUtil.d(
                "room_log-->IM",
                "画布隐藏 音频模式 micPosition $micPosition"
            )
        } else {//视频模式
            if (isMine) {////自己
                setLoadingVisible(false)
                binding.avatarTransition.visibility = GONE
                GlideImageLoader.cancelLoad(binding.avatarTransition)
                GlideImageLoader.cancelLoad(binding.avatar)
                binding.avatar.visibility = GONE
                binding.loadingGroup.visibility = GONE
                binding.videoContainer.visibility = VISIBLE
                LogUtil.d(
                    "room_log-->IM",
                    "画布展示 自己 micPosition $micPosition"
                )
            } else {////别人
                if (isRenderSuccess) {
                    setLoadingVisible(false)
                    binding.avatarTransition.visibility = GONE
                    GlideImageLoader.cancelLoad(binding.avatarTransition)
                    GlideImageLoader.cancelLoad(binding.avatar)
                    binding.avatar.visibility = GONE
                    binding.loadingGroup.visibility = GONE
                    binding.videoContainer.visibility = VISIBLE
                    LogUtil.d(
                        "room_log-->IM",
                        "画布展示 渲染成功 micPosition $micPosition account $account"
                    )
                } else {
                    //过渡图
                    setLoadingVisible(true)
                    GlideImageLoader.`loadImagePriority$default`(
                        binding.avatarTransition,
                        roomMicInfo.bgImg ?: "",
                        R.mipmap.ic_room_mutli_holder,
                        null,
                        250,
                        330,
                        4
                    )
                    binding.avatarTransition.visibility = View.VISIBLE

                    //渲染头像覆盖布局
                    GlideImageLoader.cancelLoad(binding.avatar)
                    binding.avatar.visibility = GONE
                    binding.videoContainer.visibility = GONE
                    LogUtil.d(
                        "room_log-->IM",
                        "画布隐藏 还没渲染 micPosition $micPosition account $account"
                    )
                }
            }
        }

        //如果是纯语音都要显示头像框
        if (roomMicInfo.isAudioMedia) {
            // Only audio seats show headwear. With an animated headwear URL, the URL is passed
            // through CryptoUtils.transform, the animated container is shown and the static
            // headwear is loaded but hidden. Without one, the static headwear is loaded visible
            // and the animated views are hidden. Video seats hide both.
            LogUtil.d("room_log-->IM", "设置头像框 --> account : ${member.account}")
            if (StringFormatUtils.hasValue(member.headwear_vgg_url)) {
                LogUtil.d("room_log-->IM", "设置头像框 --> 1-1")
                binding.svgaWearContainer.isVisible = true
                SvgaLoader.load(
                    binding.svgaWear,
                    CryptoUtils.transform(
                        member.headwear_vgg_url,
                        "MIIBIjANBgkqhkiG9w0B"
                    ), true,
                    member.isCustomHeadwear, member.nick,
                    12
                )
                HeadwearLoader.load(binding.headwear, member.headwear_url, false)
                binding.headwear.isVisible = false
            } else {
                LogUtil.d("room_log-->IM", "设置头像框 --> 1-2")
                SvgaLoader.load(
                    binding.svgaWear, member.headwear_vgg_url, false,
                    member.isCustomHeadwear, member.nick, 12
                )
                HeadwearLoader.load(binding.headwear, member.headwear_url, true)
                binding.svgaWear.isVisible = false
                binding.svgaWearContainer.isVisible = false
            }
        } else {
            LogUtil.d("room_log-->IM", "设置头像框 --> 2")
            binding.svgaWearContainer.isVisible = false
            SvgaLoader.load(
                binding.svgaWear,
                member.headwear_vgg_url,
                false,
                member.isCustomHeadwear,
                member.nick,
                12
            )
            HeadwearLoader.load(binding.headwear, member.headwear_url, false)
            binding.headwear.isVisible = false
            binding.svgaWear.isVisible = false
        }
    }
}
