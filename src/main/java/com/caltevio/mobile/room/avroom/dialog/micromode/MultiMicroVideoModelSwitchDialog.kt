package com.caltevio.mobile.room.avroom.dialog.micromode

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import com.caltevio.mobile.R
import com.caltevio.mobile.base.fragment.BaseCustomDialogFragment
import com.pelridor.xchat_core.manager.AvRoomDataManager
import unnamed.BeautyIconClickListener
import unnamed.CameraIconClickListener
import unnamed.DialogDelegateProperty
import com.pelridor.erban.databinding.DialogLayoutMultiVideoMicroModelSwitchBinding
import unnamed.MicIconClickListener
import unnamed.SwitchLabelClickListener
import unnamed.ViewBindingDelegate

/**
 * Shows the seat mode of a multi-person video room, marking 4, 6 or 9 seats.
 */
class MultiMicroVideoModelSwitchDialog : BaseCustomDialogFragment() {
    var _delegate: MultiMicroVideoModelSwitchDialogDelegate by DialogDelegateProperty()

    /**
     * Default used until initiate reads the current room; it stays 4 if the dialog closes for lack
     * of a room.
     */
    var seats = 4

    val _binding: DialogLayoutMultiVideoMicroModelSwitchBinding by ViewBindingDelegate(
        DialogLayoutMultiVideoMicroModelSwitchBinding::class.java, this
    )

    override fun getLayoutId(): Int {
        return R.layout.dialog_layout_multi_video_micro_model_switch
    }

    override fun getGravity(): Int {
        return Gravity.CENTER
    }

    override fun bindClickListeners() {
        _binding.micIcon.setOnClickListener(MicIconClickListener(this))
        _binding.cameraIcon.setOnClickListener(CameraIconClickListener(this))
        _binding.beautyIcon.setOnClickListener(BeautyIconClickListener(this))
        _binding.switchLabel.setOnClickListener(SwitchLabelClickListener(this))
    }

    override fun isDialogCancelable(): Boolean = true

    /**
     * With no current room the dialog closes before any view is touched.
     */
    override fun initiate() {
        val roomInfo = AvRoomDataManager.get().currentRoomInfo
        if (roomInfo == null) {
            dismiss()
            return
        } else {
            updateSeatViews(roomInfo.seats)
        }
    }

    override fun configureWindow(window: Window) {
        window.setLayout(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    /**
     * Any count other than 4, 6 or 9 hides all three icons while still being stored in seats.
     */
    fun updateSeatViews(seats: Int) {
        this.seats = seats
        _binding.modeIconTwo.visibility = if (seats == 4) View.VISIBLE else View.GONE
        _binding.modeIconOne.visibility = if (seats == 6) View.VISIBLE else View.GONE
        _binding.closeIcon.visibility = if (seats == 9) View.VISIBLE else View.GONE
    }

    companion object
}
