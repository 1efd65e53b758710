/*
 * Declares a typed view holder for the view_room_message layout. It exposes the layout's TabLayout
 * and ViewPager2 as final fields. Static factories either inflate that layout or bind an already
 * inflated view, and each one ends in ViewDataBinding's bind or inflateInternal with the layout
 * id. The overloads that take no component pass DataBindingUtil's default one.
 */
package com.pelridor.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.caltevio.mobile.R;

public abstract class ViewRoomMessageBinding extends ViewDataBinding {
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final ViewPager2 viewPager;
    /**
     * Both fields are set once here, from views the concrete subclass has already found, so they
     * never change after construction.
     */
    protected ViewRoomMessageBinding(Object _bindingComponent, View _root,
                                   int _localFieldCount, TabLayout tabLayout, ViewPager2 viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }
    public static ViewRoomMessageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewRoomMessageBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
                                               boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewRoomMessageBinding bind(@NonNull View view,
                                            Object component) {
        return (ViewRoomMessageBinding) bind(component, view, R.layout.view_room_message);
    }
    @Deprecated
    @NonNull
    public static ViewRoomMessageBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
                                               boolean attachToRoot, Object component) {
        return (ViewRoomMessageBinding)inflateInternal(inflater, R.layout.view_room_message, root, attachToRoot, component);
    }
    /**
     * Inflates with no parent and without attaching, so no parent layout params are applied and
     * the caller must add the returned root to a container itself.
     */
    @NonNull
    public static ViewRoomMessageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ViewRoomMessageBinding inflate(@NonNull LayoutInflater inflater,
                                               Object component) {
        return (ViewRoomMessageBinding)inflateInternal(inflater, R.layout.view_room_message, null, false, component);
    }
}
