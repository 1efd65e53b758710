/*
 * Binds one call record row: the diamonds spent, any rebate on a second line, the receiver's name
 * and avatar, the item name and the time of day.
 */
package com.caltevio.mobile.ui.me.bills.adapter

import com.chad.library.adapter.base.BaseViewHolder
import com.caltevio.mobile.R
import com.pelridor.xchat_core.bills.bean.BaseBillInfo
import com.pelridor.xchat_core.bills.bean.ExpendInfo
import android.widget.ImageView
import unnamed.GlideImageLoader
import unnamed.TimeUtils
import unnamed.ViewUtils
import unnamed.VisibilityUtils

/**
 * Explain：通话记录
 */
class CallRecordAdapter(layoutResId: Int) : BillBaseAdapter<ExpendInfo>(layoutResId) {
    override fun bindBillInfo(helper: BaseViewHolder, billInfo: BaseBillInfo) {
        // A row of any other bill type throws a ClassCastException here.
        val expendInfo = billInfo as ExpendInfo
        // 是否存在返利
        var isExistRecharge = false
        // Trimmed text that parses to a number above zero counts as a rebate. For example, "5"
        // counts, while " 0 " or "abc" does not.
        if (billInfo.refundDiamond?.trim()?.toDoubleOrNull()?.let { it > 0 } == true)
            isExistRecharge = true

        // With diamondNum 20 and refundDiamond "5", the text becomes "-20\n+5".
        var giftCost = "-${expendInfo.diamondNum}"
        if (isExistRecharge)
            giftCost += "\n+${expendInfo.refundDiamond}"

        // The spacer view shows only when there is no rebate line.
        VisibilityUtils.setViewVisible(helper.getView(R.id.spacing_view), !isExistRecharge)

        helper.setText(R.id.tv_gift_income, giftCost)
            .setText(R.id.tv_send_name, mContext.resources.getString(R.string.receiver) + expendInfo.targetNick)
            .setText(R.id.tv_user_name, expendInfo.giftName)
            .setText(R.id.gift_date, TimeUtils.formatDate(expendInfo.recordTime, "HH:mm:ss"))
            .setImageResource(R.id.image, R.drawable.icon_zuanshi)

        GlideImageLoader.loadImageWithDefaults(helper.getView<ImageView>(R.id.img_avatar), expendInfo.targetAvatar, true, 0, 4)
        ViewUtils.click(helper.getView(R.id.img_avatar)) {
        }
    }
}
