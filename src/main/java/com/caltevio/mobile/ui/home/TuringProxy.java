/*
 * Holds a process-wide lazy instance, a per-object lazy value and a RequestGuard, and starts its
 * work as coroutine bodies. getDeviceToken passes two bodies to b.k. One is given the listener and
 * a scope from e.a on the activity, and the other is given the activity and the app scope. init
 * passes one body, with the application, to b.k together with the IO dispatcher and the app scope.
 */
package com.caltevio.mobile.ui.home;

import androidx.lifecycle.e;

import com.caltevio.mobile.CaltevioApplication;
import com.caltevio.mobile.base.activity.BaseMvpActivity;

import kotlin.LazyThreadSafetyMode;

import kotlinx.coroutines.b;

import unnamed.ActivityUtils;
import unnamed.DeviceTokenListener;
import kotlinx.coroutines.Dispatchers;
import kotlin.Lazy;
import unnamed.RequestGuard;
import unnamed.SingletonFactory;

public final class TuringProxy {
    public final Lazy lazyValue;

    public final RequestGuard guard;

    /**
     * SYNCHRONIZED mode creates this value at most once across threads, on first access.
     */
    public static final Lazy lazyInstance = kotlin.a.a(LazyThreadSafetyMode.SYNCHRONIZED, new SingletonFactory(15));

    public TuringProxy() {
        this.lazyValue = kotlin.a.b(new SingletonFactory(16));
        this.guard = new RequestGuard();
    }

    public final void getDeviceToken(BaseMvpActivity baseMvpActivity, DeviceTokenListener listener) {
        // The listener's body is scoped to the activity, and the second body runs on the app
        // scope, so it is not tied to that activity's lifecycle.
        b.k(e.a(baseMvpActivity), null, null, new TuringProxy$getDeviceToken$1(this, listener, null), 3);

        b.k(ActivityUtils.getAppScope(), null, null, new TuringProxy$getDeviceToken$2(this, baseMvpActivity, null), 3);
    }

    public final void init(CaltevioApplication caltevioApplication) {
        b.k(ActivityUtils.getAppScope(), Dispatchers.getIO(), null, new TuringProxy$init$1(this, caltevioApplication, null), 2);
    }
}
