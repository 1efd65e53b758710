/*
 * Binds sticker items to rows, where each row shows a selection marker, the sticker image, and
 * either a download icon or a progress bar depending on the sticker's download state.
 */
package com.caltevio.mobile.room.avroom.widget.dialog

import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.caltevio.mobile.R
import com.pelridor.xchat_core.home.StickerInfo
import unnamed.GlideImageLoader

/**
 * 贴纸列表
 */
class StickerRecyclerAdapter(layoutResId: Int) : BaseQuickAdapter<StickerInfo, BaseViewHolder>(layoutResId) {
    /**
     * The row at this position shows the marker; a change shows only on rows that are bound again
     * afterwards.
     */
    var selectedIndex = 0

    override fun convert(helper: BaseViewHolder, item: StickerInfo?) {
        item?.run {
            // An id of -1 marks the remove-sticker entry, which shows a fixed icon and never shows
            // download controls.
            val remove = id==-1
            helper.setGone(R.id.item_avatar_select_iv, selectedIndex == helper.adapterPosition)
            val view: AppCompatImageView = helper.getView(R.id.item_avatar_riv)
            if (remove) {
                view.setImageResource(R.mipmap.ic_room_sticker_remove)
                helper.setGone(R.id.iv_download, false)
                helper.setGone(R.id.progress_circular, false)
            } else {
                GlideImageLoader.loadImageWithCurrentDrawable(view, imageUrl)
                val needDownload = localFilePath.isNullOrEmpty()
                val ivDownload = helper.getView<AppCompatImageView>(R.id.iv_download)
                val progressBar = helper.getView<ProgressBar>(R.id.progress_circular)
                // While downloading, the bar shows the progress cut to a whole number, for example
                // 42.7 shown as 42.
                if (isDownloading) {
                    ivDownload.visibility = View.GONE
                    progressBar.visibility = View.VISIBLE
                    progressBar.progress = progress.toInt()
                } else {
                    // The download icon shows when there is no local file path; the progress is
                    // reset so a reused row doesn't keep an old value.
                    if (needDownload) {
                        ivDownload.visibility = View.VISIBLE
                        progressBar.visibility = View.GONE
                        progressBar.progress = 0
                    } else {
                        ivDownload.visibility = View.GONE
                        progressBar.visibility = View.GONE
                        progressBar.progress = 0
                    }
                }
            }
        }
    }
}
