/*
 * Binds RoomGameInfo to game cells. The icon loads with a default-avatar placeholder. For BAISHUN
 * games only, downloadState drives a cover image, a download icon and a circular progress view.
 */
package com.caltevio.mobile.ui.me.wallet.adapter

import android.view.View
import android.widget.ImageView
import androidx.annotation.LayoutRes
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.caltevio.mobile.R
import com.pelridor.xchat_core.bean.RoomGameInfo
import unnamed.GlideImageLoader

class MeGameListAdapter(@LayoutRes layoutResId: Int) : BaseQuickAdapter<Any, com.chad.library.adapter.base.BaseViewHolder>(layoutResId) {
    override fun convert(helper: com.chad.library.adapter.base.BaseViewHolder, item: Any?) {
        // A null item ends the bind, and a wrong type throws.
        val gameInfo = item as RoomGameInfo? ?: return
        GlideImageLoader.loadImageWithPlaceholder(
            helper.getView<ImageView>(R.id.ivGameIcon),
            gameInfo.icon,
            R.drawable.avatar_default
        )
        if (gameInfo.gameSource == "BAISHUN") {
            val progressBar = helper.getView<CircularProgressIndicator>(R.id.pbGameDownload)
            // setGone(id, true) shows a view. State 1 hides all three views. State 2 shows the
            // cover and the progress, set to downloadProgress. Any other state shows the cover and
            // the download icon with no progress.
            when (gameInfo.downloadState) {
                1 -> {
                    progressBar.visibility = View.GONE
                    helper.setGone(R.id.ivGameStateCover, false)
                    helper.setGone(R.id.ivGameDownload, false)
                }
                2 -> {
                    helper.setGone(R.id.ivGameStateCover, true)
                    helper.setGone(R.id.ivGameDownload, false)
                    progressBar.visibility =  View.VISIBLE
                    progressBar.setProgress((gameInfo.downloadProgress))
                }
                else -> {
                    progressBar.visibility = View.GONE
                    helper.setGone(R.id.ivGameStateCover, true)
                    helper.setGone(R.id.ivGameDownload, true)
                }
            }
        } else {
            // Games from other sources never show the download overlay.
            helper.setGone(R.id.ivGameStateCover, false)
            helper.setGone(R.id.ivGameDownload, false)
            helper.setGone(R.id.pbGameDownload, false)
        }
    }
}
