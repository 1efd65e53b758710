/*
 * Holds typed references to the views of activity_register_set_pw: a toolbar, two password inputs
 * each with a title and a tip view, a warning text and a commit button. The bind and inflate
 * overloads without a component argument supply DataBindingUtil's default component and delegate
 * to the deprecated overloads. Those overloads bind or inflate the layout through ViewDataBinding
 * and cast the result to this type. Fields are final and assigned only in the protected
 * constructor.
 */
package com.pelridor.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.qualerix.androidx.widget.AppToolBar;
import com.caltevio.mobile.R;

public abstract class ActivityRegisterSetPwBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView commitButton;

    @NonNull
    public final AppCompatEditText firstPwEnsureInput;

    @NonNull
    public final TextView firstPwTitle;

    /**
     * Typed as plain View, so only View methods are reachable without a cast; secondPwTipView is
     * the same.
     */
    @NonNull
    public final View firstPwTipView;

    @NonNull
    public final AppCompatTextView pwInputWarnText;

    @NonNull
    public final AppToolBar toolbar;

    @NonNull
    public final TextView secondPwTitle;

    @NonNull
    public final View secondPwTipView;

    @NonNull
    public final AppCompatEditText secondPwEnsureInput;

    public static ActivityRegisterSetPwBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityRegisterSetPwBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityRegisterSetPwBinding bind(@NonNull View view, Object obj) {
        // Works only on a view inflated from activity_register_set_pw; any other layout makes the
        // cast fail.
        return (ActivityRegisterSetPwBinding) ViewDataBinding.bind(obj, view, R.layout.activity_register_set_pw);
    }

    @NonNull
    public static ActivityRegisterSetPwBinding inflate(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityRegisterSetPwBinding inflate(@NonNull LayoutInflater layoutInflater, Object obj) {
        return (ActivityRegisterSetPwBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.activity_register_set_pw, null, false, obj);
    }

    @Deprecated
    @NonNull
    public static ActivityRegisterSetPwBinding inflate(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z, Object obj) {
        // viewGroup supplies layout params for the root, and z decides whether the root is also
        // attached to viewGroup.
        return (ActivityRegisterSetPwBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.activity_register_set_pw, viewGroup, z, obj);
    }

    /**
     * Argument order differs from field order: commit button, first input, second input, toolbar,
     * first title, warning text, second title, first tip, second tip. Both inputs share one type,
     * as do both titles and both tips, so swapping them still compiles but binds the wrong view.
     */
    protected ActivityRegisterSetPwBinding(Object obj, View view, int i, AppCompatTextView appCompatTextView, AppCompatEditText appCompatEditText, AppCompatEditText appCompatEditText2, AppToolBar appToolBar, TextView textView, AppCompatTextView appCompatTextView2, TextView textView2, View view2, View view3) {
        super(obj, view, i);
        this.commitButton = appCompatTextView;
        this.firstPwEnsureInput = appCompatEditText;
        this.secondPwEnsureInput = appCompatEditText2;
        this.toolbar = appToolBar;
        this.firstPwTitle = textView;
        this.pwInputWarnText = appCompatTextView2;
        this.secondPwTitle = textView2;
        this.firstPwTipView = view2;
        this.secondPwTipView = view3;
    }
}
