/*
 * Binds one recharge row: the amount, the gold gained, the time of day and an optional unit-gold
 * and multiplier label. The row then shows either the plain amount or the sender's avatar and
 * name, depending on whether someone else paid.
 */
package com.caltevio.mobile.ui.me.bills.adapter

import android.content.Context
import android.widget.ImageView
import com.chad.library.adapter.base.BaseViewHolder
import com.caltevio.mobile.R
import com.pelridor.xchat_core.bills.bean.BaseBillInfo
import com.pelridor.xchat_core.bills.bean.ExpendInfo
import unnamed.GlideImageLoader
import unnamed.ScreenUtils
import unnamed.TimeUtils
import unnamed.ViewUtils

/**
 * <p> 充值账单 </p>
 */
class ChargeBillsAdapter(context: Context) : BillBaseAdapter<ExpendInfo>(R.layout.fragment_list_charge_bills_item) {
    /**
     * The layout direction is read once, when the adapter is built from its context.
     */
    val isRightToLeft = ScreenUtils.isRightToLeft(context)

    override fun bindBillInfo(helper: BaseViewHolder, billInfo: BaseBillInfo) {
        val info = billInfo as ExpendInfo
        helper.setText(R.id.tv_money, info.showStr)
        helper.setText(R.id.tv_gold, "+${info.goldNum}")
        helper.setText(R.id.tv_charge_time, TimeUtils.formatDate(info.recordTime, "HH:mm:ss"))
        val isEmptyUnitPackage = info.unitGold.isNullOrEmpty()
        // setGone shows the view when its flag is true, so the unit-gold label appears only when
        // unitGold has text.
        helper.setGone(R.id.tv_unit_gold, !isEmptyUnitPackage)
        helper.setText(R.id.tv_unit_gold, if (isEmptyUnitPackage) "" else info.unitGold)
        val isEmptyProportion = info.unitGold.isNullOrEmpty()
        helper.setGone(R.id.tv_proportion, !isEmptyProportion)
        // The multiplier mark is placed by reading direction: proportion 2 gives "2x" for
        // right-to-left and "x2" otherwise.
        helper.setText(R.id.tv_proportion, when {
            isEmptyProportion -> ""
            isRightToLeft -> "${info.proportion}x"
            else -> "x${info.proportion}"
        })

        // takeIf yields the holder only for bills sent by someone else, so entity is non-null
        // exactly in that case. That branch hides the amount and shows the avatar, title and
        // sender name.
        val entity = helper.takeIf { info.isSendByOther }?.let {
            GlideImageLoader.loadImageWithDefaults(helper.getView<ImageView>(R.id.iv_avatar), info.userAvatar, true, 0, 4)
            helper.setText(R.id.tv_name, ViewUtils.formatString(R.string.send_people, info.userNick))
            helper.setVisible(R.id.tv_money, false)
            helper.setVisible(R.id.iv_avatar, true)
            helper.setVisible(R.id.tv_title, true)
            helper.setVisible(R.id.tv_name, true)
        }
        // Holders are reused between rows, so this branch must set all four views back. Otherwise
        // a recycled row would keep another row's avatar and name.
        if (entity == null) {
            helper.setVisible(R.id.tv_money, true)
            helper.setVisible(R.id.iv_avatar, false)
            helper.setVisible(R.id.tv_title, false)
            helper.setVisible(R.id.tv_name, false)
        }
    }
}
