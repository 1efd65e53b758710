/*
 * Holds typed references to the six views of the incoming-message widget layout, two of them
 * containers and the rest texts and an image. Callers inflate the layout or bind an existing view
 * through static overloads; the short ones add the library's default binding component, and the
 * deprecated ones give ViewDataBinding the layout id and cast the binding it builds to this type.
 */
package com.pelridor.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caltevio.mobile.R;

public abstract class LayoutWidgetComingMsgBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout msgContainer;

  @NonNull
  public final AppCompatTextView msgContent;

  @NonNull
  public final AppCompatTextView msgLevel;

  @NonNull
  public final RelativeLayout msgLayout;

  @NonNull
  public final AppCompatTextView msgUserName;

  @NonNull
  public final AppCompatImageView msgVipIcon;

  /**
   * Parameter order differs from field declaration order: container, VIP icon, layout, content,
   * level, user name. A subclass must pass its views in exactly this sequence, since the three
   * text views share one type and a swap among them would compile unnoticed.
   */
  protected LayoutWidgetComingMsgBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout msgContainer, AppCompatImageView msgVipIcon, RelativeLayout msgLayout,
      AppCompatTextView msgContent, AppCompatTextView msgLevel, AppCompatTextView msgUserName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.msgContainer = msgContainer;
    this.msgVipIcon = msgVipIcon;
    this.msgLayout = msgLayout;
    this.msgContent = msgContent;
    this.msgLevel = msgLevel;
    this.msgUserName = msgUserName;
  }

  public static LayoutWidgetComingMsgBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutWidgetComingMsgBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutWidgetComingMsgBinding bind(@NonNull View view, Object component) {
    // The layout id tells the library which binding class to build for an existing view; the cast
    // relies on that class extending this one.
    return (LayoutWidgetComingMsgBinding)bind(component, view, R.layout.layout_widget_coming_msg);
  }

  @Deprecated
  @NonNull
  public static LayoutWidgetComingMsgBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return (LayoutWidgetComingMsgBinding)inflateInternal(inflater, R.layout.layout_widget_coming_msg, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutWidgetComingMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutWidgetComingMsgBinding inflate(@NonNull LayoutInflater inflater,
      Object component) {
    // A null root and attachToRoot false give a detached view without parent layout parameters.
    return (LayoutWidgetComingMsgBinding)inflateInternal(inflater, R.layout.layout_widget_coming_msg, null, false, component);
  }
}
