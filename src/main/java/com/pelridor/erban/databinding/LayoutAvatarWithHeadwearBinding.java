/*
 * Exposes typed references to the three views of the avatar-with-headwear layout: two
 * AppCompatImageViews and an SVGAImageView. Instances come from the static inflate overloads,
 * which inflate R.layout.layout_avatar_with_headwear, or from bind on an existing view. Each
 * overload without a component argument passes DataBindingUtil.getDefaultComponent() on to a
 * deprecated overload.
 */
package com.pelridor.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caltevio.mobile.R;
import com.opensource.svgaplayer.SVGAImageView;

public abstract class LayoutAvatarWithHeadwearBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView avatarImage;

  @NonNull
  public final AppCompatImageView avatarFrameImage;

  @NonNull
  public final SVGAImageView headwearSvga;

  protected LayoutAvatarWithHeadwearBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView avatarImage, AppCompatImageView avatarFrameImage,
      SVGAImageView headwearSvga) {
    // Stores the three views after the base class records the component, root and local field
    // count. The fields are final and assigned nowhere else.
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarImage = avatarImage;
    this.avatarFrameImage = avatarFrameImage;
    this.headwearSvga = headwearSvga;
  }

  @NonNull
  public static LayoutAvatarWithHeadwearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When root is non-null it supplies layout parameters, and when attachToRoot is also true the
    // tree is added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutAvatarWithHeadwearBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the result is detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutAvatarWithHeadwearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path reaches inflateInternal with this layout id. The cast relies on the
    // layout resolving to this binding type.
    return (LayoutAvatarWithHeadwearBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_avatar_with_headwear, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static LayoutAvatarWithHeadwearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (LayoutAvatarWithHeadwearBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_avatar_with_headwear, null, false, component);
  }

  public static LayoutAvatarWithHeadwearBinding bind(@NonNull View view) {
    // Wraps an existing tree, so view is expected to come from this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutAvatarWithHeadwearBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding through the base bind using this layout id, then casts it.
    return (LayoutAvatarWithHeadwearBinding)bind(component, view, R.layout.layout_avatar_with_headwear);
  }
}
