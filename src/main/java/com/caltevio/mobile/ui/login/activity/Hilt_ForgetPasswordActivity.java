/*
 * Gives ForgetPasswordActivity Hilt injection on top of BaseMvpActivity. The constructor's
 * listener injects once the context is available. getActivityComponent creates the
 * ActivityComponentManager on first use, and getValue returns its component. onCreate fetches the
 * manager's SavedStateHandleHolder and onDestroy clears it, tying the saved state of view models
 * from the Hilt factory to this activity.
 */
package com.caltevio.mobile.ui.login.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.caltevio.mobile.base.activity.BaseMvpActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import unnamed.ContextAvailableInjector;
import unnamed.HiltViewModelFactories;
import unnamed.MvpPresenter;
import unnamed.IMvpBaseView;
import unnamed.ValueProvider;
import androidx.lifecycle.ViewModelProvider;

public abstract class Hilt_ForgetPasswordActivity<V extends IMvpBaseView, P extends MvpPresenter>
        extends BaseMvpActivity<V, P> implements ValueProvider {
    
    public SavedStateHandleHolder hiltViewModelHolder;
    public volatile ActivityComponentManager activityComponent;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public Hilt_ForgetPasswordActivity() {
        // This cast makes construction throw ClassCastException unless the object is a
        // ForgetPasswordActivity.
        addOnContextAvailableListener(new ContextAvailableInjector((ForgetPasswordActivity) this, 6));
    }

    @Override
    public final Object getValue() {
        return getActivityComponent().generatedComponent();
    }

    public final ActivityComponentManager getActivityComponent() {
        // Checking for null again inside componentLock means two racing threads still build only
        // one manager. The volatile field makes the lock-free first check see a complete object.
        if (activityComponent == null) {
            synchronized (componentLock) {
                if (activityComponent == null) {
                    activityComponent = new ActivityComponentManager((Activity) this);
                }
            }
        }
        return activityComponent;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory from super so that view models requested through it can be
        // built by Hilt.
        return HiltViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle injector) {
        super.onCreate(injector);
        // A non-ValueProvider application skips the holder, leaving the field null for onDestroy's
        // check.
        if (getApplication() instanceof ValueProvider) {
            SavedStateHandleHolder hiltViewModelHolder = getActivityComponent().getSavedStateHandleHolder();
            this.hiltViewModelHolder = hiltViewModelHolder;
            if (hiltViewModelHolder.isInvalid()) {
                hiltViewModelHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder hiltViewModelHolder = this.hiltViewModelHolder;
        if (hiltViewModelHolder != null) {
            hiltViewModelHolder.clear();
        }
    }

    @Override
    public void showLoading(View view) {
    }
}
