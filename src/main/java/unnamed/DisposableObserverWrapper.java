/*
 * Forwards success, error and completion signals unchanged to a downstream observer, and stores
 * the upstream Disposable in an AtomicReference that the creator supplies and can share. The mode
 * only changes how onSubscribe stores it: modes 0 and 1 replace any earlier Disposable, and every
 * other mode sets it once.
 */
package unnamed;

import io.reactivex.disposables.Disposable;

import io.reactivex.internal.disposables.DisposableHelper;

import java.util.concurrent.atomic.AtomicReference;

public final class DisposableObserverWrapper implements ValueObserver, ResultObserver {
    public final ValueObserver downstream;
    public final AtomicReference disposable;
    public final int mode;

    /**
     * This constructor fixes mode 2, so onSubscribe uses setOnce.
     */
    public DisposableObserverWrapper(ValueObserver valueObserver, AtomicReference atomicReference) {
        this.mode = 2;
        this.downstream = valueObserver;
        this.disposable = atomicReference;
    }

    /**
     * Mode values 0 and 1 make onSubscribe replace; any other value selects setOnce.
     */
    public DisposableObserverWrapper(AtomicReference atomicReference, ValueObserver valueObserver, int i) {
        this.mode = i;
        this.disposable = atomicReference;
        this.downstream = valueObserver;
    }

    @Override
    public void onComplete() {
        switch (this.mode) {
            case 0:
                this.downstream.onComplete();
                return;
            default:
                this.downstream.onComplete();
                return;
        }
    }

    @Override
    public final void onError(Throwable th) {
        switch (this.mode) {
            case 1:
                this.downstream.onError(th);
                return;
            case 2:
                this.downstream.onError(th);
                return;
            default:
                this.downstream.onError(th);
                return;
        }
    }

    @Override
    public final void onSubscribe(Disposable disposable2) {
        switch (this.mode) {
            case 1:
                // replace swaps in the new Disposable without disposing the previous one, so
                // repeated subscriptions are allowed.
                DisposableHelper.replace(this.disposable, disposable2);
                return;
            case 0:
                DisposableHelper.replace(this.disposable, disposable2);
                return;
            default:
                // setOnce accepts only the first Disposable; a second one is disposed and reported
                // as a protocol violation rather than stored.
                DisposableHelper.setOnce(this.disposable, disposable2);
                return;
        }
    }

    @Override
    public final void onSuccess(Object obj) {
        switch (this.mode) {
            case 1:
                this.downstream.onSuccess(obj);
                return;
            case 2:
                this.downstream.onSuccess(obj);
                return;
            default:
                this.downstream.onSuccess(obj);
                return;
        }
    }
}
