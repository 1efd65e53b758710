/*
 * Exposes the three id'd views of the dialog_lack_of_candy layout as typed, non-null fields. Its
 * static factories either inflate that layout or wrap a view already inflated from it. Each
 * factory ends in the data binding library, which builds the concrete subclass for the layout id
 * and returns it as this abstract type.
 */
package com.pelridor.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caltevio.mobile.R;

public abstract class DialogLackOfCandyBinding extends ViewDataBinding {
  @NonNull
  public final View divider;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvMission;

  /**
   * The fields are assigned once, in the order divider, tvContent, tvMission. tvContent and
   * tvMission are both TextViews, so a caller that swaps them still compiles but wires the wrong
   * view.
   */
  protected DialogLackOfCandyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View divider, TextView tvContent, TextView tvMission) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.tvContent = tvContent;
    this.tvMission = tvMission;
  }

  @NonNull
  public static DialogLackOfCandyBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogLackOfCandyBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_lack_of_candy, root, attachToRoot, component);
  }

  @NonNull
  public static DialogLackOfCandyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogLackOfCandyBinding inflate(@NonNull LayoutInflater inflater,
      Object component) {
    // With a null parent and attachToRoot false, the root comes back detached, and the layout_
    // attributes on its top element are ignored because there is no parent to build layout
    // parameters from.
    return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_lack_of_candy, null, false, component);
  }

  public static DialogLackOfCandyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogLackOfCandyBinding bind(@NonNull View view, Object component) {
    // The cast holds because the library builds the binding registered for this layout id.
    return (DialogLackOfCandyBinding)bind(component, view, R.layout.dialog_lack_of_candy);
  }
}
