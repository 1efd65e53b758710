/*
 * Gives typed access to every view of the activity_pwd_login layout through final, non-null
 * fields. The static inflate and bind factories all resolve to ViewDataBinding calls keyed on that
 * layout id, and each cast result is the concrete subclass that filled these fields. Callers read
 * the fields after inflation and attach their own listeners and text.
 */
package com.pelridor.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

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

public abstract class ActivityPwdLoginBinding extends ViewDataBinding {
    @NonNull
    public final DrawableTextView dtCountryItem;
    @NonNull
    public final DrawableTextView dtPhoneItem;
    @NonNull
    public final AppCompatTextView forgetPwdTv;
    @NonNull
    public final ImageView ivFaceBook;
    @NonNull
    public final ImageView ivGoogle;
    @NonNull
    public final AppCompatImageView ivNationalFlag;
    @NonNull
    public final AppCompatButton nextBtn;
    @NonNull
    public final AppCompatEditText phoneEdt;
    @NonNull
    public final AppCompatImageView phoneEdtClear;
    @NonNull
    public final AppCompatEditText pwdEdt;
    @NonNull
    public final AppToolBar toolbar;
    @NonNull
    public final AppCompatTextView tvCountry;
    @NonNull
    public final AppCompatTextView tvPhoneCountyCode;
    /**
     * viewLine and viewLine1 are distinct views; the implementing class fills them from different
     * slots, 8 and 4 respectively.
     */
    @NonNull
    public final View viewLine;
    @NonNull
    public final View viewLine1;

    /**
     * Parameter names carry a trailing 2, so viewLine12 is the value for viewLine1, not a twelfth
     * line. Arguments are assigned by position, so a change to the order here must be matched in
     * ActivityPwdLoginBindingImpl.
     */
    protected ActivityPwdLoginBinding(Object _bindingComponent, View _root, int _localFieldCount, DrawableTextView dtCountryItem2, DrawableTextView dtPhoneItem2, AppCompatTextView forgetPwdTv2, ImageView ivFaceBook2, ImageView ivGoogle2, AppCompatImageView ivNationalFlag2, AppCompatButton nextBtn2, AppCompatEditText phoneEdt2, AppCompatImageView phoneEdtClear2, AppCompatEditText pwdEdt2, AppToolBar toolbar2, AppCompatTextView tvCountry2, AppCompatTextView tvPhoneCountyCode2, View viewLine2, View viewLine12) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dtCountryItem = dtCountryItem2;
        this.dtPhoneItem = dtPhoneItem2;
        this.forgetPwdTv = forgetPwdTv2;
        this.ivFaceBook = ivFaceBook2;
        this.ivGoogle = ivGoogle2;
        this.ivNationalFlag = ivNationalFlag2;
        this.nextBtn = nextBtn2;
        this.phoneEdt = phoneEdt2;
        this.phoneEdtClear = phoneEdtClear2;
        this.pwdEdt = pwdEdt2;
        this.toolbar = toolbar2;
        this.tvCountry = tvCountry2;
        this.tvPhoneCountyCode = tvPhoneCountyCode2;
        this.viewLine = viewLine2;
        this.viewLine1 = viewLine12;
    }

    @NonNull
    public static ActivityPwdLoginBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument overload with the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityPwdLoginBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // With attachToRoot true the inflated view is added to root; with false, root only
        // supplies layout parameters.
        return (ActivityPwdLoginBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_pwd_login, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityPwdLoginBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates to the two-argument overload with the default binding component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityPwdLoginBinding inflate(@NonNull LayoutInflater inflater, Object component) {
        // Passes no parent and does not attach, so the caller must add the returned root view to a
        // container.
        return (ActivityPwdLoginBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_pwd_login, null, false, component);
    }

    public static ActivityPwdLoginBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityPwdLoginBinding bind(@NonNull View view, Object component) {
        // Binds to the existing hierarchy for activity_pwd_login without inflating anything.
        return (ActivityPwdLoginBinding) ViewDataBinding.bind(component, view, R.layout.activity_pwd_login);
    }
}
