/*
 * Shows the PK battle panel of an audio room. It has two info panels (own side first, opponent
 * second), a progress bar, a countdown timer and three SVGA animation views. While the view is
 * attached it subscribes to the chat room event stream, and onRoomEvent routes each numeric event
 * code to helpers. These helpers read the shared PK state and mic queue from AvRoomDataManager and
 * push them into the bound views. refreshPkViews turns the stored PK duration into a running or
 * penalty timer and then clears the manager's cached PK info, while resetPkState hides everything
 * and clears it too. Detaching disposes the subscription, drops pending delayed refreshes, stops
 * the animations and nulls the binding, which is why every view access goes through a nullable
 * binding.
 */
package com.caltevio.mobile.room.avroom.widget.pk

import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.text.TextPaint
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import com.bumptech.glide.request.RequestOptions
import com.qualerix.library_utils.log.LogUtil
import com.caltevio.mobile.R
import com.caltevio.mobile.svga.SvgaRemoteAssetManager
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGADynamicEntity
import com.opensource.svgaplayer.SVGAVideoEntity
import com.pelridor.erban.databinding.LayoutWidgetPkPageDetailBinding
import com.pelridor.xchat_core.bean.RoomQueueInfo
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_core.manager.IMNetEaseManager
import com.pelridor.xchat_core.manager.log.RoomEvent
import com.pelridor.xchat_core.manager.svg.decodeFromAssets
import com.pelridor.xchat_core.room.bean.pk.PkReadyInfo
import com.pelridor.xchat_core.room.bean.pk.PkValueInfo
import io.reactivex.internal.subscribers.LambdaSubscriber
import unnamed.ConstraintSetBuilder
import unnamed.ValueLogHelper
import unnamed.ScreenMetricsUtil
import unnamed.SvgaAnimationCallback
import unnamed.ToastUtils

class PkPageDetailView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, 0) {

    companion object {
        private const val TAG = "PkPageDetailView"
    }

    /**
     * Receives 2 when the first info panel is clicked and 1 for the second panel, as wired in
     * init.
     */
    fun interface OnSimpleInfoClickListener {
        fun onSimpleInfoClick(type: Int)
    }

    /**
     * Told true when event 108 shows the panel and false from resetPkState, so a host can show or
     * hide its stickers in step with the PK view.
     */
    fun interface OnPkDetailViewVisibleListener {
        fun updateStickerVisibility(visible: Boolean)
    }

    // set when a non-owner sees the room owner's frame gift
    var isOpponentOwner = false

    /**
     * Main-thread handler used only for the delayed refresh in processPkStartStep;
     * onDetachedFromWindow removes everything it has queued.
     */
    private val delay by lazy(LazyThreadSafetyMode.NONE) { Handler(Looper.getMainLooper()) }
    private val imageView2 by lazy(LazyThreadSafetyMode.NONE) { RequestOptions() }
    private val roundPic by lazy(LazyThreadSafetyMode.NONE) { RequestOptions.circleCropTransform() }
    /**
     * Created in onAttachedToWindow and disposed and nulled in onDetachedFromWindow.
     */
    private var chatRoomEventSubscriber: LambdaSubscriber<*>? = null
    private var simpleInfoClickListener: OnSimpleInfoClickListener? = null
    private var pkDetailVisibleListener: OnPkDetailViewVisibleListener? = null
    /** Read by the slave room to capture both PK sides' frames. */
    var binding: LayoutWidgetPkPageDetailBinding? = null
        /**
         * Only this class assigns it: it is set in init and nulled on detach, after which every
         * binding?. call here does nothing.
         */
        private set
    /**
     * Kept as a field, unlike the first callback, so detach can drop this reference along with the
     * view's own callback.
     */
    private var secondSvgaCallback: SVGACallback? = null

