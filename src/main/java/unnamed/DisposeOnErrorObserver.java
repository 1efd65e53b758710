/*
 * Completion node that disposes the resource it holds when an error is reported; this class
 * overrides only onError.
 */
package unnamed;

public final class DisposeOnErrorObserver extends CompletionNode {
    public final DisposableResource handle;

    public DisposeOnErrorObserver(DisposableResource disposableHandle) {
        this.handle = disposableHandle;
    }

    @Override
    public final void onError(Throwable th) {
        this.handle.dispose();
    }
}
