/*
 * When connectivity comes back, restarts each tracked request that has neither completed nor been
 * cleared, holding the lock object's monitor for the whole pass. A false signal does nothing.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Set;

public final class ResourceReleaseListener implements ConnectivityChangeListener {
    public final ListenerRegistry2 lock;
    public final RequestQueueTracker pendingSet;

    public ResourceReleaseListener(ListenerRegistry2 lock, RequestQueueTracker pendingSet) {
        this.lock = lock;
        this.pendingSet = pendingSet;
    }

    @Override
    public final void onConnectivityChanged(boolean z) {
        if (z) {
            synchronized (this.lock) {
                RequestQueueTracker set = this.pendingSet;
                // The loop runs over the list that MainThreadHandler.snapshot returns for the
                // request set, not over the set itself.
                for (TrackedRequest request : (ArrayList<TrackedRequest>) MainThreadHandler.snapshot((Set) set.requests)) {
                    if (!request.isComplete() && !request.isCleared()) {
                        request.clear();
                        // Each request is cleared first; it then begins at once unless the tracker
                        // is paused, in which case it waits in pendingRequests.
                        if (!set.paused) {
                            request.begin();
                        } else {
                            set.pendingRequests.add(request);
                        }
                    }
                }
            }
        }
    }
}
