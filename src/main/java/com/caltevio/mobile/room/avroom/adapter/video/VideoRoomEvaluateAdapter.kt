/*
 * Shows each string item as the label of a checkbox row and clears the check every time the row is
 * bound.
 */
package com.caltevio.mobile.room.avroom.adapter.video

import androidx.appcompat.widget.AppCompatCheckBox
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.caltevio.mobile.R

/**
 * 视频房间评价分类适配器
 */
class VideoRoomEvaluateAdapter(layoutResId: Int) :
    BaseQuickAdapter<String, BaseViewHolder>(layoutResId) {

    override fun convert(holder: BaseViewHolder, item: String?) {
        // A null item leaves the row as it was.
        item ?: return
        holder.getView<AppCompatCheckBox>(R.id.tv_comment).text = item
        holder.getView<AppCompatCheckBox>(R.id.tv_comment).isChecked = false
    }
}
