/*
 * Shows the gold-bean amount from a new-anchor task reward bean in a full-width dialog whose close
 * button dismisses it.
 */
package com.caltevio.mobile.room.dialog

import android.view.View
import com.caltevio.mobile.R
import com.caltevio.mobile.base.dialog.BaseAppDialogFragment
import com.pelridor.xchat_core.user.bean.NewAnchorTaskEndRemindBean
import unnamed.DialogNewAnchorTaskRewardBinding
import unnamed.setOnClickDebounced

class NewAnchorTaskEndRemindDialog(private val taskData: NewAnchorTaskEndRemindBean? = null) :
    BaseAppDialogFragment() {

    override fun getLayoutId() = R.layout.dialog_new_anchor_task_reward

    override fun getDialogStyle() = 0

    override fun initViews(view: View) {
        val dialogBinding = DialogNewAnchorTaskRewardBinding.bind(view)

        // With no task data the method returns before the amount or the close button is set up.
        val task = taskData ?: return

        // For example, goldBeans 50 shows "+50".
        dialogBinding.tvGoldBeans.text = "+${task.goldBeans}"

        dialogBinding.btnClose.setOnClickDebounced {
            dismiss()
        }
    }

    override fun initListeners(view: View) { }

    override fun initData() { }


    override fun onStart() {
        super.onStart()
        // This is set after super.onStart(), once the dialog window exists, so the width fills the
        // screen and the height wraps the content.
        dialog?.window?.setLayout(
            android.view.ViewGroup.LayoutParams.MATCH_PARENT,
            android.view.ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }
}
