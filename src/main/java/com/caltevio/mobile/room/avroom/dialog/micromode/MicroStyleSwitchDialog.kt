package com.caltevio.mobile.room.avroom.dialog.micromode

import android.view.Gravity
import android.view.View
import com.caltevio.mobile.R
import com.caltevio.mobile.base.fragment.BaseCustomDialogFragment

class MicroStyleSwitchDialog : BaseCustomDialogFragment() {
    /**
     * Nothing is set up when the view is created.
     */
    override fun onViewCreated(view: View?) {}

    override fun getLayoutId() = R.layout.dialog_micro_style_switch

    override fun getGravity(): Int {
        return Gravity.CENTER
    }

    /**
     * bindClickListeners and initiate both throw, so showing this dialog always fails.
     */
    override fun bindClickListeners() {
        // No view binding is kept for this dialog, so setup always fails.
        throw NullPointerException()
    }

    override fun isDialogCancelable(): Boolean = true

    override fun getAnimationStyle(): Int {
        return R.style.WindowScaleAnimationStyle1
    }

    override fun initiate() {
        // No view binding is kept for this dialog, so setup always fails.
        throw NullPointerException()
    }
}
