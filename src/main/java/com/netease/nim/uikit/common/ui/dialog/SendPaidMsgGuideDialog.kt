/*
 * Centered guide dialog that explains sending paid messages and runs a callback when its go button
 * is tapped. onCreate styles the window, inflates the view binding, then wires the button and
 * adjusts the texts, so both of those later steps need the binding to exist already. For private
 * use the steps are shortened; otherwise the layout's own texts stay.
 */
package com.netease.nim.uikit.common.ui.dialog

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import com.netease.nim.uikit.R
import com.netease.nim.uikit.databinding.DialogSendPaidMsgGuideBinding
import unnamed.ViewUtils

@SuppressLint("ViewConstructor")
class SendPaidMsgGuideDialog(
    context: Context,
    private val isPrivate: Boolean,
    private var callback: (() -> Unit)?,
) : AlertDialog(context, R.style.MyDialogStyle) {

    private var mBind: DialogSendPaidMsgGuideBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A transparent background with wrap-content size lets the layout's own shape show,
        // centered on screen.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT)
        window?.setGravity(Gravity.CENTER)
        mBind = DialogSendPaidMsgGuideBinding.inflate(layoutInflater)
        setContentView(mBind?.root!!)
        setCanceledOnTouchOutside(true)
        initView()
        collect()
    }

    fun initView() {
        ViewUtils.setClickListener(mBind?.tvPaidMsgGuideGo) {
            // Dismisses first, then invokes the callback, which may be null.
            dismiss()
            callback?.invoke()
        }
    }

    fun collect() {
        // Swaps in the private title and the first two step texts, and hides the third and fourth
        // steps, including the third step's image.
        if (isPrivate) {
            mBind?.dtvPaidMsgGuideTitle?.text = ViewUtils.getString(R.string.send_paid_msg_guide_title)
            mBind?.tvPaidMsgGuideFirstStep?.text = ViewUtils.getString(R.string.select_to_send_image_and_video)
            mBind?.tvPaidMsgGuideFirstStep2?.text = ViewUtils.getString(R.string.enable_paid_messages_check_gift)
            mBind?.tvPaidMsgGuideFirstStep3?.visibility = View.GONE
            mBind?.ivPaidMsgGuideFirstStep3?.visibility = View.GONE
            mBind?.tvPaidMsgGuideFirstStep4?.visibility = View.GONE
        }
    }

    companion object {
        fun show(context: Context, isPrivate: Boolean, callback: (() -> Unit)?) {
            SendPaidMsgGuideDialog(context, isPrivate, callback).show()
        }
    }
}
