/*
 * Wraps the dynamic_detail_item_empty layout, which exposes no child views, and provides static
 * factories to bind an existing root or inflate the layout. Overloads lacking a binding component
 * pass DataBindingUtil.getDefaultComponent() to the deprecated overloads. Those call
 * ViewDataBinding.bind or inflateInternal with the layout id and cast the result.
 */
package com.pelridor.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.caltevio.mobile.R;

public abstract class DynamicDetailItemEmptyBinding extends androidx.databinding.ViewDataBinding {

  /**
   * Only the root and the local field count reach ViewDataBinding, since there are no view fields
   * to set.
   */
  protected DynamicDetailItemEmptyBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public static DynamicDetailItemEmptyBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true, the new view is added to root; otherwise root only supplies layout
   * params.
   */
  @NonNull
  public static DynamicDetailItemEmptyBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DynamicDetailItemEmptyBinding bind(@NonNull View view, Object bindingComponent) {
    return (DynamicDetailItemEmptyBinding)androidx.databinding.ViewDataBinding.bind(bindingComponent, view, R.layout.dynamic_detail_item_empty);
  }

  @Deprecated
  @NonNull
  public static DynamicDetailItemEmptyBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object bindingComponent) {
    return (DynamicDetailItemEmptyBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.dynamic_detail_item_empty, root, attachToRoot, bindingComponent);
  }

  /**
   * The result has no parent and is attached nowhere.
   */
  @NonNull
  public static DynamicDetailItemEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DynamicDetailItemEmptyBinding inflate(@NonNull LayoutInflater inflater,
      Object bindingComponent) {
    return (DynamicDetailItemEmptyBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.dynamic_detail_item_empty, null, false, bindingComponent);
  }
}
