/*
 * Holds a fragment host and calls P on its d field whenever executePendingTransactions runs.
 */
package unnamed;

public final class PendingFragmentExecutor {
    public final androidx.fragment.app.q fragmentHost;

    public PendingFragmentExecutor(androidx.fragment.app.q fragmentHost) {
        this.fragmentHost = fragmentHost;
    }

    public final void executePendingTransactions() {
        this.fragmentHost.d.P();
    }
}
