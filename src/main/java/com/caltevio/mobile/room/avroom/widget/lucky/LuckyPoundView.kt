/*
 * Floating, draggable widget that shows a lucky pound egg as a Lottie animation. Chat room events
 * with code 52 carrying a LuckyGiftAttachment feed updatePoundState, which parses the string
 * fields into state. Depending on poundState, it then either starts a blast countdown
 * (playBlastAnimation) or shows the progress animation for the current grade
 * (updateProgressAnimation). During a blast, a main-thread Handler counts poundId down once per
 * tick and calls resetState at zero, which returns the egg to the progress animation. A short tap
 * draws the pound over the network while a blast is active and opens the rule page otherwise.
 * poundConfigure must be set before any state update has an effect.
 */
package com.caltevio.mobile.room.avroom.widget.lucky

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieCompositionFactory

import com.qualerix.library_utils.log.LogUtil
import com.caltevio.mobile.R
import com.pelridor.xchat_core.room.bean.LuckyPoundGiftInfo
import com.pelridor.xchat_core.rxnet.OnRetrofitCallback
import com.pelridor.erban.databinding.LayoutWidgetLuckyPoundBinding
import com.caltevio.mobile.room.presenter.base.RoomPresenter
import com.caltevio.mobile.ui.web.activity.CommonWebViewActivity
import com.pelridor.xchat_core.constant.BaseUrl
import com.pelridor.xchat_core.im.custom.bean.LuckyGiftAttachment
import com.pelridor.xchat_core.initial.LuckyPoundConfigure
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_core.manager.IMNetEaseManager
import com.pelridor.xchat_core.manager.log.RoomEvent

import io.reactivex.internal.subscribers.LambdaSubscriber

import kotlin.LazyThreadSafetyMode

import unnamed.DataBinderUtil
import unnamed.RoomApiClient
import unnamed.RoomDetailFragmentRef
import unnamed.RoomDetailListener
import unnamed.RoomView
import unnamed.AppLog
import unnamed.ScreenMetricsUtil
import unnamed.StringFormatUtils
import unnamed.TimeUtils

