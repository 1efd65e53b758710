/*
 * Wraps a Preconditions callback so that the given thread pool is shut down once a result arrives,
 * whether it is a success or a failure.
 */
package unnamed;

import java.util.concurrent.ThreadPoolExecutor;

public final class ExecutorShutdownCallback extends Preconditions {

    public final Preconditions delegate;
    public final ThreadPoolExecutor executor;

    public ExecutorShutdownCallback(Preconditions preconditions, ThreadPoolExecutor threadPoolExecutor) {
        super(0);
        this.delegate = preconditions;
        this.executor = threadPoolExecutor;
    }

    @Override
    public final void onFailure(Throwable th) {
        ThreadPoolExecutor threadPoolExecutor = this.executor;
        // Because the shutdown sits in a finally block, the pool is shut down even when the
        // delegate throws, and the exception still reaches the caller.
        try {
            this.delegate.onFailure(th);
        } finally {
            threadPoolExecutor.shutdown();
        }
    }

    @Override
    public final void onSuccess(EmojiTypefaceProvider emojiTypefaceProvider) {
        ThreadPoolExecutor threadPoolExecutor = this.executor;
        try {
            this.delegate.onSuccess(emojiTypefaceProvider);
        } finally {
            threadPoolExecutor.shutdown();
        }
    }
}
