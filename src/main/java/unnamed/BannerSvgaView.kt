package unnamed

import android.content.Context
import com.opensource.svgaplayer.SVGAImageView

/**
 * The home avatar hall's animated banner (AvatarHallView): an SVGA view holding the layers of the
 * banner it shows, as BannerInfo.BannerSvgaBean gives them (each a map of the layer's fields):
 * the images, texts and gifts that the loaded animation's dynamic entity replaces.
 */
class BannerSvgaView(context: Context) : SVGAImageView(context) {
    val images: MutableList<Map<String, String>> = ArrayList()
    val texts: MutableList<Map<String, String>> = ArrayList()
    val gifts: MutableList<Map<String, String>> = ArrayList()
}
