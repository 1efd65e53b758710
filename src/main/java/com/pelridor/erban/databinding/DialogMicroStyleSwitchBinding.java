/*
 * Gives typed access to eight views of a microphone style dialog: a title, three option labels
 * each paired with a state icon, and a confirm DrawableTextView. Instances come from inflate,
 * which creates new views from the layout, or from bind, which wraps a view already inflated from
 * it. Overloads without a component supply the default one and forward to deprecated overloads,
 * which call the data binding library with this layout id. The fields are final and are set once
 * in the constructor.
 */
package com.pelridor.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.caltevio.mobile.R;

public abstract class DialogMicroStyleSwitchBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivMicroLevelNineState;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivMicroLevelTenState;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivMicroNormalState;
    @NonNull
    public final com.qualerix.androidx.widget.DrawableTextView tvConfirm;
    @NonNull
    public final TextView tvMicroNine;
    @NonNull
    public final TextView tvMicroNormal;
    @NonNull
    public final TextView tvMicroStyleTitle;
    @NonNull
    public final TextView tvMicroTen;

    /**
     * The views are passed in alphabetical field order, so the three icons come before tvConfirm
     * and the labels. _localFieldCount is the number of observable fields the base tracks.
     */
    protected DialogMicroStyleSwitchBinding(Object _bindingComponent, View _root, int _localFieldCount,
        androidx.appcompat.widget.AppCompatImageView ivMicroLevelNineState,
        androidx.appcompat.widget.AppCompatImageView ivMicroLevelTenState,
        androidx.appcompat.widget.AppCompatImageView ivMicroNormalState,
        com.qualerix.androidx.widget.DrawableTextView tvConfirm, TextView tvMicroNine,
        TextView tvMicroNormal, TextView tvMicroStyleTitle, TextView tvMicroTen) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivMicroLevelNineState = ivMicroLevelNineState;
        this.ivMicroLevelTenState = ivMicroLevelTenState;
        this.ivMicroNormalState = ivMicroNormalState;
        this.tvConfirm = tvConfirm;
        this.tvMicroNine = tvMicroNine;
        this.tvMicroNormal = tvMicroNormal;
        this.tvMicroStyleTitle = tvMicroStyleTitle;
        this.tvMicroTen = tvMicroTen;
    }

    @NonNull
    public static DialogMicroStyleSwitchBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, through the deprecated two-argument form.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogMicroStyleSwitchBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true, the views join root; with false, root, which may be null, only
        // supplies layout parameters.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogMicroStyleSwitchBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable Object bindingComponent) {
        // The generic return of inflateInternal lets the binding for this layout id come back as
        // this type.
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.dialog_micro_style_switch, root, attachToRoot, bindingComponent);
    }

    @NonNull
    @Deprecated
    public static DialogMicroStyleSwitchBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object bindingComponent) {
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.dialog_micro_style_switch, null, false, bindingComponent);
    }

    @NonNull
    public static DialogMicroStyleSwitchBinding bind(@NonNull View view) {
        // Wraps a view already inflated from this layout instead of creating new views.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogMicroStyleSwitchBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast narrows the base binding type to this class.
        return (DialogMicroStyleSwitchBinding)bind(bindingComponent, view, R.layout.dialog_micro_style_switch);
    }
}
