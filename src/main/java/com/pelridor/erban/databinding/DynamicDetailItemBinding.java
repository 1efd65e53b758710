/*
 * Exposes the avatar, name, content, time and like views of the dynamic_detail_item layout as
 * public final fields, with static factories to bind an inflated view or inflate the layout.
 * Overloads without a component argument use DataBindingUtil.getDefaultComponent() and forward to
 * the deprecated overloads. Those pass R.layout.dynamic_detail_item to ViewDataBinding.bind or
 * inflateInternal and cast the result to this type. The protected constructor receives the views
 * already cast.
 */
package com.pelridor.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.qualerix.androidx.widget.EmojiTextView;
import com.caltevio.mobile.R;

public abstract class DynamicDetailItemBinding extends androidx.databinding.ViewDataBinding {

  @NonNull
  public final ImageView avatarView;

  @NonNull
  public final RadioButton rbCommentLike;

  @NonNull
  public final EmojiTextView tvContent;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTime;

  /**
   * Parameter order differs from layout order: DynamicDetailItemBindingImpl passes slots 1, 3, 4,
   * 2 and 5 in that sequence.
   */
  protected DynamicDetailItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView avatarView, RadioButton rbCommentLike, EmojiTextView tvContent, TextView tvName,
      TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarView = avatarView;
    this.rbCommentLike = rbCommentLike;
    this.tvContent = tvContent;
    this.tvName = tvName;
    this.tvTime = tvTime;
  }

  /**
   * The view should be the root of a dynamic_detail_item layout.
   */
  public static DynamicDetailItemBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true, the inflated root is added to root; with false, root only supplies its
   * layout params.
   */
  @NonNull
  public static DynamicDetailItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DynamicDetailItemBinding bind(@NonNull View view, Object bindingComponent) {
    return (DynamicDetailItemBinding)androidx.databinding.ViewDataBinding.bind(bindingComponent, view, R.layout.dynamic_detail_item);
  }

  @Deprecated
  @NonNull
  public static DynamicDetailItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object bindingComponent) {
    return (DynamicDetailItemBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.dynamic_detail_item, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static DynamicDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DynamicDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      Object bindingComponent) {
    return (DynamicDetailItemBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.dynamic_detail_item, null, false, bindingComponent);
  }
}
