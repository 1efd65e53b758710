/*
 * Binds the full ranking list. Each row shows a bordered avatar, a country flag, the nick, a
 * supporter count and a formatted score. The first three positions get medal-style backgrounds,
 * and later positions get a plain background with a numeric position. Taps on the supporter count
 * are registered as child clicks, so the adapter's child-click listener receives them.
 */
package com.caltevio.mobile.room.dialog.hour.adapter

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.caltevio.mobile.R
import com.pelridor.xchat_core.room.bean.AudioMasterRankListInfo
import unnamed.DensityUtils
import unnamed.GlideImageLoader
import unnamed.StringFormatUtils
import unnamed.ViewUtils

/**
 * # AudioMasterRankAdapter
 */
class AudioMasterRankAdapter(layoutResId: Int) :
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
    // Both branches set the row background, the position background and the avatar backing. A
    // recycled holder that once showed a medal is therefore fully reset. For example, position 4
    // clears the medal and shows the text 5.
    if (holder.adapterPosition > 2) {
      holder.getView<AppCompatTextView>(R.id.tvRankPosition).background = null
      holder.setText(R.id.tvRankPosition, "${holder.adapterPosition + 1}")
      holder.setBackgroundRes(R.id.clMasterRank, R.mipmap.bg_audio_master_item_default)
      holder.getView<AppCompatImageView>(R.id.ivRankAvatarBack)?.background = null
    } else {
      holder.setBackgroundRes(R.id.ivRankAvatarBack, R.mipmap.bg_audio_master_rank_first)
      when (holder.adapterPosition) {
        0 -> {
          holder.setBackgroundRes(R.id.clMasterRank, R.mipmap.bg_audio_master_item_first)
          holder.setBackgroundRes(R.id.tvRankPosition, R.mipmap.ic_audio_master_rank_first)
        }
        
        1 -> {
          holder.setBackgroundRes(R.id.clMasterRank, R.mipmap.bg_audio_master_item_second)
          holder.setBackgroundRes(R.id.tvRankPosition, R.mipmap.ic_audio_master_rank_second)
        }
        
        2 -> {
          holder.setBackgroundRes(R.id.clMasterRank, R.mipmap.bg_audio_master_item_third)
          holder.setBackgroundRes(R.id.tvRankPosition, R.mipmap.ic_audio_master_rank_third)
        }
      }
      // Medal rows rely on the image alone, so any number left over from a recycled row is
      // cleared.
      holder.setText(R.id.tvRankPosition, "")
    }
    
    holder.getView<AppCompatImageView>(R.id.ivRankCountry)?.let {
      GlideImageLoader.loadImageWithCurrentDrawable(
        it,
        item?.countryIcon
      )
    }
    holder.setText(R.id.tvRankNick, item?.nick ?: "")
    // A null item or count falls back to 0 before it is placed into the rank_supporter string.
    holder.setText(R.id.dtvRankSupportNum, ViewUtils.getString(R.string.rank_supporter, "${item?.supporterCount ?: 0}"))
    holder.setText(R.id.tvRankHotNum, StringFormatUtils.formatLong(item?.score ?: 0L))
    holder.addOnClickListener(R.id.dtvRankSupportNum)
  }
}
