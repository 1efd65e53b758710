/*
 * Adapts SVGACallback to optional lambdas. Each overridden event forwards to the matching nullable
 * property and does nothing when it is unset. The properties can be set through the constructor or
 * inside the setCallback builder block.
 */
package com.pelridor.xchat_core.manager.svg

import com.opensource.svgaplayer.SVGACallback

class SVGADecodeSVGACallbackKotlinImpl(
        var onFinished: (() -> Unit)? = null,
        var onPause: (() -> Unit)? = null,
        var onRepeat: (() -> Unit)? = null,
        var onStep: ((currentFrame: Int, percentage: Double) -> Unit)? = null
) : SVGACallback {

    fun onCancel() {

    }

    override fun onFinished() {
        onFinished?.invoke()
    }

    override fun onPause() {
        onPause?.invoke()
    }

    override fun onRepeat() {
        onRepeat?.invoke()
    }

    fun onResume() {

    }

    fun onStart() {

    }

    override fun onStep(frame: Int, percentage: Double) {
        onStep?.invoke(frame, percentage)
    }
}
