/*
 * Binds picture cells whose size depends on how many pictures the post has, then loads the
 * picture's URL with a placeholder at the chosen width and height. Every branch writes its size
 * into the image view's own LinearLayout params.
 */
package com.caltevio.mobile.ui.home.dynamic.adapter

import android.text.TextUtils
import android.widget.ImageView
import android.widget.LinearLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.caltevio.mobile.R
import com.pelridor.xchat_core.dynamic.PicturesInfo
import unnamed.DensityUtils
import unnamed.ImageLoader
import unnamed.ScreenMetricsUtil

class NinePictureAdapter protected constructor() : BaseQuickAdapter<PicturesInfo, BaseViewHolder>(
    0
) {
    /**
     * Sets a 156 by 200 dp box on the image. The cast needs the view's parent to be a LinearLayout
     * and throws ClassCastException otherwise.
     */
    fun setFixedSize(imageView: ImageView) {
        imageView.adjustViewBounds = true
        val params: LinearLayout.LayoutParams
        params = imageView.layoutParams as LinearLayout.LayoutParams
        params.width = ScreenMetricsUtil.dip2px(mContext, 156f)
        params.height = ScreenMetricsUtil.dip2px(mContext, 200f)
        imageView.layoutParams = params
    }

    public override fun convert(helper: BaseViewHolder, item: PicturesInfo?) {
        val imageView = helper.getView<ImageView>(R.id.iv_picture)
        val params: LinearLayout.LayoutParams
        // params is the same object the branches below mutate, so reading params.width or height
        // after a branch sees the new values.
        params = imageView.layoutParams as LinearLayout.LayoutParams
        var width = params.width
        var height = params.height
        val placeholder = R.drawable.nim_avatar_default
        // A null item loads nothing, and the cell keeps whatever size and image a recycled row
        // left behind.
        if (item != null) {
            when (item!!.picCount) {
                1 -> {
                    // With one picture, layoutType "1" or an empty layoutType gives the fixed 156
                    // by 200 dp box; any other layoutType keeps the width and sets the height to
                    // 200 dp, loading at 55 dp wide.
                    if (!TextUtils.isEmpty(item!!.layoutType)) {
                        if ("1" == item!!.layoutType) {
                            setFixedSize(imageView)
                            width = params.width
                            height = params.height
                        } else {
                            imageView.adjustViewBounds = true
                            var p: LinearLayout.LayoutParams
                            p = imageView.layoutParams as LinearLayout.LayoutParams
                            p.height = ScreenMetricsUtil.dip2px(mContext, 200f)
                            imageView.layoutParams = p
                            width = DensityUtils.dp2px(55)
                            height = params.height
                        }
                    } else {
                        setFixedSize(imageView)
                        width = params.width
                        height = params.height
                    }
                }
                // p and params are one object, so setting the height to 0 makes both the width and
                // the height used for loading 0.
                2 -> {
                    var p: LinearLayout.LayoutParams
                    p = imageView.layoutParams as LinearLayout.LayoutParams
                    p.height = 0
                    imageView.layoutParams = p
                    width = params.height
                    height = params.height
                }
                else -> {
                    var p: LinearLayout.LayoutParams
                    p = imageView.layoutParams as LinearLayout.LayoutParams
                    p.height = 0
                    imageView.layoutParams = p
                    width = params.height
                    height = params.height
                }
            }
            ImageLoader.loadImage(
                imageView, mContext, item!!.url, width, height, placeholder, placeholder, DensityUtils.dp2px(
                    5
                ), 3456
            )
        }
    }
}
