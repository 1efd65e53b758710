/*
 * Decides, for each SVGAImageView, whether to hide it, replay what it already shows, or start a
 * decode of an SVGA URL through SVGAParserManager. Every core loader builds a key from the URL,
 * with the size string appended when flag is set, and stores it in the view's tag. A later call
 * whose key matches the tag, on a view that already has a drawable, skips decoding. The public
 * overloads and masked variants only fill in defaults before reaching one of three core loaders,
 * which end in decodeSvgaFromUrl, while resetSvgaView clears the tag so the next load decodes
 * again.
 */
package unnamed

import android.view.View
import com.caltevio.mobile.svga.SvgaRemoteAssetManager
import com.opensource.svgaplayer.SVGAImageView
import com.pelridor.xchat_core.manager.svg.SVGAParserManager
import java.lang.ref.WeakReference

/**
 * Shows SVGA headwear and badges in SVGAImageViews: a URL decodes once per view (the view's tag
 * remembers it), custom headwear gets the owner's nick drawn in; no URL hides the view.
 */
object SvgaLoader {
    /**
     * The full loader: it stores a UrlTag as the view's tag and, when hiding, wipes tag, video
     * item and drawable, so any later call decodes afresh.
     */
    @JvmStatic
    fun loadSvgaImage(
        imageView: SVGAImageView?,
        imageUrl: String?,
        isHas: Boolean,
        isOffsets: Int,
        sizes: Int,
        flag: Boolean,
        size: String?
    ) {
        val currentImageView = imageView ?: return
        // A null or empty URL counts the same as isHas false, so the view is left empty and GONE
        // rather than showing a stale animation.
        if (!isHas || imageUrl.isNullOrEmpty()) {
            currentImageView.tag = null
            currentImageView.l()
            currentImageView.clearAnimation()
            currentImageView.setVideoItem(null)
            currentImageView.setImageDrawable(null)
            currentImageView.visibility = View.GONE
            return
        }

        // The key differs per size string, for example imageUrl "a.svga" with flag true and size
        // "Bob" gives "a.svgaBob", while an empty or null size leaves just "a.svga", so two custom
        // owners on one view don't share a decode.
        val sizeUrl = if (flag && size != null && !size.isEmpty()) {
            imageUrl + size
        } else {
            imageUrl
        }

        // A fresh UrlTag is set before decoding and handed to the callback, so the tag already
        // holds the new key while the decode is pending.
        if (!isSameTag(currentImageView.tag, sizeUrl)) {
            val tag = UrlTag(sizeUrl)
            currentImageView.tag = tag
            decodeSvgaFromUrl(
                currentImageView, imageUrl, tag, isOffsets, sizes, flag, size
            )
            return
        }

        // A matching tag with no drawable means nothing is shown yet, so the decode runs again
        // under a new UrlTag instance.
        if (currentImageView.drawable == null) {
            val tag = UrlTag(sizeUrl)
            currentImageView.tag = tag
            decodeSvgaFromUrl(
                currentImageView, imageUrl, tag, isOffsets, sizes, flag, size
            )
        } else {
            currentImageView.setVisibility(View.VISIBLE)
            if (!currentImageView.isAnimating) {
                currentImageView.i()
            }
        }
    }

    /**
     * Unlike loadSvgaImage, this tags the view with the plain key string.
     */
    @JvmStatic
    fun loadSvgaImageWithTag(
        owner: Any?,
        imageView: SVGAImageView?,
        imageUrl: String?,
        isHas: Boolean,
        isOffsets: Int,
        sizes: Int,
        flag: Boolean,
        size: String?
    ) {
        val currentImageView = imageView ?: return
        // Hiding keeps tag and drawable, so a later call with the same URL takes the drawable
        // branch below and just shows the view again without decoding.
        if (!isHas || imageUrl.isNullOrEmpty()) {
            currentImageView.visibility = View.GONE
            currentImageView.l()
            currentImageView.clearAnimation()
            return
        }

        val sizeUrl = if (flag && size != null && !size.isEmpty()) {
            imageUrl + size
        } else {
            imageUrl
        }

        // The key is compared with the tag by equals; a view last tagged by this method matches
        // when the same key string is built again.
        if (sizeUrl != currentImageView.tag) {
            currentImageView.tag = sizeUrl
            decodeSvgaFromUrl(
                currentImageView, imageUrl, sizeUrl, isOffsets, sizes, flag, size
            )
            return
        }

        if (currentImageView.drawable == null) {
            currentImageView.tag = sizeUrl
            decodeSvgaFromUrl(
                currentImageView, imageUrl, sizeUrl, isOffsets, sizes, flag, size
            )
        } else {
            currentImageView.setVisibility(View.VISIBLE)
            if (!currentImageView.isAnimating) {
                currentImageView.i()
            }
        }
    }

