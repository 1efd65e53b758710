/*
 * Base for MainActivity that wires Hilt injection. A lazily built ActivityComponentManager
 * supplies the generated component, the constructor's context-available listener triggers
 * injection, and view models get Hilt's factory. onCreate attaches the component's saved-state
 * holder and onDestroy clears it. All Hilt work is skipped when the application is not a
 * ValueProvider.
 */
package com.caltevio.mobile.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.caltevio.mobile.base.activity.BaseMvpActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import unnamed.HiltViewModelFactories;
import unnamed.MvpPresenter;
import unnamed.IMvpBaseView;
import unnamed.ValueProvider;
import androidx.lifecycle.ViewModelProvider;

public abstract class Hilt_MainActivity<V extends IMvpBaseView, P extends MvpPresenter> extends BaseMvpActivity<V, P> implements ValueProvider {
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock;
    public boolean injected;

    public Hilt_MainActivity() {
        this.componentLock = new Object();
        this.injected = false;
        // The listener fires from ComponentActivity's onCreate, so the component exists before
        // this class's onCreate body reads it.
        addOnContextAvailableListener(context -> {
            // The flag makes injection happen once per activity instance. Without a generated
            // component (the application is no ValueProvider) there is nothing to inject.
            if (!injected && getApplication() instanceof ValueProvider) {
                injected = true;
                getValue();
            }
        });
    }

    @Override
    public final Object getValue() {
        return getActivityComponent().generatedComponent();
    }

    public final ActivityComponentManager getActivityComponent() {
        // Double-checked locking: the volatile field makes a manager published by one thread
        // visible to the others, and the second null check inside the lock keeps two threads from
        // each creating one.
        if (componentManager == null) {
            Object lockObject = componentLock;
            synchronized (lockObject) {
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
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Adopts the holder from the component; when the holder reports invalid, it is given this
        // activity's default view model creation extras.
        if (getApplication() instanceof ValueProvider) {
            SavedStateHandleHolder savedStateHandleHolder = getActivityComponent().getSavedStateHandleHolder();
            extrasHolder = savedStateHandleHolder;
            if (savedStateHandleHolder.isInvalid()) {
                extrasHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    public SavedStateHandleHolder extrasHolder;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The holder is null when onCreate skipped the Hilt setup; otherwise it is cleared when
        // the activity is destroyed.
        if (extrasHolder != null) {
            extrasHolder.clear();
        }
    }

    @Override
    public void showLoading(View view) {
    }
}
