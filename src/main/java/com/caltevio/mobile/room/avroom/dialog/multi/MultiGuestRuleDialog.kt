/*
 * Shows the multi-guest rules as HTML-formatted, scrollable text in a cancelable dialog that is
 * centered on screen, full width and as tall as its content.
 */
package com.caltevio.mobile.room.avroom.dialog.multi

import android.text.Html
import android.text.method.ScrollingMovementMethod
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import com.qualerix.androidx.widget.DrawableTextView
import com.caltevio.mobile.R
import com.caltevio.mobile.base.fragment.BaseCustomDialogFragment

class MultiGuestRuleDialog : BaseCustomDialogFragment() {
    /**
     * The rule text is parsed from a string resource as HTML, and ScrollingMovementMethod lets it
     * scroll inside the text view; each lookup is skipped when the view or the id is missing.
     */
    override fun onViewCreated(view: View?) {
        view?.findViewById<DrawableTextView>(R.id.tv_multi_rule)?.text =
            Html.fromHtml(getString(R.string.multi_guest_rule_tips))
        view?.findViewById<DrawableTextView>(R.id.tv_multi_rule)?.movementMethod =
            ScrollingMovementMethod.getInstance()
    }

    override fun getLayoutId(): Int {
        return R.layout.layout_dialog_multi_guest_rule
    }

    override fun getGravity(): Int {
        return Gravity.CENTER
    }

    override fun isDialogCancelable(): Boolean = true

    override fun configureWindow(window: Window) {
        window.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }
}
