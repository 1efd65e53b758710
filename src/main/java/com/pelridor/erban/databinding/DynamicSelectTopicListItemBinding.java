/*
 * Exposes the tvTopicName TextView of the dynamic_select_topic_list_item layout and gives static
 * factories to bind a view or inflate that layout. Factories without a component argument supply
 * DataBindingUtil.getDefaultComponent() and forward to deprecated overloads. Those pass the layout
 * id to ViewDataBinding.bind or inflateInternal and cast the result.
 */
package com.pelridor.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.caltevio.mobile.R;

public abstract class DynamicSelectTopicListItemBinding extends androidx.databinding.ViewDataBinding {

  @NonNull
  public final TextView tvTopicName;

  /**
   * The concrete binding passes the text view already cast, and the final field holds it for the
   * binding's life.
   */
  protected DynamicSelectTopicListItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvTopicName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTopicName = tvTopicName;
  }

  /**
   * The view should be the root of a dynamic_select_topic_list_item layout.
   */
  public static DynamicSelectTopicListItemBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * root gives layout params and, if attachToRoot is true, becomes the parent of the inflated
   * view.
   */
  @NonNull
  public static DynamicSelectTopicListItemBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DynamicSelectTopicListItemBinding bind(@NonNull View view, Object bindingComponent) {
    return (DynamicSelectTopicListItemBinding)androidx.databinding.ViewDataBinding.bind(bindingComponent, view, R.layout.dynamic_select_topic_list_item);
  }

  @Deprecated
  @NonNull
  public static DynamicSelectTopicListItemBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object bindingComponent) {
    return (DynamicSelectTopicListItemBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.dynamic_select_topic_list_item, root, attachToRoot, bindingComponent);
  }

  /**
   * No parent is given, so the inflated root stays detached.
   */
  @NonNull
  public static DynamicSelectTopicListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DynamicSelectTopicListItemBinding inflate(@NonNull LayoutInflater inflater,
      Object bindingComponent) {
    return (DynamicSelectTopicListItemBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.dynamic_select_topic_list_item, null, false, bindingComponent);
  }
}
