/*
 * Binds AttentionInfo rows into a list: the nick goes to the name text, the avatar loads with a
 * fade, and invite taps reach the child-click listener.
 */
package com.caltevio.mobile.ui.me.shopping.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.caltevio.mobile.R
import com.pelridor.xchat_core.user.bean.AttentionInfo
import unnamed.GlideImageLoader

class FriendsGiveGoodsAdapter(layoutResId: Int): BaseQuickAdapter<AttentionInfo, com.chad.library.adapter.base.BaseViewHolder>(layoutResId) {
    override fun convert(helper: com.chad.library.adapter.base.BaseViewHolder, item: AttentionInfo?) {
         // A null item binds nothing, so a recycled row keeps its earlier content.
         item?.let {
             helper.run {
                 addOnClickListener(R.id.bu_invite)
                 setText(R.id.tv_item_name,it.nick)
                 GlideImageLoader.loadImageWithFade(this.getView<ImageView>(R.id.imageView),it.avatar)
             }

         }
    }



}
