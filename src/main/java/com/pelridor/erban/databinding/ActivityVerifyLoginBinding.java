/*
 * Declares typed references to the views of the activity_verify_login layout, plus the static
 * entry points that create or attach a binding for it. The inflate overloads without a component
 * fetch DataBindingUtil's default component and forward to the deprecated overloads. Those call
 * ViewDataBinding.inflateInternal with this layout's resource id, and bind does the same for a
 * view that is already inflated. Every field is final and is set once by the constructor, which
 * ActivityVerifyLoginBindingImpl calls with views taken from its bindings array.
 */
package com.pelridor.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.qualerix.androidx.widget.AppToolBar;
import com.qualerix.androidx.widget.DrawableTextView;
import com.caltevio.mobile.R;

public abstract class ActivityVerifyLoginBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatEditText codeEdit;

  @NonNull
  public final AppCompatTextView codeGetText;

  @NonNull
  public final DrawableTextView countryItem;

  @NonNull
  public final DrawableTextView phoneItem;

  @NonNull
  public final DrawableTextView verifyItem;

  @NonNull
  public final AppCompatImageView nationalFlag;

  @NonNull
  public final AppCompatButton nextButton;

  @NonNull
  public final AppCompatEditText phoneEdit;

  @NonNull
  public final AppCompatTextView pwdText;

  @NonNull
  public final AppToolBar toolbar;

  @NonNull
  public final AppCompatTextView countryText;

  @NonNull
  public final AppCompatTextView loginTitle;

  /**
   * Holds the tv_phone_county_code view, which the subclass reads from slot 7.
   */
  @NonNull
  public final AppCompatTextView countyCodeText;

  @NonNull
  public final View viewLine;

  /**
   * Parameters are positional, and many share a class (four AppCompatTextView, three
   * DrawableTextView). Swapping two of the same class still compiles but fills the wrong fields,
   * so any change must be mirrored in the subclass's super call.
   */
  protected ActivityVerifyLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatEditText codeEdit, AppCompatTextView codeGetText, DrawableTextView countryItem,
      DrawableTextView phoneItem, DrawableTextView verifyItem, AppCompatImageView nationalFlag,
      AppCompatButton nextButton, AppCompatEditText phoneEdit, AppCompatTextView pwdText,
      AppToolBar toolbar, AppCompatTextView countryText, AppCompatTextView loginTitle,
      AppCompatTextView countyCodeText, View viewLine) {
    // The base constructor must run before any field assignment. _localFieldCount is the number of
    // observable fields the base tracks, and the subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.codeEdit = codeEdit;
    this.codeGetText = codeGetText;
    this.countryItem = countryItem;
    this.phoneItem = phoneItem;
    this.verifyItem = verifyItem;
    this.nationalFlag = nationalFlag;
    this.nextButton = nextButton;
    this.phoneEdit = phoneEdit;
    this.pwdText = pwdText;
    this.toolbar = toolbar;
    this.countryText = countryText;
    this.loginTitle = loginTitle;
    this.countyCodeText = countyCodeText;
    this.viewLine = viewLine;
  }

  @NonNull
  public static ActivityVerifyLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a non-null root and attachToRoot true, the inflated layout is added to root; either way
    // the binding for the layout's root view is returned.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVerifyLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_verify_login and returns the binding for its
    // root. The type argument only fixes the return type.
    return ViewDataBinding.<ActivityVerifyLoginBinding>inflateInternal(inflater, R.layout.activity_verify_login, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityVerifyLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the layout is created detached, and the XML root's layout parameters
    // are not resolved against a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVerifyLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with a null root and attachToRoot false.
    return ViewDataBinding.<ActivityVerifyLoginBinding>inflateInternal(inflater, R.layout.activity_verify_login, null, false, component);
  }

  public static ActivityVerifyLoginBinding bind(@NonNull View view) {
    // Used when the view already exists, for example after the layout was set as an activity's
    // content.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVerifyLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to ActivityVerifyLoginBinding, so view has to be the root of an
    // activity_verify_login layout.
    return (ActivityVerifyLoginBinding)bind(component, view, R.layout.activity_verify_login);
  }
}
