/*
 * Exposes the single text view of layout_widget_room_tickets_detail and gives static bind and
 * inflate entry points for that layout. Calls without a component use DataBindingUtil's default
 * component and forward to the deprecated overloads, which pass this layout's resource id to
 * ViewDataBinding.
 */
package com.pelridor.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caltevio.mobile.R;

public abstract class LayoutWidgetRoomTicketsDetailBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView tvTicketsDetail;

  /**
   * tvTicketsDetail is assigned after the base class is initialised and must not be null.
   */
  protected LayoutWidgetRoomTicketsDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView ticketsTitle) {
    // The base class is initialised first, then the argument named ticketsTitle is stored as
    // tvTicketsDetail.
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTicketsDetail = ticketsTitle;
  }

  /**
   * Binds an existing view through the default component.
   */
  public static LayoutWidgetRoomTicketsDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutWidgetRoomTicketsDetailBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false the root only supplies layout parameters and the new view stays
    // detached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutWidgetRoomTicketsDetailBinding bind(@NonNull View view, Object component) {
    // The returned binding is cast, which assumes the binding found for this layout id is a
    // subclass of this type.
    return (LayoutWidgetRoomTicketsDetailBinding) ViewDataBinding.bind(component, view, R.layout.layout_widget_room_tickets_detail);
  }

  @Deprecated
  @NonNull
  public static LayoutWidgetRoomTicketsDetailBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // The explicit type argument makes inflateInternal return the binding already typed.
    return ViewDataBinding.<LayoutWidgetRoomTicketsDetailBinding>inflateInternal(inflater, R.layout.layout_widget_room_tickets_detail, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutWidgetRoomTicketsDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // For callers with no parent container; it reaches the overload that passes a null root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutWidgetRoomTicketsDetailBinding inflate(@NonNull LayoutInflater inflater,
      Object component) {
    // A null root with attachToRoot false leaves the view without a parent or parent layout
    // parameters, so the caller must attach it.
    return ViewDataBinding.<LayoutWidgetRoomTicketsDetailBinding>inflateInternal(inflater, R.layout.layout_widget_room_tickets_detail, null, false, component);
  }
}
