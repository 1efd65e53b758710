/*
 * Binds the media slots of an auto reply. Image slots show the loaded picture, with delete and tap
 * handling. The Add slot shows a plus sign on a tinted background. Each callback is optional, and
 * a null one hides or unbinds its control.
 */
package com.caltevio.mobile.room.autoreply

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.caltevio.mobile.R
import com.ruffian.library.widget.RConstraintLayout
import unnamed.GlideImageLoader
import unnamed.MediaImage
import unnamed.MediaSlot
import unnamed.ColorUtils
import unnamed.ViewUtils

class AdvancedMatchMediaSlotAdapter(
    val onAddClick: (() -> Unit)? = null,
    val onDeleteClick: ((MediaSlot) -> Unit)? = null,
    val onItemClick: ((Int) -> Unit)? = null,
) : BaseQuickAdapter<MediaSlot, BaseViewHolder>(R.layout.item_advanced_match_media_slot) {

    override fun convert(holder: BaseViewHolder, item: MediaSlot?) {
        // A null item is skipped, which leaves the recycled view as it was last bound.
        if (item == null) return
        // This assumes the item layout's root is an RConstraintLayout; any other root would throw
        // a ClassCastException.
        val container = holder.itemView as RConstraintLayout
        val iv = holder.getView<ImageView>(R.id.iv_image)
        val ivAdd = holder.getView<View>(R.id.iv_add)
        val ivDelete = holder.getView<View>(R.id.iv_delete)

        when (item) {
            is MediaImage -> {
                container.helper.c(Color.TRANSPARENT)
                iv.visibility = View.VISIBLE
                ivAdd.visibility = View.GONE
                GlideImageLoader.loadImageWithCurrentDrawable(iv, item.url)
                // 删除按钮在 onDeleteClick 非空时显示
                val showDelete = onDeleteClick != null
                ivDelete.visibility = if (showDelete) View.VISIBLE else View.GONE
                if (showDelete) {
                    // The position is read at click time, so a slot that has moved since binding
                    // deletes its current item; if getItem finds nothing, no callback runs.
                    ViewUtils.setClickListener(ivDelete) { getItem(holder.adapterPosition)?.let { onDeleteClick?.invoke(it) } }
                } else {
                    ivDelete.setOnClickListener(null)
                }
                if (onItemClick != null) {
                    // adapterPosition may be -1 if the holder is no longer bound when tapped.
                    ViewUtils.setClickListener(container) { onItemClick?.invoke(holder.adapterPosition) }
                } else {
                    // Holders are recycled, so a view last bound as the Add slot would otherwise
                    // keep firing the add callback.
                    container.setOnClickListener(null)
                }
            }
            MediaSlot.Add -> {
                container.helper.c(ColorUtils.getColor(mContext, R.color.advanced_match_auto_reply_media_add_bg))
                iv.visibility = View.GONE
                ivAdd.visibility = View.VISIBLE
                ivDelete.visibility = View.GONE
                // The delete listener is not cleared here, but the hidden delete button can't be
                // tapped.
                ViewUtils.setClickListener(container) { onAddClick?.invoke() }
            }
        }
    }
}
