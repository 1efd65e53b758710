/*
 * Continuation frame for a suspended repository.clear call; the file-level suppression lets it
 * extend the standard library's internal ContinuationImpl, and on resume it stores the result and
 * re-enters clear with itself so clear can pick up from label.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.qualerix.androidx.widget.gifttrack

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import unnamed.GiftTrackBitmapRepository

internal class GiftTrackBitmapRepositoryClearContinuation(
    val repository: GiftTrackBitmapRepository,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {

    /**
     * Low bits hold the state clear resumes from; invokeSuspend adds only the sign bit.
     */
    var label: Int = 0
    var result: Any? = null
    /**
     * Slots clear may fill before suspending; nothing in this class reads them.
     */
    var first: Any? = null
    var second: Any? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Sign bit marks this call as a resumption of the suspended clear
        label = label or Integer.MIN_VALUE
        return repository.clear(this)
    }
}
