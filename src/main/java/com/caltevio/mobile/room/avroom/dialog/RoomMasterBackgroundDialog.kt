/*
 * Shows a room master background tip dialog: initView finds its confirm button, and bindListeners
 * gives it a RoomMasterBackgroundDismissListener.
 */
package com.caltevio.mobile.room.avroom.dialog

import android.view.View
import com.qualerix.androidx.widget.DrawableTextView
import com.caltevio.mobile.R
import com.caltevio.mobile.base.fragment.BaseCustomDialogFragment
import unnamed.RoomMasterBackgroundDismissListener

class RoomMasterBackgroundDialog : BaseCustomDialogFragment() {
    /**
     * Null until initView finds dt_confirm; if the layout lacks that view, it stays null and no
     * listener is attached.
     */
    private var confirmButton: DrawableTextView? = null
    override fun getLayoutId(): Int {
        return R.layout.dialog_layout_room_master_background
    }

    override fun initView(contentView: View?) {
        confirmButton = contentView?.findViewById(R.id.dt_confirm)
    }

    override fun bindListeners() {
        // Confirm only dismisses the dialog, through RoomMasterBackgroundDismissListener.
        confirmButton?.setOnClickListener(RoomMasterBackgroundDismissListener(this))
    }
    /**
     * Uses the same scale animation window style as the camera occupancy tip.
     */
    override fun getThemeStyle(): Int {
        return R.style.WindowScaleAnimationStyle1
    }

}
