/*
 * Holds typed references to the views of the phone login layout, found once by ID so callers need
 * no lookups of their own. inflate builds the layout and passes its root to bind, which searches
 * for each of the eleven child views in turn and either builds the binding or throws, naming the
 * first ID it could not find.
 */
package com.caltevio.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.caltevio.mobile.R;
import com.qualerix.androidx.widget.AppToolBar;

/**
 * Binds the views of activity_phone_login (the phone login screen, PhoneLoginActivity).
 */
public final class ActivityPhoneLoginBinding implements ViewBinding {
  /**
   * Returned by getRoot; its type is ConstraintLayout because bind casts the passed root to it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppToolBar toolbar;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final ImageView ivDeleteAll;

  @NonNull
  public final TextView tvPhoneCode;

  /**
   * A TextView, not an EditText, despite its prefix; bind looks it up as a TextView.
   */
  @NonNull
  public final TextView etCountry;

  @NonNull
  public final TextView countryCode;

  @NonNull
  public final ImageView ivCountryIcon;

  @NonNull
  public final FrameLayout flWechatLogin;

  @NonNull
  public final FrameLayout flGoogleLogin;

  @NonNull
  public final ImageView ivTwitterLogin;

  @NonNull
  public final ImageView ivLineLogin;

  /**
   * Only bind calls this, after every lookup has succeeded, so no argument is null.
   */
  private ActivityPhoneLoginBinding(@NonNull ConstraintLayout rootView, @NonNull AppToolBar toolbar, @NonNull EditText etContent, @NonNull ImageView ivDeleteAll, @NonNull TextView tvPhoneCode, @NonNull TextView etCountry, @NonNull TextView countryCode, @NonNull ImageView ivCountryIcon, @NonNull FrameLayout flWechatLogin, @NonNull FrameLayout flGoogleLogin, @NonNull ImageView ivTwitterLogin, @NonNull ImageView ivLineLogin) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.etContent = etContent;
    this.ivDeleteAll = ivDeleteAll;
    this.tvPhoneCode = tvPhoneCode;
    this.etCountry = etCountry;
    this.countryCode = countryCode;
    this.ivCountryIcon = ivCountryIcon;
    this.flWechatLogin = flWechatLogin;
    this.flGoogleLogin = flGoogleLogin;
    this.ivTwitterLogin = ivTwitterLogin;
    this.ivLineLogin = ivLineLogin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhoneLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhoneLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false even when attaching is asked for, because inflating with attach
    // true would return the parent; adding the root by hand keeps bind working on the layout's own
    // root.
    View root = inflater.inflate(R.layout.activity_phone_login, parent, false);
    // With attachToParent true, a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhoneLoginBinding bind(@NonNull View rootView) {
    // id always holds the ID being searched for, so after a break it names the view that was
    // absent.
    int id;
    // Each failed lookup breaks out of this labelled block, past the return, to the single error
    // path below.
    missingId: {
      id = R.id.toolbar;
      // findChildViewById searches the root's descendants; a view with this ID but of another type
      // fails at this assignment with a ClassCastException, not at the null check.
      AppToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.et_content;
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.iv_delete_all;
      ImageView ivDeleteAll = ViewBindings.findChildViewById(rootView, id);
      if (ivDeleteAll == null) {
        break missingId;
      }

      id = R.id.tv_phone_code;
      TextView tvPhoneCode = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneCode == null) {
        break missingId;
      }

      id = R.id.et_country;
      TextView etCountry = ViewBindings.findChildViewById(rootView, id);
      if (etCountry == null) {
        break missingId;
      }

      id = R.id.country_code;
      TextView countryCode = ViewBindings.findChildViewById(rootView, id);
      if (countryCode == null) {
        break missingId;
      }

      id = R.id.iv_country_icon;
      ImageView ivCountryIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivCountryIcon == null) {
        break missingId;
      }

      id = R.id.fl_wechat_login;
      FrameLayout flWechatLogin = ViewBindings.findChildViewById(rootView, id);
      if (flWechatLogin == null) {
        break missingId;
      }

      id = R.id.fl_google_login;
      FrameLayout flGoogleLogin = ViewBindings.findChildViewById(rootView, id);
      if (flGoogleLogin == null) {
        break missingId;
      }

      id = R.id.iv_twitter_login;
      ImageView ivTwitterLogin = ViewBindings.findChildViewById(rootView, id);
      if (ivTwitterLogin == null) {
        break missingId;
      }

      id = R.id.iv_line_login;
      ImageView ivLineLogin = ViewBindings.findChildViewById(rootView, id);
      if (ivLineLogin == null) {
        break missingId;
      }

      // Reached only when all eleven lookups found a view; the cast throws if the layout's root is
      // not a ConstraintLayout.
      return new ActivityPhoneLoginBinding((ConstraintLayout) rootView, toolbar, etContent, ivDeleteAll, tvPhoneCode, etCountry, countryCode, ivCountryIcon, flWechatLogin, flGoogleLogin, ivTwitterLogin, ivLineLogin);
    }
    // getResourceName gives the full name in package:type/entry form, so the message ends in
    // id/et_content when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here makes a layout without a required view fail at bind instead of at the first
    // use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
