/*
 * Coroutine dispatcher that either hands work to the loaded main dispatcher inside a wrapping task
 * or, while its DispatchQueue is paused and not finished, queues the runnable and drains the queue
 * itself.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

public final class QueueingMainDispatcher extends kotlinx.coroutines.e {
    public final DispatchQueue queue = new DispatchQueue();

    @Override
    public final void A(CoroutineContext context, Runnable command) {
        // The getClass calls throw NullPointerException on a null context or command.
        context.getClass();
        command.getClass();
        MainDispatcher main = Dispatchers.main;
        kotlinx.coroutines.android.a dispatcher = MainDispatcherLoader.dispatcher.d;
        boolean immediate = dispatcher.X(context);
        DispatchQueue queue = this.queue;
        // Enqueue directly only while paused and when no hop to the main dispatcher is needed
        if (!immediate && !queue.finished && queue.paused) {
            if (queue.pending.offer(command)) {
                queue.drainQueue();
                return;
            } else {
                // pending refused the runnable, so it is reported through the throw helper instead
                // of being dropped.
                SdkToggleTask.throwIllegalStateMessage("cannot enqueue any more runnables");
                return;
            }
        }
        dispatcher.A(context, new ScrollToPositionTask(10, queue, command));
    }

    @Override
    public final boolean X(CoroutineContext context) {
        context.getClass();
        MainDispatcher main = Dispatchers.main;
        if (MainDispatcherLoader.dispatcher.d.X(context)) {
            return true;
        }
        DispatchQueue queue = this.queue;
        // True when the queue is paused and not finished; for example paused=true with
        // finished=false gives true.
        return !(queue.finished || !queue.paused);
    }
}
