package unnamed;

import android.os.Bundle;

/**
 * Base of the presenters: holds the attached view while the screen lives and gets the screen's
 * lifecycle. {@link #getMvpView()} is null before attach and after detach, so results that
 * arrive late reach no view.
 */
public class MvpPresenter<V> {

    public V mMvpView;

    public V getMvpView() {
        return mMvpView;
    }

    public void attachMvpView(V view) {
        this.mMvpView = view;
    }

    public void detachMvpView() {
        this.mMvpView = null;
    }

    /** Called once when the presenter is made, with the state saved by the screen (or null). */
    public void onCreatePresenter(Bundle savedState) {
    }

    public void onStartPresenter() {
    }

    public void onResumePresenter() {
    }

    public void onPausePresenter() {
    }

    public void onStopPresenter() {
    }

    public void onDestroyPresenter() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }
}
