/*
 * Typed handle for the list_item_micro layout, exposing eighteen final views of one item. These
 * cover an avatar with frame and headwear images, lock, mute and up images, a wave view, an SVGA
 * player and text views for nick, position, score and charm. Static factories either inflate
 * list_item_micro through ViewDataBinding.inflateInternal or wrap an inflated view through the
 * base class bind helper. When no component is given they use
 * DataBindingUtil.getDefaultComponent(). The concrete subclass resolves each field from a numbered
 * slot.
 */
package com.pelridor.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.qualerix.androidx.widget.DrawableTextView;
import com.caltevio.mobile.R;
import com.caltevio.mobile.view.MicroWaveView;
import com.opensource.svgaplayer.SVGAImageView;

/**
 * Abstract so the library can return the generated subclass for this layout. Fields are fixed at
 * construction and declared non-null.
 */
public abstract class ListItemMicroBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView avatar;

  @NonNull
  public final DrawableTextView charmTv;

  @NonNull
  public final AppCompatImageView ivCustomBg;

  @NonNull
  public final AppCompatImageView ivFaceFrame;

  @NonNull
  public final AppCompatImageView ivHeadwear;

  @NonNull
  public final AppCompatImageView ivMicGender;

  @NonNull
  public final AppCompatImageView ivNobleFrame;

  /**
   * Typed as plain ImageView rather than AppCompatImageView, as is ivSf below, so only ImageView
   * methods are reachable without a cast.
   */
  @NonNull
  public final ImageView ivRoomManager;

  @NonNull
  public final ImageView ivSf;

  @NonNull
  public final AppCompatImageView lockImage;

  /**
   * The container typed as FrameLayout; the root view itself is not exposed by any field.
   */
  @NonNull
  public final FrameLayout microLayout;

  @NonNull
  public final AppCompatImageView muteImage;

  @NonNull
  public final AppCompatTextView nick;

  @NonNull
  public final SVGAImageView svgaWear;

  @NonNull
  public final AppCompatTextView tvGameScore;

  @NonNull
  public final AppCompatTextView tvMicPosition;

  @NonNull
  public final AppCompatImageView upImage;

  /**
   * Custom view type; code using it needs this import's class on the classpath.
   */
  @NonNull
  public final MicroWaveView waveView;

  /**
   * Subclasses must pass the eighteen views in exactly this order. Swapping two of the same type
   * compiles but wires the wrong view to a field.
   */
  protected ListItemMicroBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView avatar, DrawableTextView charmTv, AppCompatImageView ivCustomBg,
      AppCompatImageView ivFaceFrame, AppCompatImageView ivHeadwear,
      AppCompatImageView ivMicGender, AppCompatImageView ivNobleFrame, ImageView ivRoomManager,
      ImageView ivSf, AppCompatImageView lockImage, FrameLayout microLayout,
      AppCompatImageView muteImage, AppCompatTextView nick, SVGAImageView svgaWear,
      AppCompatTextView tvGameScore, AppCompatTextView tvMicPosition, AppCompatImageView upImage,
      MicroWaveView waveView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.charmTv = charmTv;
    this.ivCustomBg = ivCustomBg;
    this.ivFaceFrame = ivFaceFrame;
    this.ivHeadwear = ivHeadwear;
    this.ivMicGender = ivMicGender;
    this.ivNobleFrame = ivNobleFrame;
    this.ivRoomManager = ivRoomManager;
    this.ivSf = ivSf;
    this.lockImage = lockImage;
    this.microLayout = microLayout;
    this.muteImage = muteImage;
    this.nick = nick;
    this.svgaWear = svgaWear;
    this.tvGameScore = tvGameScore;
    this.tvMicPosition = tvMicPosition;
    this.upImage = upImage;
    this.waveView = waveView;
  }

  /**
   * root supplies layout parameters, and attachToRoot decides whether the item is added to it. A
   * list adapter typically passes false and lets the list attach it.
   */
  @NonNull
  public static ListItemMicroBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container.
   */
  @NonNull
  public static ListItemMicroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast depends on the library building a subclass of this type for list_item_micro.
   * component selects the DataBindingComponent used.
   */
  @Deprecated
  @NonNull
  public static ListItemMicroBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return (ListItemMicroBinding)ViewDataBinding.inflateInternal(inflater, R.layout.list_item_micro, root, attachToRoot, component);
  }

  /**
   * Same as the four-argument form with a null parent and attachToRoot false.
   */
  @Deprecated
  @NonNull
  public static ListItemMicroBinding inflate(@NonNull LayoutInflater inflater,
      Object component) {
    return (ListItemMicroBinding)ViewDataBinding.inflateInternal(inflater, R.layout.list_item_micro, null, false, component);
  }

  /**
   * Wraps a view expected to be the root of list_item_micro, using the default component.
   */
  public static ListItemMicroBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Hands component, view and this layout's id to the base class bind helper and casts the result.
   */
  @Deprecated
  public static ListItemMicroBinding bind(@NonNull View view, Object component) {
    return (ListItemMicroBinding)bind(component, view, R.layout.list_item_micro);
  }
}
