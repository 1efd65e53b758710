package com.caltevio.mobile.ui.me.setting.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.caltevio.mobile.base.activity.BaseMvpActivity;

import unnamed.Clock;
import unnamed.ContextAvailableInjector;
import unnamed.MvpPresenter;
import unnamed.MvpView;
import unnamed.ValueProvider;
import androidx.lifecycle.ViewModelProvider;
import unnamed.u5;
import unnamed.xj;

/**
 * Per-activity base that owns a lazily built u5 and feeds it to this activity's ViewModel factory
 * and extras. The subclass must be NetworkAnalysisActivity, since the constructor casts to it.
 */
public abstract class Hilt_NetworkAnalysisActivity<V extends MvpView, P extends MvpPresenter> extends BaseMvpActivity<V, P> implements ValueProvider {

    public volatile u5 componentManager;
    public final Object componentLock = new Object();
    public Clock componentDelegate = null;
    public boolean injected = false;

    public Hilt_NetworkAnalysisActivity() {
        // Runs once a Context is attached, before onCreate. The argument 8 selects the handler for
        // this activity inside ContextAvailableInjector.
        addOnContextAvailableListener(new ContextAvailableInjector((NetworkAnalysisActivity) this, 8));
    }

    @Override
    public final Object getValue() {
        return componentManager().X0();
    }

    public final u5 componentManager() {
        // Double-checked locking: the volatile field lets the fast path skip the lock. The second
        // null test inside the lock keeps two threads from each building a u5.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new u5((Activity) this);
                }
            }
        }
        return this.componentManager;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the platform's default factory instead of replacing it, so the default factory
        // stays available to xj.j.
        return xj.j(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void showLoading(View view) {
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The assignment happens only when the application implements ValueProvider. Otherwise
        // componentDelegate stays null, and onDestroy then skips clearing it.
        if ((getApplication() instanceof ValueProvider) && (this.componentDelegate = componentManager().b()).needsExtras()) {
            this.componentDelegate.creationExtras = getDefaultViewModelCreationExtras();
        }
    }

    @Override
    public void onDestroy() {
        // Clears creationExtras after teardown so the delegate holds no extras from this destroyed
        // instance.
        super.onDestroy();
        Clock clock = this.componentDelegate;
        if (clock != null) {
            clock.creationExtras = null;
        }
    }
}
