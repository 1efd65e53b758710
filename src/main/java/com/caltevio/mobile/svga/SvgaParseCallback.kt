package com.caltevio.mobile.svga

import com.opensource.svgaplayer.SVGAVideoEntity

/** Hears the end of one SVGA parse: the movie parsed, or the parse failed. */
interface SvgaParseCallback {
    fun onParsed(entity: SVGAVideoEntity)

    fun onFailed()
}
