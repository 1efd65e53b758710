/*
 * Exposes the forget-password layout's thirteen views as final fields and gives callers static
 * ways to obtain the binding. inflate builds a new view tree from R.layout.activity_forget_psw,
 * while bind wraps a tree that is already inflated. Each short overload fills in
 * DataBindingUtil.getDefaultComponent() and delegates to the deprecated overload that takes an
 * explicit component. That overload does the single cast from the base type.
 */
package com.pelridor.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.qualerix.androidx.widget.AppToolBar;
import com.qualerix.androidx.widget.DrawableTextView;
import com.caltevio.mobile.R;

public abstract class ActivityForgetPswBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatButton btnModify;

    @NonNull
    public final AppCompatEditText codeEdt;

    @NonNull
    public final AppCompatTextView codeGetTv;

    @NonNull
    public final DrawableTextView dtCountryItem;

    @NonNull
    public final DrawableTextView dtPhoneItem;

    @NonNull
    public final DrawableTextView dtVerifyItem;

    @NonNull
    public final AppCompatEditText etPassword;

    @NonNull
    public final AppCompatImageView ivNationalFlag;

    @NonNull
    public final AppCompatEditText phoneEdt;
    @NonNull
    public final AppToolBar toolbar;

    @NonNull
    public final AppCompatTextView tvCountry;

    @NonNull
    public final AppCompatTextView tvPhoneCountyCode;

    @NonNull
    public final View viewLine;

    /**
     * Abstract, so instances come only from a subclass; _localFieldCount is the number of
     * observable fields that subclass tracks and is forwarded unchanged, which is 0 for the
     * forget-password subclass.
     */
    protected ActivityForgetPswBinding(Object _bindingComponent, View _root, int _localFieldCount
            , AppCompatButton btnModify
            , AppCompatEditText codeEdt
            , AppCompatTextView codeGetTv
            , DrawableTextView dtCountryItem
            , DrawableTextView dtPhoneItem
            , DrawableTextView dtVerifyItem
            , AppCompatEditText etPassword
            , AppCompatImageView ivNationalFlag
            , AppCompatEditText phoneEdt
            , AppToolBar toolbar
            , AppCompatTextView tvCountry
            , AppCompatTextView tvPhoneCountyCode
            , View viewLine
    ) {
        // The base constructor must run before anything else, and each final field below is
        // assigned exactly once from the matching argument.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnModify = btnModify;
        this.codeEdt = codeEdt;
        this.codeGetTv = codeGetTv;
        this.dtCountryItem = dtCountryItem;
        this.dtPhoneItem = dtPhoneItem;
        this.dtVerifyItem = dtVerifyItem;
        this.etPassword = etPassword;
        this.ivNationalFlag = ivNationalFlag;
        this.phoneEdt = phoneEdt;
        this.toolbar = toolbar;
        this.tvCountry = tvCountry;
        this.tvPhoneCountyCode = tvPhoneCountyCode;
        this.viewLine = viewLine;
    }

    @NonNull
    public static ActivityForgetPswBinding inflate(@NonNull LayoutInflater inflater,
                                                  ViewGroup root, boolean attachToRoot) {
        // With a null root the new tree is not attached, whatever attachToRoot says.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityForgetPswBinding inflate(@NonNull LayoutInflater inflater,
                                                  ViewGroup root, boolean attachToRoot, Object component) {
        // inflateInternal inflates the given layout and returns the binding built for it as the
        // base type; the cast holds as long as R.layout.activity_forget_psw maps to a subclass of
        // this class.
        return (ActivityForgetPswBinding)inflateInternal(inflater, R.layout.activity_forget_psw, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityForgetPswBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityForgetPswBinding inflate(@NonNull LayoutInflater inflater,
                                                  Object component) {
        // A null parent with false yields a detached tree that the caller must place itself, for
        // example through setContentView(binding.getRoot()).
        return (ActivityForgetPswBinding)inflateInternal(inflater, R.layout.activity_forget_psw, null, false, component);
    }

    public static ActivityForgetPswBinding bind(@NonNull View view) {
        // Use this when the views already exist, such as a tree inflated elsewhere from the same
        // layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityForgetPswBinding bind(@NonNull View view, Object component) {
        // The view must come from activity_forget_psw, since the layout id tells
        // ViewDataBinding.bind which binding class to build for it.
        return (ActivityForgetPswBinding)bind(component, view, R.layout.activity_forget_psw);
    }
}
