/*
 * Shows GiftInfo choices as selectable rows with name, coin price and image, highlighting the row
 * whose adapter position equals selectedPosition.
 */
package com.caltevio.mobile.room.avroom.adapter.paid

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.caltevio.mobile.R
import com.pelridor.xchat_core.gift.GiftInfo
import unnamed.GlideImageLoader

class PaidLivePrepareAdapter(layoutResId: Int) :
    BaseQuickAdapter<Any?, BaseViewHolder>(layoutResId) {

    /**
     * Starts at 0, so the first row is highlighted. convert only reads it while binding, so a new
     * value shows once the rows are bound again.
     */
    var selectedPosition :Int = 0

    override fun convert(helper: BaseViewHolder, data: Any?) {
        val item = data as GiftInfo? ?: return
        // Set on every bind so a recycled view drops the highlight of the row it showed before.
        helper.getView<View>(R.id.view_item).isSelected = selectedPosition==helper.adapterPosition
        helper.setText(R.id.tv_gift_name, item.giftName)
            .setText(
                R.id.dt_gift_count,
                mContext.getString(R.string.fee_room_coins, item.goldPrice.toString())
            )
        GlideImageLoader.loadImageWithCurrentDrawable(
            helper.getView<ImageView>(R.id.iv_gift),
            item.giftUrl
        )
    }
}
