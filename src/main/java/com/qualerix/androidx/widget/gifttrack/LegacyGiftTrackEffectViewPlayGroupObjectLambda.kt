/*
 * Singleton zero-argument function that always returns a null SpriteGroup?; every caller shares
 * one instance.
 */
package com.qualerix.androidx.widget.gifttrack

import kotlin.jvm.internal.Lambda
import unnamed.SpriteGroup

internal object LegacyGiftTrackEffectViewPlayGroupObjectLambda : Lambda<SpriteGroup?>(0), Function0<SpriteGroup?> {
    override fun invoke(): SpriteGroup? {
        return null
    }
}
