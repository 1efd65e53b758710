/*
 * Turns a LoaderObserver result into an onLoadFinished call for its LoaderRegistry and records
 * that the delivery has happened.
 */
package unnamed;

public final class LoaderCallbackWrapper implements LoaderObserver {
    public final LoaderManagerCallbacks listener;
    public final LoaderRegistry request;
    public boolean finished = false;

    public LoaderCallbackWrapper(LoaderRegistry loaderRegistry, LoaderManagerCallbacks loaderCallbacks2) {
        this.request = loaderRegistry;
        this.listener = loaderCallbacks2;
    }

    @Override
    public final void onResult(Object obj) {
        this.listener.onLoadFinished(this.request, obj);
        // This is set only after onLoadFinished returns, so it stays false if the listener throws.
        this.finished = true;
    }

    @Override
    public final String toString() {
        return this.listener.toString();
    }
}
