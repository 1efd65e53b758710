/*
 * Binds gift-contribution ranking entries as avatars. The first three positions also get a first,
 * second or third rank badge.
 */
package com.caltevio.mobile.ui.me.user.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.caltevio.mobile.R
import com.pelridor.xchat_core.bean.RankingItemInfo
import unnamed.GlideImageLoader

/**
 * 礼物贡献列表适配器
 */
class GiftContributeAdapter protected constructor() :
    BaseQuickAdapter<Any, BaseViewHolder>(0) {

    override fun convert(holder: BaseViewHolder, item: Any) {
        val info = item as RankingItemInfo? ?: return
        // adapterPosition is -1 when the holder has no position, and the range check below then
        // hides the badge.
        val position = holder.adapterPosition
        // Positions 0, 1 and 2 show the badge with the matching image. From position 3 on, the
        // badge is gone and resource 0 is set.
        holder.setGone(
            R.id.iv_grade,
            position >= 0 && position < 3
        ).setImageResource(
            R.id.iv_grade,
            when (position) {
                0 -> R.mipmap.ic_user_info_gift_contribution_first
                1 -> R.mipmap.ic_user_info_gift_contribution_second
                2 -> R.mipmap.ic_user_info_gift_contribution_third
                else -> 0
            }
        )
        GlideImageLoader.loadImageWithFade(
            holder.getView(R.id.iv_avatar),
            info.avatar
        )
    }
}
