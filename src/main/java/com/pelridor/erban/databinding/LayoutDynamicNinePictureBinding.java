/*
 * Gives typed access to a layout holding a single image view, along with the static ways to create
 * or attach it. Every bind overload ends in the library bind call with
 * R.layout.layout_dynamic_nine_picture, and every inflate overload ends in inflateInternal with
 * that layout. The shorter forms supply the default binding component, and the inflater-only form
 * inflates detached, with a null parent and attachToRoot false.
 */
package com.pelridor.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caltevio.mobile.R;

public abstract class LayoutDynamicNinePictureBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivPicture;

  protected LayoutDynamicNinePictureBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivPicture) {
    // The local field count tells the base class how many observed fields to track.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPicture = ivPicture;
  }

  public static LayoutDynamicNinePictureBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutDynamicNinePictureBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutDynamicNinePictureBinding bind(@NonNull View view, Object component) {
    // The view must already have been inflated from this layout; the result is cast to this type.
    return (LayoutDynamicNinePictureBinding)bind(component, view, R.layout.layout_dynamic_nine_picture);
  }

  @Deprecated
  @NonNull
  public static LayoutDynamicNinePictureBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return (LayoutDynamicNinePictureBinding)inflateInternal(inflater, R.layout.layout_dynamic_nine_picture, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutDynamicNinePictureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutDynamicNinePictureBinding inflate(@NonNull LayoutInflater inflater,
      Object component) {
    // With a null parent the root's layout_ attributes are not applied, so the caller attaches and
    // sizes it.
    return (LayoutDynamicNinePictureBinding)inflateInternal(inflater, R.layout.layout_dynamic_nine_picture, null, false, component);
  }
}
