/*
 * Abstract binding for layout_widget_pk_connect that exposes four of its views as non-null public
 * fields. Each inflate overload ends in ViewDataBinding.inflateInternal with that layout id, and
 * each bind overload ends in ViewDataBinding.bind. The overloads without a component argument
 * supply DataBindingUtil.getDefaultComponent(). A concrete subclass finds the views and hands them
 * to the protected constructor.
 */
package com.pelridor.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.qualerix.androidx.widget.DrawableTextView;
import com.caltevio.mobile.R;

public abstract class LayoutWidgetPkConnectBinding extends ViewDataBinding {

    @NonNull
    public final DrawableTextView drawableTextView;
    @NonNull
    public final AppCompatImageView firstImageView;
    @NonNull
    public final AppCompatImageView secondImageView;
    @NonNull
    public final AppCompatTextView textView;

    /**
     * _localFieldCount is how many observable fields the subclass tracks;
     * LayoutWidgetPkConnectBindingImpl passes 0.
     */
    protected LayoutWidgetPkConnectBinding(Object _bindingComponent, View _root, int _localFieldCount
        , DrawableTextView drawableTextView, AppCompatImageView firstImageView
        , AppCompatImageView secondImageView, AppCompatTextView textView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.drawableTextView = drawableTextView;
        this.firstImageView = firstImageView;
        this.secondImageView = secondImageView;
        this.textView = textView;
    }

    @NonNull
    public static LayoutWidgetPkConnectBinding inflate(@NonNull LayoutInflater inflater) {
        // Goes through the deprecated overload below, which inflates with no parent and does not
        // attach.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutWidgetPkConnectBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutWidgetPkConnectBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true, the inflated root is added to root; when it is false, root
        // only supplies layout parameters.
        return ViewDataBinding.inflateInternal(inflater, R.layout.layout_widget_pk_connect, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static LayoutWidgetPkConnectBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.layout_widget_pk_connect, null, false, component);
    }

    public static LayoutWidgetPkConnectBinding bind(@NonNull View view) {
        // Binds an already inflated view instead of inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutWidgetPkConnectBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes view is the root of an inflated layout_widget_pk_connect.
        return (LayoutWidgetPkConnectBinding)bind(component, view, R.layout.layout_widget_pk_connect);
    }
}
