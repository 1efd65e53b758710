/*
 * Binds a display-only mic list row from a MicroApplyInfo: avatar, country icon, hot-host label,
 * nickname, a gender chip carrying the age, and one level badge. It registers no click listeners
 * and touches no action views, so the row only shows data. Each bind sets the visibility of both
 * badge views, which keeps a recycled row from showing the previous member's badge.
 */
package com.caltevio.mobile.room.avroom.adapter.multi

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.noober.background.drawable.DrawableCreator
import com.caltevio.mobile.R
import com.pelridor.xchat_core.room.bean.MicroApplyInfo

import unnamed.DensityUtils
import unnamed.GlideImageLoader
import unnamed.ViewUtils
import unnamed.setDrawableLeft
import unnamed.setVisibilityByFlag

class MultiAdminPerspectiveMicroListAdapter(layoutResId: Int) : BaseQuickAdapter<MicroApplyInfo, BaseViewHolder>(layoutResId){

    override fun convert(helper: BaseViewHolder, item: MicroApplyInfo?) {
        item?.let {
            GlideImageLoader.loadImageWithDefaults(helper.getView(R.id.iv_avatar), item.avatar, true)
            GlideImageLoader.loadImageWithDefaults(helper.getView(R.id.iv_country), item.countryIcon, true)
            setVisibilityByFlag(helper.getView(R.id.tv_hotAnchor), item.isSexyHost)
            helper.setText(R.id.tv_nick, item.nick)

            val charmLevelPicIv = helper.getView<ImageView>(R.id.iv_level_charmLevelPic)
            val experLevelPicIv = helper.getView<ImageView>(R.id.iv_level_experLevelPic)
            val genderTv = helper.getView<TextView>(R.id.tv_gender)
            // Set only on the gender 1 path; a null or other gender keeps it false, so the
            // charm-badge path below runs instead.
            var isSetGender = false
            item.gender?.takeIf { it == 1 }?.let {
                genderTv.setDrawableLeft(R.drawable.icon_male, 10)
                isSetGender = true
                GlideImageLoader.loadImageWithCurrentDrawable(experLevelPicIv, item.videoRoomExperLevelPic)
                charmLevelPicIv.visibility = View.GONE
                experLevelPicIv.visibility = View.VISIBLE
                // An empty or null picture hides the badge that was made visible just above.
                if (item.videoRoomExperLevelPic.isNullOrEmpty()) experLevelPicIv.visibility = View.GONE
            }
            if (!isSetGender) {
                genderTv.setDrawableLeft(R.drawable.icon_female, 10)
                GlideImageLoader.loadImageWithCurrentDrawable(charmLevelPicIv, item.charmLevelPic)
                charmLevelPicIv.visibility = View.VISIBLE
                experLevelPicIv.visibility = View.GONE
                if (item.charmLevelPic.isNullOrEmpty()) charmLevelPicIv.visibility = View.GONE
            }
            // Example: gender 1 gets a 22dp rounded chip in color_61d1f2, while gender 2 or null
            // gets one in color_ff6eae; the age text goes on the same chip.
            genderTv.background = if (item.gender == 1) {
                DrawableCreator.Builder()
                    .setCornersRadius(DensityUtils.dpToPx(22).toFloat())
                    .setSolidColor(ViewUtils.getColor(R.color.color_61d1f2))
                    .build()
            } else {
                DrawableCreator.Builder()
                    .setCornersRadius(DensityUtils.dpToPx(22).toFloat())
                    .setSolidColor(ViewUtils.getColor(R.color.color_ff6eae))
                    .build()
            }
            genderTv.text = item.age.toString()
        }
    }

}
