/*
 * Binds a compact ranking list with an avatar, a country flag, the nick and a score passed through
 * StringFormatUtils.formatNumber. Positions 0 to 2 are marked with first, second and third medal
 * backgrounds.
 */
package com.caltevio.mobile.room.dialog.hour.adapter

import androidx.appcompat.widget.AppCompatImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.caltevio.mobile.R
import com.pelridor.xchat_core.room.bean.AudioMasterRankListInfo
import unnamed.DensityUtils
import unnamed.GlideImageLoader
import unnamed.StringFormatUtils
import unnamed.ViewUtils

/**
 * # AudioMasterRankShowingAdapter
 */
class AudioMasterRankShowingAdapter(layoutResId: Int) :
  BaseQuickAdapter<AudioMasterRankListInfo, BaseViewHolder>(layoutResId) {
  
  override fun convert(holder: BaseViewHolder, item: AudioMasterRankListInfo?) {
    holder.getView<AppCompatImageView>(R.id.ivRankAvatar)?.let {
      GlideImageLoader.loadImageWithBorder(
        it,
        item?.avatar,
        ViewUtils.getColor(R.color.color_FFF5D0),
        DensityUtils.dpToPx(1).toFloat()
      )
    }
    // Only the first three positions are handled here. Rows from position 3 on get no background
    // change, and this method sets no text on tvRankPosition.
    when (holder.adapterPosition) {
      0 -> {
        holder.setBackgroundRes(R.id.tvRankPosition, R.mipmap.ic_audio_master_rank_first)
      }
      
      1 -> {
        holder.setBackgroundRes(R.id.tvRankPosition, R.mipmap.ic_audio_master_rank_second)
      }
      
      2 -> {
        holder.setBackgroundRes(R.id.tvRankPosition, R.mipmap.ic_audio_master_rank_third)
      }
    }
    
    holder.getView<AppCompatImageView>(R.id.ivRankCountry)?.let {
      GlideImageLoader.loadImageWithCurrentDrawable(
        it,
        item?.countryIcon
      )
    }
    // A missing nick falls back to an empty name, and a missing score falls back to 0L.
    holder.setText(R.id.tvRankNick, item?.nick ?: "")
    holder.setText(R.id.tvRankHotNum, StringFormatUtils.formatNumber(item?.score ?: 0L))
  }
}
