/*
 * Shows a new-anchor task notice from the bean passed in: title, text, bean amount and dollar
 * amount. It has a button that may open the notice's jump URL and a close button. All text binding
 * and both click handlers depend on the bean. Without the bean, the dialog shows only its layout
 * and neither button reacts.
 */
package com.caltevio.mobile.room.dialog

import android.view.View
import com.caltevio.mobile.R
import com.caltevio.mobile.base.dialog.BaseAppDialogFragment
import com.pelridor.xchat_core.user.bean.NewAnchorTaskNotifyBean
import unnamed.NewAnchorTaskNotifyBinding
import unnamed.RouteUtils
import unnamed.setOnClickDebounced

class NewAnchorTaskNotifyDialog(private val taskData: NewAnchorTaskNotifyBean? = null) :
    BaseAppDialogFragment() {

    override fun getLayoutId() = R.layout.dialog_new_anchor_task_notify

    override fun getDialogStyle() = 2

    override fun initViews(view: View) {
        val dialogBinding = NewAnchorTaskNotifyBinding.bind(view)

        taskData?.let { data ->
            dialogBinding.title.text = data.title.orEmpty()
            dialogBinding.goButton.text = data.buttonText.orEmpty()
            dialogBinding.secondTitle.text = data.content.orEmpty()

            // The bean count is shown as its plain toString() value, while the dollar amount is
            // placed into a string resource format.
            dialogBinding.beanText.text = data.goldBeans.toString()
            dialogBinding.dollarButton.text = getString(R.string.dollar_amount_format, data.dollar.toString())

            dialogBinding.goButton.setOnClickDebounced {
                // The notice carries the task page as its jump URL; without one the button only
                // closes.
                val jumpUrl = data.jumpUrl
                if (!jumpUrl.isNullOrEmpty()) {
                    RouteUtils.routeUrl(requireContext(), jumpUrl)
                }
                // The dialog closes after routing as well, so only one tap is needed to leave it.
                dismiss()
            }

            dialogBinding.closeButton.setOnClickDebounced {
                dismiss()
            }
        }
    }

    override fun initListeners(view: View) { }

    override fun initData() { }

    override fun onStart() {
        super.onStart()
        // The window is made full width with wrapping height once it exists.
        dialog?.window?.setLayout(
            android.view.ViewGroup.LayoutParams.MATCH_PARENT,
            android.view.ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }
}
