package com.caltevio.mobile.room.avroom.fragment.recommend

import android.widget.ImageView
import com.caltevio.mobile.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelridor.xchat_core.room.bean.RoomInfo
import unnamed.GlideImageLoader
import unnamed.StringUtils

/** The side panel's room cards: the room's cover, its title (the owner's nick when untitled) and its online count. */
class RoomRecommendListAdapter : BaseQuickAdapter<RoomInfo, BaseViewHolder>(R.layout.item_room_side_recommend) {

    override fun convert(helper: BaseViewHolder, item: RoomInfo) {
        GlideImageLoader.loadImage(helper.getView<ImageView>(R.id.iv_room_cover), item.avatar, false)
        helper.setText(R.id.tv_room_title, if (StringUtils.isNotEmpty(item.title)) item.title else item.nick)
        helper.setText(R.id.tv_online_num, item.onlineNum.toString())
    }
}
