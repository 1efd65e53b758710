/*
 * Typed handle for the layout_widget_wealth_upgrade_banner layout, exposing three final views: a
 * banner image, a text view and a marquee text view. Static inflate and bind factories each reach
 * ViewDataBinding.inflateInternal or the base class bind helper with this layout's resource id.
 * When the caller gives no component, they use DataBindingUtil.getDefaultComponent().
 */
package com.pelridor.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.qualerix.androidx.widget.DrawableTextView;
import com.caltevio.mobile.R;
import com.caltevio.mobile.room.avroom.widget.rank.MarqueeTextView;

/**
 * Abstract so the library can return its generated subclass. The three view fields are set once in
 * the constructor and never change.
 */
public abstract class LayoutWidgetWealthUpgradeBannerBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivBanner;

  @NonNull
  public final DrawableTextView tvUpgradeText;

  @NonNull
  public final MarqueeTextView marqueeText;

  /**
   * Subclasses pass the views in this order; _localFieldCount goes to the base class as the number
   * of observable fields to watch.
   */
  protected LayoutWidgetWealthUpgradeBannerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView ivBanner, DrawableTextView tvUpgradeText,
      MarqueeTextView marqueeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBanner = ivBanner;
    this.tvUpgradeText = tvUpgradeText;
    this.marqueeText = marqueeText;
  }

  /**
   * root supplies layout parameters, and attachToRoot decides whether the new tree is added to it.
   */
  @NonNull
  public static LayoutWidgetWealthUpgradeBannerBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and does not attach the result anywhere.
   */
  @NonNull
  public static LayoutWidgetWealthUpgradeBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The returned object is cast to this type, which depends on the library creating the matching
   * subclass for this layout id.
   */
  @Deprecated
  @NonNull
  public static LayoutWidgetWealthUpgradeBannerBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return (LayoutWidgetWealthUpgradeBannerBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_widget_wealth_upgrade_banner, root, attachToRoot, component);
  }

  /**
   * Same as the four-argument form with a null parent and attachToRoot false.
   */
  @Deprecated
  @NonNull
  public static LayoutWidgetWealthUpgradeBannerBinding inflate(@NonNull LayoutInflater inflater,
      Object component) {
    return (LayoutWidgetWealthUpgradeBannerBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_widget_wealth_upgrade_banner, null, false, component);
  }

  /**
   * Wraps a view expected to be the root of this layout, using the default component.
   */
  public static LayoutWidgetWealthUpgradeBannerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Delegates to the base class bind helper with this layout's id and casts the result.
   */
  @Deprecated
  public static LayoutWidgetWealthUpgradeBannerBinding bind(@NonNull View view,
      Object component) {
    return (LayoutWidgetWealthUpgradeBannerBinding)bind(component, view, R.layout.layout_widget_wealth_upgrade_banner);
  }
}
