/*
 * Holds typed references to the twelve id-bearing views of the activity_complete_info layout and
 * offers static factories that either inflate that layout or attach to a view already inflated
 * from it. Every inflate and bind overload ends in ViewDataBinding.inflateInternal or bind with
 * R.layout.activity_complete_info. The overloads that take no component fill in
 * DataBindingUtil.getDefaultComponent(). The fields are final and set only in the constructor, so
 * a binding's set of views does not change after it is built.
 */
package com.pelridor.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.qualerix.androidx.widget.AppToolBar;
import com.caltevio.mobile.R;
import com.ruffian.library.widget.REditText;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;

/**
 * Declares no layout variables, so all of its state is the view references below.
 */
public abstract class ActivityCompleteInfoBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final RTextView confirmButton;

  @NonNull
  public final REditText inviteCodeInput;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final RLinearLayout femaleLayout;

  @NonNull
  public final RLinearLayout maleLayout;

  @NonNull
  public final AppToolBar toolbar;

  @NonNull
  public final RTextView birthValueText;

  @NonNull
  public final TextView birthTipsText;

  @NonNull
  public final TextView birthTitleText;

  @NonNull
  public final TextView inviteCodeTipText;

  @NonNull
  public final TextView sexTipsText;

  @NonNull
  public final TextView sexTitleText;

  /**
   * Subclasses pass the root, the count of observed local fields, and then one view per field in
   * exactly this order. Swapping two same-typed arguments, such as two of the TextViews, still
   * compiles but wires the wrong view to the field.
   */
  protected ActivityCompleteInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RTextView confirmButton, REditText inviteCodeInput, Guideline guideline,
      RLinearLayout femaleLayout, RLinearLayout maleLayout, AppToolBar toolbar,
      RTextView birthValueText, TextView birthTipsText, TextView birthTitleText,
      TextView inviteCodeTipText, TextView sexTipsText, TextView sexTitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmButton = confirmButton;
    this.inviteCodeInput = inviteCodeInput;
    this.guideline = guideline;
    this.femaleLayout = femaleLayout;
    this.maleLayout = maleLayout;
    this.toolbar = toolbar;
    this.birthValueText = birthValueText;
    this.birthTipsText = birthTipsText;
    this.birthTitleText = birthTitleText;
    this.inviteCodeTipText = inviteCodeTipText;
    this.sexTipsText = sexTipsText;
    this.sexTitleText = sexTitleText;
  }

  @NonNull
  public static ActivityCompleteInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCompleteInfoBinding inflate(@NonNull LayoutInflater inflater,
      Object component) {
    // A null parent with attachToRoot false returns a detached root, so the caller must put
    // getRoot() into a window or container itself.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_complete_info,
                    null, false, component);
  }

  @NonNull
  public static ActivityCompleteInfoBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCompleteInfoBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // When attachToRoot is true the inflated tree is added to root; when it is false, root only
    // supplies layout parameters.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_complete_info, root, attachToRoot, component);
  }

  public static ActivityCompleteInfoBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCompleteInfoBinding bind(@NonNull View view, Object component) {
    // Passes the layout id so bind can match the view to this layout, then casts the result back
    // to this abstract type.
    return (ActivityCompleteInfoBinding)bind(component, view, R.layout.activity_complete_info);
  }
}
