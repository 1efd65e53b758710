/*
 * Pairs a weak reference with a volatile int version that starts at 0, so the version can be
 * written and read across threads without locking.
 */
package unnamed;

import java.lang.ref.WeakReference;

public final class VersionedWeakRef {
    public final WeakReference ref;
    public volatile int version;

    public VersionedWeakRef(WeakReference weakReference) {
        this.ref = weakReference;
    }
}
