/*
 * Shows a reminder pinned to the top of the screen, full width and as tall as its content, fading
 * in and out. A tap anywhere on its view dismisses it with state loss allowed. A tap outside it
 * does not close it.
 */
package com.caltevio.mobile.ui.home.dynamic.dialog

import android.annotation.SuppressLint
import android.view.Gravity
import android.view.View
import android.view.Window

import com.caltevio.mobile.R
import com.caltevio.mobile.base.fragment.BaseCustomDialogFragment

import unnamed.ViewUtils

@SuppressLint("ViewConstructor")
class SendPaidMsgRemindDialog : BaseCustomDialogFragment() {

    override fun initView(view: View) {
        ViewUtils.setClickListener(view) {
            dismissAllowingStateLoss()
        }
    }

    override fun getLayoutId(): Int = R.layout.dialog_send_paid_msg_remind

    override fun getGravity(): Int = Gravity.TOP

    override fun isCanceledOnTouchOutside(): Boolean = false

    override fun getAnimationStyle(): Int = R.style.WindowFadeAnimationStyle

    /**
     * Runs on the dialog's window, so the width fills the screen while the height follows the
     * layout.
     */
    override fun setWindowLayout(window: Window) {
        window.setLayout(
            android.view.WindowManager.LayoutParams.MATCH_PARENT,
            android.view.WindowManager.LayoutParams.WRAP_CONTENT
        )
    }
}
