/*
 * Binds one rank row of a gift activity panel: the avatar, the nickname and a formatted send
 * score. Each bind first cancels any pending image load and puts back the default avatar. A
 * recycled row therefore never shows the previous entry's picture, neither while the new one loads
 * nor when the new entry has none.
 */
package com.caltevio.mobile.room.gift.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.caltevio.mobile.R
import com.pelridor.xchat_core.gift.GiftActPanelRankInfo
import unnamed.GlideImageLoader
import unnamed.StringFormatUtils
import unnamed.ViewUtils

class GiftActRankAdapter(resourceId: Int) : BaseQuickAdapter<GiftActPanelRankInfo, BaseViewHolder>(resourceId) {

    override fun convert(holder: BaseViewHolder, item: GiftActPanelRankInfo?) {
        val view = holder.getView<ImageView>(R.id.iv_gift_act_rank_avatar)
        GlideImageLoader.cancelLoad(view)
        view.setImageResource(R.drawable.nim_avatar_default)

        val avatar = item?.avatar?.takeIf { it.isNotBlank() }
        if (avatar != null) {
            GlideImageLoader.loadImageWithDefaults(view, avatar, true)
        }

        // A null item or an empty nick falls back to the coming-soon text, so the row never shows
        // a blank name.
        val nick = item?.nick.takeIf { (it ?: "").isNotEmpty() } ?: ViewUtils.getString(R.string.coming_soon)
        holder.setText(R.id.tv_gift_act_rank_nick, nick)
        holder.setText(R.id.tv_gift_act_rank_score, ViewUtils.getStringFormat(R.string.send_and_str, StringFormatUtils.formatLong(item?.score ?: 0L).toString()))
    }
}
