/*
 * Binds visitor entries as gift recipients. Only the row whose adapter position equals
 * selectedPosition shows the highlight background and send button.
 */
package com.caltevio.mobile.room.avroom.adapter.func

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.qualerix.androidx.widget.DrawableTextView
import com.caltevio.mobile.R
import com.pelridor.xchat_core.bean.VisitorEnitity
import unnamed.DensityUtils
import unnamed.GlideImageLoader

class SingerGiftAdapter constructor(layoutId: Int) :
  BaseQuickAdapter<Any, BaseViewHolder>(layoutId) {

  /**
   * Starts at 0, so the first row is selected. Rows change only on their next bind, so the adapter
   * has to be notified after this changes.
   */
  var selectedPosition: Int = 0

  public override fun convert(holder: BaseViewHolder, data: Any?) {
    (data as VisitorEnitity?)?.let {
      holder.getView<TextView>(R.id.tv_nickname).text = it.nick
      GlideImageLoader.loadImageWithDefaults(
        holder.getView<ImageView>(R.id.iv_avatar), it.avatar,
        false, DensityUtils.dpToPx(40), 2
      )
      if (selectedPosition == holder.adapterPosition) {
        holder.getView<DrawableTextView>(R.id.tv_bg).visibility = View.VISIBLE
        holder.getView<DrawableTextView>(R.id.tv_send).visibility = View.VISIBLE
      } else {
        // INVISIBLE rather than GONE keeps the row's layout the same whether it is selected or
        // not.
        holder.getView<DrawableTextView>(R.id.tv_bg).visibility = View.INVISIBLE
        holder.getView<DrawableTextView>(R.id.tv_send).visibility = View.INVISIBLE
      }
    }
    // This runs outside the null check, so even an empty row reports clicks on the send button and
    // root to the item child click listener.
    holder.addOnClickListener(R.id.tv_send, R.id.root)
  }
}
