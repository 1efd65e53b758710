/*
 * Holds typed references to the list, refresh and toolbar views of the activity_fans layout and
 * provides static ways to inflate that layout or bind an existing view of it. Each overload
 * without a component argument forwards to its deprecated twin with
 * DataBindingUtil.getDefaultComponent(), which hands R.layout.activity_fans to ViewDataBinding and
 * casts the result to this type. The three view fields are final and set once by the protected
 * constructor.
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

public abstract class ActivityFansBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final AppToolBar toolBar;

  /**
   * A subclass resolves the three views and passes them here; _localFieldCount is handed on to
   * ViewDataBinding for its observed-field tracking.
   */
  protected ActivityFansBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, SwipeRefreshLayout swipeRefreshLayout, AppToolBar toolBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolBar = toolBar;
  }

  public static @NonNull ActivityFansBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated tree to root; false uses root only to build layout
    // params for the tree's top view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static @NonNull ActivityFansBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, @Deprecated Object component) {
    // The cast assumes the binding mapper builds a subclass of this type for
    // R.layout.activity_fans.
    return (ActivityFansBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_fans, root, attachToRoot, component);
  }

  public static @NonNull ActivityFansBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with a null parent means the top view's declared layout params are not applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static @NonNull ActivityFansBinding inflate(@NonNull LayoutInflater inflater,
      @Deprecated Object component) {
    return (ActivityFansBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_fans, null, false, component);
  }

  public static ActivityFansBinding bind(@NonNull View view) {
    // The view must be the top of a tree inflated from activity_fans, because the layout id
    // selects the binding class.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFansBinding bind(@NonNull View view,
      @Deprecated Object component) {
    return (ActivityFansBinding)bind(component, view, R.layout.activity_fans);
  }
}
