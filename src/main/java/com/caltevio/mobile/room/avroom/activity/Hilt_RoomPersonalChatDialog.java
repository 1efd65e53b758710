/*
 * Base activity layer that wires Hilt into the personal chat dialog. A component manager, created
 * lazily under a lock, backs both getValue, which exposes the generated component, and the
 * saved-state holder fetched in onCreate. The constructor registers a context-available listener,
 * so that work is attached before any onCreate code runs. The view model factory is wrapped
 * through HiltViewModelFactories, and the holder taken in onCreate is cleared in onDestroy.
 */
package com.caltevio.mobile.room.avroom.activity;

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

public abstract class Hilt_RoomPersonalChatDialog<V extends IMvpBaseView, P extends MvpPresenter> extends BaseMvpActivity<V, P> implements ValueProvider {
    /**
     * Volatile makes sure a thread reading this outside the lock sees a fully built manager.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;
    public SavedStateHandleHolder savedStateHandleHolder;

    public Hilt_RoomPersonalChatDialog() {
        addOnContextAvailableListener(new ContextAvailableInjector((RoomPersonalChatDialog) this, 14));
    }

    @Override
    public final Object getValue() {
        return componentManager().generatedComponent();
    }

    public final ActivityComponentManager componentManager() {
        // Double-checked locking: the unlocked check skips the lock once the manager exists, and
        // the locked check stops two threads from each building one.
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
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The holder is fetched only when the application itself provides components. When it
        // reports invalid, it is given this activity's default creation extras.
        if (getApplication() instanceof ValueProvider) {
            SavedStateHandleHolder holder = componentManager().getSavedStateHandleHolder();
            this.savedStateHandleHolder = holder;
            if (holder.isInvalid()) {
                this.savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The holder is null when the application check in onCreate failed, so it is cleared only
        // if it was set.
        SavedStateHandleHolder holder = this.savedStateHandleHolder;
        if (holder != null) {
            holder.clear();
        }
    }

    @Override
    public void showLoading(View view) {
    }
}
