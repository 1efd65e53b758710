/*
 * Suspend lambda over a CoroutineScope that loads a bitmap for url at targetSizePx through the
 * repository. Its progress lives in label and the untyped slots; each invokeSuspend call branches
 * on label, turns that step's outcome into a Result<Bitmap?>, then branches on whether a usable
 * bitmap came out. Steps 2 and 3 hold a Mutex and release it in a finally block whatever the
 * step's result.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.qualerix.androidx.widget.gifttrack

import android.graphics.Bitmap
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.Mutex
import unnamed.GiftTrackBitmapRepository
import unnamed.LoadTask

internal class GiftTrackBitmapRepositoryStartLoadingLambda(
    val repository: GiftTrackBitmapRepository,
    val task: LoadTask?,
    private val url: String,
    private val targetSizePx: Int,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Unit>, Any?> {
    /**
     * Holds the CoroutineScope given to create; step 2 reads a Bitmap and step 3 a Mutex from this
     * same field, so its type depends on label.
     */
    private var scope: Any? = null
    var label: Int = 0
    var first: Any? = null
    var second: Any? = null
    var third: Any? = null

    override fun create(`value`: Any?, completion: Continuation<*>): Continuation<Unit> {
        // The copy gets a null task; only repository, url and targetSizePx carry over.
        val lambda = GiftTrackBitmapRepositoryStartLoadingLambda(repository, null, url, targetSizePx, completion as Continuation<Any?>)
        lambda.scope = `value`
        return lambda as Continuation<Unit>
    }

    override fun invoke(p1: CoroutineScope, p2: Continuation<Unit>): Any? {
        // Each invoke builds a fresh instance with label 0 and runs it at once until it first
        // suspends.
        return (create(p1, p2) as GiftTrackBitmapRepositoryStartLoadingLambda).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val outcome: Result<Bitmap?> = when (label) {
            0 -> {
                result.getOrThrow()
                val coroutineScope = scope as CoroutineScope
                try {
                    throw NullPointerException()
                } catch (e: Throwable) {
                    Result.failure(e)
                }
            }
            // Resumption after step 1: a failed awaited call becomes Result.failure, so it reaches
            // the bitmap check below instead of escaping here.
            1 -> try {
                Result.success(result.getOrThrow() as Bitmap?)
            } catch (e: Throwable) {
                Result.failure(e)
            }
            2 -> {
                val key = third as String
                val mutex = first as Mutex
                val bitmap = scope as Bitmap
                result.getOrThrow()
                try {
                    throw NullPointerException()
                } finally {
                    // Unlocking in finally with a null owner releases the lock even when the step
                    // fails.
                    mutex.unlock(null)
                }
            }
            3 -> {
                val key = second as String
                val mutex = scope as Mutex
                result.getOrThrow()
                try {
                    throw NullPointerException()
                } finally {
                    mutex.unlock(null)
                }
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        val bitmap = outcome.getOrNull()
        // A recycled Bitmap cannot be drawn, so only a non-null, non-recycled one takes this
        // branch.
        if (bitmap != null && !bitmap.isRecycled) {
            throw NullPointerException()
        }
        throw NullPointerException()
    }
}
