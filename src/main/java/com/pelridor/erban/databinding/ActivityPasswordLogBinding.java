/*
 * Exposes the twelve views of the activity_password_log layout as public final fields and provides
 * static methods to bind an existing view tree or inflate the layout. Component-free overloads
 * fill in DataBindingUtil's default component and delegate to deprecated overloads that hand
 * R.layout.activity_password_log to ViewDataBinding. The constructor is the only writer of the
 * fields, so each binding keeps the same views for its lifetime.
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

public abstract class ActivityPasswordLogBinding extends ViewDataBinding {
   @NonNull
   public final DrawableTextView dtCountryItem;
   @NonNull
   public final DrawableTextView dtPwdItem;
   @NonNull
   public final AppCompatImageView ivNationalFlag;
   @NonNull
   public final AppCompatButton nextBtn;
   /**
    * Declared as a plain ImageView, while the other images here use AppCompatImageView. The
    * subclass casts slot 9 accordingly.
    */
   @NonNull
   public final ImageView phoneEdtClear;
   @NonNull
   public final AppCompatEditText pwdEdt;
   @NonNull
   public final AppToolBar toolbar;
   @NonNull
   public final AppCompatTextView tvPhoneCountyCode;
   @NonNull
   public final AppCompatTextView tvPhoneNum;
   @NonNull
   public final AppCompatTextView verifyCodeLogin;
   @NonNull
   public final AppCompatTextView verifyResult;
   /**
    * Typed only as View, so callers get no widget-specific methods through it.
    */
   @NonNull
   public final View viewLine1;

   /**
    * Stores the twelve views as given. The parameter order must match the slot casts in the
    * concrete subclass.
    */
   protected ActivityPasswordLogBinding(Object _bindingComponent, View _root, int _localFieldCount, DrawableTextView dtCountryItem, DrawableTextView dtPwdItem, AppCompatImageView ivNationalFlag, AppCompatButton nextBtn, ImageView phoneEdtClear, AppCompatEditText pwdEdt, AppToolBar toolbar, AppCompatTextView tvPhoneCountyCode, AppCompatTextView tvPhoneNum, AppCompatTextView verifyCodeLogin, AppCompatTextView verifyResult, View viewLine1) {
      super(_bindingComponent, _root, _localFieldCount);
      this.dtCountryItem = dtCountryItem;
      this.dtPwdItem = dtPwdItem;
      this.ivNationalFlag = ivNationalFlag;
      this.nextBtn = nextBtn;
      this.phoneEdtClear = phoneEdtClear;
      this.pwdEdt = pwdEdt;
      this.toolbar = toolbar;
      this.tvPhoneCountyCode = tvPhoneCountyCode;
      this.tvPhoneNum = tvPhoneNum;
      this.verifyCodeLogin = verifyCodeLogin;
      this.verifyResult = verifyResult;
      this.viewLine1 = viewLine1;
   }

   /**
    * The default component may be null when DataBindingUtil has none set.
    */
   public static ActivityPasswordLogBinding bind(@NonNull View view) {
      return bind(view, DataBindingUtil.getDefaultComponent());
   }

   @NonNull
   public static ActivityPasswordLogBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
   }

   @Deprecated
   public static ActivityPasswordLogBinding bind(@NonNull View view, Object component) {
      return (ActivityPasswordLogBinding)ViewDataBinding.bind(component, view, R.layout.activity_password_log);
   }

   @NonNull
   @Deprecated
   public static ActivityPasswordLogBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent, Object component) {
      return (ActivityPasswordLogBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_password_log, parent, attachToParent, component);
   }

   @NonNull
   public static ActivityPasswordLogBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
   }

   @NonNull
   @Deprecated
   public static ActivityPasswordLogBinding inflate(@NonNull LayoutInflater inflater, Object component) {
      return (ActivityPasswordLogBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_password_log, null, false, component);
   }
}
