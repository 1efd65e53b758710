/*
 * Holds typed references to the views of the dialog_app_evaluate layout and offers static
 * factories that inflate that layout or wrap a view already inflated from it. Every inflate and
 * bind overload ends in a library call with R.layout.dialog_app_evaluate. The library returns the
 * concrete subclass, which fills these final fields once through the protected constructor. The
 * view references are the only state held here.
 */
package com.pelridor.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.noober.background.view.BLEditText;
import com.caltevio.mobile.R;
import com.ruffian.library.widget.RTextView;

import per.wsj.library.AndRatingBar;

public abstract class DialogAppEvaluateBinding extends ViewDataBinding {

  /**
   * Rating control of the layout; like every view field here it is assigned once in the
   * constructor and never changes for the life of the binding.
   */
  @NonNull
  public final AndRatingBar arbEvaluate;

  @NonNull
  public final BLEditText bletInput;

  @NonNull
  public final RTextView bltvNotNow;

  @NonNull
  public final RTextView bltvOpenGp;

  @NonNull
  public final View blvBg;

  @NonNull
  public final ConstraintLayout clDiff;

  @NonNull
  public final ImageView ivTop;

  @NonNull
  public final TextView tvInputCount;

  @NonNull
  public final RTextView tvNotNow;

  @NonNull
  public final RTextView tvSendFeedback;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only a subclass calls this, and each view is stored in parameter order with no checks. Four
   * parameters share the RTextView type, so passing two of them in swapped positions still
   * compiles but binds the wrong widgets.
   */
  protected DialogAppEvaluateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AndRatingBar arbEvaluate, BLEditText bletInput, RTextView bltvNotNow, RTextView bltvOpenGp,
      View blvBg, ConstraintLayout clDiff, ImageView ivTop, TextView tvInputCount,
      RTextView tvNotNow, RTextView tvSendFeedback, TextView tvTips, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arbEvaluate = arbEvaluate;
    this.bletInput = bletInput;
    this.bltvNotNow = bltvNotNow;
    this.bltvOpenGp = bltvOpenGp;
    this.blvBg = blvBg;
    this.clDiff = clDiff;
    this.ivTop = ivTop;
    this.tvInputCount = tvInputCount;
    this.tvNotNow = tvNotNow;
    this.tvSendFeedback = tvSendFeedback;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static DialogAppEvaluateBinding inflate(@NonNull LayoutInflater inflater) {
    // Fills in the default component registered with DataBindingUtil, which is null when none was
    // set, then defers to the component-taking overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogAppEvaluateBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogAppEvaluateBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent, Object component) {
    // The layout id is fixed here, so every overload inflates the same layout; attachToParent
    // decides whether the root is added to parent.
    return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_app_evaluate, parent, attachToParent, component);
  }

  @NonNull
  @Deprecated
  public static DialogAppEvaluateBinding inflate(@NonNull LayoutInflater inflater, Object component) {
    // A null parent with false attach returns a detached root, so the root's layout_ attributes
    // are not resolved against any container.
    return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_app_evaluate, null, false, component);
  }

  public static DialogAppEvaluateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogAppEvaluateBinding bind(@NonNull View view, Object component) {
    // The cast assumes the view belongs to dialog_app_evaluate; a view from another layout does
    // not produce this type.
    return (DialogAppEvaluateBinding)bind(component, view, R.layout.dialog_app_evaluate);
  }
}
