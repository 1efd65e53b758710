/*
 * Gives typed references to five views of the dynamic header layout: a Banner, a
 * LinearLayoutCompat container, a RecyclerView and two TextViews. Instances come from the inflate
 * overloads, which inflate R.layout.layout_dynamic_header, or from bind on an existing tree.
 * Overloads without a component pass DataBindingUtil.getDefaultComponent() to deprecated overloads
 * that do the work. The protected constructor only stores the views a subclass hands it.
 */
package com.pelridor.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.caltevio.mobile.R;
import com.caltevio.mobile.ui.home.view.Banner;

public abstract class LayoutDynamicHeaderBinding extends ViewDataBinding {
  @NonNull
  public final Banner banner;

  @NonNull
  public final LinearLayoutCompat containerLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView primaryText;

  @NonNull
  public final TextView secondaryText;

  protected LayoutDynamicHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Banner banner, LinearLayoutCompat containerLayout, RecyclerView recyclerView,
      TextView primaryText, TextView secondaryText) {
    // Stores the views, all final, after the base class records the component, root and local
    // field count.
    super(_bindingComponent, _root, _localFieldCount);
    this.banner = banner;
    this.containerLayout = containerLayout;
    this.recyclerView = recyclerView;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
  }

  @NonNull
  public static LayoutDynamicHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When root is non-null it supplies layout parameters, and when attachToRoot is also true the
    // header is added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutDynamicHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the header is returned detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutDynamicHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path reaches inflateInternal with this layout id. The cast relies on that
    // layout resolving to this class.
    return (LayoutDynamicHeaderBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_dynamic_header, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static LayoutDynamicHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (LayoutDynamicHeaderBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_dynamic_header, null, false, component);
  }

  public static LayoutDynamicHeaderBinding bind(@NonNull View view) {
    // Wraps an already inflated header, so view should be its root.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutDynamicHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding through the base bind using this layout id, then casts it.
    return (LayoutDynamicHeaderBinding)bind(component, view, R.layout.layout_dynamic_header);
  }
}
