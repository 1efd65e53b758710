package com.caltevio.mobile.ui.login.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.caltevio.mobile.presenter.login.AccountCheckPresenter;

import unnamed.AccountCheckView;
import unnamed.ActivityComponentManager;
import unnamed.Clock;
import unnamed.ContextAvailableInjector;
import unnamed.HiltViewModelFactories;
import unnamed.ValueProvider;
import androidx.lifecycle.ViewModelProvider;

public abstract class Hilt_PhoneLoginActivity<V extends AccountCheckView, P extends AccountCheckPresenter<V>>
        extends BaseCertMvpActivity<V, P> implements ValueProvider {
    
    public Clock hiltViewModelHolder;
    public volatile ActivityComponentManager activityComponent;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public Hilt_PhoneLoginActivity() {
        // Injection runs when the context becomes available, before onCreate.
        addOnContextAvailableListener(new ContextAvailableInjector((PhoneLoginActivity) this, 9));
    }

    @Override
    public final Object getValue() {
        return getActivityComponent().getValue();
    }

    /**
     * Double-checked locking on a volatile field makes sure only one component manager is created
     * per activity.
     */
    public final ActivityComponentManager getActivityComponent() {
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
        return HiltViewModelFactories.createFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle injector) {
        super.onCreate(injector);
        // The holder is used only when the application is the component root.
        if (getApplication() instanceof ValueProvider) {
            Clock hiltViewModelHolder = getActivityComponent().getHolder();
            this.hiltViewModelHolder = hiltViewModelHolder;
            if (hiltViewModelHolder.needsExtras()) {
                hiltViewModelHolder.extras = getDefaultViewModelCreationExtras();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Clock hiltViewModelHolder = this.hiltViewModelHolder;
        if (hiltViewModelHolder != null) {
            hiltViewModelHolder.extras = null;
        }
    }

    @Override
    public void showLoading(View view) {
    }
}
