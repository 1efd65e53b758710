/*
 * Gives typed access to a layout with an SVGA animation view, three AppCompatImageViews and a
 * RelativeLayout, along with the static ways to create or attach it. Every bind overload ends in
 * the library bind call with R.layout.layout_game_room_bottom_view, and every inflate overload
 * ends in inflateInternal with that layout. The single-component forms fill in the default binding
 * component, and the inflater-only form inflates with a null parent and attachToRoot false.
 */
package com.pelridor.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caltevio.mobile.R;
import com.opensource.svgaplayer.SVGAImageView;

public abstract class LayoutGameRoomBottomViewBinding extends ViewDataBinding {
  @NonNull
  public final SVGAImageView svgaView;

  @NonNull
  public final AppCompatImageView ivFirst;

  @NonNull
  public final AppCompatImageView ivSecond;

  @NonNull
  public final AppCompatImageView ivThird;

  /**
   * Unlike the layout roots in the other bindings, this RelativeLayout is exposed as a public
   * field.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  /**
   * All five views are stored in argument order; none may be null.
   */
  protected LayoutGameRoomBottomViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SVGAImageView svgaView, AppCompatImageView ivFirst,
      AppCompatImageView ivSecond, AppCompatImageView ivThird, RelativeLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.svgaView = svgaView;
    this.ivFirst = ivFirst;
    this.ivSecond = ivSecond;
    this.ivThird = ivThird;
    this.rootLayout = rootLayout;
  }

  public static LayoutGameRoomBottomViewBinding bind(@NonNull View view) {
    // Uses the default component; the view must come from this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutGameRoomBottomViewBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, root only supplies layout params and the view stays detached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutGameRoomBottomViewBinding bind(@NonNull View view, Object component) {
    // Casts the library result to this type.
    return (LayoutGameRoomBottomViewBinding)bind(component, view, R.layout.layout_game_room_bottom_view);
  }

  @Deprecated
  @NonNull
  public static LayoutGameRoomBottomViewBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // Every inflate overload ends here or in the parentless form, both using the same layout id.
    return (LayoutGameRoomBottomViewBinding)inflateInternal(inflater, R.layout.layout_game_room_bottom_view, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutGameRoomBottomViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component, giving a detached view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutGameRoomBottomViewBinding inflate(@NonNull LayoutInflater inflater,
      Object component) {
    // A null parent means the root's layout_ attributes are not applied until the caller attaches
    // the view.
    return (LayoutGameRoomBottomViewBinding)inflateInternal(inflater, R.layout.layout_game_room_bottom_view, null, false, component);
  }
}
