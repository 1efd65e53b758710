/*
 * Binds one in-room game row: the item name, the gold text as given, the time of day and the item
 * picture.
 */
package com.caltevio.mobile.ui.me.bills.adapter

import com.chad.library.adapter.base.BaseViewHolder
import com.caltevio.mobile.R
import com.pelridor.xchat_core.bills.bean.BaseBillInfo
import com.pelridor.xchat_core.bills.bean.GameBillInfo
import android.widget.ImageView
import unnamed.GlideImageLoader
import unnamed.TimeUtils

/**
 * <p> 房间玩游戏的消费 </p>
 */
class RoomGameBillsAdapter(layoutResId: Int) : BillBaseAdapter<GameBillInfo>(layoutResId) {
    override fun bindBillInfo(helper: BaseViewHolder, billInfo: BaseBillInfo) {
        val info = billInfo as GameBillInfo
        // Unlike the spending adapters, gold is shown unchanged with no sign added, so any sign
        // must already be in the text.
        helper.setText(R.id.tv_user_name, info.itemName)
            .setText(R.id.tv_gift_income, info.gold)
            .setText(R.id.gift_date, TimeUtils.formatDate(info.recordTime, "HH:mm:ss"))
        GlideImageLoader.loadImage(helper.getView<ImageView>(R.id.img_avatar), info.itemPic)
    }
}
