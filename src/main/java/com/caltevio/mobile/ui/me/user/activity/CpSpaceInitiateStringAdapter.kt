/*
 * Loads image URLs into cells as an endless loop over the data list.
 */
package com.caltevio.mobile.ui.me.user.activity

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.caltevio.mobile.R
import unnamed.GlideImageLoader

class CpSpaceInitiateStringAdapter(layoutResId: Int) :
    BaseQuickAdapter<Any, BaseViewHolder>(layoutResId) {
    override fun convert(helper: BaseViewHolder, item: Any?) {
        GlideImageLoader.loadImageWithCurrentDrawable(helper.getView(R.id.iv), item as String?)
    }

    override fun getItem(position: Int): Any {
        // Positions wrap around the data; with 3 URLs, position 7 maps to index 1. Empty data
        // returns an empty string so that no index is read.
        return if (data.isNullOrEmpty()) "" else data[position % data.size]
    }

    override fun getItemCount(): Int {
        // Reports Int.MAX_VALUE so the list has no reachable end.
        return Int.MAX_VALUE //simulate looping, never stop
    }

    override fun getItemViewType(position: Int): Int {
        return getDefItemViewType(position)
    }
}
