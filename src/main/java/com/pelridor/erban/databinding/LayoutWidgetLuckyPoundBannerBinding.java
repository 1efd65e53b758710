/*
 * Declares non-null typed references to two icons, an amount text and a label of the lucky pound
 * banner layout, along with the static methods that create its binding. The non-deprecated inflate
 * and bind overloads supply the default binding component and forward to the deprecated ones.
 * Those hand the layout id to ViewDataBinding, whose binding fills these fields through the
 * protected constructor.
 */
package com.pelridor.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;

import com.qualerix.androidx.widget.DrawableTextView;
import com.caltevio.mobile.R;

public abstract class LayoutWidgetLuckyPoundBannerBinding extends androidx.databinding.ViewDataBinding {


    @NonNull
    public final AppCompatImageView leftIcon;
    @NonNull
    public final AppCompatImageView rightIcon;
    @NonNull
    public final DrawableTextView amountText;
    @NonNull
    public final AppCompatTextView labelText;

    /**
     * Receives the views already cast and in parameter order, which need not match their slot
     * order.
     */
    protected LayoutWidgetLuckyPoundBannerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatImageView leftIcon
        , AppCompatImageView rightIcon
        , DrawableTextView amountText
        , AppCompatTextView labelText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.amountText = amountText;
        this.labelText = labelText;
    }

    @NonNull
    public static LayoutWidgetLuckyPoundBannerBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutWidgetLuckyPoundBannerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Binds an inflated view of this layout without inflating another.
     */
    public static LayoutWidgetLuckyPoundBannerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }


    @Deprecated
    @NonNull
    public static LayoutWidgetLuckyPoundBannerBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.layout_widget_lucky_pound_banner, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static LayoutWidgetLuckyPoundBannerBinding inflate(@NonNull LayoutInflater inflater, Object component) {
        // Same as above, with a null parent and attachToRoot false.
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.layout_widget_lucky_pound_banner, null, false, component);
    }

    @Deprecated
    public static LayoutWidgetLuckyPoundBannerBinding bind(@NonNull View view, Object component) {
        return (LayoutWidgetLuckyPoundBannerBinding)bind(component, view, R.layout.layout_widget_lucky_pound_banner);
    }
}
