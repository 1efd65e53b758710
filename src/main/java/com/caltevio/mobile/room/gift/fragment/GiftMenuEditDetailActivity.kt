package com.caltevio.mobile.room.gift.fragment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.caltevio.mobile.base.activity.BaseActivity
import com.pelridor.xchat_core.gift.ItemInteractionGiftBean

/**
 * The page of one gift of the menu (GiftMenuEditDetailFragment), opened from a row's edit button; canReedit ("0" for
 * an entry with a gift, "1" for others) and the row's item are handed on to the page's arguments.
 */
class GiftMenuEditDetailActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            val page = GiftMenuEditDetailFragment()
            page.arguments = Bundle().apply {
                putString("canReedit", intent.getStringExtra("canReedit"))
                putParcelable("item", intent.getParcelableExtra<ItemInteractionGiftBean>("item"))
            }
            supportFragmentManager.beginTransaction().replace(android.R.id.content, page).commit()
        }
    }

    override fun showLoading(view: View) {}

    companion object {
        fun instance(context: Context, canReedit: String, item: ItemInteractionGiftBean) {
            context.startActivity(Intent(context, GiftMenuEditDetailActivity::class.java).putExtra("canReedit", canReedit)
                .putExtra("item", item))
        }
    }
}
