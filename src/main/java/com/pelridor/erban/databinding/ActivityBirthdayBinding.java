/*
 * Typed holder for the eight views of the activity_birthday layout, including three WheelView
 * instances and a TextView stored as confirmButton. Overloads without a component fetch
 * DataBindingUtil's default component and forward to deprecated overloads. Those overloads call
 * ViewDataBinding's bind or inflateInternal with R.layout.activity_birthday and cast the result.
 * ActivityBirthdayBindingImpl calls the constructor, which stores each view once.
 */
package com.pelridor.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.qualerix.androidx.widget.AppToolBar;
import com.caltevio.mobile.R;
import com.caltevio.mobile.ui.widget.WheelView;

public abstract class ActivityBirthdayBinding extends ViewDataBinding {
  /**
   * A TextView from R.id.dtv_confirm, not a Button.
   */
  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final LinearLayout wheelLayout;

  @NonNull
  public final AppToolBar toolbar;

  @NonNull
  public final TextView tipsText;

  /**
   * Plain View from R.id.view_wheel_rect.
   */
  @NonNull
  public final View wheelRectView;

  /**
   * The wheels come from R.id.wv_day, wv_month and wv_year; the constructor takes them day, month,
   * year, while the subclass maps year first.
   */
  @NonNull
  public final WheelView dayWheel;

  @NonNull
  public final WheelView monthWheel;

  @NonNull
  public final WheelView yearWheel;

  protected ActivityBirthdayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView confirmButton, LinearLayout wheelLayout, AppToolBar toolbar, TextView tipsText,
      View wheelRectView, WheelView dayWheel, WheelView monthWheel, WheelView yearWheel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmButton = confirmButton;
    this.wheelLayout = wheelLayout;
    this.toolbar = toolbar;
    this.tipsText = tipsText;
    this.wheelRectView = wheelRectView;
    this.dayWheel = dayWheel;
    this.monthWheel = monthWheel;
    this.yearWheel = yearWheel;
  }

  public static ActivityBirthdayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityBirthdayBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBirthdayBinding bind(@NonNull View view, Object component) {
    // The cast assumes the binding found for this view belongs to activity_birthday; any other
    // binding type throws ClassCastException.
    return (ActivityBirthdayBinding)bind(component, view, R.layout.activity_birthday);
  }

  @Deprecated
  @NonNull
  public static ActivityBirthdayBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return (ActivityBirthdayBinding)inflateInternal(inflater, R.layout.activity_birthday, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBirthdayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBirthdayBinding inflate(@NonNull LayoutInflater inflater, Object component) {
    // Inflates with no parent and attachToRoot false, so the returned root is not attached to any
    // view tree.
    return (ActivityBirthdayBinding)inflateInternal(inflater, R.layout.activity_birthday, null, false, component);
  }
}
