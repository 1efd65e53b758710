package unnamed

import kotlin.coroutines.CoroutineContext

/**
 * A continuation whose result arrives untyped as Any?.
 */
interface Continuation2<in T> {
    val context: CoroutineContext

    /**
     * result carries either the value or the failure.
     */
    fun resumeWith(result: Any?)


}
