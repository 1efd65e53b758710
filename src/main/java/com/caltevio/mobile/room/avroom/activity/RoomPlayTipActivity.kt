/*
 * Shows the current room's rule text on a read-only screen. onCreate reads the rule from
 * AvRoomDataManager and puts it into the text view. It wires the title bar's right title to
 * finish() and passes the title bar to back(). showLoading is left empty.
 */
package com.caltevio.mobile.room.avroom.activity

import android.os.Bundle
import android.view.View
import com.caltevio.mobile.R
import com.caltevio.mobile.base.activity.BaseMvpActivity
import com.pelridor.erban.libcommon.base.factory.CreatePresenter
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_core.room.bean.RoomInfo
import com.pelridor.xchat_core.room.presenter.RoomSettingsPresenter
import com.pelridor.xchat_core.room.view.IRoomSettingView
import com.pelridor.erban.databinding.ActivityRoomPlayTipBinding
import unnamed.LifecycleBindingDelegate

@CreatePresenter(RoomSettingsPresenter::class)
class RoomPlayTipActivity : BaseMvpActivity<IRoomSettingView, RoomSettingsPresenter>(),
    IRoomSettingView {

    private val _binding: ActivityRoomPlayTipBinding by LifecycleBindingDelegate(this, R.layout.activity_room_play_tip)
    private var roomInfo: RoomInfo? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only the current room info is read here, from the same manager that supplies the rule.
        this.roomInfo = AvRoomDataManager.get().currentRoomInfo
        _binding.titleBar.setOnRightTitleClickListener { finish() }
        // A room without a rule gives an empty string, so the text view never gets null.
        _binding.ruleText.setText(AvRoomDataManager.get().roomRule ?: "")
        back(_binding.titleBar)
    }

    override fun showLoading(view: View?) {}

    // The names this screen gives the views of activity_room_play_tip.
    private val ActivityRoomPlayTipBinding.titleBar get() = toolbar
    private val ActivityRoomPlayTipBinding.ruleText get() = playEditText

    companion object
}
