/*
 * Binds HomeRoom rows for the room grid on the ban-state screen. The cover and country icon load
 * through GlideImageLoader, with default avatars shown while loading and on failure. A missing
 * title shows empty text and a missing online count shows 0. getItemCount caps the shown rows at
 * four, whatever the data holds.
 */
package com.caltevio.mobile.room.avroom.fragment.ban

import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.qualerix.androidx.widget.DrawableTextView
import com.caltevio.mobile.R
import com.pelridor.xchat_core.home.HomeRoom
import unnamed.GlideImageLoader

class LiveRoomBanListAdapter(
    layoutId : Int
) : BaseQuickAdapter<HomeRoom, BaseViewHolder>(layoutId) {
    override fun convert(helper: BaseViewHolder, item: HomeRoom?) {
        GlideImageLoader.loadImageWithErrorPlaceholder(
            helper.getView<ImageView>(R.id.ivBanRoomCover),
            item?.avatar,
            R.drawable.avatar_default,
            R.drawable.avatar_default
        )

        GlideImageLoader.loadImageWithErrorPlaceholder(
            helper.getView<ImageView>(R.id.ivBanRoomCountry),
            item?.countryDTO?.countryIcon,
            R.drawable.nim_avatar_default,
            R.drawable.nim_avatar_default
        )

        helper.getView<AppCompatTextView>(R.id.tvBanRoomName).text = item?.title.orEmpty()
        helper.getView<DrawableTextView>(R.id.tvRoomOnlineNum).text = "${item?.onlineNum ?: 0}"
    }

    override fun getItemCount(): Int {
        // super's count is capped. For example, 10 rooms show 4 and 3 rooms show 3.
        return if (super.getItemCount() > 4) 4 else super.getItemCount()
    }
}
