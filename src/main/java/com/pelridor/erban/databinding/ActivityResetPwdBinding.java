/*
 * Holds typed references to the views of activity_reset_pwd. These are a toolbar and title, a
 * country row with flag and country text, and a phone row with country code text, divider line and
 * phone input. There is also a verification row with code input and a get-code text, two password
 * rows each with title, input and tip view, and a commit button. The bind and inflate overloads
 * without a component argument pass DataBindingUtil's default component to the deprecated
 * overloads, which use ViewDataBinding with this layout id and cast the result. Every view field
 * is final and set once by the protected constructor.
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

public abstract class ActivityResetPwdBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatButton commitButton;

    /**
     * Each row is a DrawableTextView container; countryItem, phoneItem, verifyItem, pwdItem and
     * newPwdItem are separate from the inputs and texts inside them.
     */
    @NonNull
    public final DrawableTextView countryItem;

    @NonNull
    public final AppCompatTextView countryText;

    @NonNull
    public final AppCompatEditText codeEdit;

    @NonNull
    public final DrawableTextView newPwdItem;

    @NonNull
    public final AppCompatEditText newPwdInput;

    /**
     * Plain View, reachable only through View methods; pwdEnsureTipView and pwdTipView are typed
     * the same way.
     */
    @NonNull
    public final View lineView;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final DrawableTextView verifyItem;

    @NonNull
    public final AppCompatEditText pwdEnsureInput;

    @NonNull
    public final AppCompatTextView newPwdTitle;

    @NonNull
    public final AppCompatEditText phoneEdit;

    @NonNull
    public final AppCompatTextView codeGetText;

    /**
     * Separate from countryText: this view shows the country code next to the phone input.
     */
    @NonNull
    public final AppCompatTextView phoneCountyCodeText;

    @NonNull
    public final DrawableTextView phoneItem;

    @NonNull
    public final AppToolBar toolbar;

    @NonNull
    public final AppCompatImageView nationalFlagImage;

    @NonNull
    public final AppCompatTextView pwdTitle;

    @NonNull
    public final View pwdEnsureTipView;

    @NonNull
    public final View pwdTipView;

    @NonNull
    public final DrawableTextView pwdItem;

    public static ActivityResetPwdBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityResetPwdBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityResetPwdBinding bind(@NonNull View view, Object obj) {
        // The cast holds only when the view was inflated from activity_reset_pwd.
        return (ActivityResetPwdBinding) ViewDataBinding.bind(obj, view, R.layout.activity_reset_pwd);
    }

    @NonNull
    public static ActivityResetPwdBinding inflate(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityResetPwdBinding inflate(@NonNull LayoutInflater layoutInflater, Object obj) {
        return (ActivityResetPwdBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.activity_reset_pwd, null, false, obj);
    }

    @Deprecated
    @NonNull
    public static ActivityResetPwdBinding inflate(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z, Object obj) {
        // viewGroup gives layout params to the inflated root; z decides whether that root is
        // attached to viewGroup.
        return (ActivityResetPwdBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.activity_reset_pwd, viewGroup, z, obj);
    }

    /**
     * Argument order: code input, get-code text, commit button, then the five rows (country, new
     * password, phone, password, verify), the new-password and confirm inputs, flag image and
     * phone input. After those come the toolbar, five texts (country, new password title, country
     * code, password title, title) and three views (confirm tip, password tip, line). Many
     * arguments share a type, so a wrong order compiles and binds the wrong view.
     */
    protected ActivityResetPwdBinding(Object obj, View view, int i, AppCompatEditText appCompatEditText, AppCompatTextView appCompatTextView, AppCompatButton appCompatButton, DrawableTextView drawableTextView, DrawableTextView drawableTextView2, DrawableTextView drawableTextView3, DrawableTextView drawableTextView4, DrawableTextView drawableTextView5, AppCompatEditText appCompatEditText2, AppCompatEditText appCompatEditText3, AppCompatImageView appCompatImageView, AppCompatEditText appCompatEditText4, AppToolBar appToolBar, AppCompatTextView appCompatTextView2, AppCompatTextView appCompatTextView3, AppCompatTextView appCompatTextView4, AppCompatTextView appCompatTextView5, AppCompatTextView appCompatTextView6, View view2, View view3, View view4) {
        super(obj, view, i);
        this.codeEdit = appCompatEditText;
        this.codeGetText = appCompatTextView;
        this.commitButton = appCompatButton;
        this.countryItem = drawableTextView;
        this.newPwdItem = drawableTextView2;
        this.phoneItem = drawableTextView3;
        this.pwdItem = drawableTextView4;
        this.verifyItem = drawableTextView5;
        this.newPwdInput = appCompatEditText2;
        this.pwdEnsureInput = appCompatEditText3;
        this.nationalFlagImage = appCompatImageView;
        this.phoneEdit = appCompatEditText4;
        this.toolbar = appToolBar;
        this.countryText = appCompatTextView2;
        this.newPwdTitle = appCompatTextView3;
        this.phoneCountyCodeText = appCompatTextView4;
        this.pwdTitle = appCompatTextView5;
        this.titleText = appCompatTextView6;
        this.pwdEnsureTipView = view2;
        this.pwdTipView = view3;
        this.lineView = view4;
    }
}
