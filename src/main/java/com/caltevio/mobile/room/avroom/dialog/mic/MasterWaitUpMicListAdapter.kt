/*
 * Binds each row of the host's mic queue: avatar, nickname, a gender pill showing the age, and one
 * level badge picked by gender. The reject and agree buttons are registered as child clicks, which
 * MasterWaitUpMicListDialog dispatches by view id.
 */
package com.caltevio.mobile.room.avroom.dialog.mic

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.noober.background.drawable.DrawableCreator
import com.caltevio.mobile.R
import com.pelridor.xchat_core.room.bean.MicroApplyInfo
import unnamed.ViewUtils
import unnamed.dp
import unnamed.loadImageWithCurrentDrawable
import unnamed.loadImageWithDefaults
import unnamed.setDrawableLeft

/**
 * Items are typed Any, but each must be a MicroApplyInfo or null, or the cast in convert throws.
 */
class MasterWaitUpMicListAdapter(layoutResId: Int) :
    BaseQuickAdapter<Any, BaseViewHolder>(layoutResId) {
    override fun convert(helper: BaseViewHolder, item: Any?) {

        val micApplyInfo: MicroApplyInfo? = item as MicroApplyInfo?

        var iconImage = helper.getView<ImageView>(R.id.ivWaitUpMicAvatar)
        iconImage.loadImageWithDefaults(micApplyInfo?.avatar, true)
        helper.setText(R.id.tvWaitUpMicName, micApplyInfo?.nick ?: "")
        val charmLevelPic = helper.getView<ImageView>(R.id.iv_level_charmLevelPic)
        val expLevelPic = helper.getView<ImageView>(R.id.iv_level_experLevelPic)
        val tvAge = helper.getView<TextView>(R.id.tv_gender)
        // Gender icon and level badge
        if (micApplyInfo?.gender == 1) {
            tvAge.setDrawableLeft(R.drawable.icon_male, 10)
            expLevelPic.loadImageWithCurrentDrawable(micApplyInfo.videoRoomExperLevelPic)
            charmLevelPic.visibility = View.GONE
            expLevelPic.visibility = View.VISIBLE
            // The badge URL is handed to the loader first, and the view is hidden afterwards if
            // that URL is null or empty, so at most one badge shows.
            if (micApplyInfo.videoRoomExperLevelPic.isNullOrEmpty()){
                expLevelPic.visibility = View.GONE
            }

        } else {
            tvAge.setDrawableLeft(R.drawable.icon_female, 10)
            charmLevelPic.loadImageWithCurrentDrawable(micApplyInfo?.charmLevelPic)
            charmLevelPic.visibility = View.VISIBLE
            expLevelPic.visibility = View.GONE
            if(micApplyInfo?.charmLevelPic.isNullOrEmpty()){
                charmLevelPic.visibility = View.GONE
            }
        }
        // Same gender test as above, giving a 22 dp rounded pill in one of two colors.
        val bggen = if (micApplyInfo?.gender == 1) {
            DrawableCreator.Builder().setCornersRadius(22.dp.toFloat())
                .setSolidColor(ViewUtils.getResColor(R.color.color_61d1f2)).build()
        } else {
            DrawableCreator.Builder().setCornersRadius(22.dp.toFloat())
                .setSolidColor(ViewUtils.getResColor(R.color.color_ff6eae)).build()
        }
        tvAge.background = bggen
        tvAge.text = "${micApplyInfo?.age}"
        helper.addOnClickListener(
            R.id.iv_reject,
            R.id.dtvUpMicAgree
        )
    }

}