class LuckyPoundView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = defaultFlags
) : ConstraintLayout(context, attrs, defStyle) {

    private var binding: LayoutWidgetLuckyPoundBinding? = null
    /**
     * Runs on the main looper and only ever carries message 0, the countdown tick; resetState,
     * state 3 and detach remove all its messages.
     */
    private var handler: Handler? = null
    /**
     * Upper limit for dragging, so the widget cannot be moved under the status bar.
     */
    private val statusBarHeight = ScreenMetricsUtil.getStatusBarHeight(context)
    private val screenWidth by lazy(LazyThreadSafetyMode.NONE) { ScreenMetricsUtil.getScreenWidth(context) }
    private val screenHeight by lazy(LazyThreadSafetyMode.NONE) { ScreenMetricsUtil.getScreenHeight(context) }
    /**
     * Milliseconds; a press released sooner than this counts as a tap.
     */
    private val clickThreshold = 150
    private var touching = false
    private var touchDownTime = 0L
    private var touchDownRawX = 0f
    private var touchDownRawY = 0f
    /**
     * The view position at press time; a drag adds the pointer's raw movement to these values.
     */
    private var touchDownViewX = 0f
    private var touchDownViewY = 0f

    // 原始数据
    private var blastGrade = -1
    private var poundProgress = 0f
    private var poundValue = 0.0
    /**
     * Also serves as the seconds left in the blast countdown. A value of -1 means none, and
     * playBlastAnimation does nothing while it is negative.
     */
    private var poundId = -1
    /**
     * Drift-correction state shared between playBlastAnimation and tickCountdown.
     */
    private var countdownMs = 1000L
    private var nextCountdownTime = 0L
    private var currentGrade = 0
    /**
     * Name of the asset last requested, used to skip reloading the same file.
     */
    private var animationFile = ""
    private var maxTouchX = 0
    private var maxTouchY = 0

    // 监听
    private var chatRoomSubscriber: LambdaSubscriber<*>? = null
    /**
     * Supplies the thresholds show and grade1 to grade7 that updateProgressAnimation measures
     * progress against.
     */
    var poundConfigure: LuckyPoundConfigure? = null
    private var svgaPlayListener: RoomDetailListener? = null

    /**
     * True from the start of a blast until the countdown ends, state 3 arrives or the view
     * detaches. It blocks new blasts and progress animations, and it switches what a tap does.
     */
    private var poundActive = false
    init {
        binding = DataBinderUtil.inflateBinding(
            LayoutInflater.from(context), R.layout.layout_widget_lucky_pound, this, true
        )
        // The width is still 0 during construction, so these limits are computed again on every
        // ACTION_DOWN.
        maxTouchX = screenWidth - width
        maxTouchY = screenHeight
        AppLog.register(this)
        handler = object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                // Each tick takes a second off the blast countdown; at zero the egg goes back to
                // its grade's progress animation.
                poundId--
                if (poundId > 0) {
                    binding?.actionText?.text = TimeUtils.formatDuration(poundId)
                    // The delay comes from tickCountdown so that late ticks are made up on the
                    // next one.
                    sendEmptyMessageDelayed(0, tickCountdown())
                } else {
                    resetState()
                }
            }
        }
    }


    private fun setupLuckyEggView(visible: Boolean) {
        AppLog.updateVisibility(this, if (visible) View.VISIBLE else View.GONE, AvRoomDataManager.get().isVideoRoomLinkMSMode)
    }

    /**
     * Returns the delay until the next tick, shortening it by how late the previous tick fired.
     * The first call only sets the target time and returns 1000. If a later tick arrives 30 ms
     * after its target, countdownMs becomes 970, the target moves on by 1000 and 970 is returned.
     * Once the accumulated lateness pushes countdownMs below 980, it snaps back to 1000.
     */
    fun tickCountdown(): Long {
        val currentTime = System.currentTimeMillis()
        if (nextCountdownTime != 0L) {
            countdownMs -= (currentTime - nextCountdownTime)
            nextCountdownTime += 1000L
        } else {
            nextCountdownTime = currentTime + 1000L
        }
        return if (countdownMs < 1000L - 20L) {
            countdownMs = 1000L
            1000L
        } else {
            countdownMs
        }
    }

    /**
     * Progress is the fraction of the way from the previous threshold to this grade's threshold,
     * with grade 1 measured from show. For example, with show 100, grade1 300 and poundValue 200,
     * grade 1 gives 100 / 200 = 0.5, which selects level_1_45.json. Without a configuration
     * nothing happens.
     */
    fun updateProgressAnimation() {
        val configure = poundConfigure ?: return

        poundProgress = 0f
        val progress = when (currentGrade) {
            1 -> (poundValue - configure.show).toFloat() / (configure.grade1 - configure.show)
            2 -> (poundValue - configure.grade1).toFloat() / (configure.grade2 - configure.grade1)
            3 -> (poundValue - configure.grade2).toFloat() / (configure.grade3 - configure.grade2)
            4 -> (poundValue - configure.grade3).toFloat() / (configure.grade4 - configure.grade3)
            5 -> (poundValue - configure.grade4).toFloat() / (configure.grade5 - configure.grade4)
            6 -> (poundValue - configure.grade5).toFloat() / (configure.grade6 - configure.grade5)
            7 -> (poundValue - configure.grade6).toFloat() / (configure.grade7 - configure.grade6)
            else -> 0f
        }
        // Values of 0.01 or less, including negative ones when the value lies below the grade's
        // lower threshold, count as 0. This makes ratio at least 0 below.
        poundProgress = if (progress > 0.01) progress else 0f

        val roomInfo = AvRoomDataManager.get().currentRoomInfo
        // The egg is shown only if the room has egg display on, the value has reached show and the
        // grade lies in 0..7. Grade 0 always falls to a progress of 0.
        val energy = roomInfo?.takeIf {
            it.isShowEgg && poundValue >= configure.show && currentGrade in 0..7
        }

        if (energy == null) {
            setupLuckyEggView(false)
            return
        }

        setupLuckyEggView(true)
        var animFile = ""
        val ratio = this.poundProgress
        val grade = currentGrade

        // Each later if overwrites the earlier one, so the highest threshold reached wins;
        // level_N_5 is the floor.
        if (ratio >= 0f) animFile = "level_${grade}_5.json"
        if (ratio >= 0.15) animFile = "level_${grade}_15.json"
        if (ratio >= 0.25) animFile = "level_${grade}_25.json"
        if (ratio >= 0.35) animFile = "level_${grade}_35.json"
        if (ratio >= 0.45) animFile = "level_${grade}_45.json"
        if (ratio >= 0.6) animFile = "level_${grade}_60.json"
        if (ratio >= 0.7) animFile = "level_${grade}_70.json"
        if (ratio >= 0.8) animFile = "level_${grade}_80.json"
        if (ratio >= 0.9) animFile = "level_${grade}_90.json"


        if (ratio >= 1f) {
            animFile = "level_${grade}_100.json"
        }

        // Loading is asynchronous; on success the composition goes to setLottieComposition, and on
        // failure only a log entry is written.
        if (animFile == this.animationFile) return
        this.animationFile = animFile
        val loadTask = LottieCompositionFactory.fromAsset(context.applicationContext, animFile)
        loadTask.addListener { setLottieComposition(it) }
        loadTask.addFailureListener { LogUtil.e("LuckyPoundView", "load $animFile failed", it) }
    }

    /**
     * Plays the full (100) animation for the blast grade and starts the countdown from poundId.
     * Grades 1 to 4 pick a matching bomb image; grades 5 to 7 keep the level 5 image. Any other
     * grade is treated as grade 1. When isSvgaPlay is true, the listener is cast to
     * RoomDetailFragmentRef and draws the local SVGA effect.
     */
    fun playBlastAnimation(grade: Int, isSvgaPlay: Boolean) {
        if (poundActive || poundId < 0) return
        poundActive = true
        setupLuckyEggView(true)
        val assetName: String
        var circleAnimId = R.mipmap.ic_gift_bomb_level_5

        assetName = when (grade) {
            2 -> {
                "level_2_100.json".also {
                    circleAnimId = R.mipmap.ic_gift_bomb_level_2
                }
            }

            3 -> {
                "level_3_100.json".also {
                    circleAnimId = R.mipmap.ic_gift_bomb_level_3
                }
            }

            4 -> {
                "level_4_100.json".also {
                    circleAnimId = R.mipmap.ic_gift_bomb_level_4
                }
            }


            5 -> "level_5_100.json"
            6 -> "level_6_100.json"
            7 -> "level_7_100.json"
            else -> {
                "level_1_100.json".also {
                    circleAnimId = R.mipmap.ic_gift_bomb_level_1
                }
            }
        }

        // Set here so later progress updates compare against the blast asset.
        animationFile = assetName
        val loadTask = LottieCompositionFactory.fromAsset(context.applicationContext, assetName)
        loadTask.addListener { setLottieComposition(it) }
        loadTask.addFailureListener { LogUtil.e("LuckyPoundView", "load $assetName failed", it) }

        binding?.actionText?.visibility = View.VISIBLE
        // Resets the drift state so the first tickCountdown call starts a fresh one-second
        // schedule.
        nextCountdownTime = 0L
        countdownMs = 1000L
        binding?.actionText?.text = TimeUtils.formatDuration(poundId)
        handler?.sendEmptyMessageDelayed(0, tickCountdown())

        svgaPlayListener?.takeIf { isSvgaPlay }?.apply {
            (this as RoomDetailFragmentRef).fragment.getGiftLazyView().drawLocalSvgaEffect(
                "level_1_boom.svga", circleAnimId
            )
        }
    }

    /**
     * A null composition is ignored. A view left at its last frame is rewound so playAnimation
     * runs from the start again.
     */
    fun setLottieComposition(composition: LottieComposition?) {
        if (composition == null) {
            return
        }
        binding?.animationView?.setComposition(composition)

        if (binding?.animationView?.progress == 1.0f) {
            binding?.animationView?.setProgress(0f)
        }

        binding?.animationView?.playAnimation()
    }

    /**
     * Ends any blast and stops pending ticks. With no current room the egg is hidden; otherwise
     * the progress animation for the current values is shown.
     */
    fun resetState() {
        poundId = -1
        poundActive = false
        binding?.actionText?.visibility = View.GONE
        handler?.removeCallbacksAndMessages(null)
        val roomInfo = AvRoomDataManager.get().currentRoomInfo
        if (roomInfo == null) {
            setupLuckyEggView(false)
            return
        }
        if (poundActive) return
        updateProgressAnimation()
    }

    fun updatePoundState(
        poundState: Int, poundIdStr: String, gradeStr: String, currentPoundValueStr: String, blastGradeStr: String
    ) {
        val configure = poundConfigure
        if (configure == null) {
            LogUtil.i("setupLuckyPoundView ---> poundConfigure is null")
            return
        }

        this.poundId = poundIdStr.toInt()
        if (StringFormatUtils.isValid(gradeStr)) {
            this.currentGrade = gradeStr.toInt()
        }
        this.blastGrade = blastGradeStr.toInt()
        this.poundValue = currentPoundValueStr.toDouble()

        when {

            // A positive blastGrade becomes the current grade and starts a blast; a blastGrade of
            // 0 or below only refreshes the progress.
            poundState == 1 -> {
                if (this.blastGrade > 0) {
                    this.currentGrade = this.blastGrade
                    playBlastAnimation(this.blastGrade, false)
                }
                // 没有在爆炸动画中，播放光圈动画
                if (!poundActive) {
                    updateProgressAnimation()
                }
            }

            poundState == 2 -> {
                // Any blastGrade of 0 or more, including 0, ends handling here without touching
                // the animation.
                if (this.blastGrade >= 0) {
                    LogUtil.i("LuckyPoundView", "poundState 2 : mBlastGrade >> " + this.blastGrade)
                    return
                }
                // 没有播放过爆炸动画，播放光圈动画
                if (!this.poundActive) {
                    updateProgressAnimation()
                }
            }

            poundState == 3 -> {
                // 倒计时结束，恢复到当前等级的默认动画状态
                this.poundActive = false
                binding?.actionText?.visibility = View.GONE
                this.handler?.removeCallbacksAndMessages(null)
                updateProgressAnimation()
                LogUtil.i("LuckyPoundView", "poundState 3 : mBlastGrade >> " + this.blastGrade)
            }

            else -> {
                LogUtil.i("LuckyPoundView", "poundState else : mBlastGrade >> " + this.blastGrade)
            }
        }
    }



    override fun onAttachedToWindow() {
        this.chatRoomSubscriber = IMNetEaseManager.get().chatRoomEventObservable.subscribe { event: RoomEvent? ->
            if (event == null || event.event != 52) {
                return@subscribe
            }
            val message = event.chatRoomMessage?.attachment
            if (message !is LuckyGiftAttachment) return@subscribe
            // Shown before the update, which may hide it again through updateProgressAnimation.
            this.setupLuckyEggView(true)
            this.updatePoundState(
                message.poundState, message.poundId, message.level, message.currentPoundValue, message.blastLevel
            )
        } as LambdaSubscriber<*>
        super.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        this.chatRoomSubscriber?.takeIf { !it.isDisposed }?.dispose()
        this.chatRoomSubscriber = null
        this.handler?.removeCallbacksAndMessages(null)

        // currentGrade is reset to 1 while the other values go back to their initial markers.
        this.poundValue = 0.0
        this.currentGrade = 1
        this.poundId = -1
        this.blastGrade = -1


        binding?.animationView?.apply {
            cancelAnimation()
            clearAnimation()
        }
        this.animationFile = ""
        this.poundActive = false
        this.poundProgress = 0f
        this.svgaPlayListener = null
        binding?.unbind()
        binding = null
        super.onDetachedFromWindow()
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        // Keeps the parent from taking over the gesture, so drags reach onTouchEvent.
        parent.requestDisallowInterceptTouchEvent(true)
        return super.onInterceptTouchEvent(ev)
    }


    /**
     * Always returns true for a non-null event, so this view receives the whole gesture.
     */
    override fun onTouchEvent(
        event: MotionEvent?
    ): Boolean {
        if (event == null) return false
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                touching = true
                touchDownTime = System.currentTimeMillis()
                touchDownViewX = x
                touchDownViewY = y
                touchDownRawX = event.rawX
                touchDownRawY = event.rawY
                maxTouchX = screenWidth - width
                maxTouchY = screenHeight
            }

            MotionEvent.ACTION_MOVE -> {
                // 拖拽位置
                x = (event.rawX + touchDownViewX - touchDownRawX).coerceAtLeast(0f).coerceAtMost(maxTouchX.toFloat())
                y = (event.rawY + touchDownViewY - touchDownRawY).coerceAtLeast(statusBarHeight.toFloat())
                    .coerceAtMost((maxTouchY - height).toFloat())
            }

            MotionEvent.ACTION_UP -> {
                touching = false
                // Only the press duration is checked, not the distance moved, and nothing happens
                // unless a listener was set.
                if (System.currentTimeMillis() - touchDownTime < clickThreshold && visibility == View.VISIBLE) {
                    val l = this.svgaPlayListener
                    if (l != null) {
                        (l as RoomDetailFragmentRef).fragment.apply {
                            // During a blast a tap draws the pound; otherwise it opens the rule
                            // page.
                            if (poundActive) {
                                // The chat input's keyboard goes before the pound's answer shows.
                                inputMsgView?.hideKeyboard()
                                val presenter = this.mvpPresenter as RoomPresenter
                                val currentRoomInfo = AvRoomDataManager.get().currentRoomInfo
                                if (currentRoomInfo != null) {
                                    val rid = currentRoomInfo.uid
                                    val params = presenter.roomModel.getDefaultParams()
                                    params.put("roomUid", rid.toString())
                                    params.put("roomType", currentRoomInfo.type.toString())
                                    params.put("roomId", currentRoomInfo.roomId.toString())
                                    // The pound is drawn (room/rocket/draw); its gift, or the error placeholder
                                    // for code 182, goes to the room screen, other failures as a toast.
                                    RoomApiClient.getRoomService().drawRocket(params).enqueue(object : OnRetrofitCallback<LuckyPoundGiftInfo>() {
                                        override fun onSuccess(response: LuckyPoundGiftInfo?, message: String) {
                                            val view = presenter.mvpView as? RoomView ?: return
                                            view.dismissDialog()
                                            if (response == null) view.toast(message) else view.onLuckyPoundGift(response)
                                        }

                                        override fun onFail(code: Int, message: String) {
                                            val view = presenter.mvpView as? RoomView ?: return
                                            view.dismissDialog()
                                            if (code == 182) view.onLuckyPoundGift(LuckyPoundGiftInfo.createError()) else view.toast(message)
                                        }
                                    })
                                } else if (presenter.mvpView != null) {
                                    (presenter.mvpView as RoomView).dismissDialog()
                                }
                            } else {
                                CommonWebViewActivity.start(mContext, BaseUrl.LUCKY_POUND_RULE)
                            }
                        }

                    }
                }
            }
        }
        return true
    }

    /**
     * The listener must be a RoomDetailFragmentRef, because taps and SVGA playback cast it to that
     * type.
     */
    fun setOnLuckyPoundSvgaPlayListener(
        l: RoomDetailListener?
    ) {
        this.svgaPlayListener = l
    }


    companion object {
        const val defaultFlags = 0
    }
}