    /**
     * The Boolean and String here become loadSvgaImage's flag and size. Bit 16 of the mask forces
     * flag off and bit 32 drops the size, so a mask of 48 always keys on the bare URL.
     */
    @JvmStatic
    fun loadSvgaImageDefaultFlags(
        imageView: SVGAImageView?,
        imageUrl: String?,
        isHas: Boolean,
        isOffsets: Boolean,
        sizes: String?,
        flag: Int
    ) {
        loadSvgaImage(
            imageView, imageUrl, isHas, 0, 0,
            if ((flag and 16) != 0) false else isOffsets,
            if ((flag and 32) != 0) null else sizes
        )
    }

    @JvmStatic
    fun loadSvgaImageWithTagDefaults(
        owner: Any?,
        imageView: SVGAImageView?,
        imageUrl: String?,
        isHas: Boolean,
        isOffsets: Int,
        sizes: Int,
        flag: Boolean,
        size: String?,
        defaults: Int
    ) {
        // Each mask bit restores one default: 8 zeroes isOffsets, 16 zeroes sizes, 32 turns flag
        // off, 64 drops size. For example defaults 96 keys the view on imageUrl alone while
        // keeping the given dimensions.
        loadSvgaImageWithTag(
            owner, imageView, imageUrl, isHas,
            if ((defaults and 8) != 0) 0 else isOffsets,
            if ((defaults and 16) != 0) 0 else sizes,
            if ((defaults and 32) != 0) false else flag,
            if ((defaults and 64) != 0) null else size
        )
    }

    /**
     * Unlike the other loaders, visibility and i() are touched only when it is not animating on an
     * already loaded view.
     */
    @JvmStatic
    fun loadSvgaImageSafe(
        imageView: SVGAImageView?,
        imageUrl: String?,
        isHas: Boolean,
        isOffsets: Int,
        sizes: Int,
        flag: Boolean,
        size: String?
    ) {
        val currentImageView = imageView ?: return
        if (!isHas || imageUrl.isNullOrEmpty()) {
            // As in the tagged loader, tag and drawable survive hiding, so the same URL later
            // needs no new decode.
            currentImageView.setVisibility(View.GONE)
            currentImageView.l()
            currentImageView.clearAnimation()
            return
        }

        val sizeUrl = if (flag && size != null && !size.isEmpty()) {
            imageUrl + size
        } else {
            imageUrl
        }

        if (sizeUrl != currentImageView.tag) {
            currentImageView.tag = sizeUrl
            decodeSvgaFromUrl(
                currentImageView, imageUrl, sizeUrl, isOffsets, sizes, flag, size
            )
            return
        }

        if (currentImageView.drawable == null) {
            currentImageView.tag = sizeUrl
            decodeSvgaFromUrl(
                currentImageView, imageUrl, sizeUrl, isOffsets, sizes, flag, size
            )
        } else if (!currentImageView.isAnimating) {
            currentImageView.setVisibility(View.VISIBLE)
            currentImageView.i()
        }
    }

    @JvmStatic
    fun loadSvgaImageDefaults(
        imageView: SVGAImageView?,
        imageUrl: String?,
        isHas: Boolean,
        isOffsets: Int,
        sizes: Int,
        flag: Int
    ) {
        // Bit 4 zeroes isOffsets and bit 8 zeroes sizes; flag and size are always false and null,
        // so this path never appends a size to the key.
        loadSvgaImageSafe(
            imageView, imageUrl, isHas,
            if ((flag and 4) != 0) 0 else isOffsets,
            if ((flag and 8) != 0) 0 else sizes,
            false, null
        )
    }

    /**
     * Accepts both tag forms the loaders write: the plain key string from the tagged and safe
     * loaders, or a UrlTag holding it from loadSvgaImage.
     */
    @JvmStatic
    fun isSameTag(tag: Any?, sizeUrl: String): Boolean =
        tag == sizeUrl || (tag as? UrlTag)?.url == sizeUrl

    @JvmStatic
    fun resetSvgaView(svgaImageView: SVGAImageView?) {
        // A null view is ignored. Clearing the tag last means the next load on this view fails the
        // tag check and decodes.
        svgaImageView?.let {
            it.setVideoItem(null)
            it.a()
            it.l()
            it.clearAnimation()
            it.setImageDrawable(null)
            it.tag = null
        } ?: return
    }


    @JvmStatic
    fun decodeSvgaFromUrl(svgaImageView: SVGAImageView, imageUrl: String?, sizeUrl: Any?, isOffsets: Int, sizes: Int, flag: Boolean, size: String?) {
        // Only a WeakReference to the view goes into the callback, so the pending decode does not
        // keep the view reachable from here.
        val currentImageView = WeakReference(svgaImageView)
        SVGAParserManager.decodeFromURL(
            imageUrl,
            SvgaDecodeCallback(currentImageView, sizeUrl, flag, size),
            null,
            isOffsets,
            sizes
        )
    }

