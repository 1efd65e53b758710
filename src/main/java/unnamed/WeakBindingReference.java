/*
 * Weak reference to a ViewDataBinding, registered with a reference queue, that also holds one
 * pending value for a callback.
 */
package unnamed;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

public final class WeakBindingReference extends WeakReference<ViewDataBinding> {
    public final int id;
    public final ResultCallback callback;
    public Object value;

    public WeakBindingReference(ViewDataBinding viewDataBinding, int i, ResultCallback resultCallback, ReferenceQueue<ViewDataBinding> referenceQueue) {
        super(viewDataBinding, referenceQueue);
        this.id = i;
        this.callback = resultCallback;
    }

    /**
     * Hands a non-null value to callback.onSuccess, then clears the value and returns whether
     * there was one to deliver.
     */
    public final boolean releaseValue() {
        Object obj = this.value;
        boolean z = obj != null;
        if (z) {
            this.callback.onSuccess(obj);
        }
        this.value = null;
        return z;
    }
}
