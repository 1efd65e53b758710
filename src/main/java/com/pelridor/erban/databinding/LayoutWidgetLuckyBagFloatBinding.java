/*
 * Declares non-null typed references to the icon, spacer and text views of the lucky bag float
 * layout, along with the static methods that create its binding. The non-deprecated overloads
 * supply the default binding component and forward to the deprecated ones. Those pass the layout
 * id to ViewDataBinding, and the binding it creates fills these fields through the protected
 * constructor.
 */
package com.pelridor.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.legacy.widget.Space;

import com.qualerix.androidx.widget.DrawableTextView;
import com.caltevio.mobile.R;

public abstract class LayoutWidgetLuckyBagFloatBinding extends androidx.databinding.ViewDataBinding {


    @NonNull
    public final AppCompatImageView iconView;
    /**
     * A legacy Space, which takes up room in the layout but draws nothing.
     */
    @NonNull
    public final Space spaceView;
    @NonNull
    public final DrawableTextView textView;

    /**
     * Receives the three views already cast; _localFieldCount is the number of observable fields
     * the base tracks.
     */
    protected LayoutWidgetLuckyBagFloatBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatImageView iconView
        , Space spaceView
        , DrawableTextView textView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = iconView;
        this.spaceView = spaceView;
        this.textView = textView;
    }

    @NonNull
    public static LayoutWidgetLuckyBagFloatBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutWidgetLuckyBagFloatBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Binds a view of this layout that is already inflated.
     */
    public static LayoutWidgetLuckyBagFloatBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }


    @Deprecated
    @NonNull
    public static LayoutWidgetLuckyBagFloatBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.layout_widget_lucky_bag_float, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static LayoutWidgetLuckyBagFloatBinding inflate(@NonNull LayoutInflater inflater, Object component) {
        // Same as above, with a null parent and attachToRoot false.
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.layout_widget_lucky_bag_float, null, false, component);
    }

    @Deprecated
    public static LayoutWidgetLuckyBagFloatBinding bind(@NonNull View view, Object component) {
        return (LayoutWidgetLuckyBagFloatBinding)bind(component, view, R.layout.layout_widget_lucky_bag_float);
    }
}
