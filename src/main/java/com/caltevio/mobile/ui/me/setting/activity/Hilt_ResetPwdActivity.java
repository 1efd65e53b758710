/*
 * Supplies ResetPwdActivity with one ActivityComponentManager, built lazily on first use and
 * shared by getValue, the ViewModel factory and onCreate. The constructor's listener runs before
 * onCreate. onCreate then may copy the default creation extras into the manager's
 * SavedStateHandleHolder, and onDestroy clears that holder.
 */
package com.caltevio.mobile.ui.me.setting.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.caltevio.mobile.base.activity.BaseMvpActivity;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import unnamed.ContextAvailableInjector;
import unnamed.MvpPresenter;
import unnamed.IMvpBaseView;
import unnamed.ValueProvider;
import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import unnamed.HiltViewModelFactories;

/**
 * Lazy-ActivityComponentManager base for ResetPwdActivity. The constructor cast fails for any other subclass.
 */
public abstract class Hilt_ResetPwdActivity<V extends IMvpBaseView, P extends MvpPresenter> extends BaseMvpActivity<V, P> implements ValueProvider {

    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Stays null unless onCreate ran while the application was a ValueProvider, which is why
     * onDestroy checks for null before clearing.
     */
    public SavedStateHandleHolder componentDelegate = null;
    public boolean injected = false;

    public Hilt_ResetPwdActivity() {
        // Fires before onCreate. The 12 selects the ResetPwdActivity handler in
        // ContextAvailableInjector.
        addOnContextAvailableListener(new ContextAvailableInjector((ResetPwdActivity) this, 12));
    }

    @Override
    public final Object getValue() {
        // Goes through componentManager(), so if onCreate has not yet built the manager, the first
        // call here builds it.
        return componentManager().generatedComponent();
    }

    public final ActivityComponentManager componentManager() {
        // Checked twice, outside and inside the lock, so concurrent first callers share a single
        // ActivityComponentManager.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager((Activity) this);
                }
            }
        }
        return this.componentManager;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Passes this activity and the superclass's default factory to
        // HiltViewModelFactories.getActivityFactory.
        return HiltViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void showLoading(View view) {
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The holder is stored whenever the application is a ValueProvider, but its extras are set
        // only when isInvalid returns true.
        if ((getApplication() instanceof ValueProvider) && (this.componentDelegate = componentManager().getSavedStateHandleHolder()).isInvalid()) {
            this.componentDelegate.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder clock = this.componentDelegate;
        if (clock != null) {
            clock.clear();
        }
    }
}
