package com.caltevio.mobile.room.avroom.widget.audiopk.dialog

import android.view.Gravity
import android.view.View
import com.caltevio.mobile.R
import com.caltevio.mobile.base.fragment.BaseCustomDialogFragment

/**
 * The audio PK rules, opened from the matching dialog's rule entry; the close button or a tap
 * outside dismisses it.
 */
class AudioPkRuleDialog : BaseCustomDialogFragment() {

    override fun getLayoutResId(): Int = R.layout.dialog_audio_pk_rule

    override fun getGravity(): Int = Gravity.CENTER

    override fun isCanceledOnTouchOutside(): Boolean = true

    override fun initiateView(view: View) {
        view.findViewById<View>(R.id.iv_close)?.setOnClickListener { dismissAllowingStateLoss() }
    }
}
