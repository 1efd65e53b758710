/*
 * Declares non-null typed references to the four views of the lucky bag banner layout, along with
 * the static methods that create a binding for it. The non-deprecated inflate and bind overloads
 * supply the default binding component and forward to the deprecated ones. Those pass the layout
 * id to ViewDataBinding, which creates the binding, and that binding fills these fields through
 * the protected constructor.
 */
package com.pelridor.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;

import com.caltevio.mobile.R;
import com.caltevio.mobile.room.avroom.widget.rank.MarqueeTextView;

public abstract class LayoutWidgetLuckyBagBannerBinding extends androidx.databinding.ViewDataBinding {


    @NonNull
    public final AppCompatImageView firstIcon;
    @NonNull
    public final AppCompatImageView secondIcon;
    @NonNull
    public final MarqueeTextView marqueeText;
    @NonNull
    public final AppCompatImageView thirdIcon;

    /**
     * Receives the views already cast and in parameter order; _localFieldCount is how many
     * observable fields the base watches, and the shown subclass passes 0.
     */
    protected LayoutWidgetLuckyBagBannerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatImageView firstIcon
        , AppCompatImageView secondIcon
        , MarqueeTextView marqueeText
        , AppCompatImageView thirdIcon
    ) {
        // Must run before the fields are assigned, as Java requires super first.
        super(_bindingComponent, _root, _localFieldCount);
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.marqueeText = marqueeText;
        this.thirdIcon = thirdIcon;
    }

    @NonNull
    public static LayoutWidgetLuckyBagBannerBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutWidgetLuckyBagBannerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Wraps a view of this layout that is already inflated instead of inflating a new one.
     */
    public static LayoutWidgetLuckyBagBannerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }


    @Deprecated
    @NonNull
    public static LayoutWidgetLuckyBagBannerBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.layout_widget_lucky_bag_banner, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static LayoutWidgetLuckyBagBannerBinding inflate(@NonNull LayoutInflater inflater, Object component) {
        // Same as above, with a null parent and attachToRoot false.
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.layout_widget_lucky_bag_banner, null, false, component);
    }

    @Deprecated
    public static LayoutWidgetLuckyBagBannerBinding bind(@NonNull View view, Object component) {
        return (LayoutWidgetLuckyBagBannerBinding)bind(component, view, R.layout.layout_widget_lucky_bag_banner);
    }
}
