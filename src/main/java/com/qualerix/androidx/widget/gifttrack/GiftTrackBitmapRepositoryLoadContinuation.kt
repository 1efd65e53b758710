/*
 * Continuation frame for a suspended repository.load call, built on the standard library's
 * internal ContinuationImpl; on resume it saves the result and calls load again with itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.qualerix.androidx.widget.gifttrack

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import unnamed.GiftTrackBitmapRepository

internal class GiftTrackBitmapRepositoryLoadContinuation(
    val repository: GiftTrackBitmapRepository,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {

    var label: Int = 0
    var result: Any? = null
    /**
     * Four untyped slots plus index hold whatever load keeps across suspension; only load reads
     * them.
     */
    var first: Any? = null
    var second: Any? = null
    var third: Any? = null
    var fourth: Any? = null
    var index: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Sign bit marks this call as a resumption of the suspended load
        label = label or Integer.MIN_VALUE
        // Arguments are null, 0 and null, so after resuming load gets its earlier state only from
        // this frame.
        return repository.load(null, 0, null, this)
    }
}
