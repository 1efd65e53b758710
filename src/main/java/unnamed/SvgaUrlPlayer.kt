package unnamed

import android.view.View
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import java.lang.ref.WeakReference
import java.net.MalformedURLException
import java.net.URL

/**
 * Plays an SVGA animation from a URL in an SVGAImageView (headwear, medals, backgrounds), looping;
 * a null or empty URL stops and hides the view. The URL is kept as the view's tag, so a result
 * that arrives after the view was given another URL is dropped.
 */
object SvgaUrlPlayer {

    @JvmStatic
    fun load(view: SVGAImageView?, url: String?) {
        val imageView = view ?: return
        if (url.isNullOrEmpty()) {
            imageView.tag = null
            imageView.stopAnimation(true)
            imageView.visibility = View.GONE
            return
        }
        if (url == imageView.tag && imageView.drawable != null) {
            imageView.visibility = View.VISIBLE
            if (!imageView.isAnimating) imageView.startAnimation()
            return
        }
        imageView.tag = url
        val address = try {
            URL(url)
        } catch (e: MalformedURLException) {
            imageView.visibility = View.GONE
            return
        }
        val viewRef = WeakReference(imageView)
        SVGAParser.shareParser().decodeFromURL(address, object : SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                val target = viewRef.get()?.takeIf { it.tag == url } ?: return
                target.visibility = View.VISIBLE
                target.setVideoItem(videoItem)
                target.startAnimation()
            }

            override fun onError() {
                viewRef.get()?.takeIf { it.tag == url }?.visibility = View.GONE
            }
        })
    }

    // The names the screens give [load] for headwear, medals and backgrounds.

    @JvmStatic
    fun loadSvga(view: SVGAImageView?, url: String?) = load(view, url)

    @JvmStatic
    fun loadSvgaUrl(view: SVGAImageView?, url: String?) = load(view, url)

    @JvmStatic
    fun loadHeadwear(view: SVGAImageView?, url: String?) = load(view, url)

    @JvmStatic
    fun loadHeadWearSvga(view: SVGAImageView?, url: String?) = load(view, url)

    @JvmStatic
    fun loadMedal(view: SVGAImageView?, url: String?) = load(view, url)

    @JvmStatic
    fun loadMedalSvga(view: SVGAImageView?, url: String?) = load(view, url)

    @JvmStatic
    fun loadSvgaMedal(view: SVGAImageView?, url: String?) = load(view, url)

    @JvmStatic
    fun playSvga(view: SVGAImageView?, url: String?) = load(view, url)

    @JvmStatic
    fun playSvgaUrl(view: SVGAImageView?, url: String?) = load(view, url)
}
