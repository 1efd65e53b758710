/*
 * A grid layout manager with the given span count whose vertical scrolling is switched off, so the
 * grid never scrolls vertically on its own.
 */
package com.caltevio.mobile.ui.me.user.dialog

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager

class CoupleCertificateRvLayoutManager(context: Context?, spanCount: Int) : GridLayoutManager(context, spanCount) {

    override fun canScrollVertically(): Boolean {
        return false
    }
}
