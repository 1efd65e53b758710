/*
 * Wraps a ResultObserver so that an extra action runs after each terminal signal. onSubscribe
 * checks and stores the upstream Disposable, then hands this wrapper downstream, so dispose
 * requests pass through to upstream. On success or error, the downstream is notified first and the
 * action runs afterwards. A throwable from the action goes through the fatal check and is then
 * sent to MainThreadHandler.onError, not to the downstream.
 */
package unnamed;

import io.reactivex.disposables.Disposable;

import io.reactivex.internal.disposables.DisposableHelper;

public final class AfterTerminateObserver implements ResultObserver, Disposable {
    public final ResultObserver downstream;
    public final InvokeRunnable onAfterTerminate;
    public Disposable upstreamDisposable;

    @Override
    public final void onSubscribe(Disposable disposable) {
        // validate returns false when a Disposable is already stored, and in that case the
        // downstream is not told a second time.
        if (DisposableHelper.validate(this.upstreamDisposable, disposable)) {
            this.upstreamDisposable = disposable;
            this.downstream.onSubscribe(this);
        }
    }

    public AfterTerminateObserver(ResultObserver resultObserver, InvokeRunnable invokeRunnable) {
        this.downstream = resultObserver;
        this.onAfterTerminate = invokeRunnable;
    }

    @Override
    public final boolean isDisposed() {
        // isDisposed and dispose both read upstreamDisposable, so onSubscribe must have run before
        // either is called.
        return this.upstreamDisposable.isDisposed();
    }

    @Override
    public final void dispose() {
        this.upstreamDisposable.dispose();
    }

    @Override
    public final void onSuccess(Object obj) {
        this.downstream.onSuccess(obj);
        try {
            this.onAfterTerminate.run();
        } catch (Throwable th) {
            RoomNavigator.throwIfFatal(th);
            MainThreadHandler.onError(th);
        }
    }

    @Override
    public final void onError(Throwable th) {
        this.downstream.onError(th);
        try {
            this.onAfterTerminate.run();
        } catch (Throwable th2) {
            RoomNavigator.throwIfFatal(th2);
            MainThreadHandler.onError(th2);
        }
    }
}
