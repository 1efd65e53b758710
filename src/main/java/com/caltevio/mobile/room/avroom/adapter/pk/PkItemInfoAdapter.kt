/*
 * Lists HomeRoom entries in a PK invitation dialog with two registered layouts. Type 10 rows show
 * a room with nickname, gender, avatar, charm medal and an invite or offline state. Type 1 is a
 * banner whose random, friends and search buttons are routed to the item-child click listener.
 * pkMode, fixed at construction, decides whether a room's online state matters.
 */
package com.caltevio.mobile.room.avroom.adapter.pk

import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.caltevio.mobile.R
import com.pelridor.xchat_core.home.HomeRoom
import unnamed.GlideImageLoader
import unnamed.StringFormatUtils

class PkItemInfoAdapter(val pkMode: Int) : BaseMultiItemQuickAdapter<MultiItemEntity?, BaseViewHolder>(null) {

    init {
        addItemType(10, R.layout.dialog_layout_pk_item_info)
        addItemType(1, R.layout.dialog_layout_pk_item_banner)
    }

    override fun convert(helper: BaseViewHolder, item: MultiItemEntity?) {
        item ?: return
        val itemInfo = item as HomeRoom
        // Every itemType other than 10 takes the banner branch, yet the item must still be a
        // HomeRoom to pass the cast above.
        if (itemInfo.itemType == 10) {
            helper.addOnClickListener(R.id.tv_invite_pk).setText(R.id.tv_nick, itemInfo.nick)
                .setImageResource(
                    R.id.iv_gender, when (itemInfo.gender) {
                        // Only gender 1 gets the male icon; every other value gets the female
                        // icon.
                        1 -> R.mipmap.ic_ranking_male
                        else -> R.mipmap.ic_ranking_female
                    }
                )
            GlideImageLoader.loadImageWithDefaults(
                helper.getView<ImageView>(R.id.iv_avatar),
                itemInfo.avatar,
                true,
                0,
                4
            )
            val userLevelIcon = helper.getView<AppCompatImageView>(R.id.iv_second_medal)
            // With no medal picture the view is hidden and its load cancelled, so a recycled row
            // does not show a previous room's medal.
            if (StringFormatUtils.isEmpty(itemInfo.charmLevelPic)) {
                userLevelIcon.visibility = View.GONE
                GlideImageLoader.cancelLoad(userLevelIcon)
            } else {
                GlideImageLoader.loadImageWithCurrentDrawable(
                    userLevelIcon,
                    itemInfo.charmLevelPic
                )
                userLevelIcon.visibility = View.VISIBLE
            }
            // In mode 1 an online room shows the invite button and hides the offline label, and an
            // offline room does the reverse. In any other mode the invite button always shows.
            if (pkMode == 1) {
                if (itemInfo.isOnlineFlag) {
                    helper.setGone(R.id.tv_offline, false).setGone(R.id.tv_invite_pk, true)
                } else {
                    helper.setGone(R.id.tv_offline, true).setGone(R.id.tv_invite_pk, false)
                }
            } else {
                helper.setGone(R.id.tv_offline, false).setGone(R.id.tv_invite_pk, true)
            }

        } else {
            helper.addOnClickListener(R.id.tv_pk_random, R.id.tv_pk_friends, R.id.tv_search)

        }

    }
}
