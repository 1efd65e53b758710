/*
 * Binds hourly room ranking rows from RankItemInfo. The rank number, its colour and the top-three
 * decorations come from the holder's adapter position, not from the item. Each bind resets every
 * view it touches, clearing images with resource 0 and cancelling medal loads, so recycled rows
 * keep nothing. As elsewhere, setGone's flag means the view is shown.
 */
package com.caltevio.mobile.room.avroom.adapter.func

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.caltevio.mobile.R
import com.caltevio.mobile.ui.home.widget.DynamicView
import com.pelridor.xchat_core.rank.RankItemInfo
import unnamed.GlideImageLoader
import unnamed.HeadwearLoader
import unnamed.StringFormatUtils

/**
 * 房间时间榜
 * @param layoutId layout
 */
class RoomHourRankListAdapter constructor(layoutId: Int) :
  BaseQuickAdapter<Any, BaseViewHolder>(layoutId) {

  public override fun convert(holder: BaseViewHolder, data: Any?) {
    (data as RankItemInfo?)?.let {
      // The displayed rank is position plus one, so position 0 shows 1. The first three rows each
      // get their own colour, and all later rows share a fourth.
      holder.setText(R.id.tv_rank, "${holder.adapterPosition + 1}")
      holder.setTextColor(R.id.tv_rank, when (holder.adapterPosition + 1) {
        1 -> Color.parseColor("#FCD43A")
        2 -> Color.parseColor("#9ECBFD")
        3 -> Color.parseColor("#EB9F20")
        else -> Color.parseColor("#656C7D")
      })
      holder.setText(R.id.tv_nick, it.nick)
      // The score is hidden on the first row only.
      holder.setGone(R.id.tv_number, holder.adapterPosition != 0)
      holder.setText(R.id.tv_number, StringFormatUtils.formatNumber(it.distance))
      // Positions 0 to 2 show their place badge. From position 3 on, the badge view is hidden and
      // its image cleared with 0.
      holder.setGone(R.id.iv_rank_headwear, holder.adapterPosition in 0..2)
      holder.setImageResource(
        R.id.iv_rank_headwear, when (holder.adapterPosition) {
          0 -> R.mipmap.ic_room_hour_rank_first
          1 -> R.mipmap.ic_room_hour_rank_second
          2 -> R.mipmap.ic_room_hour_rank_third
          else -> 0
        }
      )
      // Gender 1 shows the male icon and 2 the female icon. Any other value clears the image.
      holder.setImageResource(
        R.id.iv_gender,
        when (it.gender) {
          in 1..2 -> if (it.gender == 1) R.mipmap.ic_ranking_male else R.mipmap.ic_ranking_female
          else -> 0
        }
      )
      holder.getView<DynamicView>(R.id.dv_onLive).setupDynamicView(it.isRoomOpenFlag)
      GlideImageLoader.loadImageWithDefaults(holder.getView<ImageView>(R.id.iv_avatar), it.avatar, true, 0, 4)

      holder.getView<AppCompatImageView>(R.id.iv_medal).apply {
        // The video room level picture is preferred over the charm level picture. With both empty,
        // the medal is hidden and any pending load is cancelled.
        if (!StringFormatUtils.isNotEmpty(it.videoRoomExperLevelPic) && !StringFormatUtils.isNotEmpty(it.charmLevelPic)) {
          visibility = View.GONE
          GlideImageLoader.cancelLoad(this)
        } else {
          visibility = View.VISIBLE
          if (StringFormatUtils.isNotEmpty(it.videoRoomExperLevelPic)) {
            GlideImageLoader.loadImageWithCurrentDrawable(this, it.videoRoomExperLevelPic)
          } else {
            GlideImageLoader.loadImageWithCurrentDrawable(this, it.charmLevelPic)
          }
        }
      }
      HeadwearLoader.load(
        holder.getView<AppCompatImageView>(R.id.iv_headwear),
        it.headwearUrl,
        holder.adapterPosition !in 0..2
      )
    }
  }
}
