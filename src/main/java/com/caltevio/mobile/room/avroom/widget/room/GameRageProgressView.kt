/*
 * Shows a room's game rage progress: energy against a threshold as a percentage and, while status
 * is 1, a countdown to a server end time. Data enter through setGameRageInfo, which is called by
 * the host or, once the view is attached, by chat room event 186. It clamps the values, calls the
 * listener's start once per active period, restarts a CountDownTimer and posts a five second auto
 * fold. A tap folds or expands the panel, and a vertical drag moves it. Its place follows an
 * anchor view, and while a game web page shows it is pinned under the game list's top.
 */
package com.caltevio.mobile.room.avroom.widget.room

import android.content.Context
import android.content.res.ColorStateList
import android.os.CountDownTimer
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity

import com.caltevio.mobile.R
import com.pelridor.xchat_core.flow.FlowBus
import com.pelridor.xchat_core.home.GameRageInfo
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_core.manager.IMNetEaseManager

import java.util.Locale

import kotlin.math.abs
import kotlin.math.max

import unnamed.ColorUtils
import io.reactivex.disposables.Disposable
import unnamed.FloatRounding
import unnamed.GameRageProgressBinding
import androidx.lifecycle.LifecycleOwner
import unnamed.MathUtils
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams as MicroLayoutParams
import unnamed.OnRageListener
import com.caltevio.mobile.base.dialog.ExplainDialog
import unnamed.ServerTimeSync
import unnamed.ViewPosition
import unnamed.ViewUtils

class GameRageProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs, 0) {

