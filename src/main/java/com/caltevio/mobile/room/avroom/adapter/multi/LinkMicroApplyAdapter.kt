/*
 * Binds one link-mic request row from a MicroApplyInfo: avatar, country icon, hot-host label,
 * nickname, a gender chip carrying the age, and one level badge. All of the row's action views are
 * hidden here, yet their click listeners are still registered and the connect button's enabled
 * state is still set. Gender decides both which badge shows and the chip color. Every view touched
 * is set again on each bind, so a recycled row does not keep a previous member's state.
 */
package com.caltevio.mobile.room.avroom.adapter.multi

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.qualerix.androidx.widget.DrawableTextView
import com.noober.background.drawable.DrawableCreator
import com.caltevio.mobile.R
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_core.room.bean.MicroApplyInfo

import unnamed.DensityUtils
import unnamed.GlideImageLoader
import unnamed.ViewUtils
import unnamed.setDrawableLeft
import unnamed.setVisibilityByFlag

/**
 * 连麦申请列表适配器
 */
class LinkMicroApplyAdapter(layoutResId: Int) : BaseQuickAdapter<MicroApplyInfo, BaseViewHolder>(layoutResId){

    override fun convert(helper: BaseViewHolder, item: MicroApplyInfo?) {
        item?.let {
            GlideImageLoader.loadImageWithDefaults(helper.getView(R.id.iv_avatar), item.avatar, true)
            GlideImageLoader.loadImageWithDefaults(helper.getView(R.id.iv_country), item.countryIcon, true)
            setVisibilityByFlag(helper.getView(R.id.tv_hotAnchor), item.isSexyHost)
            // setGone with false hides the connect, reject, connect-limit and cancel views;
            // BaseViewHolder's setGone takes true to show a view and false to make it GONE.
            helper.addOnClickListener(R.id.iv_reject, R.id.tv_connect,R.id.tv_cancel)
                .setText(R.id.tv_nick, item.nick)
                .setGone(R.id.tv_connect, false)
                .setGone(R.id.iv_reject, false)
                .setGone(R.id.tv_connect_limit, false)
                .setGone(R.id.tv_cancel, false)

            // The enabled state follows whether AvRoomDataManager reports an empty mic seat in the
            // multi video room, even though the button is hidden above.
            helper.getView<DrawableTextView>(R.id.tv_connect).isEnabled =
                AvRoomDataManager.get().isHaveEmptyMicroOnMultiVideoRoom

            val charmLevelPicIv = helper.getView<ImageView>(R.id.iv_level_charmLevelPic)
            val experLevelPicIv = helper.getView<ImageView>(R.id.iv_level_experLevelPic)
            val genderTv = helper.getView<TextView>(R.id.tv_gender)
            // Only gender 1 takes the first branch; null or any other value leaves this false and
            // falls into the second, so every row gets exactly one of the two badge setups.
            var isSetGender = false
            item.gender?.takeIf { it == 1 }?.let {
                genderTv.setDrawableLeft(R.drawable.icon_male, 10)
                isSetGender = true
                GlideImageLoader.loadImageWithCurrentDrawable(experLevelPicIv, item.videoRoomExperLevelPic)
                charmLevelPicIv.visibility = View.GONE
                experLevelPicIv.visibility = View.VISIBLE
                if (item.videoRoomExperLevelPic.isNullOrEmpty()) experLevelPicIv.visibility = View.GONE
            }
            if (!isSetGender) {
                genderTv.setDrawableLeft(R.drawable.icon_female, 10)
                GlideImageLoader.loadImageWithCurrentDrawable(charmLevelPicIv, item.charmLevelPic)
                charmLevelPicIv.visibility = View.VISIBLE
                experLevelPicIv.visibility = View.GONE
                if (item.charmLevelPic.isNullOrEmpty()) charmLevelPicIv.visibility = View.GONE
            }
            // The chip is a 22dp rounded rectangle in color_61d1f2 for gender 1 and in
            // color_ff6eae for null or any other gender.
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
