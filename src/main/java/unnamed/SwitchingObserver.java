/*
 * Stores the upstream disposable in a shared atomic reference and passes success and error
 * straight to the downstream observer. The constructor's argument order picks the mode, and only
 * onSubscribe acts differently between the two modes.
 */
package unnamed;

import io.reactivex.internal.disposables.DisposableHelper;

import java.util.concurrent.atomic.AtomicReference;

public final class SwitchingObserver implements ResultObserver {
    // 0: replaces the held disposable on subscribe, 1: sets it only once
    public final int mode;

    public final AtomicReference disposableRef;

    public final ResultObserver downstream;

    /**
     * Order (observer, reference) selects mode 1, set-once.
     */
    public SwitchingObserver(ResultObserver resultObserver, AtomicReference atomicReference) {
        this.mode = 1;
        this.downstream = resultObserver;
        this.disposableRef = atomicReference;
    }

    @Override
    public final void onError(Throwable th) {
        switch (this.mode) {
            case 0:
                this.downstream.onError(th);
                return;
            default:
                this.downstream.onError(th);
                return;
        }
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
        switch (this.mode) {
            case 0:
                // replace swaps in the new disposable without disposing the old one. If the
                // reference already holds the disposed marker, the new disposable is disposed
                // instead.
                DisposableHelper.replace(this.disposableRef, disposable);
                return;
            default:
                // If a disposable is already set, setOnce disposes the new one. It also reports a
                // double subscription unless the reference was already disposed.
                DisposableHelper.setOnce(this.disposableRef, disposable);
                return;
        }
    }

    @Override
    public final void onSuccess(Object obj) {
        switch (this.mode) {
            case 0:
                this.downstream.onSuccess(obj);
                return;
            default:
                this.downstream.onSuccess(obj);
                return;
        }
    }

    /**
     * Order (reference, observer) selects mode 0, replace.
     */
    public SwitchingObserver(AtomicReference atomicReference, ResultObserver resultObserver) {
        this.mode = 0;
        this.disposableRef = atomicReference;
        this.downstream = resultObserver;
    }
}
