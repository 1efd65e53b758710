/*
 * Centred dialog that shows the current room's title, notice and description, taken from
 * AvRoomDataManager when it starts. Missing values fall back to placeholder strings. It scales in
 * with an animation, closes on an outside touch, and wraps its content in both directions.
 */
package com.caltevio.mobile.room.avroom.widget.dialog

import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import com.caltevio.mobile.R
import com.caltevio.mobile.base.fragment.BaseCustomDialogFragment
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.erban.databinding.DialogRoomTopicBinding as RoomTopicDialogBinding
import unnamed.ViewBindingDelegate

class RoomTopicDetailDialog : BaseCustomDialogFragment() {

    companion object

    private val _binding: RoomTopicDialogBinding by ViewBindingDelegate(RoomTopicDialogBinding::class.java)

    override fun getLayoutId(): Int = R.layout.dialog_room_topic
    override fun getGravity(): Int = Gravity.CENTER

    override fun isCanceledOnTouchOutside(): Boolean = true

    override fun getAnimationStyle(): Int = R.style.WindowScaleAnimationStyle1

    override fun initiate() {
        // roomInfo may be null, and each field then falls back on its own: the notice and
        // description use the has_no strings, and the title is formatted with an empty string.
        AvRoomDataManager.get().roomInfo.let {
            _binding.topicContentText.text = it?.roomNotice ?: getString(R.string.has_no_room_content)
            _binding.roomTitleText.text = getString(R.string.room_title, it?.title ?: "")
            _binding.topicTitleText.text = it?.roomDesc ?: getString(R.string.has_no_room_topic)
        }
    }

    /**
     * Wraps both width and height, so the dialog is only as large as its text.
     */
    override fun applyWindowParams(window: Window) {
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }
}