    init {
        // 初始化ViewDataBinding
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context), R.layout.layout_widget_pk_page_detail, this, true
        )
        // Makes the top spacer as tall as the status bar plus 80dp, so the PK content sits below
        // the status bar; if dp2px gives 240px for 80dp, a 72px status bar yields 312px.
        val constraintSet = ConstraintSetBuilder()
        constraintSet.cloneFrom(this)
        val h = ScreenMetricsUtil.getStatusBarHeight(context)
        val f = ScreenMetricsUtil.dp2px(context, 80f)
        constraintSet.setSize(R.id.space, 0, h + f)
        constraintSet.applyTo(this)

        // When the countdown finishes, the panel is rebuilt from the manager's current PK info,
        // which may switch it to the penalty timer or hide it.
        binding?.countDownTimerView?.setOnTickFinishListener {
            refreshPkViews()
        }

        binding?.detailInfoFirst?.setOnClickListener {
            simpleInfoClickListener?.onSimpleInfoClick(2)
        }

        binding?.detailInfoSecond?.setOnClickListener {
            simpleInfoClickListener?.onSimpleInfoClick(1)
        }

        val firstSvgaCallback = object : SVGACallback {
            override fun onPause() {
            }

            // The approach animation plays a single loop and then hides its view so it no longer
            // covers the panel.
            override fun onFinished() {
                binding?.svgaViewFirst?.visibility = View.GONE
            }

            override fun onRepeat() {
            }

            override fun onStep(frame: Int, percentage: Double) {
            }
        }
        // loops = 1 plays the animation once, and the two clears flags release its frames after it
        // stops or the view detaches.
        binding?.svgaViewFirst?.apply {
            callback = firstSvgaCallback
            clearsAfterDetached = true
            clearsAfterStop = true
            loops = 1
        }
        secondSvgaCallback = object : SVGACallback {
            override fun onPause() {
            }

            // Ending the second animation goes through toggleSvgaAnimation(false), the same path
            // that a PK result and resetPkState use.
            override fun onFinished() {
                toggleSvgaAnimation(false)
            }

            override fun onRepeat() {
            }

            override fun onStep(frame: Int, percentage: Double) {
            }
        }
        binding?.svgaViewSecond?.apply {
            clearsAfterDetached = true
            callback = secondSvgaCallback
            clearsAfterStop = true
            loops = 1
        }
    }

    /**
     * Null events and events with code 0 are dropped, and codes not listed below fall through the
     * when without effect.
     */
    private fun onRoomEvent(event: RoomEvent?) {
        val roomEvent = event?.takeIf { it.event != 0 } ?: return
        when (roomEvent.event) {
            // enter room, reconnect and PK start
            1, 41, 109 -> processPkStartStep(roomEvent)

            // Someone went on mic; refreshPkState re-reads both PK mic positions, unless no member
            // is in a PK.
            9 -> refreshPkState("UP_MIC")

            66 -> {
                // renderBundle must be present here, and missing keys default to 1, so only a
                // bundle carrying both frame type 2 and render resource 2 updates the panels.
                val renderBundle = roomEvent.renderBundle!!
                val uid = renderBundle.getLong("KEY_UID", 0L)
                val frameType = renderBundle.getInt("KEY_FRAME_TYPE", 1)
                val renderResource = renderBundle.getInt("KEY_RENDER_RESOURCE", 1)
                if (frameType == 2 && renderResource == 2) {
                    // A viewer who is not the owner and sees the owner's frame sets
                    // isOpponentOwner, and the first panel is rebound only if mic slot -1 holds
                    // that same uid. Nothing in this class sets the flag back to false.
                    if (!AvRoomDataManager.get().isRoomOwner && AvRoomDataManager.get().isRoomOwner(uid)) {
                        isOpponentOwner = true
                        val ownQueueInfo = AvRoomDataManager.get().getRoomQueueMemberInfoByMicPosition(-1)
                            ?.takeIf { it.mChatRoomMember != null && it.mChatRoomMember.account == uid.toString() }
                        if (ownQueueInfo != null) {
                            val member = ownQueueInfo.mChatRoomMember
                            binding?.detailInfoFirst?.bind(2, member.account, member.avatar, member.nick)
                        }
                    }
                    // Checked apart from the owner case: the second panel is rebound when the
                    // member in mic slot 1 matches the uid from the bundle.
                    val opponentQueueInfo = AvRoomDataManager.get().getRoomQueueMemberInfoByMicPosition(1)
                        ?.takeIf { it.mChatRoomMember != null && it.mChatRoomMember.account == uid.toString() }
                    if (opponentQueueInfo != null) {
                        val member = opponentQueueInfo.mChatRoomMember
                        binding?.detailInfoSecond?.bind(2, member.account, member.avatar, member.nick)
                    }
                }
            }

            // Hides the panel and clears the cached PK info through resetPkState.
            6 -> resetPkState()

            7 -> {
                // Mic queue change: ignored when no member is in a PK; otherwise only positions -1
                // (own side) and 1 (opponent) update a panel, and other positions do nothing.
                if (AvRoomDataManager.get().hasNoMemberInPk()) {
                    LogUtil.i(
                        TAG,
                        "parseMicQueueStateChanged -- event : MIC_QUEUE_STATE_CHANGE -- hasNoMemberInPk : true"
                    )
                } else {
                    when (roomEvent.micPosition) {
                        -1 -> updateOwnMic(roomEvent.roomQueueInfo)
                        1 -> updateOpponentMic(roomEvent.roomQueueInfo)
                    }
                }
            }

            108 -> {
                // pkStartInfo must be present. The approach animation gets the opponent's nick and
                // avatar first and the own mic member's second, and it is skipped if either avatar
                // is empty.
                val pkStartInfo = roomEvent.pkStartInfo!!
                binding?.countDownTimerView?.resetToDefault()
                val ownMember = AvRoomDataManager.get().getRoomQueueMemberInfoByMicPosition(-1)?.mChatRoomMember
                if (ownMember != null) {
                    playPkApproachAnimation(pkStartInfo.nick, pkStartInfo.avatar, ownMember.nick, ownMember.avatar)
                }
                visibility = View.VISIBLE
                binding?.imageView?.visibility = View.VISIBLE
                val pkInfo = AvRoomDataManager.get().pkInfo
                binding?.progressView?.updateProgress(true, pkInfo)
                bindPkRoomInfo(pkInfo, pkStartInfo)
                bindPkResult(pkInfo)
                val ownQueueMember = AvRoomDataManager.get().getRoomQueueMemberInfoByMicPosition(-1)?.mChatRoomMember
                if (ownQueueMember != null) {
                    // The first panel is bound with type 2 only for the owner or for a viewer
                    // flagged by event 66; other viewers keep whatever the first panel showed
                    // before.
                    if (AvRoomDataManager.get().isRoomOwner) {
                        binding?.detailInfoFirst?.bind(2, ownQueueMember.account, ownQueueMember.avatar, ownQueueMember.nick)
                    } else if (isOpponentOwner) {
                        binding?.detailInfoFirst?.bind(2, ownQueueMember.account, ownQueueMember.avatar, ownQueueMember.nick)
                    }
                }
                // The opponent side comes from pkStartInfo rather than from the mic queue, and is
                // keyed by pkRoomUid.
                binding?.detailInfoSecond?.bind(
                    1, pkStartInfo.pkRoomUid.toString(), pkStartInfo.avatar, pkStartInfo.nick
                )
                pkDetailVisibleListener?.updateStickerVisibility(true)
            }

            110 -> {
                // The progress bar takes the event's own value info here, not the manager's cached
                // pkInfo.
                binding?.progressView?.updateProgress(true, roomEvent.pkValueInfo)
                binding?.detailInfoFirst?.handlePkEvent(roomEvent)
                binding?.detailInfoSecond?.handlePkEvent(roomEvent)
            }

            111 -> {
                // Result 3 is skipped entirely. Any other result is passed to both panels and
                // hides the second animation. Result 0 is logged as a draw, while 1 (win) or any
                // other value (lose) also starts a 120 second penalty timer.
                if (roomEvent.pkResultInfo.result != 3) {
                    if (AvRoomDataManager.get().isRoomOwner) {
                        // Only the room owner sees the result toast.
                        ToastUtils.showToastRes(roomEvent.pkResultInfo.resultTips, 1)
                    }
                    binding?.detailInfoSecond?.handlePkEvent(roomEvent)
                    binding?.detailInfoFirst?.handlePkEvent(roomEvent)
                    toggleSvgaAnimation(false)
                    if (roomEvent.pkResultInfo.result == 0) {
                        LogUtil.i("room_log-->IM", "ROOM_PK_RESULT_CHANGED : result : RESULT_DRAW")
                    } else {
                        LogUtil.i(
                            "room_log-->IM",
                            "ROOM_PK_RESULT_CHANGED : result : " +
                                if (roomEvent.pkResultInfo.result == 1) "RESULT_WIN" else "RESULT_LOSE"
                        )
                        binding?.countDownTimerView?.setupPenaltyTimer(120)
                    }
                }
            }
        }
    }

    /**
     * The code decides the case: 41 (neither 1 nor 109) resyncs after a reconnect, 109 plays the
     * start countdown, and 1 rebuilds the panel according to how far the PK has run.
     */
    private fun processPkStartStep(roomEvent: RoomEvent) {
        if (roomEvent.event != 109 && roomEvent.event != 1) {
            // Reconnect: with no member in a PK the panel is reset; otherwise the bindings, the
            // result and the timers are restored from pkInfo, and both mic slots are refreshed.
            if (AvRoomDataManager.get().hasNoMemberInPk()) {
                resetPkState()
            } else {
                val pkInfo = AvRoomDataManager.get().pkInfo
                bindPkRoomInfo(pkInfo, null)
                bindPkResult(pkInfo)
                refreshPkViews()
                refreshPkState("ROOM_RECONNECT")
            }
        } else if (roomEvent.event == 109) {
            LogUtil.i("room_log-->IM", "processPkStartStep --> ROOM_PK_START_CHANGED : startCountdown")
            // The countdown animation is decoded from assets asynchronously; if the view has
            // detached by then, the binding is null and nothing plays.
            decodeFromAssets {
                assetsName = "pk_start_countdown.svga"
                onComplete { videoItem ->
                    binding?.svgaViewThird?.let {
                        it.setVideoItem(videoItem)
                        it.i()
                    }
                }
            }
            refreshPkState(if (roomEvent.event == 109) "ROOM_PK_START_CHANGED" else "ENTER_ROOM")
        } else if (AvRoomDataManager.get().hasNoMemberInPk()) {
            resetPkState()
        } else {
            val pkInfo = AvRoomDataManager.get().pkInfo
            // A missing pkInfo gives -1, which matches none of the duration branches below, so
            // only the panel bindings and the mic refresh run.
            val durationSecond = pkInfo?.durationSecond ?: -1
            binding?.imageView?.visibility = View.VISIBLE
            bindPkRoomInfo(pkInfo, null)
            bindPkResult(pkInfo)
            val ownMember = AvRoomDataManager.get().getRoomQueueMemberInfoByMicPosition(-1)?.mChatRoomMember
            if (ownMember != null) {
                // The owner sees type 2 on the first panel and every other viewer sees type 1; the
                // opponent panel is bound with type 1.
                if (AvRoomDataManager.get().isRoomOwner) {
                    binding?.detailInfoFirst?.bind(2, ownMember.account, ownMember.avatar, ownMember.nick)
                } else {
                    binding?.detailInfoFirst?.bind(1, ownMember.account, ownMember.avatar, ownMember.nick)
                }
            }
            val opponentMember = AvRoomDataManager.get().getRoomQueueMemberInfoByMicPosition(1)?.mChatRoomMember
            if (opponentMember != null) {
                binding?.detailInfoSecond?.bind(1, opponentMember.account, opponentMember.avatar, opponentMember.nick)
            }
            // At duration 0 the approach animation is replayed (opponent first, own second) and
            // both panels are rebound from the mic queue; no timer is started in this branch.
            if (durationSecond == 0) {
                if (pkInfo != null && AvRoomDataManager.get().hasMemberInPk()) {
                    binding?.countDownTimerView?.resetToDefault()
                    val startOwnMember =
                        AvRoomDataManager.get().getRoomQueueMemberInfoByMicPosition(-1)?.mChatRoomMember
                    if (startOwnMember != null) {
                        val startOpponentMember =
                            AvRoomDataManager.get().getRoomQueueMemberInfoByMicPosition(1)?.mChatRoomMember
                        if (startOpponentMember != null) {
                            playPkApproachAnimation(
                                startOpponentMember.nick, startOpponentMember.avatar,
                                startOwnMember.nick, startOwnMember.avatar
                            )
                        }
                    }
                    visibility = View.VISIBLE
                    binding?.progressView?.updateProgress(true, pkInfo)
                    val currentOwnMember =
                        AvRoomDataManager.get().getRoomQueueMemberInfoByMicPosition(-1)?.mChatRoomMember
                    if (currentOwnMember != null) {
                        if (AvRoomDataManager.get().isRoomOwner) {
                            binding?.detailInfoFirst?.bind(
                                2, currentOwnMember.account, currentOwnMember.avatar, currentOwnMember.nick
                            )
                        } else {
                            binding?.detailInfoFirst?.bind(
                                1, currentOwnMember.account, currentOwnMember.avatar, currentOwnMember.nick
                            )
                        }
                    }
                    val currentOpponentMember =
                        AvRoomDataManager.get().getRoomQueueMemberInfoByMicPosition(1)?.mChatRoomMember
                    if (currentOpponentMember != null) {
                        binding?.detailInfoSecond?.bind(
                            1, currentOpponentMember.account, currentOpponentMember.avatar, currentOpponentMember.nick
                        )
                    }
                }
            } else if (durationSecond in 1 until 3) {
                // The posted refresh is removed on detach, so it cannot run after the binding is
                // cleared.
                delay.postDelayed({ refreshPkViews() }, (3 - durationSecond) * 1000L)
            } else if (durationSecond >= 3) {
                // From 3 seconds on, the timer is restored at once; durations 1 and 2 above wait
                // 2000ms and 1000ms respectively, so their refresh lands at the 3 second mark.
                refreshPkViews()
            }
            // This branch ends by refreshing both mic positions, and that call itself returns
            // early when no member is in a PK.
            refreshPkState(if (roomEvent.event == 109) "ROOM_PK_START_CHANGED" else "ENTER_ROOM")
        }
    }

    /**
     * Sets the second SVGA view visible or gone and makes the matching call on it for show or
     * hide; it does nothing after detach, when the binding is null.
     */
    fun toggleSvgaAnimation(show: Boolean) {
        binding?.svgaViewSecond?.let {
            it.visibility = if (show) {
                View.VISIBLE
            } else {
                View.GONE
            }
            if (show) {
                it.i()
            } else {
                it.l()
            }
        }
    }

    /**
     * Returns the panel to idle: progress and timer are reset and hidden, the manager's cached PK
     * info is cleared, both panels are reset, the animation is hidden, the view goes away and the
     * sticker listener is told false. Calling it twice repeats the same work.
     */
    fun resetPkState() {
        // 设置进度条重置为初始化state
        binding?.progressView?.updateProgress(false, null)

        // 隐藏计时器和PK信息布局
        binding?.countDownTimerView?.cancelTimer()
        binding?.countDownTimerView?.visibility = View.GONE
        // 隐藏PK信息布局
        binding?.imageView?.visibility = View.GONE
        AvRoomDataManager.get().clearPkInfo()

        binding?.detailInfoSecond?.resetState()
        binding?.detailInfoFirst?.resetState()
        toggleSvgaAnimation(false)
        visibility = View.GONE
        pkDetailVisibleListener?.updateStickerVisibility(false)
    }

    /**
     * Sets both panels' sender lists and room ids. The first panel's id falls back to the current
     * room's id and the second panel's to readyInfo's pkRoomId, each ending at 0 when neither is
     * known; the sender lists become null when valueInfo is null.
     */
    fun bindPkRoomInfo(valueInfo: PkValueInfo?, readyInfo: PkReadyInfo?) {
        binding?.detailInfoFirst?.pkRoomSenders = valueInfo?.roomSenders
        binding?.detailInfoSecond?.pkRoomSenders = valueInfo?.otherRoomSenders
        binding?.detailInfoFirst?.pkRoomId = valueInfo?.roomId
            ?: AvRoomDataManager.get().currentRoomInfo?.roomId ?: 0L
        binding?.detailInfoSecond?.pkRoomId = valueInfo?.otherRoomId
            ?: readyInfo?.pkRoomId
            ?: 0L
    }

    /**
     * Maps one pkResult into mirrored panel states: null or 0 gives 0 to both, 1 gives first 1 and
     * second 2, and any other value, such as 2, gives first 2 and second 1.
     */
    fun bindPkResult(valueInfo: PkValueInfo?) {
        if (valueInfo == null || valueInfo.pkResult == 0) {
            binding?.detailInfoFirst?.pkResult = 0
            binding?.detailInfoSecond?.pkResult = 0
            return
        }
        ValueLogHelper.logValue(
            valueInfo.pkResult, "parsePkPenaltyResult -- pkResult : ", "PkPageDetail"
        )
        binding?.detailInfoFirst?.pkResult = if (valueInfo.pkResult == 1) 1 else 2
        binding?.detailInfoSecond?.pkResult = if (valueInfo.pkResult == 1) 2 else 1
    }

    /**
     * Needs the queue entry, its member and its mic info; if any of them is null, the panel is
     * left unchanged. Unlike updateOwnMic, it also refreshes the panel's mic state.
     */
    fun updateOpponentMic(info: RoomQueueInfo?) {
        if (info == null || info.mChatRoomMember == null || info.mRoomMicInfo == null) {
            return
        }
        val backgroundState = info.mRoomMicInfo.isBackgroundState
        val chatMemberData = info.mChatRoomMember
        binding?.detailInfoSecond?.updateBackground(chatMemberData.avatar, backgroundState)
        binding?.detailInfoSecond?.refreshMicState()
    }

    /**
     * eventName is used only in the log line.
     */
    fun refreshPkState(eventName: String?) {
        if (AvRoomDataManager.get().hasNoMemberInPk()) {
            LogUtil.i(
                TAG, "processMicroQueueStateChanged -- event : $eventName -- hasNoMemberInPk : true"
            )
            return
        }
        val roomOwnerQueueMicInfo =
            AvRoomDataManager.get().getRoomQueueMemberInfoByMicPosition(-1)
        updateOwnMic(roomOwnerQueueMicInfo)
        val opponentQueueMicInfo =
            AvRoomDataManager.get().getRoomQueueMemberInfoByMicPosition(1)
        updateOpponentMic(opponentQueueMicInfo)
    }

    /**
     * Only the first panel's background changes, set from the member's avatar and the mic's
     * background state.
     */
    fun updateOwnMic(info: RoomQueueInfo?) {
        if (info == null || info.mRoomMicInfo == null || info.mChatRoomMember == null) {
            return
        }
        val backgroundState = info.mRoomMicInfo.isBackgroundState
        val chatMemberData = info.mChatRoomMember
        binding?.detailInfoFirst?.updateBackground(chatMemberData.avatar, backgroundState)
    }

    /**
     * Rebuilds visibility, progress and timer from pkInfo; the view is shown only while a member
     * is in a PK.
     */
    fun refreshPkViews() {
        val pkInfo = AvRoomDataManager.get().pkInfo
        val hasPk = AvRoomDataManager.get().hasMemberInPk()
        // 显隐PK信息布局
        visibility = if (hasPk) View.VISIBLE else View.GONE

        binding?.progressView?.updateProgress(hasPk, pkInfo)
        // 恢复计时
        binding?.countDownTimerView?.let {
            // The countdown length comes from durationSecond: null or 0 gives 360; 1 to 360 gives
            // 362 minus it, so 100 gives 262; 361 to 480 switches to the penalty timer with 482
            // minus it, so 400 gives 82; any other value, such as -1 or 500, gets
            // startCountDown(-1, false).
            when {
                pkInfo == null -> {
                    it.startCountDown(360, hasPk)
                }

                pkInfo.durationSecond == 0 -> {
                    it.startCountDown(360 - pkInfo.durationSecond, hasPk)
                }

                pkInfo.durationSecond in (1..360) -> {
                    it.startCountDown(362 - pkInfo.durationSecond, hasPk)
                }

                pkInfo.durationSecond in (361..480) -> {
                    it.setupPenaltyTimer(482 - pkInfo.durationSecond)
                }

                else -> {
                    it.startCountDown(-1, false)
                }
            }
        }
        // The audio PK's cached info and status are cleared once they have been turned into
        // timers; pkInfo stays, and with no member in a PK a later refresh hides the view.
        AvRoomDataManager.get().clearPkInfo()
        // After the clear, the background and mic state of the opponent slot are refreshed; the
        // own slot is not touched here.
        val roomDataManager = AvRoomDataManager.get()
        val roomQueueMemberInfoByMicPosition = roomDataManager.getRoomQueueMemberInfoByMicPosition(1)
        updateOpponentMic(roomQueueMemberInfoByMicPosition)
    }

    fun playPkApproachAnimation(
        nick: String?, avatar: String?, otherNick: String?, otherAvatar: String?
    ) {
        // Returns at once when either avatar is null or empty; nicks may be null and are then
        // passed as empty text.
        if (avatar.isNullOrEmpty() || otherAvatar.isNullOrEmpty()) {
            return
        }
        SvgaRemoteAssetManager.loadSvga(
            "pk_approach_start.svga", object : SvgaAnimationCallback {
                override fun onComplete(videoItem: SVGAVideoEntity) {
                    // Both sides' nicks and avatars go into the animation's slots.
                    val paint = TextPaint().apply {
                        color = Color.WHITE
                        isAntiAlias = true
                        textSize = 18f
                    }
                    val dynamicEntity = SVGADynamicEntity().apply {
                        setDynamicImage(avatar.orEmpty(), "avatar")
                        setDynamicImage(otherAvatar.orEmpty(), "other_avatar")
                        setDynamicText(nick.orEmpty(), paint, "nick")
                        setDynamicText(otherNick.orEmpty(), paint, "other_nick")
                    }
                    // Made visible here; the first callback set in init hides it again when its
                    // single loop finishes.
                    binding?.svgaViewFirst?.let {
                        it.visibility = View.VISIBLE
                        it.setVideoItem(videoItem, dynamicEntity)
                        it.i()
                    }
                }

                // A load failure is ignored, so the panel simply shows no approach animation.
                override fun onError() {
                }
            })
    }

    /**
     * Only the opponent panel receives this listener; a call after detach has no effect.
     */
    fun setOnMicroStateChangedListener(listener: PkDetailInfoView.OnMicroStateListener?) {
        binding?.detailInfoSecond?.setOnMicroStateChangedListener(listener)
    }

    fun setOnPkDetailViewVisibleListener(listener: OnPkDetailViewVisibleListener?) {
        pkDetailVisibleListener = listener
    }

    fun setOnSimpleInfoClickListener(listener: OnSimpleInfoClickListener?) {
        simpleInfoClickListener = listener
    }

    /**
     * A new subscription is made on each attach, so events reach onRoomEvent only while the view
     * is in a window.
     */
    override fun onAttachedToWindow() {
        chatRoomEventSubscriber = IMNetEaseManager.get().chatRoomEventObservable
            .subscribe { event -> onRoomEvent(event) } as LambdaSubscriber<*>
        super.onAttachedToWindow()
    }

    /**
     * Pending delayed refreshes are removed first so none can run against a cleared binding. The
     * event subscription, the animation callbacks and the timer listener follow, and the binding
     * itself is released last.
     */
    override fun onDetachedFromWindow() {
        delay.removeCallbacksAndMessages(null)
        simpleInfoClickListener = null
        if (chatRoomEventSubscriber != null && !chatRoomEventSubscriber!!.isDisposed) {
            chatRoomEventSubscriber!!.dispose()
        }

        chatRoomEventSubscriber = null
        binding?.svgaViewFirst?.let {
            it.l()
            it.clearAnimation()
            it.callback = null
        }
        binding?.svgaViewSecond?.let {
            it.l()
            it.clearAnimation()
            it.callback = null
        }
        secondSvgaCallback = null
        binding?.countDownTimerView?.setOnTickFinishListener(null)
        binding?.svgaViewThird?.let {
            it.l()
            it.clearAnimation()
        }
        binding?.unbind()
        binding = null
        super.onDetachedFromWindow()
    }
}
