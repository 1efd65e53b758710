/*
 * Opens the gift menu's rule page as its own screen, with the page's fragment filling the content
 * area.
 */
package com.caltevio.mobile.room.gift.fragment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.caltevio.mobile.base.activity.BaseActivity

/** The gift menu's rule page (GiftMenuExplainFragment), opened from the menu's explain button. */
class GiftMenuExplainActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The page is added only on a fresh start, because after a recreation the fragment manager
        // restores it itself.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(android.R.id.content, GiftMenuExplainFragment()).commit()
        }
    }

    /**
     * No loading indicator is shown here.
     */
    override fun showLoading(view: View) {}

    companion object {
        fun instance(context: Context) {
            context.startActivity(Intent(context, GiftMenuExplainActivity::class.java))
        }
    }
}
