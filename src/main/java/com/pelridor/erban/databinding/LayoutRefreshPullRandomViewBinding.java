/*
 * Wraps layout_refresh_pull_random_view, whose single exposed view is an SVGAImageView, and
 * provides the usual inflate and bind factories. The short overloads add the default binding
 * component and forward to the deprecated ones. Those call inflateInternal or ViewDataBinding.bind
 * with this layout id.
 */
package com.pelridor.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caltevio.mobile.R;
import com.opensource.svgaplayer.SVGAImageView;

public abstract class LayoutRefreshPullRandomViewBinding extends ViewDataBinding {

  /**
   * Set once in the constructor; the implementation takes it from slot 0, the only slot it maps.
   */
  @NonNull
  public final SVGAImageView pullAnimation;

  protected LayoutRefreshPullRandomViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SVGAImageView pullAnimation) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pullAnimation = pullAnimation;
  }

  @NonNull
  public static LayoutRefreshPullRandomViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutRefreshPullRandomViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutRefreshPullRandomViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Chains to the four-argument form with no parent and no attaching, giving a detached tree.
    return inflate(inflater, (android.view.ViewGroup) null, false, component);
  }

  @NonNull
  @Deprecated
  public static LayoutRefreshPullRandomViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding
        .inflateInternal(inflater, R.layout.layout_refresh_pull_random_view, root, attachToRoot,
            component);
  }

  public static LayoutRefreshPullRandomViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutRefreshPullRandomViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binding an existing view does no inflation; the view's layout must be
    // layout_refresh_pull_random_view for the cast to hold.
    return (LayoutRefreshPullRandomViewBinding) bind(component, view,
        R.layout.layout_refresh_pull_random_view);
  }
}
