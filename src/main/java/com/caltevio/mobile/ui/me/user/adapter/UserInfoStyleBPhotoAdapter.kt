/*
 * Binds user photos at 162 by 162 and marks a single selected photo with a border. updateSelect
 * moves the selection and rebinds only the rows whose border changes.
 */
package com.caltevio.mobile.ui.me.user.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.caltevio.mobile.R
import com.pelridor.xchat_core.user.bean.UserPhoto
import unnamed.GlideImageLoader

class UserInfoStyleBPhotoAdapter(
    layoutResId: Int,
    data: MutableList<Any?>?,
) : BaseQuickAdapter<Any, BaseViewHolder>(layoutResId, data) {
    /**
     * Layout position of the bordered photo, the first one by default.
     */
    var selectedPosition = 0

    override fun convert(holder: BaseViewHolder, item: Any) {
        val userPhoto = item as UserPhoto?
        GlideImageLoader.loadImageDefault(
            holder.getView(R.id.iv_photo),
            userPhoto?.photoUrl,
            162,
            162
        )
        val selected = holder.layoutPosition == selectedPosition
        holder.getView<View>(R.id.v_selected_border).visibility = if (selected) View.VISIBLE else View.GONE
    }

    fun updateSelect(position: Int) {
        // Positions outside the data range are ignored.
        if (position < 0 || position >= data.size) {
            return
        }
        // Reselecting the current photo only rebinds that row.
        if (position == selectedPosition) {
            notifyItemChanged(selectedPosition)
            return
        }
        val oldSelectedPosition = selectedPosition
        selectedPosition = position
        // The old position is checked against the current size, since the list may have shrunk;
        // with an old selection of 5 and 3 items, its refresh is skipped.
        if (oldSelectedPosition in 0..<data.size) {
            notifyItemChanged(oldSelectedPosition)
        }
        notifyItemChanged(selectedPosition)
    }
}
