/*
 * Relays the terminal signals of an upstream source to a CompletionCallback and drops every onNext
 * item. onSubscribe stores the upstream handle and then passes this object downstream as the
 * handle, so dispose and isDisposed called from downstream reach the upstream. Calling dispose or
 * isDisposed before onSubscribe finds upstream still null.
 */
package unnamed;

public final class ForwardingObserver implements MicroStateSource, ResourceHandle {
    public final CompletionCallback downstream;
    public ResourceHandle upstream;

    public ForwardingObserver(CompletionCallback completionCallback) {
        this.downstream = completionCallback;
    }

    @Override
    public final void dispose() {
        this.upstream.dispose();
    }

    @Override
    public final boolean isDisposed() {
        return this.upstream.isDisposed();
    }

    @Override
    public final void onComplete() {
        this.downstream.onComplete();
    }

    @Override
    public final void onError(Throwable e) {
        this.downstream.onError(e);
    }

    @Override
    public final void onNext(Object obj) {
    }

    @Override
    public final void onSubscribe(ResourceHandle handle) {
        this.upstream = handle;
        this.downstream.onSubscribe(this);
    }
}
