/*
 * Shows gift rows with an icon, name and price, and keeps one selected row by its index.
 */
package com.netease.nim.uikit.custom.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.netease.nim.uikit.R
import com.pelridor.xchat_core.gift.GiftInfo
import unnamed.GlideImageLoader

class ImageGiftItemAdapter :
    BaseQuickAdapter<GiftInfo, BaseViewHolder>(R.layout.item_chat_bottom_image_gift) {

    /**
     * Index of the selected row. It starts at 0, so the first gift is selected until a tap.
     */
    private var position = 0

    override fun convert(helper: BaseViewHolder, item: GiftInfo?) {
        GlideImageLoader.loadImageWithCurrentDrawable(
            helper.getView<ImageView>(R.id.ivGiftIcon),
            item?.giftUrl
        )
        helper.setGone(R.id.ivGiftSelect, position == helper.adapterPosition)
        helper.setText(R.id.tvGiftName, item?.giftName ?: "")
        helper.setText(R.id.tvGiftPrice, "${item?.goldPrice ?: 0}")
    }

    fun getSelectInfo(): GiftInfo? {
        return if (data.size > position) {
            data[position]
        } else {
            null
        }
    }

    /**
     * Ignores positions past the end. It redraws both the old row and the new one, so the old mark
     * clears as the new one appears.
     */
    fun updateSelect(newPos: Int) {
        if (data.size <= newPos) {
            return
        }
        val preSelectItem = position
        this.position = newPos
        notifyItemChanged(preSelectItem)
        notifyItemChanged(this.position)
    }
}
