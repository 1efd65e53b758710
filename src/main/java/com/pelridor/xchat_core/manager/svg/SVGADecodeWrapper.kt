/*
 * Lets a caller decode an SVGA animation from assets in builder style. The caller fills a
 * SVGADecodeWrapper with an asset name, a flag and handler lambdas. decodeFromAssets then hands
 * them to SVGAParserManager through adapter callbacks. The handlers default to no-ops, so any
 * handler left unset is simply ignored.
 */
package com.pelridor.xchat_core.manager.svg

import com.opensource.svgaplayer.SVGAVideoEntity
import java.io.File
import unnamed.SvgaAnimationCallback
import unnamed.SvgaPlayFilesCallback

class SVGADecodeWrapper {
    /**
     * When true, decodeFromAssets also passes a files callback that forwards to the onPlay
     * handler. When false it passes null instead.
     */
    var onPlay: Boolean = false
    var assetsName: String? = null
    var url: String? = null
    internal var decodeOnComplete: (videoItem: SVGAVideoEntity) -> Unit = {
        // DO NOTHING.
    }
    internal var decodeOnPlay: (files: List<File>) -> Unit = {
        // DO NOTHING.
    }
    internal var decodeOnError: (errMsg: String) -> Unit = {
        // DO NOTHING.
    }

    fun onComplete(onComplete: (videoItem: SVGAVideoEntity) -> Unit) {
        this.decodeOnComplete = onComplete
    }

    fun onError(onError: (errMsg: String) -> Unit) {
        decodeOnError = onError
    }

    fun onPlay(onPlay: (files: List<File>) -> Unit) {
        decodeOnPlay = onPlay
    }
}

fun decodeFromAssets(init: SVGADecodeWrapper.() -> Unit) {
    val wrapper = SVGADecodeWrapper().also(init)
    // An empty asset name is treated like null, so both cases reach the error handler with the
    // same message.
    val assetsName = wrapper.assetsName?.let { if (it.isEmpty()) null else it }
    if (assetsName != null) {
        SVGAParserManager.decodeFromAssets(assetsName, object : SvgaAnimationCallback {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                wrapper.decodeOnComplete(videoItem)
            }

            override fun onError() {
                wrapper.decodeOnError("decode assets error.")
            }
        }, if (wrapper.onPlay) object : SvgaPlayFilesCallback {
            override fun onPlay(file: List<File>) {
                wrapper.decodeOnPlay(file)
            }
        } else null)
    } else {
        wrapper.decodeOnError("assetsName should not empty.")
    }
}
