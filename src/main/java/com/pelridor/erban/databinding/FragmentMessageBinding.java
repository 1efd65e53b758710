/*
 * Declares the message layout's single exposed view, a FragmentContainerView, and static bind and
 * inflate factories that pass R.layout.fragment_message to the base bind or inflateInternal, using
 * DataBindingUtil's default component when none is given.
 */
package com.pelridor.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentContainerView;

import com.caltevio.mobile.R;

public abstract class FragmentMessageBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final FragmentContainerView fragmentContainer;
    /**
     * FragmentMessageBindingImpl passes slot 0, the layout root itself, as this one view.
     */
    protected FragmentMessageBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FragmentContainerView fragmentContainer
        ) {
        super(_bindingComponent, _root, _localFieldCount);
                this.fragmentContainer = fragmentContainer;
    }

    /**
     * Binds a view already inflated from this layout with the default component.
     */
    public static FragmentMessageBinding bind(@NonNull View view) {
       return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * With attachToRoot false, root only supplies layout parameters.
     */
    @NonNull
    public static FragmentMessageBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Casts the base result; the layout id selects the binding class.
     */
    @Deprecated
    public static FragmentMessageBinding bind(@NonNull View view, Object component) {
        return (FragmentMessageBinding)bind(component, view, R.layout.fragment_message);
    }
    @NonNull
    @Deprecated
    public static FragmentMessageBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ((FragmentMessageBinding)inflateInternal(inflater, R.layout.fragment_message, root, attachToRoot, component));
    }

    @NonNull
    public static FragmentMessageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates detached: null parent and attachToRoot false.
     */
    @Deprecated
    @NonNull
    public static FragmentMessageBinding inflate(@NonNull LayoutInflater inflater, Object component) {
        return ((FragmentMessageBinding)inflateInternal(inflater, R.layout.fragment_message, null, false, component));
    }

}
