/*
 * A CompletionNode whose onError hands the throwable unchanged to the ThrowableHandler given when
 * it was built.
 */
package unnamed;

public final class ErrorForwardingSubscriber extends CompletionNode {
    public final ThrowableHandler observer;

    public ErrorForwardingSubscriber(ThrowableHandler handler) {
        this.observer = handler;
    }

    @Override
    public final void onError(Throwable th) {
        this.observer.handle(th);
    }
}
