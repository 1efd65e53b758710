/*
 * Gives typed access to four image views of the layout_widget_home_rank layout: two
 * AppCompatImageView badges and two RImageView avatars, each held in a final field set once by the
 * protected constructor. Callers either inflate the layout with one of the static inflate
 * overloads or wrap a view already inflated from it with bind. The overloads that take no
 * component argument fetch DataBindingUtil's default component and pass it to the deprecated
 * forms. Those forms hand the layout resource id to a ViewDataBinding helper, which builds the
 * concrete binding for that layout.
 */
package com.pelridor.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.caltevio.mobile.R;
import com.ruffian.library.widget.RImageView;

public abstract class LayoutWidgetHomeRankBinding extends androidx.databinding.ViewDataBinding {

  @NonNull
  public final AppCompatImageView rankBadgeOne;

  @NonNull
  public final AppCompatImageView rankBadgeTwo;

  @NonNull
  public final RImageView rankAvatarOne;

  @NonNull
  public final RImageView rankAvatarTwo;

  /**
   * Only subclasses call this, and all four views must already be resolved from the inflated
   * hierarchy; _localFieldCount is passed to ViewDataBinding unchanged.
   */
  protected LayoutWidgetHomeRankBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView rankBadgeOne, AppCompatImageView rankBadgeTwo, RImageView rankAvatarOne,
      RImageView rankAvatarTwo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rankBadgeOne = rankBadgeOne;
    this.rankBadgeTwo = rankBadgeTwo;
    this.rankAvatarOne = rankAvatarOne;
    this.rankAvatarTwo = rankAvatarTwo;
  }

  @NonNull
  public static LayoutWidgetHomeRankBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the view is inflated detached, and layout params on the XML root are
    // not resolved against any container.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutWidgetHomeRankBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutWidgetHomeRankBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // With attachToRoot true the new view is added to root; with false, root only supplies layout
    // params, and a null root gives a detached view.
    return androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.layout_widget_home_rank, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static LayoutWidgetHomeRankBinding inflate(@NonNull LayoutInflater inflater,
      Object component) {
    return androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.layout_widget_home_rank, null, false, component);
  }

  public static LayoutWidgetHomeRankBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutWidgetHomeRankBinding bind(@NonNull View view, Object component) {
    // The cast holds because the helper looks up the binding by this layout id.
    return (LayoutWidgetHomeRankBinding)bind(component, view, R.layout.layout_widget_home_rank);
  }
}
