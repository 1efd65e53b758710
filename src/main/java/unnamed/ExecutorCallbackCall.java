/*
 * Wraps an HttpCall: enqueue hands the delegate a DownloadRegistry built from this wrapper, the
 * value 8 and the caller's callback, while every other call passes straight to the delegate.
 */
package unnamed;

import java.util.Objects;
import java.util.concurrent.Executor;

import okhttp3.Request;

public final class ExecutorCallbackCall implements HttpCall {
    public final Executor executor;
    public final HttpCall delegate;

    public ExecutorCallbackCall(Executor executor, HttpCall delegate) {
        this.executor = executor;
        this.delegate = delegate;
    }

    @Override
    public void enqueue(ResponseCallback callback) {
        // A null callback fails here with a NullPointerException before the delegate is touched.
        Objects.requireNonNull(callback, "callback == null");
        delegate.enqueue(new DownloadRegistry(this, 8, callback, false));
    }

    @Override
    public void cancel() {
        delegate.cancel();
    }

    @Override
    public HttpCall clone() {
        // Clones the delegate but shares the same executor.
        return new ExecutorCallbackCall(executor, delegate.clone());
    }

    @Override
    public ResponseWrapper execute() {
        return delegate.execute();
    }

    @Override
    public boolean isCanceled() {
        return delegate.isCanceled();
    }

    @Override
    public Request request() {
        return delegate.request();
    }
}
