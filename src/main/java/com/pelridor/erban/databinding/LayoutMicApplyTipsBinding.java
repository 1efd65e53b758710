/*
 * Holds the avatar image and tips text of layout_mic_apply_tips as public fields and provides
 * factories that inflate that layout or bind a view that is already built. Every overload ends in
 * either inflateInternal or ViewDataBinding.bind with the layout id. The shorter overloads add the
 * default binding component before forwarding.
 */
package com.pelridor.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.caltevio.mobile.R;

public abstract class LayoutMicApplyTipsBinding extends ViewDataBinding {

  @NonNull
  public final RoundedImageView avatar;

  @NonNull
  public final AppCompatTextView tips;

  /**
   * Subclasses pass the views they resolved; the root and the watched-field count go on to
   * ViewDataBinding.
   */
  protected LayoutMicApplyTipsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundedImageView avatar,
      AppCompatTextView tips
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.tips = tips;
  }

  @NonNull
  public static LayoutMicApplyTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root; with false, a non-null root is
    // used only to resolve layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutMicApplyTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutMicApplyTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return inflate(inflater, (android.view.ViewGroup) null, false, component);
  }

  @NonNull
  @Deprecated
  public static LayoutMicApplyTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding
        .inflateInternal(inflater, R.layout.layout_mic_apply_tips, root, attachToRoot, component);
  }

  public static LayoutMicApplyTipsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutMicApplyTipsBinding bind(@NonNull View view, @Nullable Object component) {
    // Unlike inflate, binding reuses the passed view, so that view must come from this layout.
    return (LayoutMicApplyTipsBinding) bind(component, view, R.layout.layout_mic_apply_tips);
  }
}
