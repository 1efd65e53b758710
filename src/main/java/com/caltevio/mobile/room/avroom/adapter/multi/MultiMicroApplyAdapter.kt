/*
 * Binds one row of the mic apply list on a fixed layout, with a mode value supplied by the caller.
 * Besides the profile views it shares with the other mic adapters, it decides for each row which
 * action views appear. That choice depends on the current user's role in AvRoomDataManager,
 * whether the request already has an operator, and whether the multi video room has a free seat.
 * These room flags are read at bind time, so a row reflects them only when it is rebound.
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
class MultiMicroApplyAdapter(val mode: Int) : BaseQuickAdapter<MicroApplyInfo, BaseViewHolder>(R.layout.layout_multi_micro_apply_list_item){

    override fun convert(helper: BaseViewHolder, item: MicroApplyInfo?) {
        item?.let {
            GlideImageLoader.loadImageWithDefaults(helper.getView(R.id.iv_avatar), item.avatar, true)
            GlideImageLoader.loadImageWithDefaults(helper.getView(R.id.iv_country), item.countryIcon, true)
            setVisibilityByFlag(helper.getView(R.id.tv_hotAnchor), item.isSexyHost)
            // Connect and reject show only to the room owner or an admin while the request has no
            // operator. For example, an admin viewing an unhandled request sees both, and a plain
            // member sees neither. The limit notice shows when there is no empty seat, and cancel
            // shows only in mode 1 when isOwner holds for the item's uid.
            helper.addOnClickListener(R.id.iv_reject, R.id.tv_connect,R.id.tv_cancel)
                .setText(R.id.tv_nick, item.nick)
                .setGone(R.id.tv_connect, (AvRoomDataManager.get().isRoomOwner || AvRoomDataManager.get().isRoomAdmin) && !item.isHasOperator)
                .setGone(R.id.iv_reject, (AvRoomDataManager.get().isRoomOwner || AvRoomDataManager.get().isRoomAdmin) && !item.isHasOperator)
                .setGone(R.id.tv_connect_limit, !AvRoomDataManager.get().isHaveEmptyMicroOnMultiVideoRoom)
                .setGone(R.id.tv_cancel, mode == 1&&(AvRoomDataManager.get().isOwner(item.uid)))

            // With no empty seat the connect button is also disabled, matching the limit notice
            // shown above.
            helper.getView<DrawableTextView>(R.id.tv_connect).isEnabled =
                AvRoomDataManager.get().isHaveEmptyMicroOnMultiVideoRoom

            val charmLevelPicIv = helper.getView<ImageView>(R.id.iv_level_charmLevelPic)
            val experLevelPicIv = helper.getView<ImageView>(R.id.iv_level_experLevelPic)
            val genderTv = helper.getView<TextView>(R.id.tv_gender)
            // This stays false unless gender is 1, so a null gender takes the charm-badge path.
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
            // The chip color uses the same gender 1 test as the badge choice above.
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
