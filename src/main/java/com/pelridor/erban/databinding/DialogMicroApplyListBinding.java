/*
 * Gives typed access to five views of a microphone apply-list dialog: a header image, a count
 * label, a switch, a RecyclerView for the list and a title. An instance comes from inflate, which
 * creates new views from the layout, or from bind, which wraps a view already inflated from it.
 * The overloads without a component argument fill in the default component and forward to the
 * deprecated ones, which call the data binding library. The fields are final and are set only in
 * the constructor.
 */
package com.pelridor.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.caltevio.mobile.R;

public abstract class DialogMicroApplyListBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivHeaderBg;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvApplyList;
    @NonNull
    public final androidx.appcompat.widget.SwitchCompat switchMicro;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvNum;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvTitle;

    /**
     * The subclass passes the views by position, in alphabetical field order. _localFieldCount is
     * how many observable fields the base class tracks.
     */
    protected DialogMicroApplyListBinding(Object _bindingComponent, View _root, int _localFieldCount,
        androidx.appcompat.widget.AppCompatImageView ivHeaderBg,
        androidx.recyclerview.widget.RecyclerView rvApplyList,
        androidx.appcompat.widget.SwitchCompat switchMicro,
        androidx.appcompat.widget.AppCompatTextView tvNum,
        androidx.appcompat.widget.AppCompatTextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivHeaderBg = ivHeaderBg;
        this.rvApplyList = rvApplyList;
        this.switchMicro = switchMicro;
        this.tvNum = tvNum;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static DialogMicroApplyListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogMicroApplyListBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true, the views are added to root; with false, root, which may be
        // null, only lends its layout parameters.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogMicroApplyListBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable Object bindingComponent) {
        // The generic return of inflateInternal lets the result come back as this type without a
        // cast.
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.dialog_micro_apply_list, root, attachToRoot, bindingComponent);
    }

    @NonNull
    @Deprecated
    public static DialogMicroApplyListBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object bindingComponent) {
        // Same as the four-argument form, with no parent and no attaching.
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.dialog_micro_apply_list, null, false, bindingComponent);
    }

    @NonNull
    public static DialogMicroApplyListBinding bind(@NonNull View view) {
        // Wraps a view already inflated from this layout instead of creating new views.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogMicroApplyListBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Narrows the base bind result to this type; the layout id selects the binding.
        return (DialogMicroApplyListBinding)bind(bindingComponent, view, R.layout.dialog_micro_apply_list);
    }
}
