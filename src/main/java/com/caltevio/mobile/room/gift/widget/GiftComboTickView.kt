/*
 * A button view that counts repeated sends of the same gift inside a five-second window. Each tap
 * calls addTick, which stores the send callback and restarts one shared CountDownTimer. It then
 * either extends the running combo, when the gift id and tab type match, or starts a new one, and
 * returns the start time, running total and tap count. Ticks reach countDownCallback, which
 * onAttachedToWindow installs to show the view and the time left. Detaching cancels the timer and
 * clears the state and callbacks, so the next addTick builds a new timer.
 */
package com.caltevio.mobile.room.gift.widget

import android.view.MotionEvent
import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import androidx.core.view.isVisible

import com.caltevio.mobile.R
import com.pelridor.xchat_core.manager.AvRoomDataManager

import unnamed.ComboPayload
import unnamed.GiftComboState
import unnamed.ViewGiftComboTickBinding

class GiftComboTickView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = DEFAULT_VALUE
) : LinearLayout(context, attrs, DEFAULT_VALUE) {

    companion object {
        /**
         * Also marks "no combo started": a startTime equal to 0 means no combo is running.
         */
        private const val DEFAULT_VALUE = 0
    }

private val binding : ViewGiftComboTickBinding
    /**
     * Replaced on every addTick and cleared on detach, so a click only sends through the latest
     * callback.
     */
    private var callback: (() -> Any?)? = null
    /**
     * Refreshed from AvRoomDataManager on each addTick and not read in this view.
     */
    var autoLink: Boolean = false
    val comboState = GiftComboState().apply {
        num = 1.toLong()
        totalNum = 1.toLong()
        giftType = ""
    }

    init {
        // Inflated without attaching so the same root can be added and then bound.
        val view = LayoutInflater.from(context).inflate(R.layout.view_gift_combo_tick, this, false)
        addView(view)
binding = ViewGiftComboTickBinding.bind(view)
        // Stays hidden until the first countdown tick makes it visible.
        isVisible = false

        // A click sends again through the current callback, read at click time; none does nothing.
        setOnClickListener { callback?.invoke() }

        setOnTouchListener { v, event ->
            // DOWN shrinks the view to 80%; UP and CANCEL restore it. False lets the click still
            // go through.
            when (event.action) {
                MotionEvent.ACTION_DOWN -> v.animate().scaleX(0.8f).scaleY(0.8f).setDuration(100).start()
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> v.animate().scaleX(1.0f).scaleY(1.0f).setDuration(200).start()
            }
            false
        }
    }

    /**
     * 連續送禮
     */
    fun addTick(
        giftId: Int,
        count: Int,
        gifTabType: String,
        extendId: String?,
        giftNo: String,
        magicValInfo: Int,
        callback: () -> Any?
    ): ComboPayload {
        this.callback = callback
        autoLink = AvRoomDataManager.get().isAutoLink()
        // Tapping a different gift or tab while a combo runs drops the old combo before the new
        // tap is counted.
        if (comboState.startTime != DEFAULT_VALUE.toLong() && (comboState.giftId != giftId || comboState.giftType != gifTabType)) {
            comboState.reset(false)
        }

        // Initalize Job
        if (comboState.jobCountDown == null) {
            // 5 s in all, ticking every 100 ms; each tick tells the view the time left, and running
            // out ends the combo.
            comboState.jobCountDown = object : CountDownTimer(5000L, 100L) {
                override fun onTick(millisUntilFinished: Long) {
                    comboState.countDownCallback?.invoke(millisUntilFinished)
                }

                override fun onFinish() {
                    comboState.reset(true)
                }
            }
        }

        // Start updating
        comboState.jobCountDown?.cancel()
        // Cancelling and then starting restarts the full 5 s window, so a combo ends 5 s after its
        // last tap.
        comboState.jobCountDown?.start()

        var totalCount: Long
        var num: Long

        // Two taps of 10 of the same gift give totalNum 10 and num 1 after the first tap, then
        // totalNum 20 and num 2 after the second.
        if (comboState.startTime != DEFAULT_VALUE.toLong() && comboState.giftId == giftId && comboState.giftType == gifTabType   ) {
            totalCount = count + comboState.totalNum
            comboState.totalNum = totalCount

            num = comboState.num + 1
            comboState.num = num

        } else {
            // A new combo counts only this tap's amount and stores the gift's identity for the
            // next comparison.
            totalCount = count.toLong()
            comboState.totalNum = totalCount
            num = 1.toLong()
            comboState.num = num
            // Init for first time
            comboState.startTime = System.currentTimeMillis()
            comboState.giftId = giftId
            comboState.giftType = gifTabType
            // A null extendId is stored as an empty string.
            comboState.extendId = extendId.orEmpty()
            comboState.giftNo = giftNo
            comboState.magicValInfo = magicValInfo

        }


        return ComboPayload(comboState.startTime, totalCount, num)

    }


    /**
     * Ticks reach the UI only after this runs, because the callbacks are set here.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Each tick shows the tenths of a second left, e.g. 4300 ms shows "43".
        comboState.countDownCallback = { millisUntilFinished ->
            isVisible = true
            binding.tvTimeTick.text = (millisUntilFinished / 100L).toString()
        }

        // A combo that ran out hides the button until the next tap.
        comboState.jobSend = { isVisible = false }
    }

    override fun onDetachedFromWindow() {
        callback = null
        // The timer is cancelled before the reset so no tick or finish runs against cleared state;
        // nulling it makes the next addTick create a new timer.
        comboState.jobCountDown?.cancel()
        comboState.reset(false)
        comboState.jobCountDown = null
        comboState.countDownCallback = null
        comboState.jobSend = null
        super.onDetachedFromWindow()
    }
}
