/*
 * Binds withdraw-list rows. changeGoldRate becomes the row name, money is formatted into
 * withdraw_item_diamond_num and rendered as HTML, and isSelected sets the state of the row
 * container.
 */
package com.caltevio.mobile.ui.me.wallet.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.noober.background.view.BLLinearLayout
import com.caltevio.mobile.R
import com.pelridor.erban.libcommon.utils.HtmlUtils
import com.pelridor.xchat_core.pay.bean.ChargeItemInfo
import unnamed.ScreenMetricsUtil
import unnamed.ViewUtils

/**
 * 提现列表
 */
class ExchangeAdapter(layoutResId: Int) : BaseQuickAdapter<Any,
        BaseViewHolder>(layoutResId) {

    override fun convert(helper: BaseViewHolder, item: Any?) {
        // A non-null cast, so a null item throws.
        val info = item as ChargeItemInfo
        helper.setText(R.id.list_name, info.changeGoldRate.toString())
        // money is passed through toLong before it is formatted into the string resource.
        val money = ViewUtils.getString(
            R.string.withdraw_item_diamond_num,
            java.lang.Long.valueOf(info.money.toLong()).toString()
        )
        // The diamond amount is shown in tv_diamondNums once parsed, as the withdraw list shows it.
        HtmlUtils.fromHtml(money, ScreenMetricsUtil.findScope(mContext)) { spanned ->
            helper.setText(R.id.tv_diamondNums, spanned)
        }

        // The adapter never changes isSelected. Callers update the item and then notify the
        // adapter to redraw it.
        helper.getView<BLLinearLayout>(R.id.select_withdraw).setSelected(info.isSelected)
    }

}
