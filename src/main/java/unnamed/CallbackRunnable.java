/*
 * Runs one of two refresh actions on a SessionRegistry, chosen by the kind code fixed when it is
 * constructed.
 */
package unnamed;

public final class CallbackRunnable implements Runnable {
    public final int kind;
    public final SessionRegistry owner;

    public CallbackRunnable(SessionRegistry sessionRegistry, int i) {
        this.kind = i;
        this.owner = sessionRegistry;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                // Kind 0 clears pendingTask before calling refresh; any other kind calls refresh
                // only.
                SessionRegistry sessionRegistry = this.owner;
                sessionRegistry.pendingTask = null;
                sessionRegistry.refresh();
                break;
            default:
                this.owner.refresh();
                break;
        }
    }
}
