package unnamed;

import android.os.Bundle;

/**
 * Owns a screen's presenter: makes it on first use through the factory, attaches and detaches
 * the screen's view, and hands it the state the screen saved.
 */
public final class PresenterHolder<V extends IMvpBaseView, P extends MvpPresenter<V>> {

    /** Makes the presenter of one screen class. */
    public interface Factory<P> {
        P createPresenter();
    }

    public final Factory<P> factory;

    public P presenter;

    public Bundle savedState;

    public PresenterHolder(Factory<P> factory) {
        this.factory = factory;
    }

    /** The presenter, made on the first call (null when the screen names no presenter). */
    public P getPresenter() {
        if (presenter == null && factory != null) {
            presenter = factory.createPresenter();
            if (presenter != null) {
                presenter.onCreatePresenter(savedState);
            }
        }
        return presenter;
    }

    public P get() {
        return getPresenter();
    }

    /** Keeps the saved state for the presenter that is made next. */
    public void restoreState(Bundle state) {
        this.savedState = state;
    }

    /** The presenter's state, for the screen to save under the entry it hands back to restoreState. */
    public Bundle saveState() {
        Bundle state = new Bundle();
        if (presenter != null) {
            presenter.onSaveInstanceState(state);
        }
        return state;
    }

    public void attachView(V view) {
        P p = getPresenter();
        if (p != null) {
            p.attachMvpView(view);
        }
    }

    /** Detaches the view and destroys the presenter; a later use makes a new one. */
    public void detachView() {
        if (presenter != null) {
            presenter.detachMvpView();
            presenter.onDestroyPresenter();
            presenter = null;
        }
    }
}
