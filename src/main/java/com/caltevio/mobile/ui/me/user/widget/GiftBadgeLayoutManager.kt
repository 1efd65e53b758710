/*
 * A LinearLayoutManager that reports neither axis as scrollable, so its RecyclerView never scrolls
 * by drag or fling.
 */
package com.caltevio.mobile.ui.me.user.widget

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

class GiftBadgeLayoutManager: LinearLayoutManager {
    constructor(context: Context?, orientation: Int, reverseLayout: Boolean) : super(context, orientation, reverseLayout)
    override fun canScrollHorizontally(): Boolean {
        return false
    }
    override fun canScrollVertically(): Boolean {
        return false
    }
}
