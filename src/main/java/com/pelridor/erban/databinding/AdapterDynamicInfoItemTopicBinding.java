/*
 * Gives typed access to the three views of adapter_dynamic_info_item_topic: a RecyclerView and two
 * text views. An instance comes either from an inflate overload or from bind on a view already
 * inflated from this layout. Every overload ends in a ViewDataBinding call keyed on
 * R.layout.adapter_dynamic_info_item_topic, and the concrete subclass supplies the views through
 * the protected constructor.
 */
package com.pelridor.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.caltevio.mobile.R;

public abstract class AdapterDynamicInfoItemTopicBinding extends androidx.databinding.ViewDataBinding {

    /**
     * The three fields are final and non-null, and only the constructor below assigns them.
     */
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView allTopicsText;

    /**
     * Stores references a subclass has already found and cast; _localFieldCount is forwarded
     * unchanged to the base class.
     */
    protected AdapterDynamicInfoItemTopicBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RecyclerView recyclerView, TextView titleText, TextView allTopicsText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.titleText = titleText;
        this.allTopicsText = allTopicsText;
    }

    /**
     * Uses DataBindingUtil's default component, which is null unless the application has set one.
     */
    public static AdapterDynamicInfoItemTopicBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Calls the inherited static ViewDataBinding.bind with this layout id and narrows the result
     * to this type.
     */
    @Deprecated
    public static AdapterDynamicInfoItemTopicBinding bind(@NonNull View view,
            Object component) {
        return (AdapterDynamicInfoItemTopicBinding) bind(component, view, R.layout.adapter_dynamic_info_item_topic);
    }

    @NonNull
    public static AdapterDynamicInfoItemTopicBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * A null parent with attachToRoot false yields a detached view that the caller must add to a
     * container.
     */
    @Deprecated
    @NonNull
    public static AdapterDynamicInfoItemTopicBinding inflate(
            @NonNull LayoutInflater inflater, Object component) {
        return (AdapterDynamicInfoItemTopicBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.adapter_dynamic_info_item_topic, null, false, component);
    }

    /**
     * The parent supplies layout parameters, and attachToRoot decides whether the inflated view is
     * added to it.
     */
    @NonNull
    public static AdapterDynamicInfoItemTopicBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static AdapterDynamicInfoItemTopicBinding inflate(
            @NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // Both parented paths end here in the base inflate call for
        // R.layout.adapter_dynamic_info_item_topic.
        return (AdapterDynamicInfoItemTopicBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.adapter_dynamic_info_item_topic, root, attachToRoot, component);
    }
}
