/*
 * Binds one row of the relationship list: nickname, an intimacy level image, the avatar, and one
 * action button chosen by the layout the adapter was built with. The female layout shows an invite
 * button, selected when inviteCallState is 1. Any other layout shows a call icon, selected for
 * userState 1 or 2. The button is registered for child clicks, so the hosting screen decides what
 * a tap does.
 */
package com.caltevio.mobile.ui.message.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.caltevio.mobile.R
import com.pelridor.xchat_core.user.bean.RelationshipUserInfo
import unnamed.GlideImageLoader

class RelationshipAdapter(val layoutResId: Int, data: ArrayList<RelationshipUserInfo>) :
    BaseQuickAdapter<RelationshipUserInfo, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder, item: RelationshipUserInfo?) {
        if (item == null) {
            return
        }

        helper.setText(R.id.tv_relationship_name, item.nick ?: "")

        val levelImg = helper.getView<ImageView>(R.id.tv_relationship_level)
        GlideImageLoader.loadImageWithCurrentDrawable(levelImg, item.intimacyInfo?.intimacyPic ?: "")

        val img = helper.getView<ImageView>(R.id.iv_relationship_avatar)
        GlideImageLoader.loadImageWithDefaults(img, item.avatar, true, 0, 4)

        if (layoutResId == R.layout.item_relationship_female) {
            val btnInviteCall = helper.getView<TextView>(R.id.tv_relationship_invite_call)
            btnInviteCall.isSelected = item.inviteCallState == 1
            helper.addOnClickListener(R.id.tv_relationship_invite_call)
        } else {
            val btnCall = helper.getView<ImageView>(R.id.iv_relationship_call)
            btnCall.isSelected = (item.userState == 1 || item.userState == 2)
            helper.addOnClickListener(R.id.iv_relationship_call)
        }

    }
}
