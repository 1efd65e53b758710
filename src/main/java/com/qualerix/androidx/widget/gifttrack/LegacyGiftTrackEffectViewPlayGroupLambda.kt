/*
 * Zero-argument function bound to a LegacyGiftTrackEffectView, whose invoke yields a
 * SpriteManager? value.
 */
package com.qualerix.androidx.widget.gifttrack

import kotlin.jvm.internal.Lambda
import unnamed.LegacyGiftTrackEffectView
import unnamed.SpriteManager

internal class LegacyGiftTrackEffectViewPlayGroupLambda(
    val view: LegacyGiftTrackEffectView
) : Lambda<SpriteManager?>(0), Function0<SpriteManager?> {
    override fun invoke(): SpriteManager? {
        throw NullPointerException()
    }
}
