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
 * Per-activity base that owns a lazily built ActivityComponentManager and feeds it to this activity's ViewModel factory
 * and extras. The subclass must be NetworkAnalysisActivity, since the constructor casts to it.
 */
public abstract class Hilt_NetworkAnalysisActivity<V extends IMvpBaseView, P extends MvpPresenter> extends BaseMvpActivity<V, P> implements ValueProvider {

    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public SavedStateHandleHolder componentDelegate = null;
    public boolean injected = false;

    public Hilt_NetworkAnalysisActivity() {
        // Runs once a Context is attached, before onCreate. The argument 8 selects the handler for
        // this activity inside ContextAvailableInjector.
        addOnContextAvailableListener(new ContextAvailableInjector((NetworkAnalysisActivity) this, 8));
    }

    @Override
    public final Object getValue() {
        return componentManager().generatedComponent();
    }

    public final ActivityComponentManager componentManager() {
        // Double-checked locking: the volatile field lets the fast path skip the lock. The second
        // null test inside the lock keeps two threads from each building a ActivityComponentManager.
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
        // Wraps the platform's default factory instead of replacing it, so the default factory
        // stays available to the Hilt factory.
        return HiltViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void showLoading(View view) {
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The assignment happens only when the application implements ValueProvider. Otherwise
        // componentDelegate stays null, and onDestroy then skips clearing it.
        if ((getApplication() instanceof ValueProvider) && (this.componentDelegate = componentManager().getSavedStateHandleHolder()).isInvalid()) {
            this.componentDelegate.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    @Override
    public void onDestroy() {
        // Clears creationExtras after teardown so the delegate holds no extras from this destroyed
        // instance.
        super.onDestroy();
        SavedStateHandleHolder clock = this.componentDelegate;
        if (clock != null) {
            clock.clear();
        }
    }
}
