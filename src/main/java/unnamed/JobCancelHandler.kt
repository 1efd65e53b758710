/*
 * When the watched job is cancelled, cancels a parent continuation handle with the cause derived
 * for that job, first checking whether its reusable continuation is claimed.
 */
package unnamed

class JobCancelHandler(private val parentJob: ContinuationHandle) : JobCompletionNode() {
    override fun onCancelled(cause: Throwable?) {
        val job = getJob()
        val reason = parentJob.getCancellationCause(job)
        if (parentJob.isReusable()) {
            // While a reusable continuation is claimed, its cancellation is postponed
            val continuation = (parentJob.delegate) as CancellableState
            // CAS retry loop on the reusable slot. CLAIMED: storing the cause and returning leaves
            // cancellation to the claim holder. An existing Throwable means a cause is already
            // pending. Any other state is cleared, then cancel runs.
            while (true) {
                val state = UnsafeHolder.unsafe.getObjectVolatile(continuation, CancellableState.reusableOffset)
                if (state == ContinuationMarkers.CLAIMED) {
                    if (CompletionHelpers.compareAndSetClaimed(continuation, reason)) {
                        return
                    }
                } else {
                    if (state is Throwable) {
                        return
                    }
                    if (ContinuationStateHelpers.compareAndClear(continuation, state)) {
                        break
                    }
                }
            }
        }
        parentJob.cancel(reason)
        if (!parentJob.isReusable()) {
            parentJob.detachChild()
        }
    }
}
