/*
 * Binds one row of a room contribution ranking from a RankItemInfo. The displayed rank is the
 * row's adapter position plus one, which also picks the rank color and, for the top three, a
 * headwear image. The rest of the row shows nickname, formatted total, gender icon, live
 * indicator, avatar and at most one level medal.
 */
package com.caltevio.mobile.room.avroom.adapter.multi

import android.graphics.Color
import android.view.View

import androidx.appcompat.widget.AppCompatImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.caltevio.mobile.R
import com.caltevio.mobile.ui.home.widget.DynamicView
import com.pelridor.xchat_core.rank.RankItemInfo

import unnamed.GlideImageLoader
import unnamed.StringFormatUtils

class RoomContributeRankListAdapter(layoutResId: Int) : BaseQuickAdapter<RankItemInfo, BaseViewHolder>(layoutResId){

    override fun convert(helper: BaseViewHolder, item: RankItemInfo?) {
        item?.let {
            // Example: position 0 shows rank 1 in the first color with the first headwear.
            // Position 5 shows rank 6 in the shared fallback color, with the headwear hidden and
            // its image set to resource 0. A gender outside 1..2 also sets resource 0 on the
            // gender icon.
            helper.setText(R.id.tv_rank, (helper.adapterPosition + 1).toString())
                .setTextColor(R.id.tv_rank, when(helper.adapterPosition + 1) {
                    1 -> Color.parseColor("#FCD43A")
                    2 -> Color.parseColor("#9ECBFD")
                    3 -> Color.parseColor("#EB9F20")
                    else -> Color.parseColor("#656C7D")
                })
                .setText(R.id.tv_nick, item.nick)
                .setText(R.id.tv_number, StringFormatUtils.formatNumber(item.totalNum))
                .setGone(R.id.iv_headwear, helper.adapterPosition in 0..2)
                .setImageResource(R.id.iv_headwear, when(helper.adapterPosition) {
                    0 -> R.mipmap.ic_room_hour_rank_first
                    1 -> R.mipmap.ic_room_hour_rank_second
                    2 -> R.mipmap.ic_room_hour_rank_third
                    else -> 0
                })
                .setImageResource(R.id.iv_gender, if (item.gender in 1..2) if (item.gender == 1) R.mipmap.ic_ranking_male else R.mipmap.ic_ranking_female else 0)
            helper.getView<DynamicView>(R.id.dv_onLive).setupDynamicView(item.isRoomOpenFlag)
            GlideImageLoader.loadImageWithDefaults(helper.getView(R.id.iv_avatar), item.avatar, true)
            val medalIv = helper.getView<AppCompatImageView>(R.id.iv_medal)
            // When both pictures are present, the medal is hidden and its image load is cancelled.
            if (!StringFormatUtils.isEmpty(item.videoRoomExperLevelPic) && !StringFormatUtils.isEmpty(item.charmLevelPic)) {
                medalIv.visibility = View.GONE
                GlideImageLoader.cancelLoad(medalIv)
            } else {
                medalIv.visibility = View.VISIBLE
                // Reached when at least one pic is empty; it loads videoRoomExperLevelPic only
                // when that pic is present, otherwise charmLevelPic.
                if (!StringFormatUtils.isEmpty(item.videoRoomExperLevelPic)) {
                    GlideImageLoader.loadImageWithCurrentDrawable(medalIv, item.videoRoomExperLevelPic)
                } else {
                    GlideImageLoader.loadImageWithCurrentDrawable(medalIv, item.charmLevelPic)
                }
            }
        }
    }
}
