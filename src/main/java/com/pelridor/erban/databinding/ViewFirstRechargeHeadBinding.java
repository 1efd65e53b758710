/*
 * Provides the abstract binding for the view_first_recharge_head layout, exposing a
 * LinearLayoutCompat and a title TextView as final fields that a subclass constructor sets. The
 * static bind and inflate overloads without a component argument look up DataBindingUtil's default
 * component and forward to the overloads that take one. Those hand this layout's resource id to
 * the ViewDataBinding base and cast its result to this type.
 */
package com.pelridor.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caltevio.mobile.R;

public abstract class ViewFirstRechargeHeadBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayoutCompat llReward;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stores both views as given; the subclass decides which mapped view goes into each position.
   */
  protected ViewFirstRechargeHeadBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayoutCompat llReward, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llReward = llReward;
    this.tvTitle = tvTitle;
  }

  public static ViewFirstRechargeHeadBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewFirstRechargeHeadBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added to root. With false, root only supplies
    // the top view's layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewFirstRechargeHeadBinding bind(@NonNull View view, Object component) {
    // Builds a binding for a view that is already inflated; the layout id tells the base class
    // which binding to create.
    return (ViewFirstRechargeHeadBinding)bind(component, view, R.layout.view_first_recharge_head);
  }

  @Deprecated
  @NonNull
  public static ViewFirstRechargeHeadBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return (ViewFirstRechargeHeadBinding)inflateInternal(inflater, R.layout.view_first_recharge_head, root, attachToRoot, component);
  }

  @NonNull
  public static ViewFirstRechargeHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewFirstRechargeHeadBinding inflate(@NonNull LayoutInflater inflater,
      Object component) {
    // No parent is given, so nothing is attached; the caller places binding.getRoot() in a
    // container itself.
    return (ViewFirstRechargeHeadBinding)inflateInternal(inflater, R.layout.view_first_recharge_head, null, false, component);
  }
}
