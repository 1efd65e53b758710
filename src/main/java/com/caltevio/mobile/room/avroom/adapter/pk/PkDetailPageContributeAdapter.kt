/*
 * Draws a contribution ranking in which each ContributeInfo is either a filled seat (non-empty
 * avatar) or an empty one. Positions 0 to 2 get rank headwear, and owner picks which empty-seat
 * artwork the whole list uses.
 */
package com.caltevio.mobile.room.avroom.adapter.pk

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.caltevio.mobile.R
import com.pelridor.xchat_core.room.bean.pk.ContributeInfo
import unnamed.GlideImageLoader

class PkDetailPageContributeAdapter(val owner: Boolean) :
    BaseQuickAdapter<ContributeInfo?, BaseViewHolder>(R.layout.pk_detail_contribute_list_item) {

    override fun convert(helper: BaseViewHolder, data: ContributeInfo?) {
        val item = data ?: return
        // Empty seat: the avatar is hidden and any pending avatar load is cancelled, so a recycled
        // view is not filled later. Positions 3 and up get resource 0, which leaves no headwear.
        if (item.avatar.isNullOrEmpty()) {
            helper.setGone(R.id.iv_avatar, false)
            val headwearImg = when (helper.adapterPosition) {
                0 -> R.mipmap.ic_pk_detail_contribute_first
                1 -> R.mipmap.ic_pk_detail_contribute_second
                2 -> R.mipmap.ic_pk_detail_contribute_third
                else -> 0
            }
            helper.setImageResource(R.id.iv_headwear, headwearImg)
                .setImageResource(
                    R.id.iv_empty_seat,
                    if (owner) R.mipmap.ic_pk_detail_owner_empty else R.mipmap.ic_pk_detail_invitee_empty
                )
            GlideImageLoader.cancelLoad(helper.getView<ImageView>(R.id.iv_avatar))
        } else {
            // Filled seat: the empty-seat image is cleared. At position 0 only, the MVP headwear
            // shows when isMvpFlag is set; otherwise that position gets the first-place headwear.
            helper.setGone(R.id.iv_avatar, true).setImageResource(R.id.iv_empty_seat, 0)
            val headwearImg = when (helper.adapterPosition) {
                0 -> if (item.isMvpFlag) R.mipmap.ic_pk_detail_contribute_mvp else R.mipmap.ic_pk_detail_contribute_first
                1 -> R.mipmap.ic_pk_detail_contribute_second
                2 -> R.mipmap.ic_pk_detail_contribute_third
                else -> 0
            }
            helper.setImageResource(R.id.iv_headwear, headwearImg)
            GlideImageLoader.loadImageWithDefaults(
                helper.getView<ImageView>(R.id.iv_avatar),
                item.avatar,
                true,
                0,
                4
            )
        }
    }
}
