/*
 * Shows online members as avatars, putting a video ranking hat over the first three positions
 * only.
 */
package com.caltevio.mobile.room.avroom.adapter.set

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.caltevio.mobile.R
import com.pelridor.xchat_core.bean.IMChatRoomMember
import unnamed.GlideImageLoader

class OnlineMembersAdapter(layoutResId: Int) :
    BaseQuickAdapter<Any, BaseViewHolder>(layoutResId) {

    override fun convert(helper: BaseViewHolder, data: Any?) {
        if (data == null) return
        val member = data as IMChatRoomMember?
        helper.setGone(
            R.id.item_avatar_ranking_iv,
            (helper.adapterPosition >= 0 && helper.adapterPosition < 3)
        )
        // The hat view is visible only for positions 0 to 2. At any other position, e.g. 5, it is
        // hidden and its image set to 0, so a recycled row loses any old hat.
        helper.setImageResource(
            R.id.item_avatar_ranking_iv,
            when (helper.adapterPosition) {
                0 -> R.mipmap.ic_video_avatar_hat_first
                1 -> R.mipmap.ic_video_avatar_hat_second
                2 -> R.mipmap.ic_video_avatar_hat_third
                else -> 0
            }
        )
        // The avatar is made visible on every bind before its image loads.
        helper.setGone(R.id.avatar, true)
        GlideImageLoader.loadImageWithDefaults(
            helper.getView<ImageView>(R.id.avatar),
            member?.avatar,
            true,
            0,
            4
        )
    }
}
