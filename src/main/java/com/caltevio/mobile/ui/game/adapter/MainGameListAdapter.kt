/*
 * Binds each game row of the grid. Every row gets an icon with the default-avatar placeholder and
 * a hot badge with the online count. For BAISHUN games, the download cover, the download icon and
 * a circular progress ring are set according to downloadState. Items are typed Any? and cast. A
 * null item leaves the row unbound, and a non-null item of another type throws ClassCastException.
 * Every branch sets every badge and download view, so a recycled row keeps nothing from the game
 * it showed before.
 */
package com.caltevio.mobile.ui.game.adapter

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.caltevio.mobile.R
import com.pelridor.xchat_core.bean.RoomGameInfo
import unnamed.GlideImageLoader

/**
 * 游戏列表适配器
 */
class MainGameListAdapter(layoutResId: Int) : BaseQuickAdapter<Any?, BaseViewHolder>(layoutResId) {

    override fun convert(helper: BaseViewHolder, item: Any?) {
        if (item == null) return
        val gameInfo = item as RoomGameInfo
        // 游戏图标
        GlideImageLoader.loadImageWithPlaceholder(helper.getView<ImageView>(R.id.ivGameIcon), gameInfo.icon, R.drawable.avatar_default)
        // 是否显示游戏hot标签
        if (gameInfo.isHot) {
            // setVisible returns the holder, so the call chains to show both hot views. The count
            // label is onlineCount's toString.
            val viewHolder = helper.setVisible(R.id.ivGameHot, true)
            viewHolder.setVisible(R.id.tvGameHotNum, true)
            helper.setText(R.id.tvGameHotNum, gameInfo.onlineCount.toString())
        } else {
            helper.setVisible(R.id.ivGameHot, false)
                .setVisible(R.id.tvGameHotNum, false)
        }
        // 是否显示下载状态
        if (gameInfo.gameSource == "BAISHUN") {// 百顺游戏
            val downloadProgressView = helper.getView<CircularProgressIndicator>(R.id.pbGameDownload)
            val downloadState = gameInfo.downloadState
            // State 2 shows the progress ring with downloadProgress. States 1 and any other value
            // hide the ring and differ only in the flags passed for the cover and the download
            // icon.
            when (downloadState) {
                2 -> {
                    helper.setGone(R.id.ivGameStateCover, true)
                    helper.setGone(R.id.ivGameDownload, false)
                    downloadProgressView.visibility = View.VISIBLE
                    downloadProgressView.progress = gameInfo.downloadProgress
                }
                1 -> {
                    downloadProgressView.visibility = View.GONE
                    helper.setGone(R.id.ivGameStateCover, false)
                    helper.setGone(R.id.ivGameDownload, false)
                }
                else -> {
                    downloadProgressView.visibility = View.GONE
                    helper.setGone(R.id.ivGameStateCover, true)
                    helper.setGone(R.id.ivGameDownload, true)
                }
            }
        } else {
            // Non-BAISHUN games pass false for all three download views.
            helper.setGone(R.id.ivGameStateCover, false)
            helper.setGone(R.id.ivGameDownload, false)
            helper.setGone(R.id.pbGameDownload, false)
        }
    }
}
