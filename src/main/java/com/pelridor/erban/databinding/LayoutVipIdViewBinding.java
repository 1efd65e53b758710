/*
 * Gives typed access to the six views of the layout_vip_id_view layout: a BlingImageView, two
 * icons, two Space spacers and a DrawableTextView. Static factories pass this layout id to
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind and cast the result to this abstract
 * type. The concrete subclass supplies the views through the protected constructor.
 */
package com.pelridor.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.legacy.widget.Space;

import com.qualerix.androidx.widget.DrawableTextView;
import com.caltevio.mobile.R;
import com.caltevio.mobile.ui.widget.BlingImageView;

public abstract class LayoutVipIdViewBinding extends ViewDataBinding {
    @NonNull
    public final BlingImageView blingImageView;

    @NonNull
    public final AppCompatImageView leftIcon;

    @NonNull
    public final DrawableTextView nameText;

    @NonNull
    public final AppCompatImageView rightIcon;

    @NonNull
    public final Space spacerEnd;

    @NonNull
    public final Space spacerStart;

    /**
     * Parameters follow this order, not the field order. For example, spacerStart comes before
     * spacerEnd, and both are Space, so a swap compiles but exchanges the spacers.
     */
    protected LayoutVipIdViewBinding(Object _bindingComponent, View _root, int _localFieldCount, BlingImageView blingImageView, AppCompatImageView leftIcon, AppCompatImageView rightIcon, Space spacerStart, Space spacerEnd, DrawableTextView nameText) {
        super((Object) _bindingComponent, _root, _localFieldCount);
        this.blingImageView = blingImageView;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.spacerStart = spacerStart;
        this.spacerEnd = spacerEnd;
        this.nameText = nameText;
    }

    /**
     * Inflates with the default component and no parent, so the returned root is not attached.
     */
    @NonNull
    public static LayoutVipIdViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * attachToRoot true adds the layout to root; false uses root only for layout parameters.
     */
    @NonNull
    public static LayoutVipIdViewBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutVipIdViewBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (LayoutVipIdViewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_vip_id_view, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static LayoutVipIdViewBinding inflate(@NonNull LayoutInflater inflater, Object component) {
        return (LayoutVipIdViewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_vip_id_view, null, false, component);
    }

    /**
     * Binds to views already inflated from this layout, using the default component.
     */
    public static LayoutVipIdViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutVipIdViewBinding bind(@NonNull View view, Object component) {
        return (LayoutVipIdViewBinding) ViewDataBinding.bind(component, view, R.layout.layout_vip_id_view);
    }
}
