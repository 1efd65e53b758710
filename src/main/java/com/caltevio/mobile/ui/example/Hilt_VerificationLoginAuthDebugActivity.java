/*
 * Hilt injection base for VerificationLoginAuthDebugActivity, sitting on top of the certification
 * MVP activity with the same view and presenter types. The constructor registers a
 * context-available injector. getComponentManager builds one ActivityComponentManager on first
 * use, and getValue hands out its generated component. ViewModels come from a Hilt-wrapped
 * factory. onCreate binds the saved-state holder only when the application is a ValueProvider, and
 * onDestroy clears it. Unlike the debug tool base, onCreate can be overridden, and showLoading is
 * turned into a no-op.
 */
package com.caltevio.mobile.ui.example;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.caltevio.mobile.presenter.login.AccountCheckPresenter;
import com.caltevio.mobile.ui.login.activity.BaseCertMvpActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import unnamed.ContextAvailableInjector;
import unnamed.HiltViewModelFactories;
import unnamed.AccountCheckView;
import unnamed.ValueProvider;
import androidx.lifecycle.ViewModelProvider;

public abstract class Hilt_VerificationLoginAuthDebugActivity<V extends AccountCheckView, P extends AccountCheckPresenter<V>> extends BaseCertMvpActivity<V, P> implements ValueProvider {
    public SavedStateHandleHolder savedStateHolder;

    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public Hilt_VerificationLoginAuthDebugActivity() {
        super();
        // The listener runs when ComponentActivity dispatches context availability at the start of
        // onCreate, which is before any onCreate override's own code after super.
        addOnContextAvailableListener(new ContextAvailableInjector((VerificationLoginAuthDebugActivity) this, 17));
    }

    @Override
    public final Object getValue() {
        return getComponentManager().generatedComponent();
    }

    public final ActivityComponentManager getComponentManager() {
        // The lock is only taken while the manager is still null. The repeated check inside the
        // lock keeps a racing thread from replacing a manager that was just built, and the
        // volatile field makes it visible.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager((Activity) this);
                }
            }
        }
        return componentManager;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return HiltViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Without an application-level component, savedStateHolder stays null, so the null check
        // in onDestroy matters.
        if (getApplication() instanceof ValueProvider) {
            savedStateHolder = getComponentManager().getSavedStateHandleHolder();
            // A fresh holder is invalid and receives the default creation extras, while a holder
            // that is already valid is left untouched.
            if (savedStateHolder.isInvalid()) {
                savedStateHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder savedStateHolder = this.savedStateHolder;
        if (savedStateHolder != null) {
            savedStateHolder.clear();
        }
    }

    @Override
    public void showLoading(View view) {
        // noop
    }
}
