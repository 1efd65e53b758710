/*
 * Binds a presenter to the fragment's lifecycle: onCreate restores any saved presenter state and
 * then attaches the fragment as the view. Start and resume reach the presenter after the framework
 * call, while pause and stop reach it before. The presenter state is saved under
 * "key_save_presenter", and onDestroy detaches the view. Each hook checks for a null presenter
 * first.
 */
package com.pelridor.erban.libcommon.base;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import unnamed.Clock;
import unnamed.MvpPresenter;
import unnamed.IMvpBaseView;
import unnamed.PresenterHolder;

/**
 * Base fragment that owns a presenter through a PresenterHolder (created from the subclass's
 * CreatePresenter) and forwards its lifecycle to it, like AbstractMvpDialogFragment.
 */
public class AbstractMvpFragment<V extends IMvpBaseView, P extends MvpPresenter> extends Fragment {

    /**
     * Built when the fragment is constructed, from its runtime class, so each subclass gets a
     * factory for its own type.
     */
    public final PresenterHolder presenterProxy =
            new PresenterHolder(Clock.createPresenterFactory(getClass()));

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Restores before attachView, so the holder has its saved state when the view is
            // attached; getBundle gives null if the key was never put.
            presenterProxy.restoreState(savedInstanceState.getBundle("key_save_presenter"));
        }
        // Throws ClassCastException unless the subclass also implements IMvpBaseView.
        presenterProxy.attachView((IMvpBaseView) this);
    }

    public P getMvpPresenter() {
        // Unchecked cast; returns null while the holder has no presenter.
        return (P) presenterProxy.presenter;
    }

    @Override
    public void onStart() {
        super.onStart();
        MvpPresenter presenter = presenterProxy.presenter;
        if (presenter != null) {
            presenter.onStartPresenter();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MvpPresenter presenter = presenterProxy.presenter;
        if (presenter != null) {
            presenter.onResumePresenter();
        }
    }

    @Override
    public void onPause() {
        // The presenter is told before super.onPause, the reverse of onStart and onResume, so it
        // sees the pause while the fragment is still resumed.
        MvpPresenter presenter = presenterProxy.presenter;
        if (presenter != null) {
            presenter.onPausePresenter();
        }
        super.onPause();
    }

    @Override
    public void onStop() {
        MvpPresenter presenter = presenterProxy.presenter;
        if (presenter != null) {
            presenter.onStopPresenter();
        }
        super.onStop();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Must use the same key that onCreate reads back.
        outState.putBundle("key_save_presenter", presenterProxy.saveState());
    }

    @Override
    public void onDestroy() {
        presenterProxy.detachView();
        super.onDestroy();
    }
}
