/*
 * Fills a fixed strip of three ranked slots. A complete entry shows its avatar, a TOP position
 * label, its country flag and its nick; any other slot shows an empty placeholder image instead.
 */
package com.caltevio.mobile.room.dialog.hour.adapter

import androidx.appcompat.widget.AppCompatImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.caltevio.mobile.R
import com.pelridor.xchat_core.room.bean.AudioMasterRankListInfo
import unnamed.GlideImageLoader
import unnamed.StringFormatUtils
import unnamed.ViewUtils

/**
 * # AudioMasterLastRankAdapter
 */
class AudioMasterLastRankAdapter(layoutResId: Int) :
  BaseQuickAdapter<AudioMasterRankListInfo, BaseViewHolder>(layoutResId) {
  
  override fun convert(holder: BaseViewHolder, item: AudioMasterRankListInfo?) {
    // An entry counts as empty when it is null or has no avatar or nick. Because getItemCount is
    // pinned to three, slots past the end of the data reach this branch with a null item.
    if (item == null || !StringFormatUtils.isNotNullOrEmpty(item.avatar) || !StringFormatUtils.isNotNullOrEmpty(item.nick)) {
      holder.setGone(R.id.gLastRank, false)
      holder.setGone(R.id.ivLastRankEmpty, true)
    } else {
      holder.setGone(R.id.gLastRank, true)
      holder.setGone(R.id.ivLastRankEmpty, false)
      holder.getView<AppCompatImageView>(R.id.ivLastRankAvatar)?.let {
        GlideImageLoader.loadImageWithBorder(
          it,
          item.avatar,
          ViewUtils.getColor(R.color.color_FFF5D0),
          2f
        )
      }
      // The position label is 1-based, so the second row reads TOP.2.
      holder.setText(R.id.tvLastRankPosition, "TOP.${holder.adapterPosition + 1}")
      holder.getView<AppCompatImageView>(R.id.ivLastRankCountry)?.let {
        GlideImageLoader.loadImageWithCurrentDrawable(
          it,
          item.countryIcon
        )
      }
      holder.setText(R.id.tvLastRankName, item.nick ?: "")
    }
    
  }
  
  /**
   * Three rows are always reported, whether the list holds zero, two or ten entries.
   */
  override fun getItemCount(): Int = 3
}
