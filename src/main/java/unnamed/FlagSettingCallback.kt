/*
 * Sets the shared handled flag before forwarding each result, with its destination and saved
 * state, to the dispatcher along with an empty list.
 */
package unnamed

import android.os.Bundle
import kotlin.jvm.internal.Ref

class FlagSettingCallback(
    private val handled: Ref.BooleanRef,
    private val dispatcher: ResultDispatcher,
    private val destination: Destination,
    private val savedState: Bundle
): (ResultEvent) -> Unit{
    override fun invoke(result: ResultEvent) {
        handled.element = true
        dispatcher.dispatch(destination, savedState, result, emptyList())
    }
}
