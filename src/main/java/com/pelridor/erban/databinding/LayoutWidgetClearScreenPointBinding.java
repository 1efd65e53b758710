/*
 * Wraps the clear-screen point layout, exposing its image and its text as final public fields
 * typed as AppCompat views. An instance comes from inflating that layout or binding an existing
 * view built from it; the non-deprecated overloads add the library's default binding component and
 * forward to deprecated ones, which pass the layout id to ViewDataBinding and cast its result to
 * this class.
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

import com.caltevio.mobile.R;

public abstract class LayoutWidgetClearScreenPointBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView pointIcon;

  @NonNull
  public final AppCompatTextView pointText;

  /**
   * Image first, then text: a subclass must pass its located views in this order.
   */
  protected LayoutWidgetClearScreenPointBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView pointIcon, AppCompatTextView pointText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pointIcon = pointIcon;
    this.pointText = pointText;
  }

  public static LayoutWidgetClearScreenPointBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutWidgetClearScreenPointBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutWidgetClearScreenPointBinding bind(@NonNull View view, Object component) {
    // The layout id tells the library which binding class to build for the view, and the cast
    // relies on that class extending this one.
    return (LayoutWidgetClearScreenPointBinding)bind(component, view, R.layout.layout_widget_clear_screen_point);
  }

  @Deprecated
  @NonNull
  public static LayoutWidgetClearScreenPointBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return (LayoutWidgetClearScreenPointBinding)inflateInternal(inflater, R.layout.layout_widget_clear_screen_point, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutWidgetClearScreenPointBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutWidgetClearScreenPointBinding inflate(@NonNull LayoutInflater inflater,
      Object component) {
    // A null root with attachToRoot false leaves the new view detached and without layout
    // parameters from a parent.
    return (LayoutWidgetClearScreenPointBinding)inflateInternal(inflater, R.layout.layout_widget_clear_screen_point, null, false, component);
  }
}
