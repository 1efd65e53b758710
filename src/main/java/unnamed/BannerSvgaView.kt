package unnamed

import android.content.Context
import android.util.AttributeSet
import com.opensource.svgaplayer.SVGADynamicEntity
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAVideoEntity

/**
 * The home page's animated banner (AvatarHallView's): an SVGA view that keeps the layers its banner
 * replaces, each a map of its fields: [images] (key, url), [texts] (key, text, textSize, textColor,
 * textStyle) and [gifts] (key, url).
 */
class BannerSvgaView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    SVGAImageView(context, attrs) {

    val images: MutableList<Map<String, String>> = mutableListOf()
    val texts: MutableList<Map<String, String>> = mutableListOf()
    val gifts: MutableList<Map<String, String>> = mutableListOf()

    /** Plays the animation with its layers replaced. */
    fun showWithDynamicEntity(videoItem: SVGAVideoEntity, dynamicEntity: SVGADynamicEntity) {
        setVideoItem(videoItem, dynamicEntity)
        startAnimation()
    }
}
