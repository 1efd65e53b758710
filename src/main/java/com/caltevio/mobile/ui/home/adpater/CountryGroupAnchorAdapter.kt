/*
 * Fills each row of a room list by handing its HomeRoom to the HomeItemView inside the row, using
 * whatever layout the caller supplies.
 */
package com.caltevio.mobile.ui.home.adpater

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.caltevio.mobile.R
import com.caltevio.mobile.ui.widget.HomeItemView
import com.pelridor.xchat_core.home.HomeRoom

class CountryGroupAnchorAdapter(layoutResId: Int) : BaseQuickAdapter<Any?, BaseViewHolder>(layoutResId) {
    /**
     * Items must be HomeRoom or null, or the cast throws; a null item is skipped.
     */
    override fun convert(holder: BaseViewHolder, item: Any?) {
        (item as HomeRoom?)?.apply {
            (holder.getView(R.id.item_live_item_view) as HomeItemView).apply {
                setupHomeItemView(item)
            }
        }
    }
}
