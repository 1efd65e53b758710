/*
 * Gives typed access to a list-row layout with an avatar, a nickname and location label, two
 * DrawableTextView actions, and a row made of a layout and an image, along with the static ways to
 * create or attach it. Every bind overload ends in the library bind call with
 * R.layout.layout_dynamic_recommend_list_item, and every inflate overload ends in inflateInternal
 * with that layout. Shorter overloads supply the default binding component, and the inflater-only
 * form inflates detached.
 */
package com.pelridor.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.qualerix.androidx.widget.DrawableTextView;
import com.caltevio.mobile.R;

public abstract class LayoutDynamicRecommendListItemBinding extends ViewDataBinding {
  /**
   * One of two DrawableTextView fields; like the other five views it is set once in the
   * constructor.
   */
  @NonNull
  public final DrawableTextView dtLikes;

  @NonNull
  public final DrawableTextView dtSendMsg;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivWave;

  @NonNull
  public final LinearLayout llOnlive;

  @NonNull
  public final TextView nicknameTextView;

  @NonNull
  public final TextView tvLocation;

  /**
   * The seven views are stored in argument order; the subclass maps each from its slot in the
   * bindings array.
   */
  protected LayoutDynamicRecommendListItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, DrawableTextView dtLikes, DrawableTextView dtSendMsg,
      ImageView ivAvatar, ImageView ivWave, LinearLayout llOnlive, TextView nicknameTextView,
      TextView tvLocation) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dtLikes = dtLikes;
    this.dtSendMsg = dtSendMsg;
    this.ivAvatar = ivAvatar;
    this.ivWave = ivWave;
    this.llOnlive = llOnlive;
    this.nicknameTextView = nicknameTextView;
    this.tvLocation = tvLocation;
  }

  public static LayoutDynamicRecommendListItemBinding bind(@NonNull View view) {
    // Uses the default component; the view must have been inflated from this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutDynamicRecommendListItemBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout params, which suits RecyclerView adapters
    // that attach rows themselves.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutDynamicRecommendListItemBinding bind(@NonNull View view, Object component) {
    // Casts the library result to this type.
    return (LayoutDynamicRecommendListItemBinding)bind(component, view, R.layout.layout_dynamic_recommend_list_item);
  }

  @Deprecated
  @NonNull
  public static LayoutDynamicRecommendListItemBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // All inflate paths end here or in the parentless form, both using the same layout id.
    return (LayoutDynamicRecommendListItemBinding)inflateInternal(inflater, R.layout.layout_dynamic_recommend_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutDynamicRecommendListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component, giving a detached row.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutDynamicRecommendListItemBinding inflate(@NonNull LayoutInflater inflater,
      Object component) {
    // A null parent means the root's layout_ attributes are ignored until the row is attached.
    return (LayoutDynamicRecommendListItemBinding)inflateInternal(inflater, R.layout.layout_dynamic_recommend_list_item, null, false, component);
  }
}
