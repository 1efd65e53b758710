/*
 * Binds one upgrade row for each RoomLevelSignRewardUpInfo, showing its image, name, upgrade fee,
 * a current/target label and a progress bar. The upgrade button is disabled once finished is true
 * and is registered as a child click for the hosting fragment to handle.
 */
package com.caltevio.mobile.room.dialog.level.adapter

import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.caltevio.mobile.R
import com.pelridor.xchat_core.room.bean.level.RoomLevelSignRewardUpInfo
import unnamed.GlideImageLoader
import unnamed.formatString

/**
 * @文件名: RoomLevelSignUpRewardAdapter
 * @描述信息：房间等级签到升级
 */
class RoomLevelSignUpRewardAdapter(layoutResId: Int) :
    BaseQuickAdapter<RoomLevelSignRewardUpInfo, BaseViewHolder>(layoutResId) {
    override fun convert(helper: BaseViewHolder, item: RoomLevelSignRewardUpInfo?) {
        helper.getView<AppCompatImageView>(R.id.ivHeadGear)?.let {
            GlideImageLoader.loadImageWithCurrentDrawable(it, item?.image)
        }
        helper.setText(R.id.tvHeadGearName, item?.name ?: "")
        helper.setText(R.id.tvHeadGearPrice, "${item?.upgradeFee ?: 0}")
        helper.setText(
            R.id.tvHeadgearRate,
            R.string.room_level_str_split_str
                .formatString("${item?.current ?: 0}", "${item?.target ?: 0}")
        )
        helper.setEnabled(R.id.tvHeadgearUp, !(item?.finished ?: false))
        // The percentage uses integer division, e.g. current 3 and target 8 give 300 / 8 = 37; a
        // target of 0 or null gives 0 instead of dividing by zero.
        helper.getView<ProgressBar>(R.id.pbHeadGearProgress).progress =
            if ((item?.target ?: 0) > 0)
                (((item?.current ?: 0) * 100) / (item?.target ?: 0))
            else 0
        helper.addOnClickListener(R.id.tvHeadgearUp)
    }
}
