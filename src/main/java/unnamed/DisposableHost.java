package unnamed;

import io.reactivex.disposables.Disposable;

/** A screen that keeps the subscriptions it starts and disposes of them when it goes away. */
public interface DisposableHost {
    void addDisposable(Disposable disposable);
}
