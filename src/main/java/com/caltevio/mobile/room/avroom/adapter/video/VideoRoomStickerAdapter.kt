/*
 * Loads each sticker's icon into a cell and reports taps through onStickerClick with the flag set
 * to true.
 */
package com.caltevio.mobile.room.avroom.adapter.video

import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.caltevio.mobile.R
import com.pelridor.xchat_core.room.bean.StickerInfo
import unnamed.GlideImageLoader

/**
 * 视频房间贴纸适配器
 */
class VideoRoomStickerAdapter(layoutResId: Int) :
    BaseQuickAdapter<StickerInfo.Sticker, BaseViewHolder>(layoutResId) {

    // The sticker tapped, and whether it is to be used (a tap on the list always puts it on).
    var onStickerClick: ((StickerInfo.Sticker, Boolean) -> Unit)? = null

    override fun convert(holder: BaseViewHolder, item: StickerInfo.Sticker?) {
        item ?: return
        GlideImageLoader.loadImageWithCurrentDrawable(
            holder.getView<ImageView>(R.id.iv_sticker),
            item.icon.let {
                // The query part is cut off before loading, so "a.png?size=2" loads "a.png"; an
                // icon without "?" is used as is.
                if (it.contains("?")) {
                    it.split("?")[0]
                } else it
            })
        // The listener is set again on each bind, so a recycled cell reports its current sticker.
        holder.getView<AppCompatImageView>(R.id.iv_sticker).setOnClickListener {
            onStickerClick?.invoke(item, true)
        }
    }
}
