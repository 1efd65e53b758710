/*
 * Shows the hourly rank rules as a bottom-anchored, full-width sheet with no background dimming,
 * closed by its close icon.
 */
package com.caltevio.mobile.room.dialog

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.appcompat.widget.AppCompatImageView
import com.caltevio.mobile.R
import com.caltevio.mobile.base.fragment.BaseCustomDialogFragment
import unnamed.DialogBinding

class RoomHourRankRuleDialog : BaseCustomDialogFragment() {

    private var binding: DialogBinding? = null

    override fun getLayoutId(): Int {
        return R.layout.layout_dialog_room_hour_rank_rule
    }

    override fun getGravity() = Gravity.BOTTOM

    override fun applyWindowParams(window: Window) {
        window.attributes?.dimAmount = 0f
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun initView(view: View?) {
        // With a null view, or a layout lacking the close icon, no close handler is set.
        if (view != null) {
            view.findViewById<AppCompatImageView>(R.id.iv_close)?.setOnClickListener {
                dismiss()
            }
        }
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }
}
