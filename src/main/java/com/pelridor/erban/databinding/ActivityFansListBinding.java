/*
 * Exposes typed references to the recycler, swipe-refresh and toolbar views of the
 * activity_fans_list layout, along with static inflate and bind entry points for it. The overloads
 * that take no component argument forward to their deprecated twins with
 * DataBindingUtil.getDefaultComponent(); those pass R.layout.activity_fans_list to ViewDataBinding
 * and cast what comes back. The views are final fields assigned only in the protected constructor,
 * so a subclass must supply all three when it calls super.
 */
package com.pelridor.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.qualerix.androidx.widget.AppToolBar;
import com.caltevio.mobile.R;

public abstract class ActivityFansListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final AppToolBar toolBar;

  /**
   * _localFieldCount goes straight to ViewDataBinding, which uses it to size the set of observed
   * fields.
   */
  protected ActivityFansListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, SwipeRefreshLayout swipeRefreshLayout, AppToolBar toolBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolBar = toolBar;
  }

  public static @NonNull ActivityFansListBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the tree is added to root; with it false, root is used only for the
    // top view's layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static @NonNull ActivityFansListBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, @Deprecated Object component) {
    // The cast relies on R.layout.activity_fans_list being mapped to a subclass of this type.
    return (ActivityFansListBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_fans_list, root, attachToRoot, component);
  }

  public static @NonNull ActivityFansListBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent is used here, so the layout params declared on the top view are dropped.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static @NonNull ActivityFansListBinding inflate(@NonNull LayoutInflater inflater,
      @Deprecated Object component) {
    return (ActivityFansListBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_fans_list, null, false, component);
  }

  public static ActivityFansListBinding bind(@NonNull View view) {
    // The given view has to be the top of an activity_fans_list tree, since that layout id chooses
    // the binding class.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFansListBinding bind(@NonNull View view,
      @Deprecated Object component) {
    return (ActivityFansListBinding)bind(component, view, R.layout.activity_fans_list);
  }
}
