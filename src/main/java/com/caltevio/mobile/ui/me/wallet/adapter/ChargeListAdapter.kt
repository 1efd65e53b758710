/*
 * Binds each ChargeItemInfo to a charge-list row that shows the price, the diamond amount, a hot
 * marker and a gift line. Rows that have a chargeUrl are drawn as other-payment rows: the pay-icon
 * group is shown, the diamond count and gift line are hidden, and the foreground icon is replaced.
 */
package com.caltevio.mobile.ui.me.wallet.adapter

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.annotation.LayoutRes
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.caltevio.mobile.R
import com.pelridor.xchat_core.pay.bean.ChargeItemInfo
import unnamed.CollectionUtils

class ChargeListAdapter(@LayoutRes layoutResId: Int) : BaseQuickAdapter<Any, BaseViewHolder>(layoutResId) {


    override fun convert(helper: BaseViewHolder, item: Any?) {
        if (item == null) {
            return
        }
        // Null items are skipped, and any other type throws here. The foreground icon depends on
        // the position minus the header count. Results 0 and 1 get icon_recharge_middle, so with
        // one header, layoutPosition 2 gives 1, which is middle. Later rows get
        // icon_recharge_more.
        val chargeListInfo = item as ChargeItemInfo?
        helper
            .setGone(R.id.iv_hot, chargeListInfo!!.isHot)
            .setImageResource(
                R.id.iv_foreground,
                if (helper.layoutPosition - headerLayoutCount <= 1) R.drawable.icon_recharge_middle else R.drawable.icon_recharge_more
            )
            .setText(R.id.tv_price, chargeListInfo.prodDesc)
        val diamondText = helper.getView<TextView>(R.id.tv_diamond)
        val diamondGiftText = helper.getView<TextView>(R.id.tvGiveDiamond)
        diamondText.text = chargeListInfo.changeGoldRate.toString()
        // An empty badge still leaves the line break. For example, badge null and extra 50 give
        // "\n + 50".
        diamondGiftText.text = (chargeListInfo.badgeText?: "") + "\n" + " + " + chargeListInfo.extraDiamond
        // The gift line shows only when the extra diamonds are above zero and there is no
        // chargeUrl.
        CollectionUtils.setVisible(
            diamondGiftText,
            chargeListInfo.extraDiamond > 0 && TextUtils.isEmpty(chargeListInfo.chargeUrl)
        )
        if (TextUtils.isEmpty(chargeListInfo.chargeUrl)) {
            helper.getView<View>(R.id.group_pay_icon).visibility = View.GONE
            diamondText.visibility = View.VISIBLE
        } else {
            // This replaces the position-based icon set above.
            helper.setImageResource(R.id.iv_foreground, R.drawable.icon_recharge_other)
            helper.getView<View>(R.id.group_pay_icon).visibility = View.VISIBLE
            diamondText.visibility = View.GONE
        }
    }
}
