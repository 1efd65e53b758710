/*
 * Holds typed references to the confirm text, mission list, tips and title of the
 * dialog_sign_in_mission layout. The static inflate and bind methods let the data binding library
 * build the concrete subclass, whose constructor passes each view here to be stored in a final
 * field. Overloads without a component argument fall back to DataBindingUtil's default component.
 */
package com.pelridor.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.qualerix.androidx.widget.DrawableTextView;
import com.caltevio.mobile.R;

public abstract class DialogSignInMissionBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final DrawableTextView confirmText;

  @NonNull
  public final RecyclerView missionListView;

  @NonNull
  public final TextView tipsText;

  @NonNull
  public final TextView titleText;

  /**
   * The order is confirm, list, tips, title. tipsText and titleText are both TextView, so swapping
   * them in the subclass call would compile but bind the wrong view.
   */
  protected DialogSignInMissionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DrawableTextView confirmText, RecyclerView missionListView, TextView tipsText,
      TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmText = confirmText;
    this.missionListView = missionListView;
    this.tipsText = tipsText;
    this.titleText = titleText;
  }

  @NonNull
  public static DialogSignInMissionBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogSignInMissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogSignInMissionBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // Inflates dialog_sign_in_mission under root; when attachToRoot is true, the inflated tree is
    // added to root.
    return androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.dialog_sign_in_mission, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogSignInMissionBinding inflate(@NonNull LayoutInflater inflater, Object component) {
    return androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.dialog_sign_in_mission, null, false, component);
  }

  /**
   * Binds to a view already inflated from this layout, without inflating it again.
   */
  public static DialogSignInMissionBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogSignInMissionBinding bind(@NonNull View view, Object component) {
    return (DialogSignInMissionBinding)bind(component, view, R.layout.dialog_sign_in_mission);
  }
}
