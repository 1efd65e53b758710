/*
 * A generic dialog fragment base that builds a presenter holder from a factory keyed on the
 * runtime class, attaches itself as the view in onCreate, and forwards start, resume, pause and
 * stop to the presenter whenever one is present. Presenter state goes into the outgoing bundle
 * under "key_save_presenter" and is read back from it in the next onCreate. Every lifecycle
 * override except onCreate is final, so subclasses cannot change the order of these calls.
 */
package com.pelridor.erban.libcommon.base;

import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentActivity;

import unnamed.Clock;
import unnamed.MvpPresenter;
import unnamed.IMvpBaseView;
import unnamed.PresenterHolder;
import unnamed.StringUtils;

public class AbstractMvpDialogFragment<V extends IMvpBaseView, P extends MvpPresenter>
        extends AppCompatDialogFragment {

    public final String simpleName = getClass().getSimpleName();

    /**
     * Built once per instance at field initialisation; getClass() gives the factory the concrete
     * subclass, not this base.
     */
    public final PresenterHolder presenterProxy =
            new PresenterHolder(Clock.createPresenterFactory(getClass()));
    public final String className = getClass().getName();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PresenterHolder presenterProxy = this.presenterProxy;
        if (savedInstanceState != null) {
            // Restoring comes before attachView, so the holder already has its saved state when
            // the view is attached.
            presenterProxy.restoreState(savedInstanceState.getBundle("key_save_presenter"));
        }
        // The cast fails at runtime unless the subclass implements IMvpBaseView.
        presenterProxy.attachView((IMvpBaseView) this);
    }

    public P getMvpPresenter() {
        // Unchecked cast to P; the lifecycle methods null-check this field, so callers should also
        // expect null.
        return (P) presenterProxy.presenter;
    }

    @Override
    public final void onDestroy() {
        // The view is detached before the fragment's own teardown runs.
        presenterProxy.detachView();
        super.onDestroy();
        Log.d("Super-mvp", className + " V onDestroy...");
    }

    @Override
    public final void onPause() {
        PresenterHolder presenterProxy = this.presenterProxy;
        Log.d("super-mvp", "Proxy onPause...");
        MvpPresenter presenter = presenterProxy.presenter;
        if (presenter != null) {
            // The presenter pauses before the fragment does, while onResume resumes it only after
            // super.onResume.
            presenter.onPausePresenter();
        }
        super.onPause();
        Log.d("Super-mvp", className + " V onPause...");
    }

    @Override
    public final void onResume() {
        super.onResume();
        Log.d("Super-mvp", className + " V onResume...");
        PresenterHolder presenterProxy = this.presenterProxy;
        Log.d("super-mvp", "Proxy onResume...");
        MvpPresenter presenter = presenterProxy.presenter;
        if (presenter != null) {
            presenter.onResumePresenter();
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // This key must match the one read in onCreate, or the saved presenter state is lost.
        outState.putBundle("key_save_presenter", presenterProxy.saveState());
        Log.d("Super-mvp", className + " V onSaveInstanceState...");
    }

    @Override
    public final void onStart() {
        super.onStart();
        FragmentActivity activity = getActivity();
        // A dialog shown over a dying activity is dismissed instead of started
        if (activity != null && (getActivity().isFinishing() || getActivity().isDestroyed())) {
            Log.w("Super-mvp", className + " Activity is finishing or destroyed, dismissing dialog");
            dismissAllowingStateLoss();
        } else {
            Log.d("Super-mvp", className + " V onStart...");
            PresenterHolder presenterProxy = this.presenterProxy;
            Log.d("super-mvp", "Proxy onStart...");
            MvpPresenter presenter = presenterProxy.presenter;
            if (presenter != null) {
                presenter.onStartPresenter();
            }
        }
    }

    @Override
    public final void onStop() {
        PresenterHolder presenterProxy = this.presenterProxy;
        Log.d("super-mvp", "Proxy onStop...");
        MvpPresenter presenter = presenterProxy.presenter;
        if (presenter != null) {
            // The presenter stops before the fragment's own onStop.
            presenter.onStopPresenter();
        }
        super.onStop();
        Log.e("Super-mvp", className + " V onStop...");
    }
}
