/*
 * Declares a typed handle for a layout of twelve views, and the static calls that produce it. The
 * views are image views, a frame layout, two text views, an SVGA animation view and a wave view.
 * The bind overloads wrap a view already inflated from item_boss_micro, and the inflate overloads
 * create one from that layout. Short forms pass DataBindingUtil's default component to the longer
 * ones. The longer ones cast the library's binding to this type.
 */
package com.pelridor.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.qualerix.androidx.widget.DrawableTextView;
import com.caltevio.mobile.R;
import com.caltevio.mobile.view.MicroWaveView;
import com.opensource.svgaplayer.SVGAImageView;

public abstract class ItemBossMicroBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView avatarImage;

  @NonNull
  public final AppCompatImageView faceFrameImage;

  @NonNull
  public final AppCompatImageView headwearImage;

  @NonNull
  public final AppCompatImageView nobleFrameImage;

  @NonNull
  public final AppCompatImageView lockImage;

  @NonNull
  public final FrameLayout microLayout;

  @NonNull
  public final AppCompatImageView muteImage;

  @NonNull
  public final AppCompatTextView nickText;

  @NonNull
  public final SVGAImageView svgaWearView;

  @NonNull
  public final DrawableTextView stateText;

  @NonNull
  public final AppCompatImageView upImage;

  @NonNull
  public final MicroWaveView waveView;

  /**
   * Takes the twelve views in field order; all fields are final, so one handle always refers to
   * the views it was built with.
   */
  protected ItemBossMicroBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView avatarImage, AppCompatImageView faceFrameImage,
      AppCompatImageView headwearImage, AppCompatImageView nobleFrameImage,
      AppCompatImageView lockImage, FrameLayout microLayout, AppCompatImageView muteImage,
      AppCompatTextView nickText, SVGAImageView svgaWearView, DrawableTextView stateText,
      AppCompatImageView upImage, MicroWaveView waveView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarImage = avatarImage;
    this.faceFrameImage = faceFrameImage;
    this.headwearImage = headwearImage;
    this.nobleFrameImage = nobleFrameImage;
    this.lockImage = lockImage;
    this.microLayout = microLayout;
    this.muteImage = muteImage;
    this.nickText = nickText;
    this.svgaWearView = svgaWearView;
    this.stateText = stateText;
    this.upImage = upImage;
    this.waveView = waveView;
  }

  public static ItemBossMicroBinding bind(@NonNull View view) {
    // Uses the default component; same as the two-argument bind.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemBossMicroBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Delegates with the default component; parent and attachToParent reach the inflater
    // unchanged.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemBossMicroBinding bind(@NonNull View view, Object bindingComponent
      ) {
    // The cast requires that the view was inflated from this layout, since the returned binding is
    // typed by layout.
    return (ItemBossMicroBinding)bind(bindingComponent, view, R.layout.item_boss_micro);
  }

  @Deprecated
  @NonNull
  public static ItemBossMicroBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent, Object bindingComponent) {
    // The inflater uses parent for layout parameters, and adds the new root to it only when
    // attachToParent is true. The binding is returned either way.
    return (ItemBossMicroBinding)inflateInternal(inflater, R.layout.item_boss_micro, parent, attachToParent, bindingComponent);
  }

  @NonNull
  public static ItemBossMicroBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attach, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemBossMicroBinding inflate(@NonNull LayoutInflater inflater,
      Object bindingComponent) {
    // With a null parent the inflater builds no layout parameters for the root, so the caller must
    // place the returned view into a parent.
    return (ItemBossMicroBinding)inflateInternal(inflater, R.layout.item_boss_micro, null, false, bindingComponent);
  }
}
