/*
 * Builds and starts coroutines from suspend functions passed as plain two-argument functions,
 * using the standard library's intrinsic wrapper classes. createCoroutine returns a continuation
 * that has not started yet. intercepted then lets a ContinuationImpl wrap itself with its
 * context's interceptor before it is resumed. suspendAndInvoke instead runs the function at once,
 * with a wrapper around the caller's continuation. In both builders the wrapper is chosen only by
 * whether the completion's context is EmptyCoroutineContext.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.`IntrinsicsKt__IntrinsicsJvmKt$createCoroutineUnintercepted$$inlined$createCoroutineFromSuspendFunction$IntrinsicsKt__IntrinsicsJvmKt$3`
import kotlin.coroutines.intrinsics.`IntrinsicsKt__IntrinsicsJvmKt$createCoroutineUnintercepted$$inlined$createCoroutineFromSuspendFunction$IntrinsicsKt__IntrinsicsJvmKt$4`
import kotlin.coroutines.intrinsics.`IntrinsicsKt__IntrinsicsJvmKt$createSimpleCoroutineForSuspendFunction$1`
import kotlin.coroutines.intrinsics.`IntrinsicsKt__IntrinsicsJvmKt$createSimpleCoroutineForSuspendFunction$2`
import kotlin.coroutines.jvm.internal.BaseContinuationImpl
import kotlin.coroutines.jvm.internal.ContinuationImpl

open class ContinuationUtils {
    companion object {
        @JvmStatic
        fun createCoroutine(function: Function2<Any?, Any?, Any?>, receiver: Any?, completion: Continuation<*>): Continuation<*> {
            // Compiled suspend lambdas extend BaseContinuationImpl and can build their own state
            // machine bound to receiver and completion, so they need no wrapper.
            if (function is BaseContinuationImpl) return function.create(receiver, completion)
            val context = completion.context
            // Plain suspend functions are wrapped; the wrapper depends on whether a context is present
            return if (context === EmptyCoroutineContext) `IntrinsicsKt__IntrinsicsJvmKt$createCoroutineUnintercepted$$inlined$createCoroutineFromSuspendFunction$IntrinsicsKt__IntrinsicsJvmKt$3`(completion, function, receiver) else `IntrinsicsKt__IntrinsicsJvmKt$createCoroutineUnintercepted$$inlined$createCoroutineFromSuspendFunction$IntrinsicsKt__IntrinsicsJvmKt$4`(completion, context, function, receiver)
        }

        @JvmStatic
        fun intercepted(pp: Continuation<*>): Continuation<*> {
            // Only a ContinuationImpl has an intercepted form. Any other continuation is returned
            // unchanged, so callers can pass either kind.
            return (pp as? ContinuationImpl)?.intercepted() ?: pp
        }

        @JvmStatic
        fun suspendAndInvoke(function: Function2<Any?, Any?, Any?>, receiver: Any?, pp: Continuation<*>): Any? {
            val context = pp.context
            val continuation = if (context === EmptyCoroutineContext) `IntrinsicsKt__IntrinsicsJvmKt$createSimpleCoroutineForSuspendFunction$1`(pp) else `IntrinsicsKt__IntrinsicsJvmKt$createSimpleCoroutineForSuspendFunction$2`(pp, context)
            // The function runs at once on the calling thread. Whatever it returns, a result or
            // the suspension marker, goes straight back to the caller.
            return function.invoke(receiver, continuation)
        }
    }
}
