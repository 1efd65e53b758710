/*
 * Full-screen image preview dialog that loads a picture, optionally showing a thumbnail first, and
 * closes on a drag or a tap on the close icon. The companion show stores the URLs, secure flag and
 * placeholder before calling show(). This order matters because onCreate applies the secure flag
 * and initView loads the image on first display.
 */
package com.netease.nim.uikit.session.dialog

import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import android.view.WindowManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.netease.nim.uikit.R
import com.netease.nim.uikit.databinding.DialogPicturePreviewBinding
import com.pelridor.xchat_core.ext.findActivity
import unnamed.ActivityUtils
import unnamed.GlideImageLoader
import unnamed.ViewUtils

class PicturePreviewDialog(context: Context) : AlertDialog(context, R.style.preview_dialog_style) {

    /**
     * 图片地址
     */
    private var imageUrl: String? = null

    /**
     * 缩略图地址
     */
    private var thumbUrl: String? = null

    /**
     * 是否安全
     */
    private var secure = true

    /**
     * 占位图资源
     */
    private var placeholderRes: Int = R.drawable.nim_image_default

    private var mBinding: DialogPicturePreviewBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        mBinding = DialogPicturePreviewBinding.inflate(layoutInflater)
        setContentView(mBinding!!.root)

        // FLAG_SECURE keeps the window content out of screenshots and non-secure displays; it
        // stays on unless the caller passes secure = false.
        if (secure) {
            window?.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }
        initView()
    }

    private fun initView() {
        mBinding?.photoView?.let { photoView ->
            val url = imageUrl
            // With no URL, or when the hosting activity is no longer alive, the method returns
            // before any image load or listener setup.
            if (url.isNullOrEmpty() || !ActivityUtils.isActivityAlive(context.findActivity())) return

            val thumbnail = thumbUrl
            if (thumbnail.isNullOrEmpty()) {
                GlideImageLoader.loadImageWithCurrentDrawable(photoView, url)
            } else {
                // The thumbnail request is handed to the main request so Glide can show it while
                // the full image loads; placeholderRes covers both loading and failure.
                val thumbRequest = Glide.with(context)
                    .load(thumbnail)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)

                Glide.with(context)
                    .load(url)
                    .thumbnail(thumbRequest)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .placeholder(placeholderRes)
                    .error(placeholderRes)
                    .into(photoView)
            }

            photoView.setOnViewDragListener { dx, dy ->
                if (dx > 100 || dy > 100) {
                    dismiss()
                }
            }

            ViewUtils.setOnClick(mBinding?.ivClose) {
                dismiss()
            }
        }
    }


    companion object {

        /**
         * 静态函数的方式
         */
        @JvmStatic
        @JvmOverloads
        fun show(
            context: Context,
            imageUrl: String,
            thumbUrl: String? = null,
            secure: Boolean = true,
            placeholderRes: Int = R.drawable.nim_image_default
        ) {
            val dialog = PicturePreviewDialog(context)
            dialog.imageUrl = imageUrl
            dialog.thumbUrl = thumbUrl
            dialog.secure = secure
            dialog.placeholderRes = placeholderRes
            dialog.show()
        }

    }
}
