/*
 * Binds each Filter to a row that shows its icon and name, with a select marker that depends on
 * selectedPosition.
 */
package com.caltevio.mobile.room.avroom.widget.dialog

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.caltevio.mobile.R
import com.pelridor.xchat_core.faceunity.entity.Filter

class FilterRecyclerAdapter(layoutId: Int) : BaseQuickAdapter<Filter, BaseViewHolder>(layoutId) {

    var selectedPosition = 0

    override fun convert(helper: BaseViewHolder, item: Filter?) {
        val itemDatum = item ?: return
        // The marker is only worked out when a row is bound, so after selectedPosition changes,
        // the old and new rows must be rebound.
        helper.setGone(R.id.item_avatar_select_iv, selectedPosition == helper.adapterPosition)
        helper.setImageResource(R.id.item_avatar_riv, itemDatum.iconId)
        helper.setText(R.id.item_name_tv, itemDatum.filterName)
    }
}
