/*
 * A floating, draggable countdown box for a room screen. It collects box info from the view model
 * and shows itself only when the info has countdown steps. It then counts down the chosen step's
 * duration in seconds, showing it as minutes and seconds. At zero it stores a flag per user and
 * per day, and it loops a pulse-and-shake animation on the box image. Touch interception moves the
 * view inside the screen below the status bar, and it holds back the release after a drag so the
 * image click does not fire. Nothing appears until getBoxInfo runs with a LifecycleOwner context.
 */
package com.caltevio.mobile.room.avroom.widget.room

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.Keyframe
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.qualerix.library_utils.log.LogUtil
import com.caltevio.mobile.R
import com.caltevio.mobile.room.viewmodel.BoxViewModel
import com.pelridor.xchat_core.auth.IAuthCore
import kotlin.math.abs
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import unnamed.CacheUtil
import unnamed.DensityUtils
import unnamed.RoomBoxBinding
import unnamed.RoomBoxCallback
import unnamed.ScreenMetricsUtil
import unnamed.ServiceLocator
import unnamed.TimeUtils
import unnamed.ViewUtils

class BoxView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    /**
     * Bound lazily because the binding needs the children that init inflates into this view; init
     * inflates before it first reads binding for the click handler.
     */
    private val binding by lazy {
        RoomBoxBinding.bind(this)
    }
    private val viewModel = BoxViewModel()
    private var playGameListener: RoomBoxCallback? = null
    /**
     * Guards getBoxInfo so that its collector is launched only once per view.
     */
    private var boxInfoLoaded = false

    //當前狀態記錄
    private var timeUp = false
    private var mode = DEFAULT_TIME
    /**
     * Step durations in seconds, indexed by the step number from the box info. Each emission
     * replaces the whole list.
     */
    private var timeSteps: ArrayList<Long> = arrayListOf()
    private var remainingTime: Long = 0
    /**
     * The running countdown coroutine. startTimeDown checks it so that a second call does not
     * start a parallel countdown.
     */
    private var countDownJob: Job? = null

    //拖動應用變量記錄
    private var touchDownTime = 0L
    /**
     * Screen coordinates at touch-down. The drag position is the view's start position plus how
     * far the finger has moved in raw coordinates.
     */
    private var touchDownRawX = 0f
    private var touchDownRawY = 0f
    private var viewStartX = 0f
    private var viewStartY = 0f
    private var dragging = false
    /**
     * Unlike dragging, this stays true after the release. The intercept return value reads it to
     * decide whether to hold back the ACTION_UP.
     */
    private var moved = false
    private var touchStartX = 0f
    private var touchStartY = 0f

    private var animator: ObjectAnimator? = null
    private var screenWidth: Int = 0 //屏幕宽
    private var screenHeight: Int = 0 //屏幕高
    /**
     * Drag bounds in pixels, taken from the screen size in init.
     */
    private var maxX = 0
    private var maxY = 0
    private var statusBarHeight = 0

    fun getPlayGameListener(): RoomBoxCallback? {
        return playGameListener
    }

    private var rotationHolder: PropertyValuesHolder? = null

    init {
        View.inflate(context, R.layout.room_box_layout, this)
        ViewUtils.setOnClick(binding.boxImage) {
            playGameListener?.onBoxClick()
            viewModel.fetchBoxInfo()
        }
        isClickable = true
        elevation = DensityUtils.dp(7).toFloat()
        elevation = DensityUtils.dp(7).toFloat()
        statusBarHeight = ScreenMetricsUtil.getStatusBarHeight(context)
        screenWidth = ScreenMetricsUtil.getScreenWidth(context)
        // The real screen height is used so the bottom clamp can reach the physical bottom of the
        // display.
        screenHeight = ScreenMetricsUtil.getRealScreenHeight(context)
        maxX = screenWidth
        maxY = screenHeight
    }

    private var scaleXHolder: PropertyValuesHolder? = null
    private var scaleYHolder: PropertyValuesHolder? = null

    /**
     * 根據 index 開始倒計時
     */
    fun startTimeDown(index: Int) {
        timeUp = false
        // An out-of-range index leaves the display unchanged. For example, with 3 steps an index
        // of 3 returns here.
        if (index < 0 || index >= timeSteps.size) return
        val totalTime: Long = timeSteps[index]
        val flag = boxKey()
        // If the box already reached zero today, the countdown is skipped and the view goes
        // straight to the time-up state and animation.
        if (CacheUtil.getMMKV().decodeBool(flag, false)) {
            updateCountdown(0)
            return
        }
        // While a countdown is running, new box info does not restart or reset it.
        if (countDownJob?.isActive == true && countDownJob?.isCancelled == false) {
            return
        }
        // Runs only when the context is a LifecycleOwner; otherwise the job stays null and nothing
        // counts. The flow emits totalTime+1 values, each after a one-second delay. For example,
        // 90 shows 01:30 after 1 s and 00:00 after 91 s.
        countDownJob = (context as? LifecycleOwner)?.lifecycleScope?.launch {
            (totalTime downTo 0L)
                .asFlow()
                .onEach { delay(1000) }
                .collect {
                    updateCountdown(it)
                }
        }
    }

    /**
     * 更新倒計時顯示，歸零時開始盒子動畫
     * @param h Long
     */
    private fun updateCountdown(h: Long) {
        remainingTime = h
        // 更新 UI，例如顯示剩余時間
        val minute = (remainingTime / 60)
        val second = (remainingTime % 60)
        binding.timeText.text = "${TimeUtils.padTwo(minute.toInt())}:${TimeUtils.padTwo(second.toInt())}"
        if (h == 0L) {
            timeUp = true
            // Stored under the per-day key so that later calls to startTimeDown on the same day go
            // straight to zero.
            CacheUtil.putBoolean(boxKey(), true)
            // The holders are built on the first time-up and reused by later animators.
            if (scaleXHolder == null) {
                // Scale dips to 0.9 in the first 20% of the cycle, swells to 1.1 until 90%, and
                // returns to 1 at the end.
                val keyframe1 = Keyframe.ofFloat(0f, 1f)
                val keyframe2 = Keyframe.ofFloat(0.1f, 0.9f)
                val keyframe3 = Keyframe.ofFloat(0.2f, 0.9f)
                val keyframe4 = Keyframe.ofFloat(0.3f, 1.1f)
                val keyframe5 = Keyframe.ofFloat(0.4f, 1.1f)
                val keyframe6 = Keyframe.ofFloat(0.5f, 1.1f)
                val keyframe7 = Keyframe.ofFloat(0.6f, 1.1f)
                val keyframe8 = Keyframe.ofFloat(0.7f, 1.1f)
                val keyframe9 = Keyframe.ofFloat(0.8f, 1.1f)
                val keyframe10 = Keyframe.ofFloat(0.9f, 1.1f)
                val keyframe11 = Keyframe.ofFloat(1f, 1f)
                scaleXHolder = PropertyValuesHolder.ofKeyframe(
                    View.SCALE_X,
                    keyframe1,
                    keyframe2,
                    keyframe3,
                    keyframe4,
                    keyframe5,
                    keyframe6,
                    keyframe7,
                    keyframe8,
                    keyframe9,
                    keyframe10,
                    keyframe11
                )
            }
            if (scaleYHolder == null) {
                val keyframe1 = Keyframe.ofFloat(0f, 1f)
                val keyframe2 = Keyframe.ofFloat(0.1f, 0.9f)
                val keyframe3 = Keyframe.ofFloat(0.2f, 0.9f)
                val keyframe4 = Keyframe.ofFloat(0.3f, 1.1f)
                val keyframe5 = Keyframe.ofFloat(0.4f, 1.1f)
                val keyframe6 = Keyframe.ofFloat(0.5f, 1.1f)
                val keyframe7 = Keyframe.ofFloat(0.6f, 1.1f)
                val keyframe8 = Keyframe.ofFloat(0.7f, 1.1f)
                val keyframe9 = Keyframe.ofFloat(0.8f, 1.1f)
                val keyframe10 = Keyframe.ofFloat(0.9f, 1.1f)
                val keyframe11 = Keyframe.ofFloat(1f, 1f)
                scaleYHolder = PropertyValuesHolder.ofKeyframe(
                    View.SCALE_Y,
                    keyframe1,
                    keyframe2,
                    keyframe3,
                    keyframe4,
                    keyframe5,
                    keyframe6,
                    keyframe7,
                    keyframe8,
                    keyframe9,
                    keyframe10,
                    keyframe11
                )
            }
            if (rotationHolder == null) {
                // Rotation swings between -15 and 15 degrees every tenth of the cycle and starts
                // and ends at 0, so each repeat begins without a jump.
                val keyframe1 = Keyframe.ofFloat(0f, 0f)
                val keyframe2 = Keyframe.ofFloat(0.1f, -15f)
                val keyframe3 = Keyframe.ofFloat(0.2f, -15f)
                val keyframe4 = Keyframe.ofFloat(0.3f, 15f)
                val keyframe5 = Keyframe.ofFloat(0.4f, -15f)
                val keyframe6 = Keyframe.ofFloat(0.5f, 15f)
                val keyframe7 = Keyframe.ofFloat(0.6f, -15f)
                val keyframe8 = Keyframe.ofFloat(0.7f, 15f)
                val keyframe9 = Keyframe.ofFloat(0.8f, -15f)
                val keyframe10 = Keyframe.ofFloat(0.9f, 15f)
                val keyframe11 = Keyframe.ofFloat(1f, 0f)
                rotationHolder = PropertyValuesHolder.ofKeyframe(
                    View.ROTATION,
                    keyframe1,
                    keyframe2,
                    keyframe3,
                    keyframe4,
                    keyframe5,
                    keyframe6,
                    keyframe7,
                    keyframe8,
                    keyframe9,
                    keyframe10,
                    keyframe11
                )
            }
            // The old animator is cancelled first. Its cancel listener calls resetView, so the new
            // loop starts from rest.
            animator?.cancel()
            // With 2500 ms per cycle, each 0.1 keyframe step lasts 250 ms. The cycle repeats until
            // it is cancelled.
            animator = ObjectAnimator.ofPropertyValuesHolder(
                binding.boxImage,
                scaleXHolder,
                scaleYHolder,
                rotationHolder
            ).setDuration(2500)
            animator?.addListener(object : AnimatorListenerAdapter() {
                // A cancelled swing puts the box back at rest.
                override fun onAnimationCancel(animation: Animator) {
                    resetView()
                }
            })
            animator?.repeatCount = ValueAnimator.INFINITE
            animator?.start()
            LogUtil.d(TAG, "TimeDown->end")
        }
        LogUtil.d(TAG, "TimeDown->${h}")
    }

    /**
     * 復原
     */
    fun resetView() {
        rotation = 0f
        scaleX = 1.0f
        scaleY = 1.0f
        binding.boxImage.rotation = 0f
    }


    /**
     * Calling it more than once only requests another fetch. A click on the box image also calls
     * fetchBoxInfo.
     */
    fun getBoxInfo() {
        if (boxInfoLoaded) return
        boxInfoLoaded = true
        (context as? LifecycleOwner)?.lifecycleScope?.launch {
            viewModel.getBoxFlow()
                .collect { info ->
                    // No countdown steps hide the whole box. Otherwise the limit, the steps'
                    // durations and the step reached are read from the box info.
                    val steps = info.needTime
                    if (!steps.isNullOrEmpty()) {
                        visibility = VISIBLE
                        mode = info.limit
                        timeSteps = ArrayList(steps)
                        // nowValue selects which entry of timeSteps to count down from.
                        startTimeDown(info.nowValue)
                    } else {
                        visibility = GONE
                    }
                }
        }
        viewModel.fetchBoxInfo()
    }

    /** The box's time-up flag is kept per user and per day, so the countdown runs again the next day. */
    private fun boxKey(): String {
        // Falls back to 0 when no auth core is available, so all such users share one key per day.
        val uid = ServiceLocator.getCore(IAuthCore::class.java)?.currentUid ?: 0L
        // The day is formatted in the device's default time zone. The key changes at local
        // midnight, which lets the countdown run again.
        val day = java.text.SimpleDateFormat("yyyyMMdd", java.util.Locale.US).format(java.util.Date())
        return "room_box_time_up_${uid}_$day"
    }

    fun setPlayGameListener(listener: RoomBoxCallback?) {
        this.playGameListener = listener
    }

    /**
     * Listeners are removed before the cancel, so the cancel listener does not call resetView on a
     * view that is leaving the window.
     */
    override fun onDetachedFromWindow() {
        animator?.removeAllListeners()
        animator?.cancel()
        animator = null
        super.onDetachedFromWindow()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        if (ev == null) {
            return true
        }
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                moved = false
                touchDownTime = System.currentTimeMillis()
                viewStartX = x
                viewStartY = y
                touchDownRawX = ev.rawX
                touchDownRawY = ev.rawY
                touchStartX = ev.x
                touchStartY = ev.y
            }

            MotionEvent.ACTION_MOVE -> {
                // Any nonzero movement counts as a drag. No touch-slop threshold is applied.
                if (abs(touchStartX - ev.x) > 0f || abs(touchStartY - ev.y) > 0f) {
                    dragging = true
                    moved = true
                }
                if (dragging) {
                    // Stops scrolling parents from taking the gesture while the box is dragged.
                    parent.requestDisallowInterceptTouchEvent(true)
                    // For example, a view at x=100, touched at rawX=300 and moved to rawX=350,
                    // gives nx=150.
                    var nx = ev.rawX + viewStartX - touchDownRawX
                    var ny = ev.rawY + viewStartY - touchDownRawY

                    // Clamps the left edge. For example, with maxX=1080 and width=200 the right
                    // limit below allows at most 880.
                    if (nx < 0) nx = 0f
                    // The right limit keeps the whole view inside the screen width.
                    if (nx > maxX - width) nx = (maxX - width).toFloat()

                    // The top is held below the status bar, and the bottom keeps the full height
                    // on screen.
                    if (ny < statusBarHeight) ny = statusBarHeight.toFloat()
                    if (ny > maxY - height) ny = (maxY - height).toFloat()

                    // Setting x and y moves the view through its translation, so its layout
                    // position in the parent stays the same.
                    x = nx
                    y = ny
                }
            }

            MotionEvent.ACTION_UP -> {
                dragging = false
                // On release, the parent is allowed to intercept touches again. This is the reverse
                // of the value set while dragging.
                parent.requestDisallowInterceptTouchEvent(false)
                if (System.currentTimeMillis() - touchDownTime < 150) {
                    visibility
                }
            }
        }
        // Events are passed to the default handling, except a release after a drag, which is
        // intercepted so the click on boxImage does not go through.
        return (ev.action == MotionEvent.ACTION_UP && moved) || super.onInterceptTouchEvent(ev)
    }

    companion object {
        private const val TAG = "BoxView"
        /**
         * The initial mode, used until box info supplies a limit.
         */
        const val DEFAULT_TIME = 0
    }
}
