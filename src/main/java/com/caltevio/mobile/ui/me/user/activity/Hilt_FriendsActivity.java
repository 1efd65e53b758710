package com.caltevio.mobile.ui.me.user.activity;

import android.app.Activity;
import android.os.Bundle;

import com.pelridor.xchat_core.base.BaseMvvmActivity;

import unnamed.Clock;
import unnamed.ContextAvailableInjector;
import unnamed.ValueProvider;
import androidx.lifecycle.ViewModelProvider;
import unnamed.u5;
import unnamed.xj;

public abstract class Hilt_FriendsActivity extends BaseMvvmActivity implements ValueProvider {

    public volatile u5 componentManager;
    public final Object componentLock = new Object();
    public Clock componentDelegate = null;
    public boolean injected = false;

    public Hilt_FriendsActivity() {
        addOnContextAvailableListener(new ContextAvailableInjector((FriendsActivity) this, 7));
    }

    public final u5 componentManager() {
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
    public final Object getValue() {
        return componentManager().X0();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return xj.j(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if ((getApplication() instanceof ValueProvider) && (this.componentDelegate = componentManager().b()).needsExtras()) {
            this.componentDelegate.creationExtras = getDefaultViewModelCreationExtras();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        Clock clock = this.componentDelegate;
        if (clock != null) {
            clock.creationExtras = null;
        }
    }
}