    @JvmField
    var initialized: Boolean = false

    // The forms the screens call: (view, url), (view, url, has, custom, nick, defaults mask),
    // (view, url, has, width, height, custom, nick), with an owner first for the tagged form.

    @JvmStatic
    fun load(view: SVGAImageView?, url: String?) = loadSvgaImage(view, url, true, 0, 0, false, null)

    /**
     * Routes to loadSvgaImage with width and height 0.
     */
    @JvmStatic
    fun load(view: SVGAImageView?, url: String?, isHas: Boolean, isCustom: Boolean, nick: String?, defaultsMask: Int) =
        loadSvgaImage(view, url, isHas, 0, 0, isCustom, nick)

    @JvmStatic
    fun load(view: SVGAImageView?, url: String?, isHas: Boolean, width: Int, height: Int, isCustom: Boolean, nick: String?) =
        loadSvgaImage(view, url, isHas, width, height, isCustom, nick)

    /**
     * These aliases all reach loadSvgaImage, so they key on a UrlTag and fully clear the view when
     * hiding.
     */
    @JvmStatic
    fun loadSvga(view: SVGAImageView?, url: String?) = load(view, url)

    @JvmStatic
    fun loadSvga(view: SVGAImageView?, url: String?, isHas: Boolean, isCustom: Boolean, nick: String?, defaultsMask: Int) =
        load(view, url, isHas, isCustom, nick, defaultsMask)

    @JvmStatic
    fun loadSvga(view: SVGAImageView?, url: String?, isHas: Boolean, width: Int, height: Int, isCustom: Boolean, nick: String?) =
        loadSvgaImage(view, url, isHas, width, height, isCustom, nick)

    @JvmStatic
    fun loadSvgaDefault(view: SVGAImageView?, url: String?) = load(view, url)

    @JvmStatic
    fun loadWithSize(view: SVGAImageView?, url: String?, isHas: Boolean, width: Int, height: Int, isCustom: Boolean, nick: String?) =
        loadSvgaImage(view, url, isHas, width, height, isCustom, nick)

    @JvmStatic
    fun loadHeadwearSvga(view: SVGAImageView?, url: String?, isHas: Boolean, width: Int, height: Int, isCustom: Boolean, nick: String?) =
        loadSvgaImage(view, url, isHas, width, height, isCustom, nick)

    @JvmStatic
    fun loadHeadwearSvgaDefault(view: SVGAImageView?, url: String?, isHas: Boolean, isCustom: Boolean, nick: String?, defaultsMask: Int) =
        load(view, url, isHas, isCustom, nick, defaultsMask)

    /**
     * These two go through the safe loader with flag off, so the size string never enters the key.
     */
    @JvmStatic
    fun loadSvgaPlaceholder(view: SVGAImageView?, url: String?, isHas: Boolean, width: Int, height: Int, flag: Int) =
        loadSvgaImageDefaults(view, url, isHas, width, height, flag)

    @JvmStatic
    fun loadSvgaWithDefaults(view: SVGAImageView?, url: String?, isHas: Boolean, width: Int, height: Int, flag: Int) =
        loadSvgaImageDefaults(view, url, isHas, width, height, flag)

    /**
     * Headwear and frames go through the tagged loader, so hiding keeps the decoded drawable for
     * reuse.
     */
    @JvmStatic
    fun loadHeadwear(owner: Any?, view: SVGAImageView?, url: String?, isHas: Boolean, width: Int, height: Int, isCustom: Boolean, nick: String?) =
        loadSvgaImageWithTag(owner, view, url, isHas, width, height, isCustom, nick)

    @JvmStatic
    fun loadFrame(owner: Any?, view: SVGAImageView?, url: String?, isHas: Boolean, width: Int, height: Int, isCustom: Boolean, nick: String?) =
        loadSvgaImageWithTag(owner, view, url, isHas, width, height, isCustom, nick)

    /** Plays a bundled or remote animation by name, as SvgaRemoteAssetManager finds it. */
    @JvmStatic
    fun playSvga(svgaName: String, callback: SvgaAnimationCallback) = SvgaRemoteAssetManager.loadSvga(svgaName, callback)

    /**
     * clear, release and cancel share one full reset.
     */
    @JvmStatic
    fun clear(view: SVGAImageView?) = resetSvgaView(view)

    @JvmStatic
    fun release(view: SVGAImageView?) = resetSvgaView(view)

    @JvmStatic
    fun cancel(view: SVGAImageView?) = resetSvgaView(view)
}
