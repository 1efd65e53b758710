package com.caltevio.mobile.room.avroom.adapter

import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.caltevio.mobile.R
import com.pelridor.xchat_core.redpacket.bean.ActionDialogInfo
import unnamed.DensityUtils
import unnamed.GlideImageLoader

/**
 * Shows activity pictures. The row at selectedPosition is drawn larger and fully opaque; every
 * other row is smaller and faded.
 */
class RoomActivityAdapter(layoutResId: Int) : BaseQuickAdapter<ActionDialogInfo, BaseViewHolder>(layoutResId) {

    /**
     * Compared with adapterPosition, so any header views count toward this index.
     */
    var selectedPosition = 0

    override fun convert(holder: BaseViewHolder, item: ActionDialogInfo?) {
        val ivActivityPic = holder.getView<AppCompatImageView>(R.id.ivActivityPic)
        if (holder.adapterPosition == selectedPosition) {
            // The selected row is 108 by 38 dp at full alpha, and other rows are 94 by 34 dp at
            // 0.6 alpha. New LinearLayout params replace the old ones on every bind.
            ivActivityPic.layoutParams = LinearLayout.LayoutParams(DensityUtils.dpToPxInt(108), DensityUtils.dpToPxInt(38))
            ivActivityPic.alpha = 1f
        } else {
            ivActivityPic.layoutParams = LinearLayout.LayoutParams(DensityUtils.dpToPxInt(94), DensityUtils.dpToPxInt(34))
            ivActivityPic.alpha = 0.6f
        }
        // A null item passes a null url, so only the placeholder is shown.
        GlideImageLoader.loadImageWithPlaceholder(ivActivityPic, item?.halfPic, R.drawable.avatar_default)
    }

}
