/*
 * Typed handle over the layout_widget_hour_rank layout. It exposes six views: a name text, a
 * ConstraintLayout Group, an icon, an avatar, a LinearLayout container and a marquee text. All are
 * final and set once through the protected constructor. The static inflate overloads build the
 * hierarchy from that layout, and bind wraps a view already inflated from it. Overloads without a
 * component argument supply DataBindingUtil's default component and forward to the deprecated
 * forms, which call the ViewDataBinding helpers with the layout resource id.
 */
package com.pelridor.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Group;

import com.qualerix.androidx.widget.DrawableTextView;
import com.caltevio.mobile.R;
import com.caltevio.mobile.room.avroom.widget.rank.MarqueeTextView;
import com.pelridor.erban.libcommon.widget.rclayout.RCImageView;

public abstract class LayoutWidgetHourRankBinding extends androidx.databinding.ViewDataBinding {

  @NonNull
  public final DrawableTextView rankNameText;

  /**
   * A ConstraintLayout Group sets the visibility of all the views it references together, so this
   * one field can show or hide several views at once.
   */
  @NonNull
  public final Group topFanGroup;

  @NonNull
  public final AppCompatImageView rankIcon;

  @NonNull
  public final RCImageView topFanAvatar;

  @NonNull
  public final LinearLayout rankContainer;

  @NonNull
  public final MarqueeTextView marqueeText;

  /**
   * Only subclasses call this, and every view argument must already be resolved; _localFieldCount
   * goes to ViewDataBinding unchanged.
   */
  protected LayoutWidgetHourRankBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DrawableTextView rankNameText, Group topFanGroup, AppCompatImageView rankIcon,
      RCImageView topFanAvatar, LinearLayout rankContainer, MarqueeTextView marqueeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rankNameText = rankNameText;
    this.topFanGroup = topFanGroup;
    this.rankIcon = rankIcon;
    this.topFanAvatar = topFanAvatar;
    this.rankContainer = rankContainer;
    this.marqueeText = marqueeText;
  }

  @NonNull
  public static LayoutWidgetHourRankBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the result is detached and root layout params from the XML are
    // not applied.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutWidgetHourRankBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutWidgetHourRankBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // root may be null, in which case attachToRoot has no effect and the view is returned
    // detached.
    return androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.layout_widget_hour_rank, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static LayoutWidgetHourRankBinding inflate(@NonNull LayoutInflater inflater,
      Object component) {
    return androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.layout_widget_hour_rank, null, false, component);
  }

  public static LayoutWidgetHourRankBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutWidgetHourRankBinding bind(@NonNull View view, Object component) {
    // The cast relies on the helper choosing the binding class from this layout id.
    return (LayoutWidgetHourRankBinding)bind(component, view, R.layout.layout_widget_hour_rank);
  }
}
