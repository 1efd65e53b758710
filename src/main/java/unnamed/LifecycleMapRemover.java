/*
 * Listens to a lifecycle and, when it is destroyed, removes that lifecycle's entry from the
 * registry's map; start and stop do nothing.
 */
package unnamed;

import java.util.HashMap;

public final class LifecycleMapRemover implements LifecycleListener {
    public final DownloadRegistry mapHolder;
    public final androidx.lifecycle.Lifecycle ownerKey;

    public LifecycleMapRemover(DownloadRegistry mapHolder, androidx.lifecycle.Lifecycle ownerKey) {
        this.mapHolder = mapHolder;
        this.ownerKey = ownerKey;
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onStop() {
    }

    @Override
    public final void onDestroy() {
        ((HashMap) mapHolder.map).remove(ownerKey);
    }

}
