/*
 * Binds weekly recharge offers: the headline is the total beans, the struck-through figure is the
 * base amount, and the icon and badges depend on position and tag.
 */
package com.caltevio.mobile.ui.me.wallet.adapter

import android.graphics.Paint
import android.widget.TextView
import androidx.annotation.LayoutRes
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.caltevio.mobile.R
import com.pelridor.xchat_core.pay.bean.ChargeItemInfo

class WeeklyRechargeAdapter(@LayoutRes resId: Int) : BaseQuickAdapter<ChargeItemInfo, BaseViewHolder>(resId) {

    override fun convert(helper: BaseViewHolder, item: ChargeItemInfo?) {
        // Base changeGoldRate plus firstGiftGoldNum, each 0 when missing: 100 and 20 show "120"
        // here and "100" struck through below.
        val totalBean = (item?.changeGoldRate ?: 0) + (item?.firstGiftGoldNum ?: 0)
        helper.setText(R.id.tvWeeklyRecharge, totalBean.toString())
            .setImageResource(R.id.ivWeeklyRecharge, when(helper.adapterPosition) {
                0 -> R.mipmap.ic_weekly_recharge_little
                1, 2 -> R.mipmap.ic_weekly_recharge_medium
                else -> R.mipmap.ic_weekly_recharge_many
            })
            .setText(R.id.dtvWeeklyRechargeReal, item?.prodDesc ?: "")

        helper.getView<TextView>(R.id.tvWeeklyRechargePrice).apply {
            paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
            text = (item?.changeGoldRate ?: 0).toString()
        }

        // setGone shows the view when its flag is true: tag 1 shows only the best badge, tag 2
        // only the popular badge, and any other value hides both.
        helper.setGone(R.id.dtvBestTag, item?.tag == 1)
        helper.setGone(R.id.dtvPopularTag, item?.tag == 2)

    }
}
