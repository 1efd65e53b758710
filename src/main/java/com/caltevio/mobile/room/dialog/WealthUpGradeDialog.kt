/*
 * A full-screen, cancelable dialog announcing a new wealth level. The factory stores the level
 * string under "newLevel", readArguments reads it back, and initViews shows it in the level and
 * title texts and wires the close button.
 */
package com.caltevio.mobile.room.dialog

import android.os.Bundle
import android.view.View
import android.view.Window
import com.caltevio.mobile.R
import com.caltevio.mobile.base.fragment.BaseCustomDialogFragment
import unnamed.DialogUpgradeWealthBinding
import unnamed.ViewBindingDelegate
import unnamed.ViewUtils

class WealthUpGradeDialog : BaseCustomDialogFragment() {

    private val binding by ViewBindingDelegate(DialogUpgradeWealthBinding::class.java)
    /**
     * Empty until readArguments runs; a missing argument shows as "Lv " with nothing after it.
     */
    private var level = ""

    override fun getLayoutId(): Int {
        return R.layout.dialog_upgrade_wealth
    }

    override fun getAnimationStyle(): Int {
        return 0
    }

    override fun isCancelable(): Boolean {
        return true
    }

    override fun isFullScreen(): Boolean {
        return true
    }

    /**
     * Left empty, so the window keeps the layout the base dialog and its theme give it.
     */
    override fun setWindowLayout(window: Window?) {

    }

    override fun readArguments(bundle: Bundle?) {
        level = bundle?.getString("newLevel") ?: ""
    }

    override fun initViews(view: View) {
        ViewUtils.setClickAction(binding.closeButton) { this.dismiss() }
        binding.levelText.text = "Lv $level"
        // The level string fills the format placeholder of level_upgrade_to, e.g. "5" for a new
        // level of 5.
        binding.titleText.text = String.format(getString(R.string.level_upgrade_to), level)
    }

    companion object {
        /** The dialog for the new wealth level [newLevel] (the argument "newLevel" it reads). */
        @JvmStatic
        fun newInstance(newLevel: String?): WealthUpGradeDialog = WealthUpGradeDialog().apply {
            arguments = Bundle().apply { putString("newLevel", newLevel) }
        }

        /**
         * Same result as newInstance.
         */
        @JvmStatic
        fun createWealthUpGradeDialog(newLevel: String?): WealthUpGradeDialog = newInstance(newLevel)
    }
}
