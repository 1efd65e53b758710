/*
 * Property-change listener with two modes, fixed by the constructor. Mode 0 relays every event to
 * a ChangeNotifier. Mode 1 holds its binding through a WeakFieldListener and forwards a change to
 * that binding only while the binding is alive and the event comes from the observed target.
 * onFailure adds this listener to the given observable and onSuccess removes it.
 */
package unnamed;

import java.lang.ref.ReferenceQueue;

public final class WeakPropertyListener extends EventDispatcher implements ResultCallback
{
    public final Object holder;
    public final int mode;

    /**
     * Mode 1 holds the binding weakly, together with the field id and queue, through a new
     * WeakFieldListener.
     */
    public WeakPropertyListener(final BaseViewDataBinding obj, final int n, final ReferenceQueue referenceQueue) {
        super();
        this.mode = 1;
        this.holder = new WeakFieldListener(obj, n, this, referenceQueue);
    }

    public WeakPropertyListener(final ChangeNotifier holder) {
        super();
        this.mode = 0;
        this.holder = holder;
    }

    @Override
    public final void dispatchEvent(final int n, final PropertyChangeObservable ob) {
        final int mode = this.mode;
        final Object holder = this.holder;
        switch (mode) {
            default: {
                final WeakFieldListener weakFieldListener = (WeakFieldListener)holder;
                final BaseViewDataBinding viewDataBinding2 = (BaseViewDataBinding)weakFieldListener.get();
                // If the binding has been collected, the weak listener is unregistered.
                if (viewDataBinding2 == null) {
                    weakFieldListener.unregister();
                }
                if (viewDataBinding2 != null && (PropertyChangeObservable)weakFieldListener.target == ob) {
                    viewDataBinding2.handleFieldChange(weakFieldListener.fieldId, ob, n);
                }
                return;
            }
            case 0: {
                ((ChangeNotifier)holder).notifyChange();
            }
        }
    }

    /**
     * Valid only in mode 1; in mode 0 the cast throws ClassCastException.
     */
    public WeakFieldListener getHolder() {
        return (WeakFieldListener)this.holder;
    }

    @Override
    public void onFailure(final Object o) {
        ((PropertyChangeObservable)o).addOnPropertyChangedCallback(this);
    }

    @Override
    public void onStart(final LifecycleOwner lifecycleOwner) {
    }

    @Override
    public void onSuccess(final Object o) {
        ((PropertyChangeObservable)o).removeOnPropertyChangedCallback(this);
    }
}
