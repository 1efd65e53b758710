/*
 * Gives typed access to the three views of the checkbox_faceu layout: a label text and two image
 * views. Every inflate and bind overload resolves through ViewDataBinding with
 * R.layout.checkbox_faceu, and the concrete subclass fills the fields through the protected
 * constructor.
 */
package com.pelridor.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;

import com.caltevio.mobile.R;

public abstract class CheckboxFaceuBinding extends androidx.databinding.ViewDataBinding {

    /**
     * Final non-null view fields, assigned once in the constructor below.
     */
    @NonNull
    public final AppCompatTextView labelText;
    @NonNull
    public final AppCompatImageView checkIcon;
    @NonNull
    public final AppCompatImageView checkBox;

    /**
     * Stores the three views a subclass has already found and cast, and forwards _localFieldCount
     * unchanged.
     */
    protected CheckboxFaceuBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatTextView labelText, AppCompatImageView checkIcon,
            AppCompatImageView checkBox) {
        super(_bindingComponent, _root, _localFieldCount);
        this.labelText = labelText;
        this.checkIcon = checkIcon;
        this.checkBox = checkBox;
    }

    /**
     * Binds an existing view using DataBindingUtil's default component, which may be null.
     */
    public static CheckboxFaceuBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Calls the inherited static ViewDataBinding.bind with this layout id and casts the result.
     */
    @Deprecated
    public static CheckboxFaceuBinding bind(@NonNull View view,
            Object component) {
        return (CheckboxFaceuBinding) bind(component, view, R.layout.checkbox_faceu);
    }

    @NonNull
    public static CheckboxFaceuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and without attaching, so the caller must place the returned views
     * itself.
     */
    @Deprecated
    @NonNull
    public static CheckboxFaceuBinding inflate(
            @NonNull LayoutInflater inflater, Object component) {
        return (CheckboxFaceuBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.checkbox_faceu, null, false, component);
    }

    /**
     * The parent supplies layout parameters, and attachToRoot decides whether the inflated content
     * is added to it.
     */
    @NonNull
    public static CheckboxFaceuBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CheckboxFaceuBinding inflate(
            @NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // Every parented inflate ends here in the base call for R.layout.checkbox_faceu.
        return (CheckboxFaceuBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.checkbox_faceu, root, attachToRoot, component);
    }
}
