/*
 * Shows a home banner either as a static picture or as an SVGA animation, creating each child view
 * the first time it is needed and keeping it. setBannerInfo takes the picture branch when the
 * banner has no SVGA url, and the animation branch otherwise. Each branch hides the other child
 * through hide() and shows its own through show(). The animation child's tag holds the key of the
 * last banner it started, so a repeated key skips decoding and a late decode for a replaced banner
 * is dropped. The banner's image, text and gift layers are copied into the child's own lists
 * before decoding and read back when decoding completes.
 */
package com.caltevio.mobile.ui.widget.home

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import kotlin.math.ceil
import com.opensource.svgaplayer.SVGADynamicEntity
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import java.net.MalformedURLException
import java.net.URL
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide
import com.caltevio.mobile.R
import com.pelridor.xchat_core.home.BannerInfo
import unnamed.ActivityUtils
import unnamed.BannerSvgaView
import com.bumptech.glide.load.engine.DiskCacheStrategy
import unnamed.GlideImageLoader
import com.bumptech.glide.RequestManager
import unnamed.CenterCropTransform
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import unnamed.hide
import unnamed.show

/**
 * <p> 首页头像展示的widget
 */
class AvatarHallView : FrameLayout {

    /**
     * Created on the first static banner and reused after that; it stays null until then.
     */
    private var bannerImageView: AppCompatImageView? = null
    /**
     * Created on the first animated banner; its tag records the key of the banner whose animation
     * was last requested.
     */
    private var bannerSvgaView: BannerSvgaView? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * A null bannerInfo, or one whose bannerSvga or vggUrl is null or empty, takes the
     * static-picture branch.
     */
    fun setBannerInfo(bannerInfo: BannerInfo?) {
        if (bannerInfo?.bannerSvga?.vggUrl.isNullOrEmpty()) {
            // Added to the frame only once, filling it, then reused on later calls.
            if (bannerImageView == null) {
                bannerImageView =
                    AppCompatImageView(context).apply {
                        scaleType = ImageView.ScaleType.CENTER_CROP
                    }
                addView(bannerImageView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
            }

            val imageView = bannerImageView
            var bannerPic = bannerInfo?.bannerPic
            // Nothing is loaded when the picture url is null or empty or the context fails
            // isValidContext, but the image view is still shown below.
            if (imageView != null && ActivityUtils.isValidContext(imageView.context) && !bannerPic.isNullOrEmpty()) {
                // When isPorn flags the url, a fixed default drawable is shown and no request is
                // made.
                if (GlideImageLoader.isPorn(bannerPic)) {
                    imageView.setImageResource(R.drawable.nim_avatar_default)
                } else {
                    // 自有图床的图片追加压缩与裁剪参数
                    if (bannerPic.contains("https://client.cdn-one.example/", true)
                        || bannerPic.contains("https://res.cdn-two.example", true)
                        || bannerPic.contains("https://res.cdn-three.example", true)
                        || bannerPic.contains("https://res.cdn-four.example", true)
                        || bannerPic.contains("http://203.0.113.10/", true)
                    ) {
                        val builder = StringBuilder(bannerPic)
                        // For the listed hosts, a url without a query first gains ?imageslim and
                        // then the resize suffix, so it ends in
                        // ?imageslim|imageView2/0/w/720/h/300/format/webp. A url that already has
                        // '?' gets only the |imageView2... suffix.
                        if (!bannerPic.contains("?")) {
                            builder.append("?imageslim")
                        }
                        bannerPic = builder.append("|imageView2/0/w/720/h/300/format/webp").toString()
                    }
                    (Glide.with(imageView.context) as RequestManager).load(bannerPic)
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                        .dontAnimate()
                        .transform(
                            CenterCropTransform(),
                            RoundedCorners(imageView.context.resources.getDimensionPixelOffset(R.dimen.dp_6))
                        )
                        .placeholder(R.mipmap.ic_app_banner_placeholder)
                        .error(R.mipmap.ic_app_banner_placeholder)
                        .into(imageView)
                }
            }

            // hide and show are called on nullable properties, so they must be extensions on
            // nullable receivers; the animation view may still be null here.
            bannerSvgaView.hide()
            bannerImageView.show()
        }
        else {
            // Created and added at full size once; from then on both children can sit in the
            // frame, and visibility decides which one is seen.
            if (bannerSvgaView == null) {
                bannerSvgaView =
                    BannerSvgaView(context)
                addView(bannerSvgaView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
            }

            bannerImageView.hide()
            bannerSvgaView.show()

            // These three lists belong to the view and are captured for the decode callback, which
            // reads them later.
            bannerSvgaView?.let {
                val gifts = it.gifts
                val texts = it.texts
                val images = it.images

                // A banner without bannerSvga stops here, with the animation view already shown.
                val bannerSvga = bannerInfo?.bannerSvga ?: return@let
                val decryptVggUrl = bannerSvga.decryptVggUrl

                // Decoding uses decryptVggUrl, not the vggUrl tested above. A banner with the same
                // key as the tag is already showing or decoding, so a repeat call returns before
                // the layer lists are cleared.
                if (decryptVggUrl.isNullOrEmpty() || it.tag == bannerSvga.key) {
                    return@let
                }
                // Set before decoding starts, so onComplete can tell whether this banner is still
                // the current one.
                it.tag = bannerSvga.key

                // Each list is emptied and then refilled, so a null layer list from the banner
                // leaves it empty rather than holding the previous banner's entries.
                images.clear()
                bannerSvga.images?.let { it1 -> images.addAll(it1) }
                texts.clear()
                bannerSvga.texts?.let { t -> texts.addAll(t) }
                gifts.clear()
                bannerSvga.gifts?.let { g -> gifts.addAll(g) }
                // A url that URL cannot parse ends the call quietly. The tag already holds this
                // key, so the same banner is not tried again.
                val address = try {
                    URL(decryptVggUrl)
                } catch (e: MalformedURLException) {
                    return@let
                }
                val key = bannerSvga.key
                val view = it
                // The completion can arrive after later setBannerInfo calls, which is why the view
                // and the key are captured as locals.
                SVGAParser.shareParser().decodeFromURL(address, object : SVGAParser.ParseCompletion {
                    override fun onComplete(videoItem: SVGAVideoEntity) {
                        // The view may have been given another banner while this one decoded.
                        if (view.tag != key) return
                        // With no layers at all, the animation plays as decoded, with no dynamic
                        // entity.
                        if (images.isEmpty() && texts.isEmpty() && gifts.isEmpty()) {
                            view.setVideoItem(videoItem)
                            view.startAnimation()
                            return
                        }
                        // The banner's layers replace the animation's pictures and texts by key.
                        val dynamicEntity = SVGADynamicEntity()
                        (images + gifts).forEach { item -> dynamicEntity.setDynamicImage(item["url"] ?: "", item["key"] ?: "") }
                        // Text sizes are given for a 375-wide design, scaled to the animation's width.
                        val videoWidth = videoItem.videoWidth.toFloat()
                        texts.forEach { item ->
                            val paint = TextPaint().apply {
                                // Example: textSize 14 on a 750-wide animation gives 14 * 750 /
                                // 375 = 28 px. A missing or non-numeric size falls back to 7,
                                // which is 14 px at that width.
                                textSize = (item["textSize"]?.toFloatOrNull() ?: 7f) * videoWidth / 375f
                                // A missing colour defaults to opaque white; Color.parseColor
                                // throws IllegalArgumentException on a string it cannot parse.
                                color = Color.parseColor(item["textColor"] ?: "#ffffffff")
                                typeface = if (item["textStyle"] == "bold") Typeface.create(Typeface.DEFAULT, Typeface.BOLD) else Typeface.DEFAULT
                            }
                            val text = item["text"] ?: ""
                            // The layout width is the text's measured width rounded up, so the
                            // text fits on one centred line. A missing text or key becomes an
                            // empty string.
                            val layout = StaticLayout.Builder.obtain(text, 0, text.length, paint, ceil(Layout.getDesiredWidth(text, paint)).toInt())
                                .setAlignment(Layout.Alignment.ALIGN_CENTER).build()
                            dynamicEntity.setDynamicText(layout, item["key"] ?: "")
                        }
                        view.showWithDynamicEntity(videoItem, dynamicEntity)
                    }

                    // A banner animation that cannot be had leaves the view as it was.
                    override fun onError() {
                    }
                })
            }
        }
    }

}
