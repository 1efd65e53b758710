/*
 * Binds worn medals. A medal with a vggUrl is decoded as an animated badge; otherwise the static
 * url image is shown, with an empty-medal placeholder when url is also missing. Decoding is handed
 * to MedalListAdapter.BadgeDecodeCallback along with the URL, both image views and the static URL.
 * The SVGA view is cleared both at bind time and when the holder is recycled, so an old animation
 * does not linger in a reused row.
 */
package com.caltevio.mobile.ui.me.user.adapter

import android.view.View
import androidx.core.view.isVisible
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.caltevio.mobile.R
import com.opensource.svgaplayer.SVGAImageView
import com.pelridor.xchat_core.manager.svg.SVGAParserManager
import com.pelridor.xchat_core.user.bean.MedalWearInfo
import unnamed.GlideImageLoader
import unnamed.SvgaLoader

class GiftBadgeAdapter(layoutResId: Int) : BaseQuickAdapter<Any, BaseViewHolder>(layoutResId) {
    override fun convert(holder: BaseViewHolder, item: Any) {
        val giftWallInfo = item as MedalWearInfo?
            ?: return

        val svgaImageView = holder.getView<SVGAImageView>(R.id.svga_badge)
        // Clearing first means a rebound view starts without the previous item's animation.
        SvgaLoader.clear(svgaImageView)

        if (giftWallInfo.vggUrl?.isNotEmpty() == true) {
            holder.getView<View>(R.id.iv_empty_medal).visibility = View.GONE
            val url = giftWallInfo.vggUrl
            // The tag is set before decoding starts, so it already holds this item's URL when the
            // callback runs.
            svgaImageView.tag = url
            SVGAParserManager.decodeFromURL(
                url, MedalListAdapter.BadgeDecodeCallback(url, svgaImageView, holder.getView(R.id.iv_medal), giftWallInfo.url)
            )
        } else {
            // The static path hides the SVGA view and shows iv_medal instead.
            svgaImageView.visibility = View.GONE
            holder.getView<View>(R.id.iv_medal).visibility = View.VISIBLE
            GlideImageLoader.loadImageWithDefaults(
                holder.getView(R.id.iv_medal),
                giftWallInfo.url
            )
            // The placeholder shows only when url is null or empty as well.
            holder.getView<View>(R.id.iv_empty_medal).isVisible = giftWallInfo.url.isNullOrEmpty()
        }
    }

    override fun onViewRecycled(holder: BaseViewHolder) {
        val imageView = holder.getView<SVGAImageView>(R.id.svga_badge)
        imageView?.apply {
            SvgaLoader.clear(this)
        }
        super.onViewRecycled(holder)
    }
}
