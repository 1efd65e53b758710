package com.caltevio.mobile.ui.widget

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.caltevio.mobile.R

/**
 * The new anchor task's float over the main screen: the task's countdown (AnchorTaskDialogs
 * writes it and runs [countDownTimer]); a tap runs [onClickAction].
 */
class NewAnchorTaskFloatView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /** The views of view_new_anchor_task_float. */
    class Binding(val root: View) {
        @JvmField val tvCountdown: TextView = root.findViewById(R.id.tvCountdown)
    }

    @JvmField val binding = Binding(LayoutInflater.from(context).inflate(R.layout.view_new_anchor_task_float, this, true))

    @JvmField var countDownTimer: CountDownTimer? = null

    @JvmField var onClickAction: (() -> Unit)? = null

    init {
        setOnClickListener { onClickAction?.invoke() }
    }

    /** Stops the running countdown, if any, so no timer writes the text after this. */
    fun cancelCountdown() {
        countDownTimer?.cancel()
        countDownTimer = null
    }

    override fun onDetachedFromWindow() {
        cancelCountdown()
        super.onDetachedFromWindow()
    }
}
