package unnamed;

import io.reactivex.disposables.Disposable;

/**
 * The app's base screens and dialogs that hold child fragments; each keeps the subscriptions it is
 * handed and disposes them when its view goes (all four implementers override addDisposable).
 */
public interface ChildFragmentStackListener {

    void addDisposable(Disposable disposable);
}
