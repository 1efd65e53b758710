/*
 * Gives typed access to a layout with two image views and two SVGA animation views, along with the
 * static ways to create or attach it. All bind overloads end in the library bind call with
 * R.layout.layout_dynamic_on_live, and all inflate overloads end in inflateInternal with that
 * layout. The single-component forms pass the default binding component, and the inflater-only
 * form inflates with no parent and attachToRoot false.
 */
package com.pelridor.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caltevio.mobile.R;
import com.opensource.svgaplayer.SVGAImageView;

public abstract class LayoutDynamicOnLiveBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView firstImage;

  @NonNull
  public final SVGAImageView firstSvga;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final SVGAImageView secondSvga;

  /**
   * The constructor only stores the four views; the subclass decides which mapped slot feeds each
   * one.
   */
  protected LayoutDynamicOnLiveBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView firstImage, SVGAImageView firstSvga, ImageView secondImage,
      SVGAImageView secondSvga) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstImage = firstImage;
    this.firstSvga = firstSvga;
    this.secondImage = secondImage;
    this.secondSvga = secondSvga;
  }

  public static LayoutDynamicOnLiveBinding bind(@NonNull View view) {
    // Uses the default component; the view must have been inflated from this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutDynamicOnLiveBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the result is added to root; when false, root only supplies layout
    // params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutDynamicOnLiveBinding bind(@NonNull View view, Object component) {
    // Casts the library result to this type.
    return (LayoutDynamicOnLiveBinding)bind(component, view, R.layout.layout_dynamic_on_live);
  }

  @Deprecated
  @NonNull
  public static LayoutDynamicOnLiveBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return (LayoutDynamicOnLiveBinding)inflateInternal(inflater, R.layout.layout_dynamic_on_live, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutDynamicOnLiveBinding inflate(@NonNull LayoutInflater inflater) {
    // Suits callers that add the view themselves, for example a list adapter.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutDynamicOnLiveBinding inflate(@NonNull LayoutInflater inflater,
      Object component) {
    // With a null parent the root's layout_ attributes are ignored.
    return (LayoutDynamicOnLiveBinding)inflateInternal(inflater, R.layout.layout_dynamic_on_live, null, false, component);
  }
}
