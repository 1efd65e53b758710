/*
 * Shows the gift quantity choices and highlights the one stored in
 * SelectedGiftIndex.selectedNumber. The choice is kept as a value in that shared holder, not as a
 * position. Each bind and each change therefore finds its row with indexOf, and when values
 * repeat, the first match is the one highlighted.
 */
package com.caltevio.mobile.room.gift.adapter

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.widget.TextView
import androidx.core.graphics.toColorInt
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.caltevio.mobile.R
import unnamed.ScreenMetricsUtil
import unnamed.SelectedGiftIndex

class GiftNumberAdapter(resourceId: Int) : BaseQuickAdapter<Int, BaseViewHolder>(resourceId) {

    /**
     * Stores the value at position and redraws the old and new rows. For example, with data [1,
     * 10, 66] and 10 selected, position 2 stores 66 and redraws rows 1 and 2.
     */
    fun selectNumber(position: Int) {
        val currentValue = SelectedGiftIndex.selectedNumber
        val currentIndex = data.indexOf(currentValue)
        val newValue = data[position]
        SelectedGiftIndex.selectedNumber = newValue
        notifyItemChanged(currentIndex)
        notifyItemChanged(position)
    }

    override fun convert(holder: BaseViewHolder, item: Int?) {
        item ?: return
        val tvGiftNumber = holder.getView<TextView>(R.id.tv_gift_number)
        tvGiftNumber.text = item.toString()
        if (holder.adapterPosition == data.indexOf(SelectedGiftIndex.selectedNumber)) {
            tvGiftNumber.setTextColor("#9B49F6".toColorInt())
            // A new drawable per bind keeps the white 18dp rounded background from being shared
            // between rows.
            val drawable = GradientDrawable()
            drawable.setColor(Color.WHITE)
            drawable.cornerRadius = ScreenMetricsUtil.dpToPx(mContext, 18F).toFloat()
            tvGiftNumber.background = drawable
            tvGiftNumber.paint.isFakeBoldText = true
        } else {
            tvGiftNumber.setTextColor("#B7B7B7".toColorInt())
            val drawable = GradientDrawable()
            drawable.setColor(Color.TRANSPARENT)
            tvGiftNumber.background = drawable
            tvGiftNumber.paint.isFakeBoldText = false
        }
    }
}
