/*
 * Binds a row of medals, each drawn in one SVGA-capable image view. The item at selectedPosition
 * is shown larger, and medals the user lacks are shown in grayscale. Owned medals with a non-empty
 * vggUrl are decoded asynchronously and animated, while the rest show the static url image. Each
 * view is tagged with its Medal so a late decode result can tell whether the view now belongs to
 * another medal.
 */
package com.caltevio.mobile.ui.me.user.adapter

import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.caltevio.mobile.R
import com.opensource.svgaplayer.SVGAImageView
import com.pelridor.xchat_core.manager.svg.SVGAParserManager
import com.pelridor.xchat_core.user.bean.Medal
import unnamed.DensityUtils
import unnamed.GlideImageLoader
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams as MicroLayoutParams
import com.opensource.svgaplayer.SVGAVideoEntity
import unnamed.SvgaAnimationCallback

class BadgeOnClickListAdapter(layoutResId: Int) : BaseQuickAdapter<Any, BaseViewHolder>(layoutResId) {
    /**
     * Adapter position of the enlarged medal, the first item by default. A row picks up a change
     * only when it is bound again.
     */
    var selectedPosition = 0
    override fun convert(holder: BaseViewHolder, item: Any) {
        val medal = item as Medal
        val line = holder.getView<ImageView>(R.id.line_1)
        // The connecting line is hidden only on the last row; with 4 medals, that is
        // layoutPosition 3.
        if (holder.layoutPosition == mData.size - 1) {
            line.visibility = View.GONE
        } else {
            line.visibility = View.VISIBLE
        }
        val svgaImageView = holder.getView<SVGAImageView>(R.id.iv_1)
        // Stores the Medal under its own id so the decode callback below can compare identity.
        svgaImageView.setTag(R.id.iv_1, medal)
        val params = svgaImageView.layoutParams as MicroLayoutParams
        // The selected item gets 50dp and the others 37dp. The params are reassigned so the new
        // size takes effect.
        if (selectedPosition == holder.adapterPosition) {
            params.width = DensityUtils.dpToPx(50)
            params.height = DensityUtils.dpToPx(50)
        } else {
            params.width = DensityUtils.dpToPx(37)
            params.height = DensityUtils.dpToPx(37)
        }
        svgaImageView.layoutParams = params;
        if (!medal.have) {
            GlideImageLoader.loadImageWithCurrentDrawable(svgaImageView, medal.url)
            val matrix = ColorMatrix()
            // A saturation of 0 turns the image gray.
            matrix.setSaturation(0F)
            val colorMatrixColorFilter = ColorMatrixColorFilter(matrix)
            svgaImageView.colorFilter = colorMatrixColorFilter
        } else {
            // A reused view may still carry the gray filter from an unowned medal, so owned medals
            // clear it.
            svgaImageView.clearColorFilter()
            if (!TextUtils.isEmpty(medal.vggUrl)) {
                SVGAParserManager.decodeFromURL(medal.vggUrl, object : SvgaAnimationCallback {
                    override fun onComplete(videoItem: SVGAVideoEntity) {
                        // If the view was rebound to a different medal while decoding, this result
                        // is dropped and not shown in the wrong row.
                        if (svgaImageView.getTag(R.id.iv_1) !== medal) return
                        svgaImageView.setVideoItem(videoItem)
                        svgaImageView.startAnimation()
                    }

                    override fun onError() {}
                })
            } else {
                GlideImageLoader.loadImageWithCurrentDrawable(svgaImageView, medal.url)
            }
        }
        holder.addOnClickListener(R.id.iv_1)
    }
}
