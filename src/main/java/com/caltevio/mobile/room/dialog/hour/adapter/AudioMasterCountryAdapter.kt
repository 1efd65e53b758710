/*
 * Binds a list of image URLs, one per row, into ivCountry with a white border of width 2f, and
 * never reports more than six rows however long the list is.
 */
package com.caltevio.mobile.room.dialog.hour.adapter

import androidx.appcompat.widget.AppCompatImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.caltevio.mobile.R
import unnamed.GlideImageLoader
import unnamed.ViewUtils

/**
 * # AudioMasterCountryAdapter
 */
class AudioMasterCountryAdapter :
  BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_rv_audio_master_country) {
  
  override fun convert(holder: BaseViewHolder, item: String?) {
    holder.getView<AppCompatImageView>(R.id.ivCountry)?.let {
      GlideImageLoader.loadImageWithBorder(
        it,
        item,
        ViewUtils.getColor(R.color.color_white),
        2f
      )
    }
  }
  
  /**
   * The count is capped at six, so a list of 9 entries shows 6 rows and a list of 4 shows 4.
   */
  override fun getItemCount(): Int {
    return if (super.getItemCount() > 6) 6 else super.getItemCount()
  }
}
