/*
 * Binds one purchase row into the gift-spending layout: the gold spent with a minus sign, the
 * receiver label with userNick, showStr as the title, the time of day and targetAvatar.
 */
package com.caltevio.mobile.ui.me.bills.adapter

import com.chad.library.adapter.base.BaseViewHolder
import com.caltevio.mobile.R
import com.pelridor.xchat_core.bills.bean.BaseBillInfo
import com.pelridor.xchat_core.bills.bean.ExpendInfo
import android.widget.ImageView
import unnamed.GlideImageLoader
import unnamed.TimeUtils

/**
 * <p> 购买物的消费 </p>
 */
class MallRecordAdapter(layoutResId: Int) : BillBaseAdapter<ExpendInfo>(layoutResId) {
    override fun bindBillInfo(helper: BaseViewHolder, billInfo: BaseBillInfo) {
        // A row of any other bill type throws a ClassCastException here.
        val info = billInfo as ExpendInfo
        helper.setText(R.id.tv_gift_income, "-${info.goldNum}")
            .setText(R.id.tv_send_name, mContext.resources.getString(R.string.receiver) + info.userNick)
            .setText(R.id.tv_user_name, info.showStr)
            .setText(R.id.gift_date, TimeUtils.formatDate(info.recordTime, "HH:mm:ss"))
            .setImageResource(R.id.image, R.drawable.icon_zuanshi)
        // The picture comes from targetAvatar, while the name beside it comes from userNick.
        GlideImageLoader.loadImage(helper.getView<ImageView>(R.id.img_avatar), info.targetAvatar)
    }
}
