/*
 * Gives typed access to the two views of the nickname label layout, a label icon and the nickname
 * text. The protected constructor stores the views that a subclass locates. The static inflate and
 * bind methods create or wrap the layout_widget_nick_label hierarchy, and the overloads without a
 * component use the default one from DataBindingUtil.
 */
package com.pelridor.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caltevio.mobile.R;

public abstract class LayoutWidgetNickLabelBinding extends ViewDataBinding {

    @NonNull
    public final ImageView labelIcon;
    @NonNull
    public final TextView nickText;

  /**
   * The icon comes before the text. The subclass passes its views in that order.
   */
  protected LayoutWidgetNickLabelBinding(Object _bindingComponent, View _root, int _localFieldCount
    , ImageView labelIcon, TextView nickText
) {
    super(_bindingComponent, _root, _localFieldCount);
    this.labelIcon = labelIcon;
    this.nickText = nickText;
  }

  @NonNull
  public static LayoutWidgetNickLabelBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, root only supplies layout params and the view stays detached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutWidgetNickLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutWidgetNickLabelBinding bind(@NonNull View view) {
    // Expects the root of an already inflated nick label layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutWidgetNickLabelBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.layout_widget_nick_label, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static LayoutWidgetNickLabelBinding inflate(@NonNull LayoutInflater inflater, Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.layout_widget_nick_label, null, false, component);
  }

  @Deprecated
  public static LayoutWidgetNickLabelBinding bind(@NonNull View view, Object component) {
    // The cast narrows the general binding that is looked up by layout id.
    return (LayoutWidgetNickLabelBinding)ViewDataBinding.bind(component, view, R.layout.layout_widget_nick_label);
  }
}
