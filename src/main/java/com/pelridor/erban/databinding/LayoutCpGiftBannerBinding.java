/*
 * Gives typed references to the eight views of the CP gift banner layout: its root
 * ConstraintLayout, an SVGA view, two text views and four Guidelines. Callers get an instance from
 * an inflate overload, which inflates R.layout.layout_cp_gift_banner, or from bind on an existing
 * tree. Overloads without a component pass DataBindingUtil.getDefaultComponent() on to deprecated
 * overloads that do the work. The protected constructor only stores the views a subclass supplies.
 */
package com.pelridor.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caltevio.mobile.R;
import com.opensource.svgaplayer.SVGAImageView;

public abstract class LayoutCpGiftBannerBinding extends ViewDataBinding {
  /**
   * rootLayout is the layout's root, so its parameters and visibility apply to the whole banner.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final SVGAImageView giftBannerSvga;

  @NonNull
  public final AppCompatTextView giftNumberText;

  /**
   * The four Guidelines are ConstraintLayout guides that take no space. Moving one in code moves
   * whatever the layout constrains to it.
   */
  @NonNull
  public final Guideline countStartGuideline;

  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final Guideline startGuideline;

  @NonNull
  public final Guideline topGuideline;

  @NonNull
  public final AppCompatTextView luckyTipText;

  protected LayoutCpGiftBannerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, SVGAImageView giftBannerSvga, AppCompatTextView giftNumberText,
      Guideline countStartGuideline, Guideline endGuideline, Guideline startGuideline,
      Guideline topGuideline, AppCompatTextView luckyTipText) {
    // Stores the views in constructor order after the base class records the component, root and
    // field count.
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.giftBannerSvga = giftBannerSvga;
    this.giftNumberText = giftNumberText;
    this.countStartGuideline = countStartGuideline;
    this.endGuideline = endGuideline;
    this.startGuideline = startGuideline;
    this.topGuideline = topGuideline;
    this.luckyTipText = luckyTipText;
  }

  @NonNull
  public static LayoutCpGiftBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When root is non-null it supplies layout parameters, and when attachToRoot is also true the
    // banner is added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutCpGiftBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the banner is returned detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutCpGiftBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path reaches inflateInternal with this layout id. The cast assumes the layout
    // resolves to this class.
    return (LayoutCpGiftBannerBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_cp_gift_banner, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static LayoutCpGiftBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (LayoutCpGiftBannerBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_cp_gift_banner, null, false, component);
  }

  public static LayoutCpGiftBannerBinding bind(@NonNull View view) {
    // Wraps an already inflated banner, so view should be its root.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutCpGiftBannerBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutCpGiftBannerBinding)bind(component, view, R.layout.layout_cp_gift_banner);
  }
}
