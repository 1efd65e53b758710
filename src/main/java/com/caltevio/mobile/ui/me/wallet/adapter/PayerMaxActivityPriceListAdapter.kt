/*
 * Shows each PMRewardInfo amount as a dollar price and marks the row at selectedPosition as
 * selected.
 */
package com.caltevio.mobile.ui.me.wallet.adapter

import android.view.View
import androidx.annotation.LayoutRes
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.caltevio.mobile.R
import com.pelridor.xchat_core.pay.bean.PMRewardInfo
import unnamed.CollectionUtils

class PayerMaxActivityPriceListAdapter(@LayoutRes layoutResId: Int) : BaseQuickAdapter<Any, BaseViewHolder>(layoutResId) {
    /**
     * 0 selects the first row. After a change, the adapter must be notified before the rows
     * redraw.
     */
    var selectedPosition = 0

    override fun convert(helper: BaseViewHolder, item: Any?) {
        val itemInfo = item as PMRewardInfo?
        val price = itemInfo?.amount?: ""
        helper.setText(R.id.tvActivityPrice, "\$$price").apply {
            val tvPrice = getView<View>(R.id.tvActivityPrice)
            // adapterPosition counts header rows, so selectedPosition must count them too.
            CollectionUtils.setViewSelected(tvPrice, helper.adapterPosition == selectedPosition)
        }
    }
}
