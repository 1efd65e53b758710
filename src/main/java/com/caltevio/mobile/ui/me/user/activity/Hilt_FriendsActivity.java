/*
 * Base for FriendsActivity that builds one ActivityComponentManager on first use and shares it
 * through getValue, the ViewModel factory and onCreate. Both onCreate and onDestroy are final, so
 * subclasses cannot bypass setting up or clearing the SavedStateHandleHolder.
 */
package com.caltevio.mobile.ui.me.user.activity;

import android.app.Activity;
import android.os.Bundle;

import com.pelridor.xchat_core.base.BaseMvvmActivity;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import unnamed.ContextAvailableInjector;
import unnamed.ValueProvider;
import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import unnamed.HiltViewModelFactories;

public abstract class Hilt_FriendsActivity extends BaseMvvmActivity implements ValueProvider {

    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public SavedStateHandleHolder componentDelegate = null;
    public boolean injected = false;

    public Hilt_FriendsActivity() {
        // Registered in the constructor so the injector runs once a Context is attached, ahead of
        // onCreate. The 7 picks FriendsActivity's handler in ContextAvailableInjector.
        addOnContextAvailableListener(new ContextAvailableInjector((FriendsActivity) this, 7));
    }

    public final ActivityComponentManager componentManager() {
        // Double-checked locking on the volatile field: the inner test under componentLock keeps
        // two concurrent first callers from each creating a manager.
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
    public final Object getValue() {
        return componentManager().generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return HiltViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The && leaves componentDelegate null when the application is not a ValueProvider.
        // Otherwise the creation extras are copied in only if isInvalid is true.
        if ((getApplication() instanceof ValueProvider) && (this.componentDelegate = componentManager().getSavedStateHandleHolder()).isInvalid()) {
            this.componentDelegate.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The local copy is null-checked because onCreate may never have assigned the holder.
        SavedStateHandleHolder clock = this.componentDelegate;
        if (clock != null) {
            clock.clear();
        }
    }
}
