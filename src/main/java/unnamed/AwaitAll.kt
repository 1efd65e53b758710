/*
 * Waits for every job in deferreds at once. Each job is started and gets an AwaitAllNode tied to
 * this object and to one shared cancellable wait. A single NodeDisposer over all nodes is then
 * written into each node. The disposer runs at once if the wait has already left NotCompleted;
 * otherwise it is registered to run on cancellation. notCompletedCount starts at the number of
 * jobs.
 */
package unnamed

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater
import kotlin.coroutines.Continuation

class AwaitAll(@JvmField val deferreds: Array<CoroutineJob>) {

    // Decremented elsewhere through notCompletedCountUpdater as each job finishes.
    @Volatile
    private var `notCompletedCount$volatile`: Int = deferreds.size

    /**
     * Starts every job and waits for all of them; returns the continuation's result
     * or the suspension marker.
     */
    fun await(continuation: Continuation<Any?>): Any? {
        val cont = CancellableWait(1, CoroutineIntrinsics.intercepted(continuation))
        cont.initCancellability()
        val jobs = deferreds
        val length = jobs.size
        val nodes = Array(length) { i ->
            val job = jobs[i]
            job.start()
            val node = AwaitAllNode(this, cont)
            node.handle = kotlinx.coroutines.b.j(job, false, node, 3)
            node
        }
        val disposer = NodeDisposer(nodes)
        for (node in nodes) {
            UnsafeHolder.unsafe.putObjectVolatile(node, AwaitAllNode.disposerOffset, disposer)
        }
        if (cont.getState() !is NotCompleted) {
            disposer.disposeAll()
        } else {
            cont.invokeOnCancellation(disposer)
        }
        return cont.getResult()
    }

    companion object {
        /**
         * newUpdater finds the field by name at runtime, so the string must match the volatile
         * backing field exactly or class setup fails.
         */
        @JvmField
        val notCompletedCountUpdater: AtomicIntegerFieldUpdater<AwaitAll> =
            AtomicIntegerFieldUpdater.newUpdater(AwaitAll::class.java, "notCompletedCount\$volatile")
    }
}
