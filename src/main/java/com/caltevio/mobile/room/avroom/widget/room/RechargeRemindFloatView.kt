/*
 * Shows a floating reminder driven by three FlowBus event streams, each collected in the view's
 * coroutine scope. A money-run-out event shows the countdown content, hides the recharge row and
 * restarts a 15-second countdown. A recharge-result or order-check event stops any countdown and
 * shows the recharge row instead. The countdown hides the whole view when it reaches zero, and a
 * tap hides it at once; only one job is held in countDownJob, and it is cancelled on detach.
 */
package com.caltevio.mobile.room.avroom.widget.room

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.caltevio.mobile.R
import com.pelridor.xchat_core.flow.FlowBus
import com.pelridor.xchat_core.room.bean.VideoCallInfo
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import unnamed.DiamondCountdownBinding
import unnamed.setSafeOnClickListener
import unnamed.viewScope

class RechargeRemindFloatView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding: DiamondCountdownBinding

    private var countDownJob: Job? = null

    private var videoCallInfo: VideoCallInfo? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.view_recharge_remind_float, this)

        binding = DiamondCountdownBinding.bind(this)

        // A tap cancels the running countdown and hides the view, whichever content group is
        // showing.
        setSafeOnClickListener {
            stopCountDown()
        }

        // Each new money-run-out event launches another countdown, replacing the previous job.
        viewScope.launch {
            FlowBus.with<VideoCallInfo>("KEY_VIDEO_CALL_MONEY_RUN_OUT").events.collect {

                videoCallInfo = it
                visibility = View.VISIBLE
                binding.clContent.setVisibility(View.VISIBLE)
                binding.llRechargeRemind.setVisibility(View.GONE)
                startCountDown(15, "充值")

            }
        }

        viewScope.launch {
            FlowBus.with<Any>("KEY_RECHARGE_RESULT").events.collect {
                // stopCountDown sets the view GONE, so visibility must be set back to VISIBLE
                // after it or the recharge row would stay hidden.
                stopCountDown()
                visibility = View.VISIBLE
                binding.clContent.setVisibility(View.GONE)
                binding.llRechargeRemind.setVisibility(View.VISIBLE)
            }
        }

        viewScope.launch {
            FlowBus.with<Any>("KEY_CHECK_ORDER_SUCCEED").events.collect {
                stopCountDown()
                visibility = View.VISIBLE
                binding.clContent.setVisibility(View.GONE)
                binding.llRechargeRemind.setVisibility(View.VISIBLE)
            }
        }

    }

    /**
     * 开始充值钻石倒计时
     * @param count 秒
     */
    fun startCountDown(count: Int, prodDesc: String) {
        // Cancelling first keeps one ticking job, so a repeated event restarts from count instead
        // of two timers writing the same label.
        countDownJob?.cancel()
        countDownJob = viewScope.launch {
            var countDownTime = count
            if (!isActive || countDownTime <= 0) return@launch
            // The label is first written after one second: with count 15 the ticks show 14s down
            // to 1s, and the fifteenth tick reaches 0 and hides the view.
            delay(1000L)
            while (true) {
                countDownTime--
                if (countDownTime <= 0) {
                    // This cancels the very job running this loop, and the check below then breaks
                    // out.
                    stopCountDown()
                } else {
                    binding.tvCountDownTime.text = "${prodDesc}(${countDownTime}s)"
                }
                if (!isActive || countDownTime <= 0) break
                delay(1000L)
            }
        }
    }

    /**停止充值视频通话钻石不足倒计时*/
    private fun stopCountDown() {
        countDownJob?.cancel()
        countDownJob = null
        // Hiding the whole view also hides whichever of the two content groups was visible.
        visibility = View.GONE
    }

    // The countdown content and the "recharged" row, which the layout's binding does not name.
    private val DiamondCountdownBinding.clContent: View get() = root.findViewById(R.id.cl_content)
    private val DiamondCountdownBinding.llRechargeRemind: View get() = root.findViewById(R.id.ll_recharge_remind)

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops the ticks from writing to the label after the view has left the window.
        countDownJob?.cancel()
        countDownJob = null
    }

}
