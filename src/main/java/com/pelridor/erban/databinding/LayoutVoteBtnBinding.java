/*
 * Exposes the icon and the label of the vote button layout as public fields, reached either by
 * inflating that layout or by binding a view already built from it. Each short overload fills in
 * the library's default binding component and delegates to a deprecated overload, which passes the
 * layout id to ViewDataBinding and casts the result to this type.
 */
package com.pelridor.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caltevio.mobile.R;

public abstract class LayoutVoteBtnBinding extends ViewDataBinding {
  @NonNull
  public final ImageView voteButtonIcon;

  @NonNull
  public final TextView voteButtonText;

  /**
   * The icon comes before the text here, and a subclass must pass its located views in that order.
   */
  protected LayoutVoteBtnBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView voteButtonIcon, TextView voteButtonText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.voteButtonIcon = voteButtonIcon;
    this.voteButtonText = voteButtonText;
  }

  public static LayoutVoteBtnBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutVoteBtnBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutVoteBtnBinding bind(@NonNull View view, Object component) {
    return (LayoutVoteBtnBinding)bind(component, view, R.layout.layout_vote_btn);
  }

  @Deprecated
  @NonNull
  public static LayoutVoteBtnBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return (LayoutVoteBtnBinding)inflateInternal(inflater, R.layout.layout_vote_btn, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutVoteBtnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutVoteBtnBinding inflate(@NonNull LayoutInflater inflater, Object component) {
    // With no parent and attachToRoot false, the returned root view carries no layout parameters
    // until a caller adds it somewhere.
    return (LayoutVoteBtnBinding)inflateInternal(inflater, R.layout.layout_vote_btn, null, false, component);
  }
}
