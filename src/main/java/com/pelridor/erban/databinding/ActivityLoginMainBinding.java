/*
 * Holds typed references to the fifteen views of the activity_login_main layout and offers static
 * entry points that either attach to an existing view tree or inflate the layout. Each public
 * overload without a component argument fills in DataBindingUtil's default component and delegates
 * to the matching overload that takes one. Those overloads pass R.layout.activity_login_main to
 * ViewDataBinding, which builds the concrete subclass and fills these fields. Each field is final
 * and set once in the constructor, so a binding always points at the views it was created with.
 */
package com.pelridor.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.qualerix.androidx.international.widget.video.FixedTextureView;
import com.noober.background.view.BLConstraintLayout;
import com.caltevio.mobile.R;

public abstract class ActivityLoginMainBinding extends ViewDataBinding {
   @NonNull
   public final ImageView ivLastLogin;
   @NonNull
   public final ImageView ivLoginPhone;
   @NonNull
   public final LinearLayout llAgreement;
   @NonNull
   public final BLConstraintLayout llFaceBook;
   @NonNull
   public final BLConstraintLayout llGoogle;
   @NonNull
   public final BLConstraintLayout llLastLogin;
   @NonNull
   public final TextView tvAgreementAnd;
   @NonNull
   public final TextView tvAgreementStart;
   /**
    * Filled from the view whose id is tv_facebook. The concrete constructor casts it to ImageView,
    * so that view must be an ImageView or construction throws ClassCastException.
    */
   @NonNull
   public final ImageView facebookIcon;
   @NonNull
   public final ImageView googleIcon;
   @NonNull
   public final TextView tvOr;
   @NonNull
   public final TextView tvUserAgreement;
   @NonNull
   public final TextView tvUserAlert;
   @NonNull
   public final TextView tvUserPolicy;
   /**
    * Set from slot 1 of the mapped view array, which the id table keys from R.id.videoView.
    */
   @NonNull
   public final FixedTextureView videoView;

   /**
    * Receives the binding component, the root view and the number of observed local fields, then
    * stores each view as given. The subclass decides which mapped view goes into which parameter,
    * so the parameter order here must match its casts.
    */
   protected ActivityLoginMainBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivLastLogin, ImageView ivLoginPhone, LinearLayout llAgreement, BLConstraintLayout llFaceBook, BLConstraintLayout llGoogle, BLConstraintLayout llLastLogin, TextView tvAgreementAnd, TextView tvAgreementStart, ImageView facebookIcon, ImageView googleIcon, TextView tvOr, TextView tvUserAgreement, TextView tvUserAlert, TextView tvUserPolicy, FixedTextureView videoView) {
      super(_bindingComponent, _root, _localFieldCount);
      this.ivLastLogin = ivLastLogin;
      this.ivLoginPhone = ivLoginPhone;
      this.llAgreement = llAgreement;
      this.llFaceBook = llFaceBook;
      this.llGoogle = llGoogle;
      this.llLastLogin = llLastLogin;
      this.tvAgreementAnd = tvAgreementAnd;
      this.tvAgreementStart = tvAgreementStart;
      this.facebookIcon = facebookIcon;
      this.googleIcon = googleIcon;
      this.tvOr = tvOr;
      this.tvUserAgreement = tvUserAgreement;
      this.tvUserAlert = tvUserAlert;
      this.tvUserPolicy = tvUserPolicy;
      this.videoView = videoView;
   }

   /**
    * The default component is whatever was last set on DataBindingUtil and may be null when none
    * was set.
    */
   public static ActivityLoginMainBinding bind(@NonNull View view) {
      return bind(view, DataBindingUtil.getDefaultComponent());
   }

   @NonNull
   public static ActivityLoginMainBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
   }

   @Deprecated
   public static ActivityLoginMainBinding bind(@NonNull View view, Object component) {
      return (ActivityLoginMainBinding)ViewDataBinding.bind(component, view, R.layout.activity_login_main);
   }

   @NonNull
   @Deprecated
   public static ActivityLoginMainBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent, Object component) {
      return (ActivityLoginMainBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_login_main, parent, attachToParent, component);
   }

   @NonNull
   public static ActivityLoginMainBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
   }

   @NonNull
   @Deprecated
   public static ActivityLoginMainBinding inflate(@NonNull LayoutInflater inflater, Object component) {
      return (ActivityLoginMainBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_login_main, null, false, component);
   }
}
