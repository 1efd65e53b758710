package unnamed

import java.util.concurrent.locks.LockSupport
import kotlin.coroutines.CoroutineContext

class ThreadUnparkCompletion(
    context: CoroutineContext,
    private val blockedThread: Thread,
    private val parentJob: Scheduler?
) : AbstractJobCompletion(context, true) {
    // wakes the blocked thread when completion happens on another thread
    override fun onCompletionInternal(state: Any?) {
        // Unparking is skipped when completion runs on the blocked thread itself, since that
        // thread is not parked.
        if (Thread.currentThread() != this.blockedThread) {
            LockSupport.unpark(this.blockedThread)
        }
    }
}
