/*
 * Shows a new anchor's task progress from the bean passed in: overall steps done, the day's
 * live-duration and valid-call metrics, the reward beans and a live countdown. The countdown runs
 * on a CountDownTimer that reaches the views through the binding field. The timer is cancelled and
 * the binding cleared when the view is destroyed, and the timer is also cancelled on dismiss.
 * buildMetricText and the setDrawableStart extension style the lines with white titles, a
 * highlighted 16dp value and a 16dp leading icon.
 */
package com.caltevio.mobile.room.dialog

import android.content.DialogInterface
import android.graphics.Color
import android.os.CountDownTimer
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.caltevio.mobile.R
import com.caltevio.mobile.base.dialog.BaseAppDialogFragment
import com.pelridor.xchat_core.user.bean.NewAnchorTaskProgressBean
import unnamed.DialogNewAnchorTaskProgressBinding
import unnamed.RouteUtils
import unnamed.TimeUtils
import unnamed.setOnClickDebounced

class NewAnchorTaskProgressDialog(private val taskData: NewAnchorTaskProgressBean? = null) :
    BaseAppDialogFragment() {

    /**
     * Held so the timer callbacks can reach the countdown view. It is null after onDestroyView,
     * which turns late ticks into no-ops.
     */
    private var binding: DialogNewAnchorTaskProgressBinding? = null
    /**
     * There is at most one timer: initViews cancels any old one before assigning, and destroy and
     * dismiss cancel it.
     */
    private var countDownTimer: CountDownTimer? = null

    override fun getLayoutId() = R.layout.dialog_new_anchor_task_progress

    override fun getDialogStyle() = 0

    override fun initViews(view: View) {
        val dialogBinding = DialogNewAnchorTaskProgressBinding.bind(view)
        binding = dialogBinding

        // Without task data nothing is bound, not even the close icon.
        val task = taskData ?: return
        val highlightColor = Color.parseColor("#FFE566")

        dialogBinding.ivClose.setOnClickDebounced {
            dismiss()
        }

        val finishedProgress = task.finishedProgress
        dialogBinding.tvTotalProgress.text =
            getString(
                R.string.new_anchor_task_total_progress,
                finishedProgress.current.toString(),
                finishedProgress.target.toString(),
            )
        dialogBinding.stepProgress.apply {
            // stepCount is kept at least 1 and currentStep within 0..stepCount. For example,
            // target 0 and current 3 give one step, fully reached. invalidate() then redraws with
            // the new values.
            stepCount = finishedProgress.target.coerceAtLeast(1)
            currentStep = finishedProgress.current.coerceIn(0, stepCount)
            invalidate()
        }

        dialogBinding.tvDayTitle.text =
            getString(R.string.new_anchor_task_day_progress, task.day.toString())

        dialogBinding.tvLiveProgress.setDrawableStart(R.drawable.ic_anchor_task_progress_clock)
        val liveTaskProgress = task.liveTaskProgress
        // A missing metric is shown as 0/0.
        val liveText = buildMetricText(
            current = liveTaskProgress?.current ?: 0,
            target = liveTaskProgress?.target ?: 0,
            highlightColor = highlightColor,
            titleText = getString(R.string.new_anchor_task_live_duration_label),
        )
        dialogBinding.tvLiveProgress.text = liveText

        val callTaskProgress = task.callTaskProgress
        val callText = buildMetricText(
            current = callTaskProgress?.current ?: 0,
            target = callTaskProgress?.target ?: 0,
            highlightColor = highlightColor,
            titleText = getString(R.string.new_anchor_task_valid_calls_label),
        )
        dialogBinding.tvCallProgress.text = callText
        dialogBinding.tvCallProgress.setDrawableStart(R.drawable.ic_anchor_task_progress_calendar)

        val rewardBeansTitle =
            getString(R.string.new_anchor_task_reward_beans_label)
        val rewardText = rewardBeansTitle + task.reward.toString()
        val whiteColor = ContextCompat.getColor(requireContext(), R.color.white)
        // The title is white and the amount is highlighted at 16dp. For example, a 10-character
        // title with reward 500 colours 0..10 white and 10..13 with the highlight.
        dialogBinding.tvRewardBeans.text = SpannableString(rewardText).apply {
            setSpan(ForegroundColorSpan(whiteColor), 0, rewardBeansTitle.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            setSpan(ForegroundColorSpan(highlightColor), rewardBeansTitle.length, rewardText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            setSpan(AbsoluteSizeSpan(16, true), rewardBeansTitle.length, rewardText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        dialogBinding.tvRewardBeans.setDrawableStart(R.drawable.ic_anchor_task_progress_bean)

        // Drops any timer left from an earlier initViews run, so two timers never write the same
        // view.
        countDownTimer?.cancel()
        countDownTimer = null

        // A negative remaining time is treated as 0, which shows formatHms(0) and starts no timer.
        val countdownMillis = task.countdownMilliseconds.coerceAtLeast(0L)
        dialogBinding.tvCountdown.text = TimeUtils.formatHms(countdownMillis)
        if (countdownMillis > 0L) {
            // The timer ticks once a second until countdownMillis has passed. onFinish writes zero
            // because the last tick can show a value above it.
            countDownTimer = object : CountDownTimer(countdownMillis, 1000L) {
                override fun onTick(millisUntilFinished: Long) {
                    binding?.tvCountdown?.text = TimeUtils.formatHms(millisUntilFinished)
                }

                override fun onFinish() {
                    binding?.tvCountdown?.text = TimeUtils.formatHms(0L)
                }
            }.start()
        }

        dialogBinding.tvMoreDetails.setOnClickDebounced {
            // The day's task page is its jump URL; without one the link only closes.
            val jumpUrl = task.jumpUrl
            if (!jumpUrl.isNullOrEmpty()) {
                RouteUtils.routeUrl(requireContext(), jumpUrl)
            }
            dismiss()
        }
    }

    override fun initListeners(view: View) { }

    override fun initData() { }

    /**
     * Builds "title + current/target" with the current value highlighted.
     */
    fun buildMetricText(
        current: Int,
        target: Int,
        highlightColor: Int,
        titleText: String,
    ): SpannableString {
        // Example: title "Live ", current 12 and target 30 give "Live 12/30", with currentStart 5
        // and currentEnd 7. So 0..5 is white, 5..7 is highlighted at 16dp, and 7..10 ("/30") is
        // white.
        val currentText = current.toString()
        val targetText = "/$target"
        val fullText = titleText + currentText + targetText
        val whiteColor = ContextCompat.getColor(requireContext(), R.color.white)
        val currentStart = titleText.length
        val currentEnd = currentStart + currentText.length
        return SpannableString(fullText).apply {
            setSpan(ForegroundColorSpan(whiteColor), 0, titleText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            setSpan(ForegroundColorSpan(highlightColor), currentStart, currentEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            setSpan(AbsoluteSizeSpan(16, true), currentStart, currentEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            setSpan(ForegroundColorSpan(whiteColor), currentEnd, fullText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    /**
     * The timer is stopped before the binding is dropped, so no tick runs against a released view.
     */
    override fun onDestroyView() {
        countDownTimer?.cancel()
        countDownTimer = null
        binding = null
        super.onDestroyView()
    }

    /**
     * Cancelling here stops the countdown as soon as the dialog is dismissed, not only when its
     * view is destroyed.
     */
    override fun onDismiss(dialog: DialogInterface) {
        countDownTimer?.cancel()
        countDownTimer = null
        super.onDismiss(dialog)
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(
            android.view.ViewGroup.LayoutParams.MATCH_PARENT,
            android.view.ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    companion object {
        @JvmStatic
        fun AppCompatTextView.setDrawableStart(drawableRes: Int) {
            val iconSize = resources.getDimensionPixelSize(R.dimen.dp_16)
            ContextCompat.getDrawable(context, drawableRes)?.mutate()?.let { drawable ->
                drawable.setBounds(0, 0, iconSize, iconSize)
                setCompoundDrawablesRelative(drawable, null, null, null)
            }
        }
    }
}
