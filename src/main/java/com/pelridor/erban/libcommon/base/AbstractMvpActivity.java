/*
 * Connects an activity's lifecycle to a presenter held in a PresenterHolder built from the runtime
 * class. onCreate restores saved presenter state before attaching this activity as the view; start
 * and resume reach the presenter after the framework callback, pause and stop before it, and
 * onDestroy detaches the view. Presenter state is saved under one Bundle key that onCreate reads
 * back.
 */
package com.pelridor.erban.libcommon.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import unnamed.Clock;
import unnamed.MvpPresenter;
import unnamed.IMvpBaseView;
import unnamed.PresenterHolder;

/**
 * Base activity that owns a presenter through a PresenterHolder (created from the subclass's
 * CreatePresenter) and forwards its lifecycle to it, like AbstractMvpDialogFragment.
 */
public class AbstractMvpActivity<V extends IMvpBaseView, P extends MvpPresenter> extends AppCompatActivity {

    /**
     * Initialized during construction with getClass(), so the factory sees the concrete subclass,
     * not this base class.
     */
    public final PresenterHolder presenterProxy =
            new PresenterHolder(Clock.createPresenterFactory(getClass()));

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            presenterProxy.restoreState(savedInstanceState.getBundle("key_save_presenter"));
        }
        // The cast requires the subclass to implement IMvpBaseView; otherwise onCreate throws a
        // ClassCastException.
        presenterProxy.attachView((IMvpBaseView) this);
    }

    /**
     * Unchecked cast to P; returns null whenever the holder's presenter is null.
     */
    public P getMvpPresenter() {
        return (P) presenterProxy.presenter;
    }

    @Override
    protected void onStart() {
        super.onStart();
        MvpPresenter presenter = presenterProxy.presenter;
        if (presenter != null) {
            presenter.onStartPresenter();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MvpPresenter presenter = presenterProxy.presenter;
        if (presenter != null) {
            presenter.onResumePresenter();
        }
    }

    @Override
    protected void onPause() {
        MvpPresenter presenter = presenterProxy.presenter;
        if (presenter != null) {
            presenter.onPausePresenter();
        }
        super.onPause();
    }

    @Override
    protected void onStop() {
        MvpPresenter presenter = presenterProxy.presenter;
        if (presenter != null) {
            presenter.onStopPresenter();
        }
        super.onStop();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Must use the same key that onCreate reads, or the presenter state is lost when the
        // activity is recreated.
        outState.putBundle("key_save_presenter", presenterProxy.saveState());
    }

    @Override
    protected void onDestroy() {
        presenterProxy.detachView();
        super.onDestroy();
    }
}
