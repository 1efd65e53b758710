/*
 * Holds the five views of the gift avatar layout, together with static helpers that inflate that
 * layout or bind an existing view to it. Overloads without a component argument forward
 * DataBindingUtil's default component to the deprecated variants. Those variants call
 * ViewDataBinding with the layout id. A concrete subclass fills the fields through the protected
 * constructor.
 */
package com.pelridor.erban.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.caltevio.mobile.R;

public abstract class LayoutWidgetGiftAvatarBinding extends ViewDataBinding {

  @NonNull
  public final RecyclerView avatarList;

  @NonNull
  public final AppCompatTextView nameText;

  @NonNull
  public final Group avatarGroup;

  @NonNull
  public final RoundedImageView avatarImage;

  /**
   * Arguments map to fields by position, so the subclass must pass them in exactly this order.
   */
  protected LayoutWidgetGiftAvatarBinding(Object bindingComponent, View root, int localFieldCount
      , androidx.recyclerview.widget.RecyclerView avatarList
      , androidx.appcompat.widget.AppCompatTextView nameText
      , androidx.constraintlayout.widget.Group avatarGroup
      , RoundedImageView avatarImage
      , View divider) {
    super(bindingComponent, root, localFieldCount);
    this.avatarList = avatarList;
    this.nameText = nameText;
    this.avatarGroup = avatarGroup;
    this.avatarImage = avatarImage;
    this.divider = divider;
  }

  /**
   * Declared after the constructor, but it is final and assigned inside it.
   */
  @NonNull
  public final View divider;

  @NonNull
  public static LayoutWidgetGiftAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  @SuppressLint("InflateParams")
  public static LayoutWidgetGiftAvatarBinding inflate(@NonNull LayoutInflater inflater,
      Object bindingComponent) {
    // A null parent with no attaching drops the root's XML layout params, which is why the
    // InflateParams lint warning is suppressed.
    return ViewDataBinding.inflateInternal(inflater, R.layout.layout_widget_gift_avatar, null, false, bindingComponent);
  }

  @NonNull
  public static LayoutWidgetGiftAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutWidgetGiftAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, Object bindingComponent) {
    return ViewDataBinding.<LayoutWidgetGiftAvatarBinding>inflateInternal(inflater, R.layout.layout_widget_gift_avatar, root, attachToRoot, bindingComponent);
  }

  public static LayoutWidgetGiftAvatarBinding bind(@NonNull View view) {
    // Uses the default component; the view is expected to come from the gift avatar layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutWidgetGiftAvatarBinding bind(@NonNull View view, Object bindingComponent) {
    // Passes the layout id so the lookup is tied to this layout.
    return (LayoutWidgetGiftAvatarBinding)bind(bindingComponent, view, R.layout.layout_widget_gift_avatar);
  }
}
