package com.caltevio.mobile.svga

import com.opensource.svgaplayer.SVGAVideoEntity

/** Hears the end of one SVGA load: the movie loaded, or the load failed. */
interface SvgaLoadHandler {
    fun onLoaded(entity: SVGAVideoEntity)

    fun onFailed()
}
