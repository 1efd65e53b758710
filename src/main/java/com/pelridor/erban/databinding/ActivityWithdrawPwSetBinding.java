/*
 * Holds typed references to the views of the activity_withdraw_pw_set layout, which has old, first
 * and second password fields, a warning text and a commit button, and provides static bind and
 * inflate factories. Each factory passes R.layout.activity_withdraw_pw_set to ViewDataBinding.bind
 * or ViewDataBinding.inflateInternal and casts the result to this type. The component-free
 * overloads use DataBindingUtil.getDefaultComponent(). The constructor only stores the given
 * views.
 */
package com.pelridor.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.qualerix.androidx.widget.AppToolBar;
import com.caltevio.mobile.R;

/**
 * Abstract, so instances come only from the factories, and a subclass supplies the found views.
 */
public abstract class ActivityWithdrawPwSetBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView commitButton;
    @NonNull
    public final AppCompatEditText firstPwEdit;
    @NonNull
    public final TextView firstPwTitleText;
    @NonNull
    public final View firstPwTipView;
    /**
     * A ConstraintLayout Group, so one visibility change shows or hides all of its member views at
     * once; which views belong to it is decided by the layout.
     */
    @NonNull
    public final Group oldPwGroup;
    @NonNull
    public final AppCompatEditText oldPwEdit;
    @NonNull
    public final View oldPwTipView;
    @NonNull
    public final TextView oldPwTitleText;
    /**
     * Only the view is held here; any check of the password inputs is done by the code that uses
     * this binding.
     */
    @NonNull
    public final AppCompatTextView pwInputWarnText;
    @NonNull
    public final AppCompatEditText secondPwEdit;
    @NonNull
    public final View secondPwTipView;
    @NonNull
    public final TextView secondPwTitleText;
    @NonNull
    public final AppToolBar toolBar;

    @Deprecated
    public static ActivityWithdrawPwSetBinding bind(@NonNull View view, Object component) {
        // The view should be the root of activity_withdraw_pw_set, since that layout id drives the
        // lookup that the cast relies on.
        return (ActivityWithdrawPwSetBinding) ViewDataBinding.bind(component, view, R.layout.activity_withdraw_pw_set);
    }

    public static ActivityWithdrawPwSetBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityWithdrawPwSetBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent, Object component) {
        return (ActivityWithdrawPwSetBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_withdraw_pw_set, parent, attachToParent, component);
    }

    @NonNull
    public static ActivityWithdrawPwSetBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityWithdrawPwSetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityWithdrawPwSetBinding inflate(@NonNull LayoutInflater inflater, Object component) {
        return (ActivityWithdrawPwSetBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_withdraw_pw_set, null, false, component);
    }

    /**
     * Parameters are ordered differently from the fields, and three of them are AppCompatEditText
     * and three are plain View. Passing two of the same type in swapped positions would compile
     * but put, for example, the old password edit into firstPwEdit.
     */
    protected ActivityWithdrawPwSetBinding(Object component, View view, int i, AppCompatTextView commitButton, Group oldPwGroup, AppCompatEditText firstPwEdit, AppCompatEditText oldPwEdit, AppCompatEditText secondPwEdit, AppToolBar toolBar, TextView firstPwTitleText, TextView oldPwTitleText, AppCompatTextView pwInputWarnText, TextView secondPwTitleText, View firstPwTipView, View oldPwTipView, View secondPwTipView) {
        super(component, view, i);
        this.commitButton = commitButton;
        this.oldPwGroup = oldPwGroup;
        this.firstPwEdit = firstPwEdit;
        this.oldPwEdit = oldPwEdit;
        this.secondPwEdit = secondPwEdit;
        this.toolBar = toolBar;
        this.firstPwTitleText = firstPwTitleText;
        this.oldPwTitleText = oldPwTitleText;
        this.pwInputWarnText = pwInputWarnText;
        this.secondPwTitleText = secondPwTitleText;
        this.firstPwTipView = firstPwTipView;
        this.oldPwTipView = oldPwTipView;
        this.secondPwTipView = secondPwTipView;
    }
}
