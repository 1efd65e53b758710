/*
 * Shows a camera occupancy tip dialog: initView finds the confirm button in the inflated layout,
 * and bindListeners hands its taps to a CameraOccupancyTipDismissListener built with this dialog.
 */
package com.caltevio.mobile.room.avroom.dialog

import android.view.View
import com.qualerix.androidx.widget.DrawableTextView
import com.caltevio.mobile.R
import com.caltevio.mobile.base.fragment.BaseCustomDialogFragment
import unnamed.CameraOccupancyTipDismissListener

/**
 * 摄像头占用提示
 */
class CameraOccupancyTipDialog : BaseCustomDialogFragment() {


    private var confirmButton: DrawableTextView? = null


    override fun getLayoutId(): Int {
        return R.layout.dialog_room_camera_occupancy_tip
    }

    override fun initView(contentView: View?) {
        confirmButton = contentView?.findViewById(R.id.dt_confirm)
    }

    override fun bindListeners() {
        // If this ran before initView, confirmButton would still be null and no listener would be
        // attached.
        confirmButton?.setOnClickListener(CameraOccupancyTipDismissListener(this))

    }

    override fun getThemeStyle(): Int {
        return R.style.WindowScaleAnimationStyle1
    }

}
