/*
 * Typed handle over the layout_widget_level_labels layout, exposing three AppCompatImageView label
 * slots as final fields set once by the protected constructor. The static inflate overloads build
 * the hierarchy from that layout, and bind wraps a view already inflated from it. Overloads
 * without a component argument supply DataBindingUtil's default component and forward to the
 * deprecated forms. Those forms call ViewDataBinding helpers with the layout resource id.
 */
package com.pelridor.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.caltevio.mobile.R;

public abstract class LayoutWidgetLevelLabelsBinding extends androidx.databinding.ViewDataBinding {

  @NonNull
  public final AppCompatImageView levelLabelOne;

  @NonNull
  public final AppCompatImageView levelLabelTwo;

  @NonNull
  public final AppCompatImageView levelLabelThree;

  /**
   * Only subclasses call this, with all three views already resolved; _localFieldCount goes to
   * ViewDataBinding unchanged.
   */
  protected LayoutWidgetLevelLabelsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView levelLabelOne, AppCompatImageView levelLabelTwo,
      AppCompatImageView levelLabelThree) {
    super(_bindingComponent, _root, _localFieldCount);
    this.levelLabelOne = levelLabelOne;
    this.levelLabelTwo = levelLabelTwo;
    this.levelLabelThree = levelLabelThree;
  }

  @NonNull
  public static LayoutWidgetLevelLabelsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned view is detached.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutWidgetLevelLabelsBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutWidgetLevelLabelsBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // With attachToRoot false, root, if not null, only supplies layout params.
    return androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.layout_widget_level_labels, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static LayoutWidgetLevelLabelsBinding inflate(@NonNull LayoutInflater inflater,
      Object component) {
    return androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.layout_widget_level_labels, null, false, component);
  }

  public static LayoutWidgetLevelLabelsBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutWidgetLevelLabelsBinding bind(@NonNull View view, Object component) {
    // The cast is valid because the helper resolves the binding by this layout id.
    return (LayoutWidgetLevelLabelsBinding)bind(component, view, R.layout.layout_widget_level_labels);
  }
}
