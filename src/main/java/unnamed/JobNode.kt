/*
 * Ties a linked-list node to a job and lets it detach itself. dispose reads a value from the job
 * through G() and acts on what it gets. If that value is this very node, dispose swaps it for
 * EmptyState.emptyActive. If it is a source with a list, dispose marks this node's next link with
 * a HandlerNode. Both paths use compare-and-swap through UnsafeHolder.unsafe and retry while the
 * slot still holds the value they expected. The job field must be set before dispose, toString or
 * getParent run, or the lateinit access throws.
 */
package unnamed

import kotlinx.coroutines.internal.LockFreeLinkedListNode

abstract class JobNode : LockFreeLinkedListNode(), CompletionCallback, DisposableHandle, ActiveListSource {

    lateinit var job: kotlinx.coroutines.j

    final override fun isActive(): Boolean = true

    final override fun getList(): JobList? = null

    final override fun dispose() {
        val jobSupport = job

        while (true) {
            val state = jobSupport.G()
            when {
                // Unless the value is an ActiveListSource with a non-null list, this branch ends
                // dispose without changing anything.
                state !is JobNode -> {
                    if (state is ActiveListSource && state.list != null) {
                        while (true) {
                            val nextValue: Any = e()
                            // A HandlerNode or this node as the next value means there is nothing
                            // to mark, so dispose stops.
                            if (nextValue is HandlerNode) return
                            if (nextValue === this) return
                            val nextNode = nextValue as LockFreeLinkedListNode

                            val unsafe = UnsafeHolder.unsafe
                            val removedOffset = LockFreeLinkedListNode.d
                            // The HandlerNode wrapping nextNode is stored in nextNode's
                            // removedOffset slot, so it is created at most once per node and
                            // reused on retries.
                            var removed = unsafe.getObjectVolatile(nextNode, removedOffset) as HandlerNode?
                            if (removed == null) {
                                removed = HandlerNode(nextNode)
                                unsafe.putObjectVolatile(nextNode, removedOffset, removed)
                            }

                            do {
                                val casUnsafe = UnsafeHolder.unsafe
                                val nextOffset = LockFreeLinkedListNode.b_3
                                // Replaces this node's next link with the marker only if it still
                                // points at nextValue. On success, c() is called on the next node.
                                // If the link changed, the outer loop reads it again.
                                if (casUnsafe.compareAndSwapObject(this, nextOffset, nextValue, removed)) {
                                    nextNode.c()
                                    return
                                }
                            } while (casUnsafe.getObjectVolatile(this, nextOffset) === nextValue)
                        }
                    }
                    return
                }
                // Another node holds the job's value, so this node is not the one stored there.
                state !== this -> return
                else -> {
                    val emptyState = EmptyState.emptyActive
                    do {
                        val unsafe = UnsafeHolder.unsafe
                        val stateOffset = kotlinx.coroutines.j.c
                        // The swap happens only while the job still holds this node. Otherwise the
                        // loop re-reads it and tries the other branches.
                        if (unsafe.compareAndSwapObject(jobSupport, stateOffset, state, emptyState)) return
                    } while (unsafe.getObjectVolatile(jobSupport, stateOffset) === state)
                }
            }
        }
    }

    final override fun toString(): String =
        javaClass.simpleName + '@' + DensityUtils.hexAddress(this) + "[job@" + DensityUtils.hexAddress(job) + ']'

    open fun getParent(): JobHandle {
        return job
    }
}
