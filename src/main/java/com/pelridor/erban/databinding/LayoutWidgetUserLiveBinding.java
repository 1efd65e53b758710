/*
 * Exposes the wave image and the live text of layout_widget_user_live and gives static bind and
 * inflate entry points for that layout. Calls without a component use DataBindingUtil's default
 * component and forward to the deprecated overloads, which pass this layout's resource id to
 * ViewDataBinding.
 */
package com.pelridor.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caltevio.mobile.R;

public abstract class LayoutWidgetUserLiveBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView waveIcon;

  @NonNull
  public final AppCompatTextView liveText;

  /**
   * The image comes before the text in the parameter list; the types differ, so a swap would not
   * compile.
   */
  protected LayoutWidgetUserLiveBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView waveIcon, AppCompatTextView liveText) {
    // The base class is initialised before the two view fields are stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.waveIcon = waveIcon;
    this.liveText = liveText;
  }

  /**
   * Binds an existing view through the default component.
   */
  public static LayoutWidgetUserLiveBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutWidgetUserLiveBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false the root only supplies layout parameters and the new view is not
    // added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutWidgetUserLiveBinding bind(@NonNull View view, Object component) {
    // The result is cast, which assumes the binding found for this layout id is a subclass of this
    // type.
    return (LayoutWidgetUserLiveBinding) ViewDataBinding.bind(component, view, R.layout.layout_widget_user_live);
  }

  @Deprecated
  @NonNull
  public static LayoutWidgetUserLiveBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // The explicit type argument makes inflateInternal return the binding already typed.
    return ViewDataBinding.<LayoutWidgetUserLiveBinding>inflateInternal(inflater, R.layout.layout_widget_user_live, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutWidgetUserLiveBinding inflate(@NonNull LayoutInflater inflater) {
    // For callers with no parent container; it reaches the overload that passes a null root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutWidgetUserLiveBinding inflate(@NonNull LayoutInflater inflater,
      Object component) {
    // A null root with attachToRoot false leaves the view detached, so the caller must attach it.
    return ViewDataBinding.<LayoutWidgetUserLiveBinding>inflateInternal(inflater, R.layout.layout_widget_user_live, null, false, component);
  }
}
