/*
 * Collects the upstream flow through a per-collection collector that shares a fresh slot, starting
 * at a no-value marker, with the downstream collector.
 */
package unnamed

import kotlin.jvm.internal.Ref

class CombiningFlow<T1, T2, R>(
    val upstream: Flow<T1>,
    val transform: Function1<T1, T2>,
    val combiner: Function2<T2, T2, Boolean>,
) : Flow<R> {
    override suspend fun collect(collector: FlowCollector<R>) {
        val latestT1Ref = Ref.ObjectRef<Any?>()
        latestT1Ref.element = FlowSymbols.NO_VALUE

        upstream.collect(kotlinx.coroutines.flow.c(this, latestT1Ref, collector))
    }
}
