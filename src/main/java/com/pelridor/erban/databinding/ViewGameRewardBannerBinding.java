/*
 * Exposes four views of the view_game_reward_banner layout as final fields of an abstract binding:
 * two images, a text and a DrawableTextView. A concrete subclass fills these fields through the
 * protected constructor. Callers obtain an instance by binding a view that already exists or by
 * inflating the layout. Each overload without a component argument fetches DataBindingUtil's
 * default component and forwards to the one that takes it. That overload calls the ViewDataBinding
 * base with this layout's resource id and casts the result to this type.
 */
package com.pelridor.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.qualerix.androidx.widget.DrawableTextView;
import com.caltevio.mobile.R;

public abstract class ViewGameRewardBannerBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivRewardLeft;

  @NonNull
  public final AppCompatImageView ivRewardRight;

  @NonNull
  public final AppCompatTextView tvRewardText;

  @NonNull
  public final DrawableTextView tvRewardButton;

  /**
   * The base class gets _localFieldCount unchanged; the four views are stored in parameter order,
   * so the subclass must pass them in that order.
   */
  protected ViewGameRewardBannerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivRewardLeft, AppCompatImageView ivRewardRight,
      AppCompatTextView tvRewardText, DrawableTextView tvRewardButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivRewardLeft = ivRewardLeft;
    this.ivRewardRight = ivRewardRight;
    this.tvRewardText = tvRewardText;
    this.tvRewardButton = tvRewardButton;
  }

  public static ViewGameRewardBannerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewGameRewardBannerBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewGameRewardBannerBinding bind(@NonNull View view, Object component) {
    // Works on a view that is already inflated; the layout id tells the base class which binding
    // to build.
    return (ViewGameRewardBannerBinding)bind(component, view, R.layout.view_game_reward_banner);
  }

  @Deprecated
  @NonNull
  public static ViewGameRewardBannerBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // attachToRoot true adds the new tree to root; false uses root only for the top view's layout
    // parameters.
    return (ViewGameRewardBannerBinding)inflateInternal(inflater, R.layout.view_game_reward_banner, root, attachToRoot, component);
  }

  @NonNull
  public static ViewGameRewardBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewGameRewardBannerBinding inflate(@NonNull LayoutInflater inflater,
      Object component) {
    // Passes a null parent and false, so the inflated tree stays detached and the caller must add
    // binding.getRoot() to a container.
    return (ViewGameRewardBannerBinding)inflateInternal(inflater, R.layout.view_game_reward_banner, null, false, component);
  }
}
