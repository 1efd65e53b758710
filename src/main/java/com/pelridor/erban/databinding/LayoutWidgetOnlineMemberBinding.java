/*
 * Gives typed access to the two views of the online member layout: a RecyclerView for the member
 * list and a text view for the member count. The protected constructor stores views that a
 * subclass supplies. The static inflate methods create the layout_widget_online_member hierarchy,
 * and the bind methods wrap one that has already been inflated. The overloads without a component
 * pass the default one from DataBindingUtil.
 */
package com.pelridor.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.caltevio.mobile.R;

public abstract class LayoutWidgetOnlineMemberBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView memberList;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView memberCountText;

  /**
   * Arguments come list first, then count text, and a subclass must keep that order.
   */
  protected LayoutWidgetOnlineMemberBinding(Object _bindingComponent, View _root, int _localFieldCount
    , RecyclerView memberList, androidx.appcompat.widget.AppCompatTextView memberCountText
) {
    super(_bindingComponent, _root, _localFieldCount);
    this.memberList = memberList;
    this.memberCountText = memberCountText;
  }

  @NonNull
  public static LayoutWidgetOnlineMemberBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, LayoutInflater adds the new view to root. Otherwise root only
    // provides layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutWidgetOnlineMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutWidgetOnlineMemberBinding bind(@NonNull View view) {
    // The view must be the root of an inflated online member layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutWidgetOnlineMemberBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.layout_widget_online_member, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static LayoutWidgetOnlineMemberBinding inflate(@NonNull LayoutInflater inflater, Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.layout_widget_online_member, null, false, component);
  }

  @Deprecated
  public static LayoutWidgetOnlineMemberBinding bind(@NonNull View view, Object component) {
    // The cast narrows the binding that is found by layout id.
    return (LayoutWidgetOnlineMemberBinding)ViewDataBinding.bind(component, view, R.layout.layout_widget_online_member);
  }
}
