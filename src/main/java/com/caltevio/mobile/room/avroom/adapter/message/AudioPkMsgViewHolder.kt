/*
 * Holds the views of a PK message row, which are looked up once in the constructor and exposed as
 * JVM fields. It also offers a static helper that fills one player's avatar and name pair.
 */
package com.caltevio.mobile.room.avroom.adapter.message

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.makeramen.roundedimageview.RoundedImageView
import com.caltevio.mobile.R
import com.caltevio.mobile.room.avroom.widget.audiopk.PKView
import unnamed.GlideImageLoader

/**
 * 主题派对 PK
 */
class AudioPkMsgViewHolder constructor(
  itemView: View
) : BaseViewHolder(itemView) {
  companion object {
    /**
     * JvmStatic lets Java callers invoke this as a static method on the class.
     */
    @JvmStatic
    fun bindPlayer(
      image: RoundedImageView,
      text: TextView,
      imageUrl: String?,
      name: String?
    ) {
      // When both the URL and the name are empty, the pair is hidden, the load is cancelled and
      // the drawable is cleared, so a recycled row shows no earlier player. Otherwise a missing
      // name shows as empty text.
      if (TextUtils.isEmpty(imageUrl) && TextUtils.isEmpty(name)) {
        GlideImageLoader.cancelLoad(image)
        image.setImageDrawable(null)
        image.visibility = View.GONE
        text.text = ""
        text.visibility = View.GONE
      } else {
        image.visibility = View.VISIBLE
        text.visibility = View.VISIBLE
        text.text = name ?: ""
        GlideImageLoader.loadImageWithDefaults(image, imageUrl, true, 0, 4)
      }
    }

  }

  @JvmField val topLeftImage: RoundedImageView = getView(R.id.iv_top1_left)
  @JvmField val topLeftText: TextView = getView(R.id.tv_top1_left)
  @JvmField val topRightImage: RoundedImageView = getView(R.id.iv_top1_right)
  @JvmField val topRightText: TextView = getView(R.id.tv_top1_right)
  @JvmField val avatarLeftImage: RoundedImageView = getView(R.id.iv_avatar_left)
  @JvmField val avatarRightImage: RoundedImageView = getView(R.id.iv_avatar_right)
  @JvmField val pkProgressView: PKView = getView(R.id.pk_progress)

}
