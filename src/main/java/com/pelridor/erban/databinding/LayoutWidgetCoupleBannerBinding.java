/*
 * Exposes the banner layout's two avatar images, two badge images and title as final public
 * fields, available after inflating that layout or binding a view already built from it. Overloads
 * without a component argument use the library's default binding component and forward to
 * deprecated overloads, which give ViewDataBinding the layout id and cast the binding it creates
 * to this class.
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

import com.google.android.material.imageview.ShapeableImageView;
import com.caltevio.mobile.R;

public abstract class LayoutWidgetCoupleBannerBinding extends ViewDataBinding {
  @NonNull
  public final ShapeableImageView coupleAvatarOne;

  @NonNull
  public final ShapeableImageView coupleAvatarTwo;

  @NonNull
  public final AppCompatImageView coupleBadgeOne;

  @NonNull
  public final AppCompatImageView coupleBadgeTwo;

  @NonNull
  public final AppCompatTextView coupleTitle;

  /**
   * Avatars come first, then badges, then the title, each pair in one-two order. Both avatars
   * share a type, and so do both badges, so a subclass that swaps a pair still compiles but puts
   * the images in the wrong places.
   */
  protected LayoutWidgetCoupleBannerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ShapeableImageView coupleAvatarOne, ShapeableImageView coupleAvatarTwo,
      AppCompatImageView coupleBadgeOne, AppCompatImageView coupleBadgeTwo,
      AppCompatTextView coupleTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coupleAvatarOne = coupleAvatarOne;
    this.coupleAvatarTwo = coupleAvatarTwo;
    this.coupleBadgeOne = coupleBadgeOne;
    this.coupleBadgeTwo = coupleBadgeTwo;
    this.coupleTitle = coupleTitle;
  }

  public static LayoutWidgetCoupleBannerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutWidgetCoupleBannerBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutWidgetCoupleBannerBinding bind(@NonNull View view, Object component) {
    // The layout id tells the library which binding class to build for the view; the cast relies
    // on that class extending this one.
    return (LayoutWidgetCoupleBannerBinding)bind(component, view, R.layout.layout_widget_couple_banner);
  }

  @Deprecated
  @NonNull
  public static LayoutWidgetCoupleBannerBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return (LayoutWidgetCoupleBannerBinding)inflateInternal(inflater, R.layout.layout_widget_couple_banner, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutWidgetCoupleBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutWidgetCoupleBannerBinding inflate(@NonNull LayoutInflater inflater,
      Object component) {
    // Passing a null root and false builds the banner detached, with no layout parameters from a
    // parent, so any sizing comes from the caller that adds it.
    return (LayoutWidgetCoupleBannerBinding)inflateInternal(inflater, R.layout.layout_widget_couple_banner, null, false, component);
  }
}
