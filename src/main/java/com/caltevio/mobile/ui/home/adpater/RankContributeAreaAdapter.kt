/*
 * Binds a flat list of RankRegionInfo rows, each showing a region name. The row whose adapter
 * position equals selectedPosition gets the darker text colour and the other rows the lighter one,
 * and the divider is hidden on the last row.
 */
package com.caltevio.mobile.ui.home.adpater

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.caltevio.mobile.R
import com.pelridor.xchat_core.rank.RankRegionInfo
import unnamed.ColorUtils

class RankContributeAreaAdapter(i: Int, datas: List<RankRegionInfo>?) :
    BaseQuickAdapter<RankRegionInfo, BaseViewHolder>(i, datas) {
    /**
     * Read only during binding, so after changing it the caller must rebind the affected rows
     * before the colours update.
     */
    var selectedPosition = 0
    override fun convert(helper: BaseViewHolder, item: RankRegionInfo?) {
        item?.let {
            helper.setGone(
                R.id.view_divider,
                helper.getAdapterPosition() != data.size - 1
            ).setTextColor(
                R.id.tv_area_name,
                if (selectedPosition == helper.getAdapterPosition()) ColorUtils.getColor(
                    mContext,
                    R.color.color_ff555555
                ) else ColorUtils.getColor(mContext, R.color.color_80555555)
            ).setText(R.id.tv_area_name, it.getName())
        }
    }
}
