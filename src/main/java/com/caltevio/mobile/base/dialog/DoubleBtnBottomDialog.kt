/*
 * A bottom-anchored two-button dialog. initViews binds the layout, shows the next button and
 * blanks the texts. initiate then attaches dismiss actions with codes 0 and 1 to cancel and
 * confirm.
 */
package com.caltevio.mobile.base.dialog

import android.view.Gravity
import android.view.View

import com.caltevio.mobile.R
import com.caltevio.mobile.base.fragment.BaseCustomDialogFragment

import unnamed.DialogCommonTwoBtnAlertBinding
import unnamed.DismissDialogAction
import unnamed.ViewUtils

class DoubleBtnBottomDialog : BaseCustomDialogFragment() {

    var binding: DialogCommonTwoBtnAlertBinding? = null

    override fun getLayoutId(): Int {
        return R.layout.dialog_common_two_btn_alert
    }

    override fun initViews(view: View) {
        binding = DialogCommonTwoBtnAlertBinding.bind(view)
        binding?.btnNext?.visibility = View.VISIBLE
        binding?.btnNext?.text = ""
        binding?.btnClose?.text = ""
    }

    override fun initiate() {
        // If the binding is still null, the elvis return leaves both buttons without listeners.
        ViewUtils.setOnSingleClick(binding?.btnCancel ?: return, DismissDialogAction(this, 0))

        ViewUtils.setOnSingleClick(binding?.btnConfirm ?: return, DismissDialogAction(this, 1))
    }

    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }

}
