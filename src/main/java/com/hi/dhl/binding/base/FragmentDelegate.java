/*
 * Attaches a CallbackLifecycleObserver to a fragment's own lifecycle, passing FragmentDelegate$1
 * in the third slot, where ActivityDelegate passes its callback in the second.
 */
package com.hi.dhl.binding.base;

import androidx.fragment.app.Fragment;

import unnamed.BindingOwner;
import unnamed.CallbackLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import unnamed.ViewDataBinding;

public abstract class FragmentDelegate implements BindingOwner {

    public ViewDataBinding dataBinder;

    public FragmentDelegate(Fragment owner) {
        Lifecycle lifecycle = owner.getLifecycle();
        lifecycle.addObserver(new CallbackLifecycleObserver(lifecycle, null, new FragmentDelegate$1(owner, this), 2));
    }
}
