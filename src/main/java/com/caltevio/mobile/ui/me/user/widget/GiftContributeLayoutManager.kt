/*
 * A LinearLayoutManager with both scroll axes disabled, built with a null context by its only
 * constructor.
 */
package com.caltevio.mobile.ui.me.user.widget

import androidx.recyclerview.widget.LinearLayoutManager

class GiftContributeLayoutManager : LinearLayoutManager {
    protected constructor() : super(null)

    override fun canScrollVertically(): Boolean {
        return false
    }

    override fun canScrollHorizontally(): Boolean {
        return false
    }
}
