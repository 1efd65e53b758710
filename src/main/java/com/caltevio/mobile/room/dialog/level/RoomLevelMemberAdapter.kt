/*
 * Fills each row of the dialog's member list with the user's avatar in the rounded image and their
 * nick as the name, showing an empty name when the item or its nick is null.
 */
package com.caltevio.mobile.room.dialog.level

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.makeramen.roundedimageview.RoundedImageView
import com.caltevio.mobile.R
import com.pelridor.xchat_core.user.bean.UserInfo
import unnamed.loadImageWithDefaults

class RoomLevelMemberAdapter(layoutResId: Int) :
    BaseQuickAdapter<UserInfo, BaseViewHolder>(layoutResId) {

    override fun convert(helper: BaseViewHolder, item: UserInfo?) {
        helper.getView<RoundedImageView>(R.id.iv_room_member_avatar)?.loadImageWithDefaults(item?.avatar, true)
        helper.setText(R.id.tv_room_member_name, item?.nick ?: "")
    }
}
