/*
 * Keeps the single value a flow emits in holder. A second emission resets holder to NULL and
 * aborts the flow.
 */
package unnamed

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.AbortFlowException

class FirstItemCollector<T>(private val holder: Ref.ObjectRef<Any?>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        if (holder.element !== NULL) {
            holder.element = NULL
            throw AbortFlowException(this)
        }
        holder.element = value
    }
}
