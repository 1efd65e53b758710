/*
 * Shows the current room's notice, description and title in three edit fields. They are filled
 * once in onCreate from AvRoomDataManager's current room info. Both toolbar actions, left image
 * and right title, only close the screen, and the shown code sends nothing back.
 */
package com.caltevio.mobile.room.avroom.activity

import android.os.Bundle
import android.view.View
import com.caltevio.mobile.R
import com.caltevio.mobile.base.activity.BaseMvpActivity
import com.pelridor.erban.databinding.RoomTopicEditBinding
import com.pelridor.erban.libcommon.base.factory.CreatePresenter
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_core.room.bean.RoomInfo
import com.pelridor.xchat_core.room.presenter.RoomSettingsPresenter
import com.pelridor.xchat_core.room.view.IRoomSettingView
import unnamed.LifecycleBindingDelegate

@CreatePresenter(RoomSettingsPresenter::class)
class RoomTopicActivity : BaseMvpActivity<IRoomSettingView, RoomSettingsPresenter>(), IRoomSettingView {

    private val _binding: RoomTopicEditBinding by LifecycleBindingDelegate(this, R.layout.room_topic_edit)

    override fun showLoading(loadingView: View?) {}

    /**
     * These are snapshots taken in onCreate. They do not follow later changes to the room info.
     */
    private var roomInfo: RoomInfo? = null
    private var title: String? = null
    private var roomDesc: String? = null
    private var roomNotice: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        roomInfo = AvRoomDataManager.get().getCurrentRoomInfo()
        title = roomInfo?.getTitle()
        roomDesc = roomInfo?.getRoomDesc()
        roomNotice = roomInfo?.getRoomNotice()
        // If there is no current room, or a field is null, the view shows an empty string instead
        // of "null".
        _binding.tvNotice.setText(roomNotice ?: "")
        _binding.tvDesc.setText(roomDesc ?: "")
        _binding.tvTitle.setText(title ?: "")

        _binding.toolBar.setOnLeftImgBtnClickListener { v -> finish() }
        _binding.toolBar.setOnRightTitleClickListener { v -> finish() }


    }

    // The names this screen gives the views of room_topic_edit.
    private val RoomTopicEditBinding.tvNotice get() = edtTopicContent
    /**
     * The description goes into the view named etTopicTitle, and the title goes into etRoomName.
     */
    private val RoomTopicEditBinding.tvDesc get() = etTopicTitle
    private val RoomTopicEditBinding.tvTitle get() = etRoomName
    private val RoomTopicEditBinding.toolBar get() = toolbar

}
