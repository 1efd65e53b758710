/*
 * Hilt base class for FansListActivity. The constructor registers a ContextAvailableInjector, and
 * the component manager is built lazily and exposed through getValue. View models come from a Hilt
 * factory that wraps the default one. onCreate attaches creation extras to the saved-state holder,
 * and onDestroy clears the holder.
 */
package com.caltevio.mobile.ui.message.activity;

import android.app.Activity;
import android.os.Bundle;

import com.pelridor.xchat_core.base.BaseMvvmActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import unnamed.ContextAvailableInjector;
import unnamed.HiltViewModelFactories;
import unnamed.ValueProvider;
import androidx.lifecycle.ViewModelProvider;

// generated hilt class
public abstract class Hilt_FansListActivity extends BaseMvvmActivity implements ValueProvider {
    public SavedStateHandleHolder savedStateHolder;
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public Hilt_FansListActivity() {
        // Because of the cast, any instance that is not a FansListActivity fails with
        // ClassCastException at construction.
        addOnContextAvailableListener(new ContextAvailableInjector((FansListActivity) this, 5));
    }

    public final ActivityComponentManager getComponentManager() {
        // Double-checked locking on the volatile field: the second check inside the lock stops two
        // racing threads from each building a manager.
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
    public final Object getValue() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return HiltViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the application is not a ValueProvider the holder stays null, which is why
        // onDestroy checks it before clearing.
        if (getApplication() instanceof ValueProvider) {
            savedStateHolder = getComponentManager().getSavedStateHandleHolder();
            if (savedStateHolder.isInvalid()) {
                // Creation extras are attached only while the holder is unset, and onDestroy
                // clears them so they do not outlive the activity.
                savedStateHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder holder = this.savedStateHolder;
        if (holder != null) {
            holder.clear();
        }
    }
}
