/*
 * Binds a RoomGameInfo to an in-room function button. The name is always set, and the icon comes
 * from the network URL when present or from the bundled iconId otherwise. For games whose
 * gameSource marks them as download-type, downloadState then decides which overlay views show.
 * Visibility is set through the holder's setGone, whose flag means shown, so setGone(id, false)
 * hides the view.
 */
package com.caltevio.mobile.room.avroom.adapter.func

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.caltevio.mobile.R
import com.pelridor.xchat_core.bean.RoomGameInfo
import unnamed.GlideImageLoader

// 房内玩法功能按钮
class RoomGameFuncListAdapter constructor(layoutId: Int) :
  BaseQuickAdapter<Any, BaseViewHolder>(layoutId) {

  public override fun convert(holder: BaseViewHolder, data: Any?) {
    (data as RoomGameInfo?)?.let {

      holder.setText(R.id.tv_bottom_function, it.name)
      if (it.icon.isNullOrEmpty()) { // 如果网络icon是无效的话 取本地资源文件
        GlideImageLoader.loadDrawableResource(holder.getView<ImageView>(R.id.iv_bottom_function), it.iconId)
      } else {
        GlideImageLoader.loadImageWithCurrentDrawable(
          holder.getView<ImageView>(R.id.iv_bottom_function),
          it.icon
        )
      }
      // 是否是游戏下载类型
      if (it.gameSource == "BAISHUN") {
        // State 1 hides all three overlays. State 2 shows the cover plus a progress ring at
        // downloadProgress. Any other value shows the cover and the download icon without the
        // ring.
        val indicator = holder.getView<CircularProgressIndicator>(R.id.pbGameDownload)
        when (it.downloadState) {
          1 -> {
            // 已下载
            indicator.setVisibility(View.GONE)
            holder.setGone(R.id.ivGameStateCover, false)
            holder.setGone(R.id.ivGameDownload, false)
          }

          2 -> {
            // 下载中
            holder.setGone(R.id.ivGameStateCover, true)
            holder.setGone(R.id.ivGameDownload, false)
            indicator.setVisibility(View.VISIBLE)
            indicator.setProgress(it.downloadProgress)
          }

          else -> {
            // 未执行任何操作，正常状态下
            indicator.setVisibility(View.GONE)
            holder.setGone(R.id.ivGameStateCover, true)
            holder.setGone(R.id.ivGameDownload, true)
          }
        }
      } else {
        // Other games hide every overlay, so a recycled row from a download-type game carries none
        // over.
        holder.setGone(R.id.ivGameStateCover, false)
        holder.setGone(R.id.ivGameDownload, false)
        holder.setGone(R.id.pbGameDownload, false)
      }
    }
  }
}
