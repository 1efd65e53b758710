/*
 * Abstract binding for layout_widget_public_message that exposes its RecyclerView and
 * DrawableTextView as non-null fields. Inflation goes through ViewDataBinding.inflateInternal with
 * that layout id, and binding an existing view goes through ViewDataBinding.bind. Overloads
 * without a component use DataBindingUtil.getDefaultComponent().
 * LayoutWidgetPublicMessageBindingImpl supplies the views to the protected constructor from slots
 * 0 and 1.
 */
package com.pelridor.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.qualerix.androidx.widget.DrawableTextView;
import com.caltevio.mobile.R;

public abstract class LayoutWidgetPublicMessageBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final DrawableTextView drawableTextView;

    /**
     * The subclass passes 0 for _localFieldCount since it observes no fields.
     */
    protected LayoutWidgetPublicMessageBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView recyclerView, DrawableTextView drawableTextView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.drawableTextView = drawableTextView;
    }

    @NonNull
    public static LayoutWidgetPublicMessageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutWidgetPublicMessageBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls through to the deprecated four-argument overload with the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutWidgetPublicMessageBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true and a non-null root, the inflated view is added to root.
        return ViewDataBinding.inflateInternal(inflater, R.layout.layout_widget_public_message, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static LayoutWidgetPublicMessageBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Inflates with no parent, so layout parameters from a parent are not applied.
        return ViewDataBinding.inflateInternal(inflater, R.layout.layout_widget_public_message, null, false, component);
    }

    public static LayoutWidgetPublicMessageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutWidgetPublicMessageBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes view is the root of an inflated layout_widget_public_message.
        return (LayoutWidgetPublicMessageBinding)bind(component, view, R.layout.layout_widget_public_message);
    }
}
