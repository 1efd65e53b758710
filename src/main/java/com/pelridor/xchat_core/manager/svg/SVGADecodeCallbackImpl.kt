/*
 * Extension that builds an SVGA callback from a lambda block and assigns it to the image view.
 */
package com.pelridor.xchat_core.manager.svg

import com.opensource.svgaplayer.SVGAImageView

fun SVGAImageView.setCallback(init: SVGADecodeSVGACallbackKotlinImpl.() -> Unit) {
    this.callback = SVGADecodeSVGACallbackKotlinImpl().also(init)
}
