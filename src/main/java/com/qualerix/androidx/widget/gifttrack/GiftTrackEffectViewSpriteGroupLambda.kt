/*
 * Zero-argument function bound to a GiftTrackEffectView whose invoke yields a SpriteGroup?.
 */
package com.qualerix.androidx.widget.gifttrack

import kotlin.jvm.internal.Lambda
import unnamed.GiftTrackEffectView
import unnamed.SpriteGroup

internal class GiftTrackEffectViewSpriteGroupLambda(
    val viewDefaults: GiftTrackEffectView
) : Lambda<SpriteGroup?>(0), Function0<SpriteGroup?> {
    override fun invoke(): SpriteGroup? {
        throw NullPointerException()
    }
}
