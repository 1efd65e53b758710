/*
 * Hosts the room cover album screen: it inflates a layout with a toolbar and a container, wires
 * the toolbar's back action, and puts a RoomCoverFragment in the container, passing on the
 * caller's ROOM_TYPE extra.
 */
package com.caltevio.mobile.ui.me.user.activity

import android.os.Bundle
import android.view.View
import com.qualerix.androidx.widget.AppToolBar
import com.caltevio.mobile.R
import com.caltevio.mobile.base.activity.BaseActivity
import com.caltevio.mobile.ui.me.user.fragment.RoomCoverFragment

class RoomCoverActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_album)

        val toolbar = findViewById<AppToolBar?>(R.id.toolbar)
        toolbar?.run {
            tvTitle.paint.isFakeBoldText = true
            this@RoomCoverActivity.back(this)
        }

        val beginTransaction = supportFragmentManager.beginTransaction()
        beginTransaction.replace(R.id.container, RoomCoverFragment().apply {
            arguments = Bundle().apply {
                // A missing ROOM_TYPE extra is forwarded as -1, so the fragment always receives
                // the key.
                putInt("ROOM_TYPE", intent.getIntExtra("ROOM_TYPE", -1))
            }
        })
        beginTransaction.commit()
    }

    override fun showLoading(view: View) {}


}
