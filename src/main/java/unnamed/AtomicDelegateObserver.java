/*
 * Passes launch and unregister on to a result launcher held in a shared atomic reference, so the
 * real launcher can be set or cleared later without replacing this wrapper.
 */
package unnamed;

public final class AtomicDelegateObserver extends ResultLauncher {
    public final java.util.concurrent.atomic.AtomicReference delegateRef;

    public AtomicDelegateObserver(java.util.concurrent.atomic.AtomicReference atomicReference) {
        this.delegateRef = atomicReference;
    }

    @Override
    public final void launch(java.lang.Object obj) {
        // An empty reference means no launcher is installed, so the launch is refused with a state
        // error instead of being dropped silently.
        ResultLauncher launcher = (ResultLauncher) this.delegateRef.get();
        if (launcher != null) {
            launcher.launch(obj);
        } else {
            SdkToggleTask.throwIllegalStateMessage("Operation cannot be started before fragment is in created state");
        }
    }

    @Override
    public final void unregister() {
        // getAndSet(null) clears and fetches in one atomic step, so repeated or concurrent
        // unregister calls pass through at most once.
        ResultLauncher launcher = (ResultLauncher) this.delegateRef.getAndSet(null);
        if (launcher != null) {
            launcher.unregister();
        }
    }
}
