/*
 * Suspend lambda that plays a gift effect for imageUrl on a GiftTrackEffectView. On its first run
 * it starts GiftTrackEffectViewPlayBitmapLambda on the IO dispatcher, either getting the bitmap at
 * once or suspending and later resuming in state 1. Both paths reduce to one Result<Bitmap?>,
 * which is checked first for failure and then for a non-null, non-recycled bitmap.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.qualerix.androidx.widget.gifttrack

import android.graphics.Bitmap
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.GiftTrackEffectView
import unnamed.GiftTrackRequest

internal class GiftTrackEffectViewPlayLambda(
    val viewDefaults: GiftTrackEffectView,
    request: GiftTrackRequest?,
    private val imageUrl: String,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Unit>, Any?> {
    var label: Int = 0
    var request: GiftTrackRequest? = request
    /**
     * CoroutineScope passed to create, read back in state 0.
     */
    private var scope: Any? = null

    override fun create(`value`: Any?, completion: Continuation<*>): Continuation<Unit> {
        // The copy gets a null request; only viewDefaults and imageUrl carry over.
        val lambda = GiftTrackEffectViewPlayLambda(viewDefaults, null, imageUrl, completion as Continuation<Any?>)
        lambda.scope = `value`
        return lambda as Continuation<Unit>
    }

    override fun invoke(p1: CoroutineScope, p2: Continuation<Unit>): Any? {
        return (create(p1, p2) as GiftTrackEffectViewPlayLambda).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val outcome: Result<Bitmap?> = when (label) {
            0 -> {
                result.getOrThrow()
                val coroutineScope = scope as CoroutineScope
                val url = imageUrl
                try {
                    // Built with a null completion because it only serves as the block for
                    // withContext, which makes its own running copy through create.
                    val loadBitmap = GiftTrackEffectViewPlayBitmapLambda(viewDefaults, url, null, null)
                    // Set before starting so that when withContext finishes later and resumes this
                    // object, invokeSuspend takes branch 1.
                    label = 1
                    // Loads the bitmap on the IO dispatcher, resuming this lambda when done
                    val loaded = suspend {
                        withContext(Dispatchers.IO, loadBitmap as suspend CoroutineScope.() -> Bitmap?)
                    }.startCoroutineUninterceptedOrReturn(this as Continuation<Bitmap?>)
                    if (loaded === COROUTINE_SUSPENDED) {
                        // Hands control back to the caller; the bitmap arrives later through
                        // branch 1.
                        return COROUTINE_SUSPENDED
                    }
                    Result.success(loaded as Bitmap?)
                } catch (e: Throwable) {
                    Result.failure(e)
                }
            }
            // The delayed path wraps the resumed value the same way as the immediate one.
            1 -> try {
                Result.success(result.getOrThrow() as Bitmap?)
            } catch (e: Throwable) {
                Result.failure(e)
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        // A failure is handled before the bitmap is looked at.
        if (outcome.exceptionOrNull() != null) {
            throw NullPointerException()
        }
        val bitmap = outcome.getOrNull()
        // A recycled Bitmap cannot be drawn, so only a live one takes this branch.
        if (bitmap != null && !bitmap.isRecycled) {
            throw NullPointerException()
        }
        throw NullPointerException()
    }
}
