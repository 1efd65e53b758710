/*
 * Shows a reward amount and closes itself on a close tap, an outside tap or a timer. initViews
 * formats the amount, onStart sizes the window and posts one auto-hide runnable on a main-looper
 * handler, and onDestroyView removes that runnable so it cannot dismiss a dialog whose view is
 * gone.
 */
package com.caltevio.mobile.room.dialog

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import com.caltevio.mobile.R
import com.caltevio.mobile.base.dialog.BaseAppDialogFragment
import unnamed.DialogAdvancedMatchRewardSecuredBinding
import unnamed.StringUtils

/**
 * 高级匹配 · 本次保底阶段奖励
 *
 * Confirms that the guaranteed phase reward has been secured. Shows "+{rewardCoins}".
 * Auto-dismisses after a delay (arg "arg_auto_hide_ms", 3000 ms by default).
 */
class AdvancedMatchRewardSecuredDialog : BaseAppDialogFragment() {

    private var binding: DialogAdvancedMatchRewardSecuredBinding? = null
    private val handler = Handler(Looper.getMainLooper())

    override fun getLayoutResId(): Int = R.layout.dialog_advanced_match_reward_secured

    override fun getDialogStyle(): Int = 2

    override fun readArguments(args: Bundle?) = Unit

    override fun initViews(view: View) {
        binding = DialogAdvancedMatchRewardSecuredBinding.bind(view)
        // A missing amount reads as 0, which counts as non-negative and goes through withPrefix; a
        // negative amount such as -5 is shown by toString as "-5" with no prefix.
        val reward = arguments?.getLong("arg_reward", 0L) ?: 0L
        binding?.rewardText?.text =
            if (reward >= 0L) StringUtils.withPrefix(reward, "+") else reward.toString()
    }

    override fun setupListeners(view: View) {
        binding?.closeButton?.setOnClickListener { dismiss() }
    }

    override fun bindData() = Unit

    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        dialog?.setCanceledOnTouchOutside(true)
        // onStart can run again when the dialog comes back to the foreground, so the earlier post
        // is removed first and only one timer is ever pending.
        handler.removeCallbacks(autoHideRunnable)
        val autoHide = arguments?.getLong("arg_auto_hide_ms", 3000L) ?: 3000L
        // A value of 0 or less turns auto-hide off, leaving only the close button or an outside
        // tap.
        if (autoHide > 0) {
            handler.postDelayed(autoHideRunnable, autoHide)
        }
    }

    private val autoHideRunnable = Runnable { dismissAllowingStateLoss() }

    override fun onDestroyView() {
        handler.removeCallbacks(autoHideRunnable)
        binding = null
        super.onDestroyView()
    }
}
