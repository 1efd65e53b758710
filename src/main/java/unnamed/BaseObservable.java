/*
 * Lets observers register for property-change notifications and sends each notification to them
 * through one shared registry. The registry is created lazily by the first add. Every method reads
 * the field while locked on this object and calls the registry only after the lock is released, so
 * a notify or remove before any add returns at once.
 */
package unnamed;

public abstract class BaseObservable implements PropertyChangeObservable {
    private transient CallbackRegistry mCallbacks;

    public BaseObservable() {
    }

    @Override
    public void addOnPropertyChangedCallback(EventDispatcher eventDispatcher) {
        CallbackRegistry callbackRegistry;
        synchronized (this) {
            callbackRegistry = this.mCallbacks;
            if (callbackRegistry == null) {
                callbackRegistry = new CallbackRegistry();
                this.mCallbacks = callbackRegistry;
            }
        }
        callbackRegistry.add(eventDispatcher);
    }

    public void notifyChange() {
        BaseCallbackRegistry callbackRegistry;
        synchronized (this) {
            callbackRegistry = this.mCallbacks;
            if (callbackRegistry == null) {
                return;
            }
        }
        // Passes id 0 where notifyPropertyChanged passes the caller's id; both use the same
        // registry call with a null argument.
        callbackRegistry.notifyCallbacks(0, this, null);
    }

    public void notifyPropertyChanged(int i) {
        BaseCallbackRegistry callbackRegistry;
        synchronized (this) {
            callbackRegistry = this.mCallbacks;
            if (callbackRegistry == null) {
                return;
            }
        }
        callbackRegistry.notifyCallbacks(i, this, null);
    }

    @Override
    public void removeOnPropertyChangedCallback(EventDispatcher eventDispatcher) {
        BaseCallbackRegistry callbackRegistry;
        synchronized (this) {
            callbackRegistry = this.mCallbacks;
            if (callbackRegistry == null) {
                return;
            }
        }
        callbackRegistry.remove(eventDispatcher);
    }
}
