/*
 * Suspend body that yields a Bitmap? for imageUrl; GiftTrackEffectViewPlayLambda runs it on the IO
 * dispatcher through withContext and uses its return value as the loaded bitmap.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.qualerix.androidx.widget.gifttrack

import android.graphics.Bitmap
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import unnamed.GiftTrackEffectView
import unnamed.GiftTrackRequest

internal class GiftTrackEffectViewPlayBitmapLambda(
    val viewDefaults: GiftTrackEffectView,
    private val imageUrl: String,
    request: GiftTrackRequest?,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Bitmap?>, Any?> {
    var label: Int = 0
    /**
     * Mutable so a step can store a request; create does not copy it, so every fresh instance
     * starts with null.
     */
    var request: GiftTrackRequest? = request

    override fun create(`value`: Any?, completion: Continuation<*>): Continuation<Unit> {
        return GiftTrackEffectViewPlayBitmapLambda(viewDefaults, imageUrl, null, completion as Continuation<Any?>) as Continuation<Unit>
    }

    override fun invoke(p1: CoroutineScope, p2: Continuation<Bitmap?>): Any? {
        // Runs a new copy from label 0 with a Unit success as its start value.
        return (create(p1, p2) as GiftTrackEffectViewPlayBitmapLambda).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val label = this.label
        if (label == 0) {
            result.getOrThrow()
            throw NullPointerException()
        } else if (label == 1) {
            // After a suspension the resumed value is returned unchanged as the bitmap; a failure
            // is rethrown to the caller of withContext.
            return result.getOrThrow()
        } else {
            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
    }
}
