/*
 * Binds ChargeItemInfo rows for the bottom charge list: the diamonds, the first-charge gift and
 * the price. The price button is styled in one of three tiers, in this order: hot, then
 * first-gift, then plain.
 */
package com.caltevio.mobile.ui.me.wallet.adapter

import android.widget.TextView
import androidx.annotation.LayoutRes
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.caltevio.mobile.R
import com.pelridor.xchat_core.pay.bean.ChargeItemInfo
import unnamed.CollectionUtils
import unnamed.ViewUtils

class FloatBottomChargeListAdapter(@LayoutRes layoutResId: Int) : BaseQuickAdapter<Any, BaseViewHolder>(layoutResId) {
    override fun convert(helper: BaseViewHolder, item: Any?) {
        // A null item ends the bind early, and a wrong type throws.
        val chargeListInfo = item as ChargeItemInfo? ?: return
        // Taps on the price button reach the adapter's child-click listener, not the item-click
        // listener.
        helper.addOnClickListener(R.id.tv_price)
        val tvDiamond = helper.getView<TextView>(R.id.tv_diamond)
        val tvDiamondOrigin = helper.getView<TextView>(R.id.tv_diamond_origin)
        val tvPrice = helper.getView<TextView>(R.id.tv_price)
        tvDiamond.text = chargeListInfo.changeGoldRate.toString()
        CollectionUtils.setVisible(tvDiamondOrigin, chargeListInfo.firstGiftGoldNum > 0)
        // The text is set even when the view is hidden, so a gift of 0 still writes "+ 0".
        tvDiamondOrigin.text = "+ ${chargeListInfo.firstGiftGoldNum}"
        tvPrice.text = chargeListInfo.prodDesc
        // Hot wins over the gift tier. An item that is hot and has a gift of 100 gets the hot
        // background and the hot icon.
        if (chargeListInfo.isHot) {
            tvPrice.setBackgroundResource(R.drawable.shape_recharge_price_item_state_hot)
            tvPrice.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_recharge_hot2, 0)
            tvPrice.setTextColor(ViewUtils.getColor(R.color.white))
        } else if ( chargeListInfo.firstGiftGoldNum > 0) {
            tvPrice.setBackgroundResource(R.drawable.shape_recharge_price_item_state_discount)
            tvPrice.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            tvPrice.setTextColor(ViewUtils.getColor(R.color.white))
        } else {
            // Every branch resets the background, icon and color, because a recycled holder keeps
            // the previous row's style.
            tvPrice.setBackgroundResource(0)
            tvPrice.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            tvPrice.setTextColor(ViewUtils.getColor(R.color.color_595959))
        }
    }
}
