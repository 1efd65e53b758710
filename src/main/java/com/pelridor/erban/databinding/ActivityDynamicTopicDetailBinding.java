/*
 * Exposes typed references to the views of the activity_dynamic_topic_detail layout and gives
 * static factories that either inflate that layout or attach to a view already inflated from it.
 * Each overload without a component argument forwards to its deprecated twin with
 * DataBindingUtil.getDefaultComponent(), and that twin passes the layout id to
 * ViewDataBinding.inflateInternal or bind, casting the returned binding to this type. Every view
 * field is final and assigned once in the protected constructor, so a subclass must have resolved
 * all eleven views before it calls super.
 */
package com.pelridor.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.qualerix.androidx.international.widget.viewpager.RtlViewPager;
import com.qualerix.androidx.widget.AppToolBar;
import com.caltevio.mobile.R;
import com.caltevio.mobile.ui.home.dynamic.widget.ContainerRelativeLayout;
import com.caltevio.mobile.ui.home.dynamic.widget.DynamicTopicHeaderView;
import com.caltevio.mobile.ui.widget.magicindicator.MagicIndicator;
import com.caltevio.mobile.view.NestedScrollSwipeRefreshLayout;

public abstract class ActivityDynamicTopicDetailBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  @NonNull
  public final ContainerRelativeLayout containerLayout;

  @NonNull
  public final DynamicTopicHeaderView topicHeaderView;

  @NonNull
  public final AppCompatTextView topicPublishView;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final NestedScrollSwipeRefreshLayout refreshLayout;

  @NonNull
  public final Toolbar titleToolbar;

  @NonNull
  public final AppToolBar toolBar;

  @NonNull
  public final RtlViewPager contentPager;

  /**
   * The subclass hands in each view already cast to its type; _localFieldCount goes to
   * ViewDataBinding, which sizes its observed-field tracking from it.
   */
  protected ActivityDynamicTopicDetailBinding(Object _bindingComponent, View _root,
        int _localFieldCount, AppBarLayout appBarLayout, CoordinatorLayout coordinatorLayout,
        CollapsingToolbarLayout collapsingToolbarLayout, ContainerRelativeLayout containerLayout,
        DynamicTopicHeaderView topicHeaderView, AppCompatTextView topicPublishView,
        MagicIndicator magicIndicator, NestedScrollSwipeRefreshLayout refreshLayout,
        Toolbar titleToolbar, AppToolBar toolBar, RtlViewPager contentPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.containerLayout = containerLayout;
    this.topicHeaderView = topicHeaderView;
    this.topicPublishView = topicPublishView;
    this.magicIndicator = magicIndicator;
    this.refreshLayout = refreshLayout;
    this.titleToolbar = titleToolbar;
    this.toolBar = toolBar;
    this.contentPager = contentPager;
  }

  public static @NonNull ActivityDynamicTopicDetailBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the inflated tree is added to root; when false, root only supplies
    // layout params for the tree's top view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static @NonNull ActivityDynamicTopicDetailBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, @Deprecated Object component) {
    // The cast holds only if the binding mapper returns a subclass of this type for
    // R.layout.activity_dynamic_topic_detail.
    return (ActivityDynamicTopicDetailBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_dynamic_topic_detail, root, attachToRoot, component);
  }

  public static @NonNull ActivityDynamicTopicDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout params declared on the layout's top view cannot be resolved
    // against a container, because LayoutInflater ignores them when root is null.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static @NonNull ActivityDynamicTopicDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Deprecated Object component) {
    return (ActivityDynamicTopicDetailBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_dynamic_topic_detail, null, false, component);
  }

  public static ActivityDynamicTopicDetailBinding bind(@NonNull View view) {
    // The view must be the top of a tree inflated from this same layout, since the layout id is
    // what selects the binding class.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDynamicTopicDetailBinding bind(@NonNull View view,
      @Deprecated Object component) {
    // The component argument is forwarded unchanged to ViewDataBinding.bind together with this
    // layout id.
    return (ActivityDynamicTopicDetailBinding)bind(component, view, R.layout.activity_dynamic_topic_detail);
  }
}
