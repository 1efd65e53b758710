/*
 * Gives typed, non-null access to the thirteen id'd views of the dialog_layout_micro_model_switch
 * layout. These are three BLImageViews, three AppCompatImageViews, four AppCompatTextViews, a
 * LinearLayout, a DrawableTextView and a plain TextView. Callers get an instance from inflate,
 * which creates a new view tree, or from bind, which wraps an existing one. Both routes defer to
 * the data binding library keyed on this layout id, and the concrete subclass assigns every field
 * once during construction.
 */
package com.pelridor.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.qualerix.androidx.widget.DrawableTextView;
import com.noober.background.view.BLImageView;
import com.caltevio.mobile.R;

public abstract class DialogLayoutMicroModelSwitchBinding extends ViewDataBinding {
  @NonNull
  public final BLImageView eightChoice;

  @NonNull
  public final AppCompatImageView ivMicroModeFifteenBg;

  @NonNull
  public final AppCompatImageView ivMicroModeTenBg;

  @NonNull
  public final AppCompatImageView ivMicroModeTwentyBg;

  @NonNull
  public final BLImageView ivTwelveChoice;

  @NonNull
  public final BLImageView ivTwentyChoice;

  @NonNull
  public final LinearLayout llMicroModeTwentyBg;

  @NonNull
  public final DrawableTextView tvConfirm;

  @NonNull
  public final AppCompatTextView tvEightTitle;

  @NonNull
  public final TextView tvRoomLevelLimit;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvTwelveTitle;

  @NonNull
  public final AppCompatTextView tvTwentyTitle;

  /**
   * Views arrive in this exact parameter order. Runs of the same type, such as the three
   * AppCompatImageView backgrounds or the AppCompatTextView titles, let a swapped argument compile
   * and attach the wrong view to a field.
   */
  protected DialogLayoutMicroModelSwitchBinding(Object _bindingComponent, View _root,
      int _localFieldCount, BLImageView eightChoice, AppCompatImageView ivMicroModeFifteenBg,
      AppCompatImageView ivMicroModeTenBg, AppCompatImageView ivMicroModeTwentyBg,
      BLImageView ivTwelveChoice, BLImageView ivTwentyChoice, LinearLayout llMicroModeTwentyBg,
      DrawableTextView tvConfirm, AppCompatTextView tvEightTitle, TextView tvRoomLevelLimit,
      AppCompatTextView tvTitle, AppCompatTextView tvTwelveTitle, AppCompatTextView tvTwentyTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.eightChoice = eightChoice;
    this.ivMicroModeFifteenBg = ivMicroModeFifteenBg;
    this.ivMicroModeTenBg = ivMicroModeTenBg;
    this.ivMicroModeTwentyBg = ivMicroModeTwentyBg;
    this.ivTwelveChoice = ivTwelveChoice;
    this.ivTwentyChoice = ivTwentyChoice;
    this.llMicroModeTwentyBg = llMicroModeTwentyBg;
    this.tvConfirm = tvConfirm;
    this.tvEightTitle = tvEightTitle;
    this.tvRoomLevelLimit = tvRoomLevelLimit;
    this.tvTitle = tvTitle;
    this.tvTwelveTitle = tvTwelveTitle;
    this.tvTwentyTitle = tvTwentyTitle;
  }

  @NonNull
  public static DialogLayoutMicroModelSwitchBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, which stays null unless one was registered through
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogLayoutMicroModelSwitchBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // Inflates the layout into root when attachToRoot is true. Otherwise root only supplies layout
    // parameters, and the returned root view is detached.
    return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_layout_micro_model_switch, root, attachToRoot, component);
  }

  @NonNull
  public static DialogLayoutMicroModelSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogLayoutMicroModelSwitchBinding inflate(@NonNull LayoutInflater inflater,
      Object component) {
    // No parent is passed, so the top element's layout_ attributes are ignored and the view starts
    // detached.
    return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_layout_micro_model_switch, null, false, component);
  }

  public static DialogLayoutMicroModelSwitchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogLayoutMicroModelSwitchBinding bind(@NonNull View view, Object component) {
    // The result is cast to this type because the library chooses the binding class from the
    // layout id given here.
    return (DialogLayoutMicroModelSwitchBinding)bind(component, view, R.layout.dialog_layout_micro_model_switch);
  }
}
