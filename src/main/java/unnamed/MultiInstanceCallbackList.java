/*
 * RemoteCallbackList for Room's multi-instance invalidation service; when a registered callback's
 * process dies, the cookie registered with it is removed, as an Integer key, from the service's
 * map b.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteCallbackList;

import androidx.room.MultiInstanceInvalidationService;

public final class MultiInstanceCallbackList extends RemoteCallbackList {

    public final MultiInstanceInvalidationService service;

    public MultiInstanceCallbackList(MultiInstanceInvalidationService service) {
        super();
        this.service = service;
    }

    @Override
    public void onCallbackDied(IInterface callback, Object obj) {
        ((InvalidationCallback) callback).getClass();
        // This and the preceding getClass call throw NullPointerException on a null callback or
        // cookie, so removal only runs with both present.
        obj.getClass();
        service.b.remove((Integer) obj);
    }
}
