/*
 * Exposes the single text view of the game reward notify layout, plus static helpers that inflate
 * that layout or attach to a view already inflated from it. Overloads without a component argument
 * pass DataBindingUtil's default component to the deprecated variants, which delegate to
 * ViewDataBinding with the layout id.
 */
package com.pelridor.erban.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caltevio.mobile.R;

public abstract class LayoutWidgetGameRewardNotifyBinding extends ViewDataBinding {

  @NonNull
  public final TextView messageText;

  /**
   * The concrete subclass supplies the text view it found; localFieldCount is passed straight
   * through to ViewDataBinding.
   */
  protected LayoutWidgetGameRewardNotifyBinding(Object bindingComponent, View root, int localFieldCount
      , TextView messageText) {
    super(bindingComponent, root, localFieldCount);
    this.messageText = messageText;
  }

  @NonNull
  public static LayoutWidgetGameRewardNotifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  @SuppressLint("InflateParams")
  public static LayoutWidgetGameRewardNotifyBinding inflate(@NonNull LayoutInflater inflater,
      Object bindingComponent) {
    // No parent and no attaching, so the root's XML layout params are dropped and the caller must
    // add the root view to a parent itself.
    return ViewDataBinding.inflateInternal(inflater, R.layout.layout_widget_game_reward_notify, null, false, bindingComponent);
  }

  @NonNull
  public static LayoutWidgetGameRewardNotifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutWidgetGameRewardNotifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, Object bindingComponent) {
    // When attachToRoot is true and root is non-null, the inflated tree is added to root.
    return ViewDataBinding.<LayoutWidgetGameRewardNotifyBinding>inflateInternal(inflater, R.layout.layout_widget_game_reward_notify, root, attachToRoot, bindingComponent);
  }

  public static LayoutWidgetGameRewardNotifyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutWidgetGameRewardNotifyBinding bind(@NonNull View view, Object bindingComponent) {
    // The cast assumes the view was inflated from this layout.
    return (LayoutWidgetGameRewardNotifyBinding)bind(bindingComponent, view, R.layout.layout_widget_game_reward_notify);
  }
}
