/*
 * Exposes the eight views of the dialog_layout_multi_video_micro_model_switch layout as typed,
 * non-null fields: three BLImageViews, three AppCompatImageViews, a DrawableTextView and an
 * AppCompatTextView. The static factories either inflate that layout or wrap a view already
 * inflated from it. In both cases the data binding library creates the concrete subclass for the
 * layout id and returns it as this abstract type.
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

import com.qualerix.androidx.widget.DrawableTextView;
import com.noober.background.view.BLImageView;
import com.caltevio.mobile.R;

public abstract class DialogLayoutMultiVideoMicroModelSwitchBinding extends ViewDataBinding {
  @NonNull
  public final BLImageView blImageOne;

  @NonNull
  public final BLImageView blImageTwo;

  @NonNull
  public final AppCompatImageView imageOne;

  @NonNull
  public final AppCompatImageView imageTwo;

  @NonNull
  public final AppCompatImageView imageThree;

  /**
   * blImageThree is declared after imageThree, and the constructor parameters follow the same
   * declaration order.
   */
  @NonNull
  public final BLImageView blImageThree;

  @NonNull
  public final DrawableTextView drawableText;

  @NonNull
  public final AppCompatTextView textView;

  /**
   * Each field is assigned once from the matching parameter. Swapping two same-typed arguments,
   * such as imageOne and imageTwo, still compiles but binds the wrong view.
   */
  protected DialogLayoutMultiVideoMicroModelSwitchBinding(Object _bindingComponent, View _root,
      int _localFieldCount, BLImageView blImageOne, BLImageView blImageTwo,
      AppCompatImageView imageOne, AppCompatImageView imageTwo, AppCompatImageView imageThree,
      BLImageView blImageThree, DrawableTextView drawableText, AppCompatTextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.blImageOne = blImageOne;
    this.blImageTwo = blImageTwo;
    this.imageOne = imageOne;
    this.imageTwo = imageTwo;
    this.imageThree = imageThree;
    this.blImageThree = blImageThree;
    this.drawableText = drawableText;
    this.textView = textView;
  }

  @NonNull
  public static DialogLayoutMultiVideoMicroModelSwitchBinding inflate(
      @NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogLayoutMultiVideoMicroModelSwitchBinding inflate(
      @NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
    // With attachToRoot false, root only provides layout parameters, and the caller must add the
    // returned view itself.
    return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_layout_multi_video_micro_model_switch, root, attachToRoot, component);
  }

  @NonNull
  public static DialogLayoutMultiVideoMicroModelSwitchBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogLayoutMultiVideoMicroModelSwitchBinding inflate(
      @NonNull LayoutInflater inflater, Object component) {
    // A null parent leaves the root detached, with the layout_ attributes of its top element
    // ignored.
    return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_layout_multi_video_micro_model_switch, null, false, component);
  }

  public static DialogLayoutMultiVideoMicroModelSwitchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogLayoutMultiVideoMicroModelSwitchBinding bind(@NonNull View view,
      Object component) {
    // The cast relies on the library building the binding registered for this layout id.
    return (DialogLayoutMultiVideoMicroModelSwitchBinding)bind(component, view, R.layout.dialog_layout_multi_video_micro_model_switch);
  }
}
