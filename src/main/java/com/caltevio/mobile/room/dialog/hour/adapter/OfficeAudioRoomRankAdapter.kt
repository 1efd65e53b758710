/*
 * Binds room ranking rows with a rank label, nick, diamond sum and avatar. The avatar is greyed
 * for any user that AvRoomDataManager reports as not on a mic at bind time. The mic state is only
 * read again when the row is rebound.
 */
package com.caltevio.mobile.room.dialog.hour.adapter

import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.isVisible
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.caltevio.mobile.R
import com.pelridor.erban.libcommon.widget.MultiTextView
import com.pelridor.xchat_core.bean.RankingItemInfo
import com.pelridor.xchat_core.manager.AvRoomDataManager
import unnamed.GlideImageLoader
import unnamed.ViewUtils

/**
 * # OfficeAudioRoomRankAdapter
 *
 * @function Office Audio Room Rank Adapter
 */
class OfficeAudioRoomRankAdapter(layoutResId: Int) :
  BaseQuickAdapter<RankingItemInfo, BaseViewHolder>(layoutResId) {
  
  companion object {
    /**
     * Shared by every instance and built on first use, this filter sets saturation to 0 and so
     * turns the avatar grayscale.
     */
    val grayColorFilter: Lazy<ColorMatrixColorFilter> = lazy {
      val cm = ColorMatrix()
      cm.setSaturation(0f)
      ColorMatrixColorFilter(cm)
    }
  }
  
  override fun convert(holder: BaseViewHolder, item: RankingItemInfo?) {
    // A null item returns at once and leaves the row's previous contents in place.
    item ?: return
    // 排名数
    holder.getView<MultiTextView>(R.id.tvRank)?.text = ViewUtils.getString(R.string.office_rank_top, holder.adapterPosition + 1)
    // 昵称
    holder.setText(R.id.tvNick, item.nick ?: "")
    // 分数
    holder.setText(R.id.tvScore, item.diamondSum)
    val isOnMic = AvRoomDataManager.get().isOnMic(item.ctrbUid)
    holder.getView<AppCompatImageView>(R.id.ivOnMic)?.isVisible = isOnMic
    holder.getView<AppCompatImageView>(R.id.ivAvatar)?.let {
      GlideImageLoader.loadImageNormalPriority(it, item.avatar)
      // The filter is cleared for on-mic users because a recycled view may still carry the gray
      // filter.
      it.colorFilter = if (isOnMic) null else grayColorFilter.value
    }
    
  }
}
