/*
 * Observer that passes success, error and completion straight to a downstream observer and stores
 * the upstream Disposable in a shared AtomicReference. The order of constructor arguments sets the
 * mode: downstream first gives mode 0, the reference first gives mode 1. Only onSubscribe behaves
 * differently between the two modes.
 */
package unnamed;

import io.reactivex.internal.disposables.DisposableHelper;

import java.util.concurrent.atomic.AtomicReference;

public final class SingleObserverWrapper implements SingleObserver {
    public final int mode;
    public final SingleObserver downstream;
    public final AtomicReference disposable;
    public SingleObserverWrapper(SingleObserver downstream, AtomicReference disposable) {
        mode = 0;
        this.downstream = downstream;
        this.disposable = disposable;
    }

    public SingleObserverWrapper(AtomicReference disposable, SingleObserver downstream) {
        mode = 1;
        this.disposable = disposable;
        this.downstream = downstream;
    }

    /**
     * Mode 0 uses setOnce: if the reference already holds a disposable, the incoming one is
     * disposed and reported as an error rather than stored. Mode 1 uses replace, which overwrites
     * the old one without disposing it. In both modes, an incoming disposable is disposed at once
     * if the reference has already been disposed.
     */
    public final void onSubscribe(Disposable disposable) {

        switch (mode) {
            case 0:
                DisposableHelper.setOnce(this.disposable, disposable);
                break;
            default:
                DisposableHelper.replace(this.disposable, disposable);
                break;
        }
    }
    public final void onError(Throwable th) {

        // Both branches forward the same way, and so do the success and completion handlers below.
        switch (mode) {
            case 0:
                downstream.onError(th);
                break;
            default:
                downstream.onError(th);
                break;
        }
    }
    public final void onSuccess(Object value) {

        switch (mode) {
            case 0:
                downstream.onSuccess(value);
                break;
            default:
                downstream.onSuccess(value);
                break;
        }
    }
    public final void onComplete() {

        switch (mode) {
            case 0:
                downstream.onComplete();
                break;
            default:
                downstream.onComplete();
                break;
        }
    }


}
