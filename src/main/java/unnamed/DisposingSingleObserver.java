/*
 * Passes success and error signals straight to the downstream ResultObserver. The upstream
 * Disposable from onSubscribe goes into an AtomicReference supplied by the constructor, so whoever
 * shares that reference can reach the current subscription.
 */
package unnamed;

import io.reactivex.disposables.Disposable;

import io.reactivex.internal.disposables.DisposableHelper;

import java.util.concurrent.atomic.AtomicReference;

public final class DisposingSingleObserver
    implements ResultObserver
{

    /**
     * Selector for the switch in each method; in this class 0 and every other value lead to the
     * same action.
     */
    public final int variant;
    public final AtomicReference disposableRef;
    public final ResultObserver downstream;

    public DisposingSingleObserver(AtomicReference atomicreference, ResultObserver resultobserver, int i)
    {
        variant = i;
        disposableRef = atomicreference;
        downstream = resultobserver;
    }

    @Override
    public final void onError(Throwable throwable)
    {
        switch (variant)
        {
        default:
            downstream.onError(throwable);
            return;

        case 0: // '\0'
            downstream.onError(throwable);
            return;
        }
    }

    @Override
    public final void onSubscribe(Disposable disposable)
    {
        switch (variant)
        {
        default:
            // Unlike set, replace does not dispose a Disposable already stored. If the reference
            // already holds the disposed marker, the new Disposable is disposed at once.
            DisposableHelper.replace(disposableRef, disposable);
            return;

        case 0: // '\0'
            DisposableHelper.replace(disposableRef, disposable);
            return;
        }
    }

    @Override
    public final void onSuccess(Object obj)
    {
        switch (variant)
        {
        default:
            downstream.onSuccess(obj);
            return;

        case 0: // '\0'
            downstream.onSuccess(obj);
            return;
        }
    }
}
