/*
 * Typed holder for the four views of the activity_about layout, obtained through static bind and
 * inflate methods. Overloads without a component fetch DataBindingUtil's default component and
 * forward to deprecated overloads. Those overloads call ViewDataBinding's bind or inflateInternal
 * with R.layout.activity_about and cast the result. ActivityAboutBindingImpl calls the constructor
 * with views it has already looked up, and each view is stored once in a final field.
 */
package com.pelridor.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.qualerix.androidx.widget.AppToolBar;
import com.caltevio.mobile.R;

public abstract class ActivityAboutBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView aboutSlogan;

  @NonNull
  public final AppCompatImageView logoImage;

  @NonNull
  public final AppToolBar toolbar;

  @NonNull
  public final AppCompatTextView versionText;

  /**
   * Stores the views exactly as passed; _localFieldCount tells the base class how many observable
   * fields to track, and the subclass passes 0.
   */
  protected ActivityAboutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView aboutSlogan, AppCompatImageView logoImage, AppToolBar toolbar,
      AppCompatTextView versionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aboutSlogan = aboutSlogan;
    this.logoImage = logoImage;
    this.toolbar = toolbar;
    this.versionText = versionText;
  }

  public static ActivityAboutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAboutBinding bind(@NonNull View view, Object component) {
    // The cast assumes the binding found for this view belongs to activity_about; a binding of
    // another type throws ClassCastException.
    return (ActivityAboutBinding)bind(component, view, R.layout.activity_about);
  }

  @Deprecated
  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // Standard LayoutInflater rule: when attachToRoot is false, root only supplies layout params.
    return (ActivityAboutBinding)inflateInternal(inflater, R.layout.activity_about, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater, Object component) {
    return (ActivityAboutBinding)inflateInternal(inflater, R.layout.activity_about, null, false, component);
  }
}
