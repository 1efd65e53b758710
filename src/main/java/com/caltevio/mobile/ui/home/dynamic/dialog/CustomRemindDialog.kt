/*
 * Shows a two-button prompt whose title, text and button labels come from its arguments or from
 * fields the opener sets. handleArguments fills the strings from the bundle, and onViewCreated
 * then copies them into the layout. Cancel is handled by CustomRemindDialogClickListener, and
 * confirm goes to the listener.
 */
package com.caltevio.mobile.ui.home.dynamic.dialog

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.View
import android.widget.TextView

import com.qualerix.androidx.widget.DrawableTextView
import com.caltevio.mobile.R

import unnamed.CustomRemindDialogClickListener

class CustomRemindDialog : BaseDialogFragment<Any>() {

    var title: String? = null
    var content: String? = null
    var richContent: SpannableStringBuilder? = null
    var cancelText: String? = null
    var confirmText: String? = null

    /**
     * An absent key leaves its field null, and a null label shows as empty text; richContent is
     * never read from the bundle.
     */
    override fun handleArguments(bundle: Bundle) {
        title = bundle.getString("TITLE")
        content = bundle.getString("CONTENT")
        cancelText = bundle.getString("CANCEL_TEXT")
        confirmText = bundle.getString("CONFIRM_TEXT")
    }

    override fun getLayoutResId(): Int = R.layout.layout_give_up_row_micro

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<TextView>(R.id.iv_title).text = title
        // richContent is only set directly on the instance; when it is set, it wins over the plain
        // content string.
        view.findViewById<TextView>(R.id.tv_content).text = richContent ?: content

        val cancel = view.findViewById<DrawableTextView>(R.id.dt_cancel)
        val confirm = view.findViewById<DrawableTextView>(R.id.dt_confirm)

        cancel.text = cancelText
        confirm.text = confirmText

        cancel.setOnClickListener(CustomRemindDialogClickListener(this))
        // Confirming closes the dialog and hands the click to the listener its opener set.
        confirm.setOnClickListener { v ->
            val clickListener = listener
            dismiss()
            clickListener?.onClick(v)
        }
    }
}
