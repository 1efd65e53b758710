/*
 * Exposes the tvCommentCount TextView of the dynamic_detail_count_item layout and provides static
 * bind and inflate factories for that layout. Overloads without a binding component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated overloads. Those overloads hand the
 * layout id to ViewDataBinding.bind or inflateInternal and cast the returned binding.
 */
package com.pelridor.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.caltevio.mobile.R;

public abstract class DynamicDetailCountItemBinding extends androidx.databinding.ViewDataBinding {

  @NonNull
  public final TextView tvCommentCount;

  /**
   * Called by the concrete binding once the view tree is mapped; the view is stored as given.
   */
  protected DynamicDetailCountItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvCommentCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCommentCount = tvCommentCount;
  }

  /**
   * The view should be the root of a dynamic_detail_count_item layout.
   */
  public static DynamicDetailCountItemBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * root gives layout params and becomes the parent only when attachToRoot is true.
   */
  @NonNull
  public static DynamicDetailCountItemBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DynamicDetailCountItemBinding bind(@NonNull View view, Object bindingComponent) {
    return (DynamicDetailCountItemBinding)androidx.databinding.ViewDataBinding.bind(bindingComponent, view, R.layout.dynamic_detail_count_item);
  }

  @Deprecated
  @NonNull
  public static DynamicDetailCountItemBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object bindingComponent) {
    return (DynamicDetailCountItemBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.dynamic_detail_count_item, root, attachToRoot, bindingComponent);
  }

  /**
   * Leaves the root unattached, with no parent to resolve its layout params against.
   */
  @NonNull
  public static DynamicDetailCountItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DynamicDetailCountItemBinding inflate(@NonNull LayoutInflater inflater,
      Object bindingComponent) {
    return (DynamicDetailCountItemBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.dynamic_detail_count_item, null, false, bindingComponent);
  }
}
