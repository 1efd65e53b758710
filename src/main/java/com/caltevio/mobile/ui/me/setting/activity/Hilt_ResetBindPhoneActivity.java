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
 * Same lazy-ActivityComponentManager base as the other activity bases, bound to ResetBindPhoneActivity through the
 * constructor cast. onDestroy is final here, so subclasses cannot override it.
 */
public abstract class Hilt_ResetBindPhoneActivity<V extends IMvpBaseView, P extends MvpPresenter> extends BaseMvpActivity<V, P> implements ValueProvider {

    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public SavedStateHandleHolder componentDelegate = null;
    public boolean injected = false;

    public Hilt_ResetBindPhoneActivity() {
        // Registered in the constructor so it fires before onCreate. The 11 picks this activity's
        // branch in ContextAvailableInjector.
        addOnContextAvailableListener(new ContextAvailableInjector((ResetBindPhoneActivity) this, 11));
    }

    @Override
    public final Object getValue() {
        return componentManager().generatedComponent();
    }

    public final ActivityComponentManager componentManager() {
        // Double-checked locking on componentLock. The volatile read makes a ActivityComponentManager published by one
        // thread visible to the others, and only one ActivityComponentManager is ever stored.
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
        return HiltViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void showLoading(View view) {
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The short-circuit leaves componentDelegate null when the application is not a
        // ValueProvider. isInvalid decides whether the creation extras are copied in.
        if ((getApplication() instanceof ValueProvider) && (this.componentDelegate = componentManager().getSavedStateHandleHolder()).isInvalid()) {
            this.componentDelegate.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Reads into a local so the null check and the write use the same reference.
        SavedStateHandleHolder clock = this.componentDelegate;
        if (clock != null) {
            clock.clear();
        }
    }
}
