/*
 * Zero-argument function bound to a GiftTrackEffectView, whose invoke yields a SpriteManager?
 * value.
 */
package com.qualerix.androidx.widget.gifttrack

import kotlin.jvm.internal.Lambda
import unnamed.GiftTrackEffectView
import unnamed.SpriteManager

internal class GiftTrackEffectViewSpriteManagerLambda(
    val viewDefaults: GiftTrackEffectView
) : Lambda<SpriteManager?>(0), Function0<SpriteManager?> {
    override fun invoke(): SpriteManager? {
        throw NullPointerException()
    }
}
