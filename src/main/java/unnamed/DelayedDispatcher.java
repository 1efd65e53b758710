/*
 * Scheduling contract: resume a cancellable continuation after a delay, or run a task later and
 * return a disposable handle.
 */
package unnamed;

import kotlinx.coroutines.DisposableHandle;

import kotlinx.coroutines.CancellableContinuation;

import kotlin.coroutines.CoroutineContext;

public interface DelayedDispatcher {
    void scheduleResume(long delay, CancellableContinuation cancellableContinuation);

    DisposableHandle scheduleTimeout(long delay, Runnable runnable, CoroutineContext coroutineContext);
}
