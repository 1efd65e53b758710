/*
 * Abstract base that exposes the debug tool layout's toolbar as a typed field and creates bindings
 * for that layout. Each inflate or bind overload without a component argument fills in the default
 * component and forwards to a deprecated overload. That overload calls ViewDataBinding with the
 * layout id and returns the result as this type.
 */
package com.pelridor.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.qualerix.androidx.widget.AppToolBar;
import com.caltevio.mobile.R;

public abstract class ActivityDebugToolBinding extends ViewDataBinding {

    @NonNull
    public final AppToolBar toolbar;

    /**
     * _localFieldCount goes straight to ViewDataBinding; the toolbar is assigned once here and
     * never changes.
     */
    protected ActivityDebugToolBinding(Object _bindingComponent, View _root, int _localFieldCount
            , AppToolBar toolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar;
    }

    @NonNull
    public static ActivityDebugToolBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityDebugToolBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityDebugToolBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object _bindingComponent) {
        // Inflates with no parent and attachToRoot false, so the caller must add the returned root
        // view to a parent itself.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_debug_tool, null, false, _bindingComponent);
    }

    @Deprecated
    @NonNull
    public static ActivityDebugToolBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_debug_tool, root, attachToRoot, _bindingComponent);
    }

    /**
     * Wraps a view tree that already exists instead of inflating a new one.
     */
    public static ActivityDebugToolBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityDebugToolBinding bind(@NonNull View view, @Nullable Object _bindingComponent) {
        // The cast expects a view whose tree was built from activity_debug_tool.
        return (ActivityDebugToolBinding) ViewDataBinding.bind(_bindingComponent, view, R.layout.activity_debug_tool);
    }
}
