/*
 * Suspend lambda bound to a GiftTrackEffectView with two states: label 0 is the first run, started
 * by invoke, and label 1 is the resume after one suspension, which finishes with Unit.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.qualerix.androidx.widget.gifttrack

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import unnamed.GiftTrackEffectView

internal class GiftTrackEffectViewClearLambda(
    val viewDefaults: GiftTrackEffectView,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Unit>, Any?> {
    var label: Int = 0

    override fun create(`value`: Any?, completion: Continuation<*>): Continuation<Unit> {
        // Only viewDefaults is carried into the new instance.
        return GiftTrackEffectViewClearLambda(viewDefaults, completion as Continuation<Any?>) as Continuation<Unit>
    }

    override fun invoke(p1: CoroutineScope, p2: Continuation<Unit>): Any? {
        return (create(p1, p2) as GiftTrackEffectViewClearLambda).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        when (label) {
            0 -> {
                // Rethrows if the coroutine was started with a failed result.
                result.getOrThrow()
                throw NullPointerException()
            }
            1 -> {
                // A failed resume rethrows here; only a success ends the lambda with Unit.
                result.getOrThrow()
                return Unit
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
    }
}
