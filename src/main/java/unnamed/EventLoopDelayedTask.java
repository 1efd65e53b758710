/*
 * Models a delayed event-loop task, ordered by its nanoTime deadline and kept in a TaskHeap.
 * schedule inserts it while holding the task's lock and the heap's lock, first clamping its
 * deadline so it is not earlier than the heap's reference time. dispose takes it out of its heap
 * and marks it DISPOSED, after which schedule returns 2. The _heap field, set through setHeap,
 * links the task to its heap, and heapIndex, which starts at -1, records the task's slot in that
 * heap.
 */
package unnamed;

import kotlinx.coroutines.DisposableHandle;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import org.jetbrains.annotations.Nullable;

public abstract class EventLoopDelayedTask implements Runnable, Comparable, DisposableHandle {
    public long nanoTime;
    public int heapIndex;

    @Nullable
    private volatile Object _heap;

    public EventLoopDelayedTask(long nanoTime) {
        this.nanoTime = nanoTime;
        this.heapIndex = -1;
    }

    /**
     * Returns 0 when the task is added, 1 when the event loop's state flag refuses it, and 2 when
     * the task was already disposed.
     */
    public final int schedule(long now, TaskHeap taskHeap, kotlinx.coroutines.h eventLoop) {
        synchronized (this) {
            if (this._heap == PreconditionUtils.DISPOSED) {
                return 2;
            }
            synchronized (taskHeap) {
                EventLoopDelayedTask[] tasks = taskHeap.tasks;
                EventLoopDelayedTask first = tasks != null ? tasks[0] : null;
                AtomicReferenceFieldUpdater updater = kotlinx.coroutines.h.f_3;
                // a non-zero state flag of the event loop rejects the task
                if (UnsafeAccess.unsafe.getIntVolatile(eventLoop, kotlinx.coroutines.h.h_3) != 0) {
                    return 1;
                }
                if (first == null) {
                    // With an empty heap, the current time becomes the heap's reference time.
                    taskHeap.lastTimeNs = now;
                } else {
                    long firstTime = first.nanoTime;
                    // Times are compared by the sign of their difference, never by their raw
                    // values. Example: lastTimeNs=100, first task at 90, now=120 gives now=90,
                    // which is not after 100, so now becomes 100.
                    if (firstTime - now < 0) {
                        now = firstTime;
                    }
                    if (now - taskHeap.lastTimeNs > 0) {
                        taskHeap.lastTimeNs = now;
                    } else {
                        now = taskHeap.lastTimeNs;
                    }
                }
                // A deadline already in the past is raised to the reference time, so it cannot
                // sort ahead of that time.
                if (this.nanoTime - now < 0) {
                    this.nanoTime = now;
                }
                taskHeap.addImpl(this);
                return 0;
            }
        }
    }

    @Override
    public final void dispose() {
        synchronized (this) {
            Object obj = this._heap;
            Object disposed = PreconditionUtils.DISPOSED;
            if (obj == disposed) {
                return;
            }
            AbstractConcurrentObject heapRef = obj instanceof TaskHeap ? (TaskHeap) obj : null;
            if (heapRef != null) {
                synchronized (heapRef) {
                    // Reads _heap again under the heap's lock before removing the task from its
                    // slot.
                    if ((this._heap instanceof AbstractConcurrentObject ? (AbstractConcurrentObject) this._heap : null) != null) {
                        heapRef.removeAt(this.heapIndex);
                    }
                }
            }
            // Marked disposed even if the task was never in a heap, so it cannot be scheduled
            // later.
            this._heap = disposed;
        }
    }

    public final void setHeap(TaskHeap taskHeap) {
        if (this._heap != PreconditionUtils.DISPOSED) {
            this._heap = taskHeap;
            return;
        }
        // A disposed task may not be attached to a heap, so this reports a failed requirement.
        AudioLogger.failRequirement("Failed requirement.");
    }

    public final void setHeapIndex(int heapIndex) {
        this.heapIndex = heapIndex;
    }

    @Override
    public final int compareTo(Object obj) {
        EventLoopDelayedTask delayedTask2 = (EventLoopDelayedTask) obj;
        // Using the sign of the difference keeps the order correct when nanoTime values wrap
        // around a long.
        long j = this.nanoTime - delayedTask2.nanoTime;
        if (j > 0) {
            return 1;
        }
        if (j < 0) {
            return -1;
        }
        return 0;
    }

    public final boolean isDue(long now) {
        // True once now reaches the deadline; for example, nanoTime 500 is due at now 500.
        return now - this.nanoTime >= 0;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Delayed[nanos=");
        sb.append(this.nanoTime);
        sb.append(']');
        return sb.toString();
    }
}
