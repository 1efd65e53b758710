/*
 * A grid layout whose canScrollVertically always returns false, so it never scrolls vertically.
 */
package com.caltevio.mobile.ui.me.user.activity

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager

class CpSpaceInitiateLayoutManager(context: Context, spanCount: Int) :
    GridLayoutManager(context, spanCount) {
    override fun canScrollVertically(): Boolean {
        return false
    }
}
