/*
 * Typed handle for the layout_widget_video_bottom layout. It holds twelve final view references,
 * which the constructor sets once, and static factories that either inflate the layout or wrap a
 * view already inflated from it. Each inflate overload ends in ViewDataBinding.inflateInternal
 * with this layout's resource id. Each bind overload ends in the base class bind helper with the
 * same id, so the concrete object returned is chosen by the data binding library. Overloads
 * without a component argument supply DataBindingUtil.getDefaultComponent().
 */
package com.pelridor.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.qualerix.androidx.widget.DrawableTextView;
import com.caltevio.mobile.R;
import com.opensource.svgaplayer.SVGAImageView;

/**
 * Abstract so the library can hand back its generated subclass. The public fields are final and
 * declared non-null, so callers can keep them for the life of the binding.
 */
public abstract class LayoutWidgetVideoBottomBinding extends ViewDataBinding {
  @NonNull
  public final SVGAImageView svgaImage;

  @NonNull
  public final AppCompatImageView ivLeft;

  @NonNull
  public final AppCompatImageView ivRight;

  @NonNull
  public final AppCompatImageView ivMic;

  @NonNull
  public final AppCompatImageView ivRoomLianMicro;

  @NonNull
  public final AppCompatImageView ivRoomLianMicroNew;

  @NonNull
  public final AppCompatImageView ivBottom;

  @NonNull
  public final AppCompatImageView ivRoomMsgMark;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final SVGAImageView svgaRoomLianMicro;

  @NonNull
  public final DrawableTextView tvLianMicNum;

  /**
   * Called only by subclasses, which pass the views in this parameter order. Each view is stored
   * as given, with no check. _localFieldCount tells the base class how many observable fields it
   * must watch.
   */
  protected LayoutWidgetVideoBottomBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SVGAImageView svgaImage, AppCompatImageView ivLeft, AppCompatImageView ivRight,
      AppCompatImageView ivMic, AppCompatImageView ivRoomLianMicro,
      AppCompatImageView ivRoomLianMicroNew, AppCompatImageView ivBottom,
      AppCompatImageView ivRoomMsgMark, RelativeLayout relativeLayout, FrameLayout frameLayout,
      SVGAImageView svgaRoomLianMicro, DrawableTextView tvLianMicNum) {
    super(_bindingComponent, _root, _localFieldCount);
    this.svgaImage = svgaImage;
    this.ivLeft = ivLeft;
    this.ivRight = ivRight;
    this.ivMic = ivMic;
    this.ivRoomLianMicro = ivRoomLianMicro;
    this.ivRoomLianMicroNew = ivRoomLianMicroNew;
    this.ivBottom = ivBottom;
    this.ivRoomMsgMark = ivRoomMsgMark;
    this.relativeLayout = relativeLayout;
    this.frameLayout = frameLayout;
    this.svgaRoomLianMicro = svgaRoomLianMicro;
    this.tvLianMicNum = tvLianMicNum;
  }

  /**
   * Inflates with an explicit parent: root supplies layout parameters, and attachToRoot decides
   * whether the inflated tree is also added to it. The default component is filled in.
   */
  @NonNull
  public static LayoutWidgetVideoBottomBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the returned root to a
   * container itself.
   */
  @NonNull
  public static LayoutWidgetVideoBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast relies on the library building a subclass of this type for this layout id. The
   * component argument picks which DataBindingComponent serves the binding.
   */
  @Deprecated
  @NonNull
  public static LayoutWidgetVideoBottomBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return (LayoutWidgetVideoBottomBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_widget_video_bottom, root, attachToRoot, component);
  }

  /**
   * Same as the four-argument form with a null parent and attachToRoot false.
   */
  @Deprecated
  @NonNull
  public static LayoutWidgetVideoBottomBinding inflate(@NonNull LayoutInflater inflater,
      Object component) {
    return (LayoutWidgetVideoBottomBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_widget_video_bottom, null, false, component);
  }

  /**
   * Wraps an existing view tree using the default component. The view is expected to be the root
   * of an inflated layout_widget_video_bottom.
   */
  public static LayoutWidgetVideoBottomBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes component, view and this layout's id to the base class bind helper and casts the result
   * to this type.
   */
  @Deprecated
  public static LayoutWidgetVideoBottomBinding bind(@NonNull View view, Object component) {
    return (LayoutWidgetVideoBottomBinding)bind(component, view, R.layout.layout_widget_video_bottom);
  }
}
