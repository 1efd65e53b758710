package unnamed;

import java.lang.ref.WeakReference;

/**
 * Weak reference paired with a version counter that is volatile so updates are seen across
 * threads.
 */
public final class WeakRefHolder2 {
    public final WeakReference ref;
    public volatile int version;

    public WeakRefHolder2(WeakReference weakReference) {
        this.ref = weakReference;
    }
}
