/*
 * Floating, draggable countdown shown while a PK match is awaited. setupPkConnectWaitView starts
 * it only when a logged-in user is cached and the seconds are positive. A main-looper handler then
 * ticks once a second to update the label, and at zero it reports onConnectTimeout and calls
 * release. release zeroes the count, hides the view and drops queued ticks. Touches drag the view
 * but keep it on screen and below the status bar.
 */
package com.caltevio.mobile.room.avroom.widget.pk

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import com.caltevio.mobile.R
import com.pelridor.erban.databinding.LayoutWidgetPkConnectBinding
import com.pelridor.xchat_core.user.IUserCore
import java.util.Locale
import unnamed.ScreenMetricsUtil
import unnamed.ServiceLocator

/**
 * PK 匹配等待页
 */
class PkConnectWaitView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /** Told when the match wait is tapped (to reopen it with the seconds left) and when it runs out. */
    interface OnConnectStateChangedListener {
        /**
         * Gets the seconds left at the moment of the tap.
         */
        fun onConnectClick(remainingSeconds: Int)
        fun onConnectTimeout()
    }

    private var stateChangedListener: OnConnectStateChangedListener? = null

    private var binding: LayoutWidgetPkConnectBinding? = null
    private var countdownSeconds: Int = 0
    /**
     * True from a successful setup until release; it can be read from outside but is only set
     * here.
     */
    var isCounting: Boolean = false
        private set
    // One tick a second: the title shows the seconds left; at zero the wait ends.
    private val handler = Handler(Looper.getMainLooper()) {
        // Worked case for 3 seconds: the label reads 3s, then 2s and 1s at one-second steps, and
        // the third tick reaches zero, reports the timeout and releases.
        countdownSeconds--
        if (countdownSeconds > 0) {
            binding?.textView?.text = String.format(Locale.US, "%ds", countdownSeconds)
            // it.target is this handler, so each tick queues the next one.
            it.target.sendEmptyMessageDelayed(0, 1000L)
        } else {
            stateChangedListener?.onConnectTimeout()
            release()
        }
        // Returning true marks the message as handled.
        true
    }
    private val statusBarHeight: Int = ScreenMetricsUtil.statusBarHeight(context)

    private var viewStartX: Float = 0f // 按下时 view 的 x 坐标
    private var viewStartY: Float = 0f // 按下时 view 的 y 坐标
    private var touchStartRawX: Float = 0f
    private var touchStartRawY: Float = 0f
    private var maxX: Int = 0 // view 在屏幕坐标系中的最大 x 坐标
    private var maxY: Int = 0 // 屏幕高度

    init {
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(getContext()),
            R.layout.layout_widget_pk_connect, this, true
        )
        // width is still 0 in init, so maxX is computed again on each ACTION_DOWN once the view is
        // laid out.
        maxX = ScreenMetricsUtil.screenWidth(getContext()) - width
        maxY = ScreenMetricsUtil.screenHeight(getContext())
    }

    override fun onDetachedFromWindow() {
        // The listener is cleared before release so no callback reaches it during detach.
        this.stateChangedListener = null
        release()
        binding?.unbind()
        binding = null
        super.onDetachedFromWindow()
    }

    /**
     * Returns true for every event, so touches this view receives are not passed on to its parent.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        event ?: return false
        when (event.action) {
            MotionEvent.ACTION_DOWN -> { // 按下
                viewStartX = x // 触摸开始的时候，view 与坐标原点距离
                viewStartY = y
                touchStartRawX = event.rawX // 触摸开始的时候，触摸点与坐标原点的距离
                touchStartRawY = event.rawY
                maxX = ScreenMetricsUtil.screenWidth(context) - width
                maxY = ScreenMetricsUtil.screenHeight(context)
            }
            MotionEvent.ACTION_MOVE -> { // 移动
                // The new position is the start position plus the finger's travel in raw screen
                // coordinates, clamped to 0..maxX across and statusBarHeight..maxY - height down.
                var newX = viewStartX + event.rawX - touchStartRawX
                if (newX < 0f) { // 判断触摸到的点X值为负数
                    newX = 0f
                }
                x = if (newX > maxX) maxX.toFloat() else newX
                var newY = viewStartY + event.rawY - touchStartRawY
                if (newY < statusBarHeight) { // 不超出状态栏
                    newY = statusBarHeight.toFloat()
                }
                y = if (newY > maxY - height) (maxY - height).toFloat() else newY
            }
        }
        return true
    }

    fun release() {
        countdownSeconds = 0
        visibility = View.GONE
        isCounting = false
        // Drops pending ticks so no timeout fires after a manual release.
        handler.removeCallbacksAndMessages(null)
        binding?.textView?.run {
            val time = String.format(Locale.US, "%ds", countdownSeconds)
            text = time
        }
    }

    fun setOnConnectStateChangedListener(l: OnConnectStateChangedListener?) {
        stateChangedListener = l
    }

    fun setupPkConnectWaitView(second: Int) {
        val cacheLoginUserInfo = ServiceLocator.get(IUserCore::class.java)?.cacheLoginUserInfo
        // Without a cached login user, or with second <= 0, the view is released and hidden
        // instead.
        if (cacheLoginUserInfo != null && second > 0) {
            countdownSeconds = second
            isCounting = true
            visibility = View.VISIBLE
            // Clears ticks left from a previous run so two tick chains never count down at once.
            handler.removeCallbacksAndMessages(null)
            handler.sendEmptyMessageDelayed(0, 1000L)
            binding?.textView?.run {
                val time = String.format(Locale.US, "%ds", countdownSeconds)
                text = time
            }
            val actionButton = binding?.drawableTextView
            if (actionButton != null) {
                // The seconds are read when the tap happens, so the listener gets the current
                // remainder.
                actionButton.setOnClickListener { stateChangedListener?.onConnectClick(countdownSeconds) }
                // Returns early only when the button exists; a missing binding falls through to
                // release.
                return
            }
        }
        release()
    }
}
