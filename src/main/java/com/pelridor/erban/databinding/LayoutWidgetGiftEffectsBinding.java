/*
 * Declares the sixteen view fields of the gift effects layout, including an SVGAImageView and an
 * AnimView, plus the static helpers that inflate that layout or bind an existing view to it.
 * Overloads without a component forward DataBindingUtil's default component to the deprecated
 * variants, which call ViewDataBinding with the layout id. A concrete subclass passes every view
 * through the protected constructor in its fixed parameter order.
 */
package com.pelridor.erban.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.caltevio.mobile.R;

public abstract class LayoutWidgetGiftEffectsBinding extends ViewDataBinding {

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  @NonNull
  public final RoundedImageView benefactorAvatar;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView benefactorNick;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView giftImage;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView giftLightBg;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView giftNumber;

  @NonNull
  public final androidx.constraintlayout.widget.Group groupContainer;

  @NonNull
  public final androidx.constraintlayout.widget.Guideline verticalGuideline;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView imgBg;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView sendIcon;

  @NonNull
  public final RoundedImageView receiverAvatar;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView receiverNick;

  @NonNull
  public final com.opensource.svgaplayer.SVGAImageView svgaView;

  @NonNull
  public final View emptyView;

  /**
   * Four AppCompatImageView, four AppCompatTextView and two RoundedImageView parameters share
   * types, and assignment is purely by position. Swapping two same-typed arguments in a caller
   * therefore compiles but wires the wrong view.
   */
  protected LayoutWidgetGiftEffectsBinding(Object bindingComponent, View root, int localFieldCount
      , androidx.constraintlayout.widget.ConstraintLayout rootLayout
      , RoundedImageView benefactorAvatar
      , androidx.appcompat.widget.AppCompatTextView benefactorNick
      , androidx.appcompat.widget.AppCompatImageView giftImage
      , androidx.appcompat.widget.AppCompatImageView giftLightBg
      , androidx.appcompat.widget.AppCompatTextView giftNumber
      , androidx.constraintlayout.widget.Group groupContainer
      , androidx.constraintlayout.widget.Guideline verticalGuideline
      , androidx.appcompat.widget.AppCompatImageView imgBg
      , androidx.appcompat.widget.AppCompatImageView sendIcon
      , RoundedImageView receiverAvatar
      , androidx.appcompat.widget.AppCompatTextView receiverNick
      , com.opensource.svgaplayer.SVGAImageView svgaView
      , View emptyView
      , androidx.appcompat.widget.AppCompatTextView superGiftInfo
      , com.tencent.qgame.animplayer.AnimView animView) {
    super(bindingComponent, root, localFieldCount);
    this.rootLayout = rootLayout;
    this.benefactorAvatar = benefactorAvatar;
    this.benefactorNick = benefactorNick;
    this.giftImage = giftImage;
    this.giftLightBg = giftLightBg;
    this.giftNumber = giftNumber;
    this.groupContainer = groupContainer;
    this.verticalGuideline = verticalGuideline;
    this.imgBg = imgBg;
    this.sendIcon = sendIcon;
    this.receiverAvatar = receiverAvatar;
    this.receiverNick = receiverNick;
    this.svgaView = svgaView;
    this.emptyView = emptyView;
    this.superGiftInfo = superGiftInfo;
    this.animView = animView;
  }

  /**
   * Declared after the constructor, like animView below; both are final and set there.
   */
  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView superGiftInfo;

  @NonNull
  public final com.tencent.qgame.animplayer.AnimView animView;

  /**
   * Shorthand for inflating with no parent and the default component.
   */
  @NonNull
  public static LayoutWidgetGiftEffectsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  @SuppressLint("InflateParams")
  public static LayoutWidgetGiftEffectsBinding inflate(@NonNull LayoutInflater inflater,
      Object bindingComponent) {
    // A null parent with no attaching means the root view's XML layout params are ignored, and the
    // caller must add the root to a parent itself.
    return ViewDataBinding.inflateInternal(inflater, R.layout.layout_widget_gift_effects, null, false, bindingComponent);
  }

  @NonNull
  public static LayoutWidgetGiftEffectsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The attach flag is ignored by the inflater when root is null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutWidgetGiftEffectsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, Object bindingComponent) {
    // The explicit type argument fixes the generic return of inflateInternal to this binding type.
    return ViewDataBinding.<LayoutWidgetGiftEffectsBinding>inflateInternal(inflater, R.layout.layout_widget_gift_effects, root, attachToRoot, bindingComponent);
  }

  public static LayoutWidgetGiftEffectsBinding bind(@NonNull View view) {
    // Uses the default component; the view must come from the gift effects layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutWidgetGiftEffectsBinding bind(@NonNull View view, Object bindingComponent) {
    // Passes the gift effects layout id along with the view to the base lookup.
    return (LayoutWidgetGiftEffectsBinding)bind(bindingComponent, view, R.layout.layout_widget_gift_effects);
  }
}
