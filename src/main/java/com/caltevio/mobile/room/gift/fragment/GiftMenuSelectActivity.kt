/*
 * Lists the gifts from IGiftCore's giftInfosByType2And4 and marks the ones already in the room's
 * menu. The view model's state carries the menu, and each emission re-marks the same gift list and
 * hands it to the adapter. The adapter's listener sends a gift to addCustomMenu, and the result
 * event can reload the menu, which marks the list again.
 */
package com.caltevio.mobile.room.gift.fragment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.caltevio.mobile.R
import com.caltevio.mobile.base.activity.BaseActivity
import com.caltevio.mobile.room.gift.adapter.GiftMenuSelectAdapter
import com.pelridor.xchat_core.gift.IGiftCore
import com.pelridor.xchat_core.gift.ItemInteractionGiftBean
import com.pelridor.xchat_core.manager.AvRoomDataManager
import unnamed.AvRoomViewModel
import unnamed.ServiceLocator

/**
 * The gifts that can go into the room's gift menu (the gift panel's gifts, GiftMenuSelectAdapter), opened from the
 * menu's edit button: those in the menu already are greyed, and a row's add button puts its gift in the menu.
 */
class GiftMenuSelectActivity : BaseActivity() {

    private val viewModel by lazy { ViewModelProvider(this)[AvRoomViewModel::class.java] }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val list = RecyclerView(this)
        list.layoutManager = LinearLayoutManager(this)
        setContentView(list)
        val adapter = GiftMenuSelectAdapter(R.layout.item_interaction_gift)
        adapter.giftActionListener = { viewModel.addCustomMenu(it) }
        list.adapter = adapter
        val gifts = (ServiceLocator.getCore(IGiftCore::class.java) as IGiftCore).giftInfosByType2And4
        // A state that is not a list counts as an empty menu, and entries without a gift are
        // skipped.
        viewModel.state.observe(this) { menu ->
            @Suppress("UNCHECKED_CAST")
            val inMenu = (menu as? List<ItemInteractionGiftBean>).orEmpty().mapNotNull { it.gift?.giftId }
            // Menu IDs [3, 7] mark gift 7 as 1 and gift 5 as 0. The gift objects are reused, so a
            // gift that leaves the menu drops back to 0.
            gifts.forEach { it.customInteractGiftOperateState = if (it.giftId in inMenu) 1 else 0 }
            adapter.setNewData(gifts)
        }
        viewModel.eventSignal.observe(this) {
            // The third element is the message to toast, and a second element of true reloads the
            // menu config.
            val event = it as Triple<*, *, *>
            toast(event.third as String?)
            if (event.second == true) viewModel.getGiftMenuConfig(AvRoomDataManager.get().roomUid.toString())
        }
        viewModel.getGiftMenuConfig(AvRoomDataManager.get().roomUid.toString())
    }

    override fun showLoading(view: View) {}

    companion object {
        fun instance(context: Context) {
            context.startActivity(Intent(context, GiftMenuSelectActivity::class.java))
        }
    }
}
