/*
 * Declares non-null typed references to a Lottie animation view and an action text of the lucky
 * pound layout, along with the static methods that inflate or bind it. The default-component
 * overloads forward to the deprecated ones. Those give the layout id to ViewDataBinding, whose
 * binding fills the two fields through the protected constructor.
 */
package com.pelridor.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.airbnb.lottie.LottieAnimationView;
import com.qualerix.androidx.widget.DrawableTextView;
import com.caltevio.mobile.R;

public abstract class LayoutWidgetLuckyPoundBinding extends androidx.databinding.ViewDataBinding {


    /**
     * A Lottie view that plays Lottie animations.
     */
    @NonNull
    public final LottieAnimationView animationView;
    @NonNull
    public final DrawableTextView actionText;

    /**
     * Takes both views already cast; _localFieldCount is passed straight to the base.
     */
    protected LayoutWidgetLuckyPoundBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LottieAnimationView animationView
        , DrawableTextView actionText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.animationView = animationView;
        this.actionText = actionText;
    }

    @NonNull
    public static LayoutWidgetLuckyPoundBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutWidgetLuckyPoundBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Binds an already inflated view of this layout.
     */
    public static LayoutWidgetLuckyPoundBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }


    @Deprecated
    @NonNull
    public static LayoutWidgetLuckyPoundBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.layout_widget_lucky_pound, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static LayoutWidgetLuckyPoundBinding inflate(@NonNull LayoutInflater inflater, Object component) {
        // Same as above, with no parent and attachToRoot false.
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.layout_widget_lucky_pound, null, false, component);
    }

    @Deprecated
    public static LayoutWidgetLuckyPoundBinding bind(@NonNull View view, Object component) {
        return (LayoutWidgetLuckyPoundBinding)bind(component, view, R.layout.layout_widget_lucky_pound);
    }
}
