/*
 * Fills gift wall cells of itemType 0 with gift name, received count and picture. Cells of other
 * types are left as their layouts define them.
 */
package com.caltevio.mobile.ui.me.user.adapter

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.caltevio.mobile.R
import com.pelridor.xchat_core.user.bean.GiftWallInfo
import unnamed.GlideImageLoader
import java.util.Locale

class GiftWallAdapter(data: MutableList<MultiItemEntity>? = null) :
    BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(data) {

    override fun convert(holder: BaseViewHolder, item: MultiItemEntity) {
        // Null items are skipped.
        val giftWallInfo = item as GiftWallInfo? ?: return
        if (giftWallInfo.itemType != 0) return
        holder.setText(R.id.gift_name_tv, giftWallInfo.giftName)
            .setText(
                R.id.gift_num_tv, String.format(
                    Locale.US, mContext.getString(R.string.userinfo_gift_wall),
                    giftWallInfo.receiveCount
                )
            )
        // content_empty shows while picUrl loads.
        GlideImageLoader.loadImageWithPlaceholder(
            holder.getView(R.id.item_pic_iv),
            giftWallInfo.picUrl,
            R.drawable.content_empty
        )
    }

}
