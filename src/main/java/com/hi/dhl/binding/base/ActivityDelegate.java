/*
 * Ties a binding holder to an activity's lifecycle. A ComponentActivity gets a lifecycle observer,
 * and on API 29 and up any other activity gets lifecycle callbacks through an adapter.
 */
package com.hi.dhl.binding.base;

import android.app.Activity;
import android.os.Build;

import androidx.activity.ComponentActivity;

import unnamed.ActivityLifecycleAdapter;
import unnamed.BindingOwner;
import unnamed.CallbackLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import unnamed.ViewDataBinding;

public abstract class ActivityDelegate implements BindingOwner {

    public ViewDataBinding dataBinder;

    public ActivityDelegate(Activity owner) {
        // Below API 29 a plain Activity gets neither, so no callback reaches this delegate.
        if (owner instanceof ComponentActivity) {
            Lifecycle lifecycle = ((ComponentActivity) owner).getLifecycle();
            lifecycle.addObserver(new CallbackLifecycleObserver(lifecycle, new ActivityDelegate$1(this), null, 4));
        } else if (Build.VERSION.SDK_INT >= 29) {
            // Plain activities are observed through activity lifecycle callbacks instead
            ActivityDelegate$2 lifecycleCallback = new ActivityDelegate$2(this);
            if (Build.VERSION.SDK_INT >= 29) {
                ActivityLifecycleAdapter callback = new ActivityLifecycleAdapter();
                callback.listener = lifecycleCallback;
                // Activity.registerActivityLifecycleCallbacks exists only from API 29.
                owner.registerActivityLifecycleCallbacks(callback);
            }
        }
    }
}
