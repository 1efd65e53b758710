/*
 * Typed holder for the twelve views of the activity_binder_phone_number layout, obtained through
 * static bind and inflate methods. Overloads without a component fetch DataBindingUtil's default
 * component and forward to deprecated overloads. Those overloads call ViewDataBinding's bind or
 * inflateInternal with R.layout.activity_binder_phone_number and cast the result.
 * ActivityBinderPhoneNumberBindingImpl calls the constructor, which stores each view once in a
 * final field.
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

public abstract class ActivityBinderPhoneNumberBinding extends ViewDataBinding {
  /**
   * Filled from R.id.btn_binder_request, the highest slot, 12, that the subclass maps.
   */
  @NonNull
  public final AppCompatButton requestButton;

  @NonNull
  public final AppCompatEditText codeEdit;

  /**
   * Comes from R.id.code_get_tv and is typed as a text view.
   */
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
  public final AppCompatEditText phoneEdit;

  @NonNull
  public final AppToolBar toolbar;

  @NonNull
  public final AppCompatTextView countryText;

  /**
   * Comes from R.id.tv_phone_county_code.
   */
  @NonNull
  public final AppCompatTextView countryCodeText;

  /**
   * Plain View from R.id.view_line, so only View methods are available without a cast.
   */
  @NonNull
  public final View dividerLine;

  /**
   * Parameter order differs from the slot order used by the subclass, which passes specific slots
   * in this order, so reordering these parameters means changing its casts too.
   */
  protected ActivityBinderPhoneNumberBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatButton requestButton, AppCompatEditText codeEdit,
      AppCompatTextView codeGetText, DrawableTextView countryItem, DrawableTextView phoneItem,
      DrawableTextView verifyItem, AppCompatImageView nationalFlag, AppCompatEditText phoneEdit,
      AppToolBar toolbar, AppCompatTextView countryText, AppCompatTextView countryCodeText,
      View dividerLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.requestButton = requestButton;
    this.codeEdit = codeEdit;
    this.codeGetText = codeGetText;
    this.countryItem = countryItem;
    this.phoneItem = phoneItem;
    this.verifyItem = verifyItem;
    this.nationalFlag = nationalFlag;
    this.phoneEdit = phoneEdit;
    this.toolbar = toolbar;
    this.countryText = countryText;
    this.countryCodeText = countryCodeText;
    this.dividerLine = dividerLine;
  }

  public static ActivityBinderPhoneNumberBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityBinderPhoneNumberBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBinderPhoneNumberBinding bind(@NonNull View view, Object component) {
    return (ActivityBinderPhoneNumberBinding)bind(component, view, R.layout.activity_binder_phone_number);
  }

  @Deprecated
  @NonNull
  public static ActivityBinderPhoneNumberBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // When attachToRoot is false, root only supplies layout params for the inflated view.
    return (ActivityBinderPhoneNumberBinding)inflateInternal(inflater, R.layout.activity_binder_phone_number, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBinderPhoneNumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBinderPhoneNumberBinding inflate(@NonNull LayoutInflater inflater,
      Object component) {
    // Inflates with no parent, so the returned root carries no layout params from a container.
    return (ActivityBinderPhoneNumberBinding)inflateInternal(inflater, R.layout.activity_binder_phone_number, null, false, component);
  }
}
