/*
 * Updates an ActivityDialogQueue when an activity changes state, with type choosing the reaction:
 * 0 only forgets the activity, 1 also releases a request it is showing, and any other value makes
 * it current and tries the next item. Queue fields change only under queue.queueLock.
 */
package unnamed

import android.app.Activity

class ActivityLifecycleTask(
    @JvmField val queue: ActivityDialogQueue,
    @JvmField val activity: Activity,
    @JvmField val type: Int
) : () -> Unit {
    override fun invoke() {
        when (type) {
            0 -> {
                synchronized(queue.queueLock) {
                    if (queue.currentActivity == activity) {
                        queue.currentActivity = null
                    }
                }
            }
            1 -> {
                val released = synchronized(queue.queueLock) {
                    if (queue.currentActivity == activity) {
                        queue.currentActivity = null
                    }
                    val requestId = queue.currentRequestId
                    if (requestId != null && queue.showingActivity == activity) {
                        TaskRunner.post(queue.mainHandler, RequestIdTask(requestId, 3))
                        queue.currentRequestId = null
                        queue.showingActivity = null
                        true
                    } else {
                        false
                    }
                }
                // tryShowNext runs after the lock is released, and only when a request was freed;
                // e.g. a matching activity with no current request ID leaves released false.
                if (released) {
                    queue.tryShowNext()
                }
            }
            else -> {
                synchronized(queue.queueLock) {
                    queue.currentActivity = activity
                }
                queue.tryShowNext()
            }
        }
    }
}
