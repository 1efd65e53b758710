package com.caltevio.mobile.room.gift.fragment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.SwitchCompat
import androidx.lifecycle.ViewModelProvider
import com.caltevio.mobile.R
import com.caltevio.mobile.base.activity.BaseActivity
import com.pelridor.xchat_core.manager.AvRoomDataManager
import unnamed.AvRoomViewModel

/**
 * Whether the room's gift menu is on (the view model's errorLive, from the menu's config), opened from the menu's
 * setting button: the switch turns it on or off on the server.
 */
class GiftMenuSettingActivity : BaseActivity() {

    private val viewModel by lazy { ViewModelProvider(this)[AvRoomViewModel::class.java] }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val switch = SwitchCompat(this)
        switch.text = getString(R.string.gift_menu)
        setContentView(switch)
        viewModel.errorLive.observe(this) { switch.isChecked = it == true }
        switch.setOnClickListener {
            if (switch.isChecked) viewModel.openSwitch() else viewModel.closeSwitch()
        }
        viewModel.getGiftMenuConfig(AvRoomDataManager.get().roomUid.toString())
    }

    override fun showLoading(view: View) {}

    companion object {
        fun instance(context: Context) {
            context.startActivity(Intent(context, GiftMenuSettingActivity::class.java))
        }
    }
}
