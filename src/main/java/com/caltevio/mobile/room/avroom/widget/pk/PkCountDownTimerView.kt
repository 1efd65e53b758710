/*
 * Shows a PK countdown in one of two modes. Status 1 shows only the main timer, and any other
 * status shows the penalty label and penalty timer instead. startCountDown and setupPenaltyTimer
 * each cancel the current CountDownTimer before starting a new one that ticks into their own text
 * view, and resetToDefault stops it and shows a fixed value. When a timer ends, the shown time
 * becomes zero and the OnTickFinishListener is told. Detaching clears the listener and cancels the
 * timer.
 */
package com.caltevio.mobile.room.avroom.widget.pk

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import com.caltevio.mobile.R
import java.util.Locale
import unnamed.ScreenMetricsUtil
import unnamed.TimeUtils

class PkCountDownTimerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    companion object {
        const val DEFAULT_TYPE = 0
    }

    fun interface OnTickFinishListener {
        fun onTickFinish()
    }

    /**
     * Shared by both modes; cancelTimer stops it and drops the reference.
     */
    var countDownTimer: CountDownTimer? = null
    private val timerText: AppCompatTextView?
    private val penaltyText: AppCompatTextView?
    private val penaltyTimerText: AppCompatTextView?
    private var tickFinishListener: OnTickFinishListener? = null

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
        val size = ScreenMetricsUtil.dipToPx(context, 2F)
        val size2 = ScreenMetricsUtil.dipToPx(context, 2F)
        setPadding(size, size2, size, size2)
        setBackgroundResource(R.drawable.shape_pk_timer_black_30)

        LayoutInflater.from(context).inflate(R.layout.layout_widget_pk_timer, this, true)
        timerText = findViewById(R.id.tv_pk_timer)
        penaltyText = findViewById(R.id.tv_penalty)
        penaltyTimerText = findViewById(R.id.tv_penalty_timer)
    }

    fun showStatus(type: Int) {
        // Any value other than 1 counts as penalty mode.
        penaltyText?.visibility = if (type == 1) View.GONE else View.VISIBLE
        timerText?.visibility = if (type == 1) View.VISIBLE else View.GONE
        penaltyTimerText?.visibility = if (type == 1) View.GONE else View.VISIBLE
    }

    fun cancelTimer() {
        countDownTimer?.cancel()
        countDownTimer = null
    }

    fun resetToDefault() {
        showStatus(1)
        cancelTimer()
        visibility = View.VISIBLE
        setBackgroundResource(R.drawable.shape_pk_timer_black_30)
        val sum = TimeUtils.formatDuration(360)
        timerText?.text = String.format(Locale.US, "%s", sum)
    }

    fun startCountDown(sum: Int, visible: Boolean) {
        showStatus(1)
        // Cancelling first keeps an old timer from ticking into the label or firing the finish
        // listener.
        cancelTimer()
        setBackgroundResource(R.drawable.shape_pk_timer_black_30)
        visibility = if (visible) View.VISIBLE else View.GONE
        // With visible false the view is hidden, no timer starts and only the label is set.
        if (visible) {
            countDownTimer = newTimer(sum * 1000L, timerText).apply { start() }
        }
        val text = TimeUtils.formatDuration(sum)
        // The label gets the starting value at once; later ticks overwrite it.
        timerText?.text = String.format(Locale.US, "%s", text)
    }

    // Each second shows the time left in the given text; at the end the finish listener is told.
    private fun newTimer(millis: Long, text: AppCompatTextView?) = object : CountDownTimer(millis, 1000L) {
        override fun onTick(millisUntilFinished: Long) {
            // Integer division truncates, so 4,999 ms left shows as 4 seconds.
            text?.text = String.format(Locale.US, "%s", TimeUtils.formatDuration((millisUntilFinished / 1000L).toInt()))
        }

        override fun onFinish() {
            // Zero is written before the listener is told.
            text?.text = String.format(Locale.US, "%s", TimeUtils.formatDuration(0))
            tickFinishListener?.onTickFinish()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The listener is cleared before cancelling so nothing calls out after detach.
        setOnTickFinishListener(null)
        cancelTimer()
    }

    fun setOnTickFinishListener(l: OnTickFinishListener?) {
        tickFinishListener = l
    }

    fun setupPenaltyTimer(sum: Int) {
        cancelTimer()
        visibility = View.VISIBLE
        showStatus(2)
        // sum * 1000L is computed as a Long, so large second counts don't overflow Int.
        countDownTimer = newTimer(sum * 1000L, penaltyTimerText).apply { start() }
        setBackgroundResource(R.drawable.shape_penalty_timer_black_30)
        val text = TimeUtils.formatDuration(sum)
        penaltyTimerText?.text = String.format(Locale.US, "%s", text)
    }
}
