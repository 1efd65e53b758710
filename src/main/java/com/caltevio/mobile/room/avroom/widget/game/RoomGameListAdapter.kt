/*
 * Binds the room's game row: each game's icon, enlarged at the selected position, plus a download
 * indicator for games that track one. A full bind sets the size, loads the icon and refreshes the
 * indicator. A partial refresh carrying the download payload touches only the indicator, so
 * progress updates skip the resize and the image reload.
 */
package com.caltevio.mobile.room.avroom.widget.game

import android.view.View

import androidx.appcompat.widget.AppCompatImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.caltevio.mobile.R
import com.pelridor.xchat_core.bean.RoomGameInfo

import unnamed.DensityUtils
import unnamed.GlideImageLoader

class RoomGameListAdapter :
    BaseQuickAdapter<RoomGameInfo, BaseViewHolder>(R.layout.item_rv_room_game_list) {
    /**
     * Starts at -1 so no row is enlarged. Setting it redraws nothing by itself, so callers must
     * notify the adapter for rows to resize.
     */
    var selectedPosition: Int = -1
    private val normalSize = DensityUtils.dp(48)
    private val selectedSize = DensityUtils.dp(58)

    override fun convert(helper: BaseViewHolder, item: RoomGameInfo) {
        val imageView = helper.getView<AppCompatImageView>(R.id.iv_img)
        val layoutParams = imageView.layoutParams
        // Rows are recycled, so both branches set width and height; otherwise a reused row that
        // was selected would stay at 58dp.
        if (helper.adapterPosition == selectedPosition) {
            layoutParams.width = selectedSize
            layoutParams.height = selectedSize
        } else {
            layoutParams.width = normalSize
            layoutParams.height = normalSize
        }
        imageView.layoutParams = layoutParams
        GlideImageLoader.loadImageWithCurrentDrawable(imageView, item.icon)
        updateDownloadState(helper, item)
    }

    override fun convertPayloads(helper: BaseViewHolder, item: RoomGameInfo?, payloads: List<Any>) {
        item ?: return
        if (payloads.contains("payload_download_state")) {
            updateDownloadState(helper, item)
            return
        }
        super.convertPayloads(helper, item, payloads)
    }

    companion object {
        /**
         * Every branch sets each view explicitly because recycled rows keep their old visibility.
         * setGone shows a view when passed true. State 1 hides all three views. State 2 shows the
         * cover and the progress bar, so a downloadProgress of 40 sets the bar to 40. Any other
         * state shows the download icon and the cover and hides the bar.
         */
        private fun updateDownloadState(helper: BaseViewHolder, item: RoomGameInfo) {
            val progressBar = helper.getView<CircularProgressIndicator>(R.id.pbGameDownload)
            // Only BAISHUN games track a download state
            if (item.gameSource != "BAISHUN") {
                helper.setGone(R.id.ivGameDownload, false)
                helper.setGone(R.id.ivGameStateCover, false)
                helper.setGone(R.id.pbGameDownload, false)
                return
            }
            when (item.downloadState) {
                1 -> {
                    progressBar.visibility = View.GONE
                    helper.setGone(R.id.ivGameDownload, false)
                    helper.setGone(R.id.ivGameStateCover, false)
                }
                2 -> {
                    helper.setGone(R.id.ivGameDownload, false)
                    helper.setGone(R.id.ivGameStateCover, true)
                    progressBar.visibility = View.VISIBLE
                    progressBar.progress = item.downloadProgress
                }
                else -> {
                    progressBar.visibility = View.GONE
                    helper.setGone(R.id.ivGameDownload, true)
                    helper.setGone(R.id.ivGameStateCover, true)
                }
            }
        }
    }
}
