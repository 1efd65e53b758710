/*
 * Shows a bonus amount with a plus prefix and closes on a tap of the close area or by itself 1.5
 * seconds after its views are set up. The timer runs in the view lifecycle scope, so it is
 * cancelled along with the view.
 */
package com.caltevio.mobile.room.dialog

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.lifecycle.lifecycleScope
import com.caltevio.mobile.R
import com.caltevio.mobile.base.fragment.BaseCustomDialogFragment
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.DialogGameRageFrenzyBonusBinding
import unnamed.StringUtils
import unnamed.ViewBindingDelegate
import unnamed.setOnClick

class GameRageFrenzyBonusDialog : BaseCustomDialogFragment() {

    companion object {
        private const val ARG_COINS = "coin"
    }

    private var coins: Long = 0L
    private val binding by ViewBindingDelegate(DialogGameRageFrenzyBonusBinding::class.java)

    override fun getLayoutResId(): Int = R.layout.dialog_game_rage_frenzy_bonus
    override fun isFullScreen(): Boolean = false
    override fun getDialogStyle(): Int = 0
    override fun isCancelable(): Boolean = true

    override fun readArguments(args: Bundle?) {
        // A missing key and a missing bundle both give 0.
        coins = args?.getLong(ARG_COINS) ?: 0L
    }

    override fun initViews(view: View) {
        binding.coinsText.text = getString(
            R.string.number_format_diamonds,
            StringUtils.withPrefix(coins, "+")
        )
        binding.closeArea.setOnClick { dismissAllowingStateLoss() }
        startAutoCloseTimer()
    }

    override fun configureWindow(window: Window) {
        window.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    private fun startAutoCloseTimer() {
        // Tied to viewLifecycleOwner, so the coroutine stops if the view is destroyed first;
        // isAdded skips the dismiss when the fragment has already left its host.
        viewLifecycleOwner.lifecycleScope.launch {
            delay(1500L)
            if (isAdded) {
                dismissAllowingStateLoss()
            }
        }
    }
}
