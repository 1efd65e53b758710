/*
 * Shows a call's award and score summary from the CallInfo in the arguments, plus a countdown that
 * ticks once per second. readArguments stores callInfo before initView fills the views and starts
 * the countdown coroutine, whose Job both the close button and onCancel cancel.
 */
package com.caltevio.mobile.ui.home.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.caltevio.mobile.R
import com.caltevio.mobile.base.fragment.BaseCustomDialogFragment
import unnamed.DialogCallRecordBinding
import com.pelridor.xchat_core.home.CallInfo
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import unnamed.TimeUtils
import unnamed.ViewBindingDelegate
import unnamed.ViewUtils
import unnamed.moneyString

class CallRecordDialog : BaseCustomDialogFragment() {

    val binding by ViewBindingDelegate(DialogCallRecordBinding::class.java)

    /**
     * Runs in the host's lifecycleScope, not the dialog's, so only these explicit cancels stop it;
     * stays null when the context is not a LifecycleOwner.
     */
    var countDownJob: Job? = null
    private var callInfo: CallInfo? = null


    override fun getLayoutId(): Int {
        return R.layout.dialog_call_record
    }

    override fun readArguments(bundle: Bundle?) {
        callInfo = bundle?.getParcelable("CallInfo")
    }

    override fun initView(view: View) {
        ViewUtils.setOnDebouncedClickListener(binding.ivClose) {
            countDownJob?.cancel()
            dismiss()
        }

        callInfo?.let { data ->
            try {
                // If callReply is null the quality figures are shown, else if callQuality is null
                // the reply figures; with both present neither branch runs and these three views
                // keep their layout text.
                if (data.callReply == null) {
                    binding.tvTotalAward.text = data.callQuality.totalAward.moneyString.toString()
                    binding.tvMyAward.text = data.callQuality.myAward.toString()
                    binding.tvScore.text = data.callQuality.score.toString()
                } else if (data.callQuality == null) {
                    binding.tvTotalAward.text = data.callReply.totalAward.moneyString.toString()
                    binding.tvMyAward.text = data.callReply.myAward.toString()
                    binding.tvScore.text = data.callReply.score.toString()
                }
                binding.tvGiftTotalAward.text = data.callGift.totalAward.moneyString.toString()
                binding.tvGiftMyAward.text = data.callGift.myAward.toString()
                binding.tvGiftScore.text = data.callGift.score.toString()

                binding.tvCountDown.text = TimeUtils.formatClock(data.countDown)
                // countDown is in milliseconds and its first value is shown above: with 5000 the
                // flow emits 4 down to 0, each after a one-second delay, reaching 0 after five
                // seconds; below 1000 the range is empty and nothing ticks.
                countDownJob = (context as? LifecycleOwner)?.lifecycleScope?.launch {
                    ((data.countDown / 1000L - 1) downTo 0L).asFlow()
                        .onEach { delay(1000L) }
                        .collect {
                            // The job can outlive the dialog's view, so this skips updates once
                            // the fragment is detached.
                            if (isAdded) {
                                binding.tvCountDown.text = TimeUtils.formatClock(it * 1000L)
                            }
                        }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun shouldRequestNoTitle(): Boolean {
        return true
    }

    override fun isCancelable(): Boolean {
        return true
    }

    override fun onCancel(dialog: DialogInterface) {
        countDownJob?.cancel()
    }
}
