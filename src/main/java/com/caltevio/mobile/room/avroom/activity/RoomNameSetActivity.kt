/*
 * Edits the current room's name. The field is prefilled with the room's title and capped at 100
 * characters. The toolbar's right-hand title sends non-empty text to the presenter's updateName
 * while a progress dialog shows.
 */
package com.caltevio.mobile.room.avroom.activity

import android.os.Bundle
import android.text.InputFilter
import android.view.View
import com.caltevio.mobile.R
import com.caltevio.mobile.base.activity.BaseMvpActivity
import com.pelridor.erban.libcommon.base.factory.CreatePresenter
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_core.room.bean.RoomInfo
import com.pelridor.xchat_core.room.presenter.RoomSettingsPresenter
import com.pelridor.xchat_core.room.view.IRoomSettingView
import unnamed.ToastUtils
import unnamed.LifecycleBindingDelegate
import com.pelridor.erban.databinding.ActivityRoomNameBinding

@CreatePresenter(RoomSettingsPresenter::class)
class RoomNameSetActivity : BaseMvpActivity<IRoomSettingView, RoomSettingsPresenter>(), IRoomSettingView {

    val _binding: ActivityRoomNameBinding by LifecycleBindingDelegate(this, R.layout.activity_room_name)

    var currentRoom: RoomInfo? = null

    override fun showLoading(loadingView: View?) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Captured once at creation. The click handler uses this snapshot, while the prefill below
        // reads roomInfo from the same manager.
        currentRoom = AvRoomDataManager.get().currentRoomInfo
        _binding.toolbar.setOnRightTitleClickListener {
            val roomInfo = currentRoom
            if (roomInfo != null) {
                val name = _binding.playEditText.text?.toString() ?: ""
                // Only an empty field is refused. A name made of spaces is sent exactly as typed.
                if (name.isEmpty()) {
                    ToastUtils.showText(0, getString(R.string.message_not_empty))
                } else {
                    dialogManager.showProgressDialog()
                    mvpPresenter.updateName(roomInfo, name)
                }
            } else {
                ToastUtils.showText(0, "Room info is null or error.")
            }
        }

        var inputContent = _binding.playEditText
        val roomInfo = AvRoomDataManager.get().roomInfo
        var string = ""
        (roomInfo?.title)?.let {
            string = it
        }
        inputContent.setText(string)
        // This replaces any existing filters on the field. It is set after setText, so an existing
        // title longer than 100 characters still shows in full, and only later edits are capped.
        val arrayOfFilters = arrayOfNulls<InputFilter>(1)
        arrayOfFilters[0] = InputFilter.LengthFilter(100)
        inputContent.filters = arrayOfFilters

        back(_binding.toolbar)
    }
}
