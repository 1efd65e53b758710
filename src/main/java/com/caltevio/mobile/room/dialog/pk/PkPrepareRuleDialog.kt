/*
 * Shows the PK rules in a bottom, full-width panel with no dimming, with a close icon that
 * dismisses it.
 */
package com.caltevio.mobile.room.dialog.pk

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import com.caltevio.mobile.R
import com.caltevio.mobile.base.fragment.BaseCustomDialogFragment
import unnamed.RoomPkInviter

class PkPrepareRuleDialog : BaseCustomDialogFragment() {
    var controller: RoomPkInviter? = null

    override fun bindViews(view: View?) {
        // The close icon is looked up and wired in one step during view binding, and it is not
        // kept in a field.
        view?.findViewById<ImageView>(R.id.iv_close)
            ?.setOnClickListener { dismiss() }
    }

    override fun getLayoutId(): Int = R.layout.layout_dialog_pk_prepare_rule

    override fun getGravity(): Int = Gravity.BOTTOM

    override fun setupWindow(window: Window) {
        window.attributes?.dimAmount = 0f
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }
}
