/*
 * Binds one exchange reward row for each RoomLevelSignRewardItemInfo, showing its image, name,
 * amount text and coin price. The exchange button's selected state comes from exchangeable. The
 * button is registered as a child click, so the hosting fragment's item-child listener receives
 * its position.
 */
package com.caltevio.mobile.room.dialog.level.adapter

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.caltevio.mobile.R
import com.pelridor.xchat_core.room.bean.level.RoomLevelSignRewardItemInfo
import unnamed.GlideImageLoader

/**
 * @文件名: RoomLevelSignRewardAdapter
 * @描述信息：房间等级签到礼物
 */
class RoomLevelSignRewardAdapter(layoutResId: Int) :
    BaseQuickAdapter<RoomLevelSignRewardItemInfo, BaseViewHolder>(layoutResId) {
    override fun convert(helper: BaseViewHolder, item: RoomLevelSignRewardItemInfo?) {
        helper.getView<AppCompatImageView>(R.id.ivHeadGear)?.let {
            GlideImageLoader.loadImageWithCurrentDrawable(it, item?.image)
        }
        helper.getView<AppCompatTextView>(R.id.tvHeadGearName).text = item?.name ?: ""
        helper.getView<AppCompatTextView>(R.id.tvHeadGearTime).text = item?.amountText ?: ""
        helper.getView<AppCompatTextView>(R.id.tvHeadGearPrice).text = "${item?.roomCoin}"
        // Selected only changes how the button looks; the click below is registered whatever this
        // state is.
        helper.getView<AppCompatTextView>(R.id.tvHeadgearExchange).isSelected =
            item?.exchangeable ?: false
        helper.addOnClickListener(R.id.tvHeadgearExchange)
    }
}