    companion object {
        private const val KEY_ROOM_GAME_LIST_TOP_Y = "KEY_ROOM_GAME_LIST_TOP_Y"
        private const val KEY_ROOM_GAME_WEB_SHOWING = "KEY_ROOM_GAME_WEB_SHOWING"
        private const val DEFAULT_STATUS = 0

        /**
         * Negative input counts as zero and partial seconds are dropped. For example, 125,999 ms
         * gives 125 s and "02:05". Minutes are not capped, so 3,600,000 ms gives "60:00".
         */
        private fun formatDuration(durationMs: Long): String {
            val safeDuration = max(durationMs, 0L)
            val totalSeconds = safeDuration / 1000L
            val minutes = totalSeconds / 60L
            val seconds = totalSeconds % 60L
            return String.format(Locale.US, "%02d:%02d", minutes, seconds)
        }

        // Moves the view so that its bottom edge sits on the anchor's top edge inside the parent layout.
        private fun alignBelowAnchor(
            scrollView: GameRageProgressView,
            anchor: View
        ) {
            // The target top is worked out from the view's own height, so nothing moves until the
            // view is visible and measured and the anchor is laid out with a size.
            if (scrollView.layoutLocked || scrollView.visibility != VISIBLE || scrollView.height <= 0) return
            if (!anchor.isLaidOut || anchor.width <= 0 || anchor.height <= 0) return
            if (scrollView.layoutLocked) return

            val root = scrollView.parent as? ConstraintLayout ?: return
            val params = scrollView.layoutParams as? MicroLayoutParams ?: return
            val anchorLocation = IntArray(2)
            val rootLocation = IntArray(2)
            anchor.getLocationOnScreen(anchorLocation)
            root.getLocationOnScreen(rootLocation)
            // This is the anchor's top relative to the parent, found from both screen positions.
            // For example, an anchor at screen y 900 in a root at 100 gives 800. With a height of
            // 120, desiredTop is 680. An anchor at or above the root's top leaves the view where
            // it is.
            val anchorTopInRoot = anchorLocation[1] - rootLocation[1]
            if (anchorTopInRoot <= 0 || scrollView.height <= 0) return

            val desiredTop = anchorTopInRoot - scrollView.height
            // Translation is cleared so that the top margin alone places the view. The bottom
            // constraint is unset (-1) and the top is tied to the parent (0). A negative target is
            // clamped to 0, which keeps the view from going above the parent.
            scrollView.translationY = 0f
            params.bottomToBottom = -1
            params.topToTop = 0
            params.topMargin = if (desiredTop >= 0) desiredTop else 0
            scrollView.layoutParams = params
            scrollView.requestLayout()
            // A new listener is added on every call and is never removed within this class.
            // Once laid out at its new place, that place is kept as the one to come back to.
            scrollView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View, left: Int, top: Int, right: Int, bottom: Int,
                    oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
                ) {
                    v.removeOnLayoutChangeListener(this)
                    scrollView.savedY = scrollView.y
                    scrollView.savedTranslationY = scrollView.translationY
                }
            })
        }
    }

    private val binding: GameRageProgressBinding =
        GameRageProgressBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * These hold the values from the last accepted info. Negative inputs are stored as 0.
     */
    private var totalEnergy: Long = 0
    private var threshold: Long = 0
    /**
     * Always 0..100, and 0 when the threshold is not positive.
     */
    private var progressPercent: Int = 0
    private var flashingEnergy: Long = 0
    private var status: Int = 0
    /**
     * Server time in millis at which the active period ends. Null after reset.
     */
    private var endTime: Long? = null

    private var countDownTimer: CountDownTimer? = null
    /**
     * Drives both the time text and the fold text. It is 0 whenever no timer runs.
     */
    private var remainingMillis: Long = 0L

    /**
     * Makes onRageStart fire once per active period, not on every update.
     */
    private var rageStarted: Boolean = false
    /**
     * Set when the auto fold is posted. It stays set until reset, so later updates don't fold the
     * panel again after the user has expanded it.
     */
    private var hideScheduled: Boolean = false
    private var expanded: Boolean = true
    /**
     * Starts as null, so the first updateProgress call always applies a drawable and a ring
     * colour.
     */
    private var highProgress: Boolean? = null

    private var rageListener: OnRageListener? = null
    /**
     * -1 means no value has arrived yet. updatePosition pins only when maxTop is above 0.
     */
    private var maxTop: Int = -1
    private var pinnedToTop: Boolean = false
    /**
     * Makes the FlowBus observers register once per view, even across detach and reattach.
     */
    private var flowRegistered: Boolean = false
    private var chatRoomSubscriber: Disposable? = null
    /**
     * The anchor is kept together with its listener, so the listener can be removed when another
     * anchor is bound.
     */
    private var boundAnchor: View? = null
    private var anchorLayoutListener: View.OnLayoutChangeListener? = null
    /**
     * While pinned, every layout of this view pins it again.
     */
    private val pinLayoutListener = View.OnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
        if (pinnedToTop) updatePosition()
    }
    /**
     * While true, bindAnchor and alignBelowAnchor leave the position alone. Detach clears it.
     */
    var layoutLocked: Boolean = false
    var anchorView: View? = null
    /**
     * This is the place restored when pinning ends. A drag, an anchor alignment and unpinning all
     * update it.
     */
    private var savedY: Float = 0f
    private var savedTranslationY: Float = 0f
    /**
     * The place captured when pinning begins. It is used once when unpinning and then cleared.
     */
    private var savedPosition: ViewPosition? = null

    var touchStartX: Float = 0f
    var touchStartY: Float = 0f
    var touchStartTranslationY: Float = 0f
    var touchMoved: Boolean = false
    var ruleContent: String? = null
    var dragging: Boolean = false

    private val hideRunnable: Runnable = Runnable {
        // The auto hide folds the panel, and only while the view is attached and still expanded.
        if (isAttachedToWindow && expanded) {
            expanded = false
            updateExpandState(true)
        }
    }

    init {
        ViewUtils.setOnClick(this) {
            // Each tap flips the panel; the pending auto hide is cancelled first so it cannot
            // collapse the panel right after this toggle.
            removeCallbacks(hideRunnable)
            expanded = !expanded
            updateExpandState(true)
        }
        val scaledTouchSlop = ViewConfiguration.get(context).scaledTouchSlop
        // A vertical drag past the touch slop moves the bar; a touch that never moved stays a click.
        setOnTouchListener { _, event ->
            when (event.actionMasked) {
                // Returning false lets the view's own touch handling see the press, so a tap can
                // still become a click.
                MotionEvent.ACTION_DOWN -> {
                    touchStartX = event.rawX
                    touchStartY = event.rawY
                    touchStartTranslationY = translationY
                    touchMoved = false
                    dragging = false
                    false
                }
                MotionEvent.ACTION_MOVE -> {
                    val dy = event.rawY - touchStartY
                    if (!dragging && abs(dy) > scaledTouchSlop) {
                        dragging = true
                        touchMoved = true
                    }
                    // The bar follows the finger from where it started. For example, a start
                    // translation of 40 and a move of -100 gives -60.
                    if (dragging) translationY = touchStartTranslationY + dy
                    dragging
                }
                // After a drag, returning true hides the release from the view's own handling, so
                // no click fires.
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    val wasDragging = dragging
                    dragging = false
                    if (wasDragging) {
                        savedY = y
                        savedTranslationY = translationY
                    }
                    wasDragging
                }
                else -> false
            }
        }
        // The view starts expanded without animation and hidden until data arrive.
        updateExpandState(false)
        visibility = GONE
    }

    fun setOnRageListener(listener: OnRageListener?) {
        rageListener = listener
    }

    /**
     * Null info clears every value and hides the bar.
     */
    fun setGameRageInfo(info: GameRageInfo?) {
        if (info == null) {
            reset()
            return
        }

        val previousStatus = status
        totalEnergy = if (info.totalEnergy < 0) 0 else info.totalEnergy
        threshold = if (info.threshold < 0) 0 else info.threshold
        flashingEnergy = if (info.flashingEnergy < 0) 0 else info.flashingEnergy
        status = info.status
        info.startTime
        endTime = info.endTime

        // The percentage is energy times 100 over the threshold, clamped. For example, 450 of 600
        // gives 75, and 900 of 600 gives 150, clamped to 100. A threshold of 0 gives 0.
        progressPercent = if (threshold <= 0) 0 else MathUtils.clamp(
            ((totalEnergy * 100f / threshold).toInt()),
            0,
            100
        )

        // maxBonusPercent is scaled by 100 and rounded before it goes into the title.
        binding.titleText.text = context.getString(
            R.string.game_input_progress_title,
            FloatRounding.round(info.maxBonusPercent * 100.0).toString()
        )
        updateValueText()

        // Status 1 counts as active only while the end time is still ahead on the server clock.
        // Otherwise reset hides the bar, and the anchor and progress steps are skipped.
        if (status == 1) {
            val serverNow = ServerTimeSync.getServerMillis()
            val end = endTime ?: 0L
            if (end > 0L && serverNow < end) {
                // The start callback fires on entering status 1, or on the first active update
                // after a reset.
                if (previousStatus != 1 || !rageStarted) {
                    rageStarted = true
                    rageListener?.onRageStart(info)
                }
                visibility = VISIBLE
                // Each active update restarts the timer from the latest end time.
                startCountdown(end)
            } else {
                reset()
                return
            }
        } else {
            // Any other status shows the bar without a countdown. The fold text then shows the
            // percentage.
            rageStarted = false
            countDownTimer?.cancel()
            countDownTimer = null
            remainingMillis = 0L
            updateTexts()
            visibility = VISIBLE
        }

        // The auto fold is posted only once per visible period, and only if the panel is expanded.
        if (visibility == VISIBLE) {
            if (expanded && !hideScheduled) {
                hideScheduled = true
                removeCallbacks(hideRunnable)
                postDelayed(hideRunnable, 5000)
            }
        }

        // The bar is aligned to the anchor again after each update, because its height may have
        // changed.
        anchorView?.let { bindAnchor(it) }

        updateProgress()
    }

    /**
     * Exactly one of the two layouts is visible. With animate set, the one just shown fades in
     * over 180 ms.
     */
    private fun updateExpandState(animate: Boolean) {
        binding.expandLayout.visibility = if (expanded) VISIBLE else GONE
        binding.foldLayout.visibility = if (!expanded) VISIBLE else GONE
        updateTexts()
        if (!animate) return
        val target = if (expanded) binding.expandLayout else binding.foldLayout
        target.alpha = 0f
        target.animate().alpha(1f).setDuration(180L).start()
    }

    private fun updateProgress() {
        // A flashingEnergy of 0 turns the high style off. For example, flashing 800 with total 850
        // is high, and with total 700 it is not.
        val shouldFlash = flashingEnergy > 0 && totalEnergy >= flashingEnergy
        if (highProgress != shouldFlash) {
            highProgress = shouldFlash
            val progressDrawableRes =
                if (shouldFlash) R.drawable.bg_game_input_progress_high else R.drawable.bg_game_input_progress
            // The drawable is mutated so that changes to it stay with this bar. Progress is set to
            // 0 and then back, so the new drawable's level is applied even when the value has not
            // changed.
            binding.progressBar.progressDrawable = ColorUtils.getDrawable(context, progressDrawableRes)?.mutate()
            binding.progressBar.progress = 0
            binding.progressBar.progress = progressPercent
            if (shouldFlash) {
                binding.circleProgress.progressTintList = ColorStateList.valueOf(
                    ColorUtils.getColor(context, R.color.game_input_progress_ring_high)
                )
            } else {
                binding.circleProgress.progressTintList = ColorStateList.valueOf(
                    ColorUtils.getColor(context, R.color.game_input_progress_ring_normal)
                )
            }
        }
        binding.progressBar.progress = progressPercent
        binding.circleProgress.setProgress(progressPercent)
        updateTexts()
    }

    /**
     * This builds text like "450/75%". The first span colours the energy digits, and the second
     * colours the slash and the percentage.
     */
    private fun updateValueText() {
        val currentText = totalEnergy.toString()
        val totalText = "${progressPercent}%"
        val fullText = "$currentText/$totalText"
        val spannable = SpannableString(fullText)
        spannable.setSpan(
            ForegroundColorSpan(ColorUtils.getColor(context, R.color.game_input_progress_value_current_color)),
            0,
            currentText.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannable.setSpan(
            ForegroundColorSpan(ColorUtils.getColor(context, R.color.game_input_progress_value_total_color)),
            currentText.length,
            fullText.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.valueText.text = spannable
    }

    /**
     * The time text shows only while active and expanded. The fold text shows the countdown while
     * active and the percentage otherwise.
     */
    private fun updateTexts() {
        val active = status == 1
        val timeText = formatDuration(remainingMillis)
        binding.timeText.visibility = if (active && expanded) VISIBLE else GONE
        if (active) {
            binding.timeText.text = timeText
        }
        binding.foldText.text = if (status == 1) formatDuration(remainingMillis) else "$progressPercent%"
        binding.foldText.setBackgroundResource(
            if (status == 1) R.drawable.bg_game_rage_progress_fold_text_progress else R.drawable.bg_game_rage_progress_fold_text_time
        )
    }

    /**
     * A null target resets the bar. A target already passed hides it and calls onRageEnd without
     * starting a timer.
     */
    private fun startCountdown(targetTime: Long?) {
        if (targetTime == null) {
            reset()
            return
        }
        val serverNow = ServerTimeSync.getServerMillis()
        val remaining = targetTime - serverNow
        if (remaining <= 0L) {
            remainingMillis = 0L
            updateTexts()
            visibility = GONE
            rageListener?.onRageEnd()
            return
        }

        val safeRemaining = max(remaining, 0L)
        // Any running timer is cancelled, so only one timer ticks, once every 1000 ms.
        countDownTimer?.cancel()
        countDownTimer = null
        if (safeRemaining > 0L) {
            countDownTimer = object : CountDownTimer(safeRemaining, 1000L) {
                override fun onTick(millisUntilFinished: Long) {
                    remainingMillis = millisUntilFinished
                    updateTexts()
                }

                override fun onFinish() {
                    remainingMillis = 0L
                    // The view's timer reference is dropped before the update, so the view sees no
                    // running timer.
                    countDownTimer = null
                    updateTexts()
                    visibility = GONE
                    rageListener?.onRageEnd()
                }
            }.start()
            // The full remaining time shows at once, before the first tick. For example, 90,500 ms
            // shows "01:30".
            remainingMillis = safeRemaining
            updateTexts()
        } else {
            remainingMillis = 0L
            updateTexts()
            visibility = GONE
            rageListener?.onRageEnd()
        }
    }

    /**
     * Clears the timer, the values and the flags, then hides the bar. Clearing hideScheduled lets
     * the next visible update post the auto fold again. highProgress is kept, so the drawable
     * changes only if the flash state flips.
     */
    private fun reset() {
        removeCallbacks(hideRunnable)
        countDownTimer?.cancel()
        countDownTimer = null
        remainingMillis = 0L
        updateTexts()
        totalEnergy = 0L
        threshold = 0L
        flashingEnergy = 0L
        progressPercent = 0
        status = DEFAULT_STATUS
        endTime = null
        rageStarted = false
        hideScheduled = false
        updateValueText()
        updateProgress()
        visibility = GONE
    }

    private fun showRuleDialog(url: String?) {
        // The dialog needs a FragmentActivity that is neither finishing nor destroyed; otherwise
        // nothing shows.
        val activity = context as? FragmentActivity ?: return
        if (activity.isFinishing || activity.isDestroyed) return
        ExplainDialog(context.getString(R.string.rule), url, true)
            .show(activity.supportFragmentManager, "ExplainDialog")
    }

    /**
     * Alignment is posted so it runs after the current layout pass. If the bar is visible but not
     * yet measured, alignment waits for the first layout that gives it a height. After that, a
     * listener on the anchor aligns the bar again whenever the anchor's top or bottom moves.
     */
    fun bindAnchor(anchor: View) {
        if (layoutLocked) return
        if (anchor.isLaidOut) {
            post { alignBelowAnchor(this, anchor) }
        }
        if (visibility == VISIBLE) {
            if (height > 0) {
                post { alignBelowAnchor(this, anchor) }
            } else {
                addOnLayoutChangeListener(object : OnLayoutChangeListener {
                    override fun onLayoutChange(
                        v: View, left: Int, top: Int, right: Int, bottom: Int,
                        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
                    ) {
                        // Aligned once, as soon as the bar has a height.
                        if (v.height <= 0) return
                        v.removeOnLayoutChangeListener(this)
                        alignBelowAnchor(this@GameRageProgressView, anchor)
                    }
                })
            }
        }
        // The previous anchor listener is removed before a new one is added, so only one stays.
        anchorLayoutListener?.let { boundAnchor?.removeOnLayoutChangeListener(it) }
        val listener = View.OnLayoutChangeListener { _, _, top, _, bottom, _, oldTop, _, oldBottom ->
            if (top != oldTop || bottom != oldBottom) alignBelowAnchor(this, anchor)
        }
        anchorLayoutListener = listener
        boundAnchor = anchor
        anchor.addOnLayoutChangeListener(listener)
    }

    // While pinned, the bottom edge is kept at maxTop; otherwise the saved position is restored.
    private fun updatePosition() {
        if (pinnedToTop && maxTop > 0) {
            if (savedPosition == null) {
                savedPosition = ViewPosition(y, translationY)
            }
            val location = IntArray(2)
            getLocationOnScreen(location)
            val topInScreen = location[1].toFloat()
            val bottomInScreen = topInScreen + height - translationY
            val targetBottom = maxTop.toFloat()
            val offset = targetBottom - bottomInScreen
            translationY = offset
            return
        }

        // The place captured at pin time is restored once. Without one, the last saved place is
        // used, and either way it becomes the new saved place.
        savedPosition?.let { saved ->
            y = saved.y
            translationY = saved.translationY
            savedPosition = null
        } ?: run {
            y = savedY
            translationY = savedTranslationY
        }
        savedY = y
        savedTranslationY = translationY
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (!flowRegistered) {
            // The observers need a LifecycleOwner context. Without one, the bar is never pinned.
            val owner = context as? LifecycleOwner
            if (owner != null) {
                flowRegistered = true
                // The game list's top edge is the lowest the bar may reach while a game shows.
                FlowBus.with<Int>(KEY_ROOM_GAME_LIST_TOP_Y)
                    .observe(owner) { top ->
                        maxTop = top
                        updatePosition()
                    }
                FlowBus.with<Boolean>(KEY_ROOM_GAME_WEB_SHOWING)
                    .observe(owner) { showing ->
                        pinnedToTop = showing
                        updatePosition()
                    }
            }
        }
        // Any earlier subscription is disposed before a new one is made, so updates are not
        // handled twice.
        chatRoomSubscriber?.let { subscriber ->
            if (!subscriber.isDisposed) {
                subscriber.dispose()
            }
        }
        chatRoomSubscriber = IMNetEaseManager.get().chatRoomEventObservable
            .subscribe { event ->
                // A game rage update (event 186) of the room joined refreshes the bar.
                val info = event?.gameRageInfo
                if (event?.event == 186 && info != null && info.roomId == AvRoomDataManager.get().roomId) {
                    setGameRageInfo(info)
                }
            }
        // The listener is removed before it is added, so repeated attaches keep only one copy.
        removeOnLayoutChangeListener(pinLayoutListener)
        addOnLayoutChangeListener(pinLayoutListener)
        // Detach cancels the timer, so an active period resumes its countdown from the stored end
        // time.
        if (status == 1) {
            startCountdown(endTime)
        }
    }

    /**
     * The timer, the posted auto fold and the subscription are all stopped. The listener, the
     * lock, the anchor and the pin-time place are dropped, so the host must set the listener and
     * anchor again after reattaching.
     */
    override fun onDetachedFromWindow() {
        removeCallbacks(hideRunnable)
        countDownTimer?.cancel()
        countDownTimer = null
        chatRoomSubscriber?.let { subscriber ->
            if (!subscriber.isDisposed) {
                subscriber.dispose()
            }
        }
        chatRoomSubscriber = null
        rageListener = null
        layoutLocked = false
        anchorView = null
        savedPosition = null
        super.onDetachedFromWindow()
    }
}
