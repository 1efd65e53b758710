/*
 * Holds typed references to the background image, share list, cancel text and title of the
 * dialog_share2 layout. The static inflate and bind methods let the data binding library build the
 * concrete subclass, which passes each view into the protected constructor to be stored in a final
 * field. Overloads without a component argument use DataBindingUtil's default component.
 */
package com.pelridor.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.qualerix.androidx.widget.DrawableTextView;
import com.caltevio.mobile.R;

public abstract class DialogShare2Binding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final AppCompatImageView backgroundImage;

  /**
   * This is only a reference to the list. Its adapter and layout manager are not set here, and a
   * RecyclerView shows no items until both are attached.
   */
  @NonNull
  public final RecyclerView shareListView;

  @NonNull
  public final DrawableTextView cancelText;

  @NonNull
  public final TextView titleText;

  /**
   * Views arrive in field order; the subclass supplies them from slots 1, 3, 4 and 2, in that
   * order.
   */
  protected DialogShare2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView backgroundImage, RecyclerView shareListView,
      DrawableTextView cancelText, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backgroundImage = backgroundImage;
    this.shareListView = shareListView;
    this.cancelText = cancelText;
    this.titleText = titleText;
  }

  @NonNull
  public static DialogShare2Binding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogShare2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogShare2Binding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // Inflates dialog_share2 under root; with attachToRoot false, root only supplies layout
    // params.
    return androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.dialog_share2, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogShare2Binding inflate(@NonNull LayoutInflater inflater, Object component) {
    return androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.dialog_share2, null, false, component);
  }

  public static DialogShare2Binding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogShare2Binding bind(@NonNull View view, Object component) {
    return (DialogShare2Binding)bind(component, view, R.layout.dialog_share2);
  }
}
