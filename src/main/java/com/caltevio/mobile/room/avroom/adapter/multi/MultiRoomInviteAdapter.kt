/*
 * Binds invite-list rows for chat room members, each with profile views, an invite button and a
 * live countdown. createBaseViewHolder makes every holder a MultiRoomInviteHolder, which is why
 * convert and onViewRecycled can cast to it. On bind, the holder receives the member and the
 * milliseconds left, preferring an entry in AvRoomDataManager's inviteDelayArray over the member's
 * own terminalTime. On recycle, the holder's delayRunnable is removed from the shared
 * delayHandler.
 */
package com.caltevio.mobile.room.avroom.adapter.multi

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.qualerix.library_utils.log.LogUtil
import com.noober.background.drawable.DrawableCreator
import com.caltevio.mobile.R
import com.caltevio.mobile.room.avroom.adapter.holder.MultiRoomInviteHolder
import com.pelridor.xchat_core.bean.IMChatRoomMember
import com.pelridor.xchat_core.manager.AvRoomDataManager

import unnamed.DensityUtils
import unnamed.GlideImageLoader
import unnamed.ViewUtils
import unnamed.setDrawableLeft

class MultiRoomInviteAdapter(layoutResId: Int) : BaseQuickAdapter<IMChatRoomMember, BaseViewHolder>(layoutResId) {

    override fun convert(holder: BaseViewHolder, item: IMChatRoomMember?) {
        val inviteHolder = holder as MultiRoomInviteHolder
        item?.let {
            GlideImageLoader.loadImageWithDefaults(inviteHolder.getView(R.id.iv_country), item.countryIcon, true)
            // The divider shows on every row but the last; with 5 items, positions 0 to 3 show it
            // and position 4 hides it. Gender 2 picks the female sex icon, and any other value
            // picks the male one.
            inviteHolder.setGone(R.id.view_line, inviteHolder.adapterPosition != itemCount - 1)
                .setText(R.id.tv_member_name, item.nick)
                .setImageResource(R.id.sex, if (item.gender == 2) R.mipmap.icon_sex_wom_pressed else R.mipmap.icon_sex_man_pressed)
                .addOnClickListener(R.id.tv_invite)
            GlideImageLoader.loadImageWithDefaults(inviteHolder.getView(R.id.iv_avatar), item.avatar, true)
            val charmLevelPicIv = inviteHolder.getView<ImageView>(R.id.iv_level_charmLevelPic)
            val experLevelPicIv = inviteHolder.getView<ImageView>(R.id.iv_level_experLevelPic)
            val genderTv = inviteHolder.getView<TextView>(R.id.tv_gender)
            var isSetGender = false
            // Men show the video room level badge, others the charm badge; an empty picture
            // hides it.
            item.gender.takeIf { it == 1 }?.let {
                genderTv.setDrawableLeft(R.drawable.icon_male, 10)
                isSetGender = true
                GlideImageLoader.loadImageWithCurrentDrawable(experLevelPicIv, item.video_room_exper_level_pic)
                charmLevelPicIv.visibility = View.GONE
                experLevelPicIv.visibility = View.VISIBLE
                if (item.video_room_exper_level_pic.isNullOrEmpty()) experLevelPicIv.visibility = View.GONE
            }
            if (!isSetGender) {
                genderTv.setDrawableLeft(R.drawable.icon_female, 10)
                GlideImageLoader.loadImageWithCurrentDrawable(charmLevelPicIv, item.charm_level_pic)
                charmLevelPicIv.visibility = View.VISIBLE
                experLevelPicIv.visibility = View.GONE
                if (item.charm_level_pic.isNullOrEmpty()) charmLevelPicIv.visibility = View.GONE
            }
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

            inviteHolder.run {
                pendingMember = item
                LogUtil.d("MultiRoomInviteHolder", "display: $adapterPosition")
                // The inviteDelayArray entry keyed by the member's account number wins when
                // present; otherwise the member's own terminalTime is used. Example: a
                // terminalTime 30000 ms after now gives 30000, and a time already past gives a
                // negative value.
                val remainingMillis = AvRoomDataManager.get().inviteDelayArray.get(item.account.toInt())?.run {
                    terminalTime - System.currentTimeMillis()
                } ?: (item.terminalTime - System.currentTimeMillis())
                inviteHolder.remainingMillis = remainingMillis
                // This is called after remainingMillis is assigned, so the countdown starts from
                // the value just computed.
                inviteHolder.updateInviteCountdown()
            }
        }
    }

    /**
     * This must keep returning MultiRoomInviteHolder, because the casts in convert and
     * onViewRecycled throw ClassCastException for any other holder type.
     */
    override fun createBaseViewHolder(view: View): BaseViewHolder {
        return MultiRoomInviteHolder(view)
    }

    override fun onViewRecycled(holder: BaseViewHolder) {
        val inviteHolder = holder as MultiRoomInviteHolder
        super.onViewRecycled(inviteHolder)
        LogUtil.d("MultiRoomInviteHolder", "onRecycled: ${inviteHolder.adapterPosition}")
        // Removing the callbacks stops any queued tick for this holder once its view is recycled,
        // so the shared handler does not keep updating a row that now shows another member.
        AvRoomDataManager.get().delayHandler.removeCallbacks(inviteHolder.delayRunnable)
    }

}
