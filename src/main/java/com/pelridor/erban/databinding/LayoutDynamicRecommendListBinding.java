/*
 * Gives typed access to a list layout holding a refresh container, a RecyclerView, a no-data label
 * and a row made of a layout and an image, along with the static ways to create or attach it.
 * Every bind overload ends in the library bind call with R.layout.layout_dynamic_recommend_list,
 * and every inflate overload ends in inflateInternal with that layout. The shorter forms fill in
 * the default binding component, and the inflater-only form inflates with no parent and
 * attachToRoot false.
 */
package com.pelridor.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.caltevio.mobile.R;

public abstract class LayoutDynamicRecommendListBinding extends ViewDataBinding {
  /**
   * Each field is assigned once in the constructor from the mapped views and stays non-null
   * afterwards.
   */
  @NonNull
  public final ImageView ivTransform;

  @NonNull
  public final LinearLayout llTransform;

  @NonNull
  public final RecyclerView rvBaseList;

  @NonNull
  public final SwipeRefreshLayout srlBaseRefresh;

  @NonNull
  public final TextView tvNoData;

  /**
   * Fields are stored in argument order; the subclass decides which mapped slot feeds each one.
   */
  protected LayoutDynamicRecommendListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivTransform, LinearLayout llTransform,
      RecyclerView rvBaseList, SwipeRefreshLayout srlBaseRefresh, TextView tvNoData) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivTransform = ivTransform;
    this.llTransform = llTransform;
    this.rvBaseList = rvBaseList;
    this.srlBaseRefresh = srlBaseRefresh;
    this.tvNoData = tvNoData;
  }

  public static LayoutDynamicRecommendListBinding bind(@NonNull View view) {
    // Uses the default component; the view must come from this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutDynamicRecommendListBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only provides layout params and the view is left detached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutDynamicRecommendListBinding bind(@NonNull View view, Object component) {
    // Casts the library result to this type.
    return (LayoutDynamicRecommendListBinding)bind(component, view, R.layout.layout_dynamic_recommend_list);
  }

  @Deprecated
  @NonNull
  public static LayoutDynamicRecommendListBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // The layout id is fixed, so every inflate path builds the same view tree.
    return (LayoutDynamicRecommendListBinding)inflateInternal(inflater, R.layout.layout_dynamic_recommend_list, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutDynamicRecommendListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes the default component through to the detached inflate form.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutDynamicRecommendListBinding inflate(@NonNull LayoutInflater inflater,
      Object component) {
    // A null parent means the root's layout_ attributes are not applied.
    return (LayoutDynamicRecommendListBinding)inflateInternal(inflater, R.layout.layout_dynamic_recommend_list, null, false, component);
  }
}
