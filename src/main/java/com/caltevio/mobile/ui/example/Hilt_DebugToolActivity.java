/*
 * Hilt injection base for DebugToolActivity. The constructor registers an injector that runs once
 * a context is available. An ActivityComponentManager is created lazily and only once, and
 * getValue exposes its generated component. ViewModels are created through a Hilt-wrapped factory.
 * When the application also implements ValueProvider, onCreate binds a saved-state holder from the
 * manager, and onDestroy clears it.
 */
package com.caltevio.mobile.ui.example;

import android.app.Activity;
import android.os.Bundle;

import com.pelridor.xchat_core.base.BaseMvvmActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import unnamed.ContextAvailableInjector;
import unnamed.HiltViewModelFactories;
import unnamed.ValueProvider;
import androidx.lifecycle.ViewModelProvider;

public abstract class Hilt_DebugToolActivity extends BaseMvvmActivity implements ValueProvider {
    public SavedStateHandleHolder savedStateHolder;

    /**
     * volatile lets the unlocked first null check in getComponentManager see a fully built manager
     * that another thread published.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public Hilt_DebugToolActivity() {
        super();
        // ComponentActivity fires context-available listeners at the start of onCreate, so
        // injection happens before subclass code in onCreate runs.
        addOnContextAvailableListener(new ContextAvailableInjector((DebugToolActivity) this, 2));
    }

    public final ActivityComponentManager getComponentManager() {
        // Double-checked locking: the common path skips the lock, and the second check under
        // componentLock stops two threads from each building a manager.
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
        // The framework default factory is passed in as the fallback for ViewModels that the Hilt
        // factory does not handle.
        return HiltViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // If the application provides no component, savedStateHolder stays null and onDestroy has
        // nothing to clear.
        if (getApplication() instanceof ValueProvider) {
            savedStateHolder = getComponentManager().getSavedStateHandleHolder();
            // Extras are only filled in while the holder is invalid, so a holder that is already
            // set up keeps its existing extras.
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
}
