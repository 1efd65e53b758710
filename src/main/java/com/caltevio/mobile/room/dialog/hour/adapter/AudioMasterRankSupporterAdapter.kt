/*
 * Binds a supporter list with an avatar in a color_4561FF border 1dp wide, a country flag, the
 * nick and the raw score. The top three positions get medal images, and the rest get a 1-based
 * number.
 */
package com.caltevio.mobile.room.dialog.hour.adapter

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.caltevio.mobile.R
import com.pelridor.xchat_core.room.bean.AudioMasterRankSupporterInfo
import unnamed.DensityUtils
import unnamed.GlideImageLoader
import unnamed.ViewUtils

/**
 * # AudioMasterRankSupporterAdapter
 */
class AudioMasterRankSupporterAdapter(layoutResId: Int) :
  BaseQuickAdapter<AudioMasterRankSupporterInfo, BaseViewHolder>(layoutResId) {
  
  override fun convert(holder: BaseViewHolder, item: AudioMasterRankSupporterInfo?) {
    holder.getView<AppCompatImageView>(R.id.ivRankAvatar)?.let {
      GlideImageLoader.loadImageWithBorder(
        it,
        item?.avatar,
        ViewUtils.getColor(R.color.color_4561FF),
        DensityUtils.dpToPx(1).toFloat()
      )
    }
    // Position 3 and above clear the medal background and show the number, so position 5 shows 6.
    // Lower positions set a medal and blank the text, so a recycled row never keeps the other
    // state.
    if (holder.adapterPosition > 2) {
      holder.getView<AppCompatTextView>(R.id.tvRankPosition).background = null
      holder.setText(R.id.tvRankPosition, "${holder.adapterPosition + 1}")
    } else {
      // The else arm cannot be reached from this branch, but it is required because when is used
      // here as an Int expression.
      val resId: Int = when (holder.adapterPosition) {
        0 -> R.mipmap.ic_audio_master_rank_first
        1 -> R.mipmap.ic_audio_master_rank_second
        2 -> R.mipmap.ic_audio_master_rank_third
        else -> R.mipmap.ic_audio_master_rank_third
      }
      holder.setBackgroundRes(R.id.tvRankPosition, resId)
      holder.setText(R.id.tvRankPosition, "")
    }
    
    holder.getView<AppCompatImageView>(R.id.ivRankCountry)?.let {
      GlideImageLoader.loadImageWithCurrentDrawable(
        it,
        item?.countryIcon
      )
    }
    holder.setText(R.id.tvRankNick, item?.nick ?: "")
    // The score is shown unformatted, and a null score becomes 0.
    holder.setText(R.id.tvRankHotNum, "${item?.score ?: 0}")
  }
}
