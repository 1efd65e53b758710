/*
 * Shows online chat-room members as avatars, each topped with a ranking hat chosen by its adapter
 * position.
 */
package com.caltevio.mobile.room.avroom.adapter.set

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.caltevio.mobile.R
import com.pelridor.xchat_core.bean.IMChatRoomMember
import unnamed.GlideImageLoader

class AudioOnlineMemberAdapter(layoutResId: Int) :
    BaseQuickAdapter<Any, BaseViewHolder>(layoutResId) {

    override fun convert(helper: BaseViewHolder, data: Any?) {
        if (data == null) return
        val member = data as IMChatRoomMember?
        GlideImageLoader.loadImageWithDefaults(
            helper.getView<ImageView>(R.id.iv_avatar),
            member?.avatar,
            true,
            0,
            4
        )
        // Position 0 gets the first hat and 1 the second. Every other position, including 3 onward
        // and -1 while a row is being removed, gets the third, so no row is left without a hat.
        helper.setImageResource(
            R.id.item_avatar_ranking_iv,
            when (helper.adapterPosition) {
                0 -> R.mipmap.ic_audio_avatar_hat_first
                1 -> R.mipmap.ic_audio_avatar_hat_second
                else -> R.mipmap.ic_audio_avatar_hat_third
            }
        )
    }
}
