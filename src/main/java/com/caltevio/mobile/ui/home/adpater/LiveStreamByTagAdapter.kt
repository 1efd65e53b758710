/*
 * Binds tag search results, passed as Any?, through HomeItemView; the constructor takes the row
 * layout resource.
 */
package com.caltevio.mobile.ui.home.adpater

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.caltevio.mobile.R
import com.caltevio.mobile.ui.widget.HomeItemView
import com.pelridor.xchat_core.home.HomeRoom

/**
 * 根据标签搜索直播间列表adapter
 * */
class LiveStreamByTagAdapter(data: Int) :
    BaseQuickAdapter<Any?, BaseViewHolder>(data) {

    override fun convert(helper: BaseViewHolder, item: Any?) {
        // Null items are skipped; a non-null item that is not a HomeRoom throws ClassCastException
        // here.
        val homeRoom = item as HomeRoom?
        if (homeRoom != null) {
            helper.getView<HomeItemView>(R.id.item_live_item_view).setupHomeItemView(homeRoom)
        }
    }
}
