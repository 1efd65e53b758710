/*
 * Lists gifts for choosing one, with a single selected row tracked by adapter position in
 * selectedPosition. Tapping a row moves the selection and redraws the whole list. The selected row
 * shows the add button, labelled change or add according to isChangeMode, and that button hands
 * its gift to giftActionListener. Gifts whose customInteractGiftOperateState is 1 are dimmed to
 * 0.3 and disabled, yet still show the button instead of the gold price.
 */
package com.caltevio.mobile.room.gift.adapter

import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.caltevio.mobile.R
import com.pelridor.xchat_core.gift.GiftInfo
import unnamed.GlideImageLoader
import unnamed.ItemInteractionGiftBinding

class GiftMenuSelectAdapter(
    layoutResId: Int
) : BaseQuickAdapter<GiftInfo, BaseViewHolder>(layoutResId) {

    var isChangeMode = false

    /**
     * Starts at 0, so the first row is drawn as selected before any tap.
     */
    var selectedPosition: Int = 0

    var giftActionListener: ((giftInfo: GiftInfo) -> Unit)? = null

    override fun convert(holder: BaseViewHolder, item: GiftInfo) {
        // The binding is cached in the item view's tag so it is only bound once per view
        var cachedBinding = holder.itemView.getTag(Int.MIN_VALUE) as? ViewBinding
        if (cachedBinding == null) {
            cachedBinding = ItemInteractionGiftBinding.bind(holder.itemView)
            holder.itemView.setTag(Int.MIN_VALUE, cachedBinding)
        }
        val binding = cachedBinding as ItemInteractionGiftBinding
        GlideImageLoader.loadImageWithCurrentDrawable(binding.giftIcon, item.giftUrl)
        binding.tvGiftName.text = item.giftName
        binding.root.apply {
            isEnabled = item.customInteractGiftOperateState != 1
            alpha = if (item.customInteractGiftOperateState == 1) 0.3f else 1.0f
            setOnClickListener {
                selectedPosition = holder.adapterPosition
                // A full refresh because the previously selected row must also be redrawn to lose
                // its highlight.
                notifyDataSetChanged()
            }
        }
        binding.btnAdd.setOnClickListener {
            giftActionListener?.invoke(item)
        }
        // Compared on each bind, so the highlight follows whatever position is stored, not a
        // particular gift.
        if (selectedPosition == holder.adapterPosition) {
            binding.root.isSelected = true
            binding.btnAdd.isVisible = true
            binding.tvGiftGold.isGone = true
            if (isChangeMode) {
                binding.btnAdd.text = mContext.getString(R.string.change)
            } else {
                binding.btnAdd.text = mContext.getString(R.string.add)
            }
        } else {
            binding.root.isSelected = false
            if (item.customInteractGiftOperateState == 1) {
                binding.btnAdd.isVisible = true
                binding.tvGiftGold.isGone = true
            } else {
                binding.btnAdd.isGone = true
                binding.tvGiftGold.isVisible = true
                binding.tvGold.text = item.goldPrice.toString()
            }
        }
    }
}
