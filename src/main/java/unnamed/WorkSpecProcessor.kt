package unnamed

import com.caltevio.mobile.svga.SvgaRemoteAssetManager
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity

/**
 * Completion of decoding a remote SVGA animation from its cached file: the animation goes to
 * [callback]; a cached file that does not decode is deleted and the animation is decoded from its
 * URL instead.
 */
class WorkSpecProcessor(
    private val parser: SVGAParser,
    private val callback: SvgaAnimationCallback,
    private val svgaName: String,
) : SVGAParser.ParseCompletion {

    override fun onComplete(videoItem: SVGAVideoEntity) {
        callback.onComplete(videoItem)
    }

    override fun onError() {
        SvgaRemoteAssetManager.getCacheFile(svgaName).delete()
        SvgaRemoteAssetManager.decodeRemote(parser, callback, svgaName)
    }
}
