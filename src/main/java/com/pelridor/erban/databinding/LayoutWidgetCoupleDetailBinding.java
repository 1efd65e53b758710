/*
 * Declares the view fields of the couple detail layout and the static entry points that either
 * inflate that layout or bind an existing view to it. Each inflate and bind overload without a
 * component argument forwards to the deprecated overload that takes one, passing DataBindingUtil's
 * default component. Those overloads then delegate to ViewDataBinding with the layout id. A
 * concrete subclass supplies the views to the protected constructor in its fixed parameter order.
 */
package com.pelridor.erban.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caltevio.mobile.R;
import com.caltevio.mobile.ui.widget.view.RecycledSVGAImageView;
import com.pelridor.erban.libcommon.widget.image.RecycledShapeableImageView;

public abstract class LayoutWidgetCoupleDetailBinding extends ViewDataBinding {

  @NonNull
  public final androidx.constraintlayout.widget.Guideline endGuideline;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView backgroundImage;

  @NonNull
  public final RecycledSVGAImageView leftSvga;

  @NonNull
  public final RecycledShapeableImageView avatarImage;

  @NonNull
  public final RecycledSVGAImageView rightSvga;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView badgeImage;

  @NonNull
  public final RecycledSVGAImageView centerSvga;

  @NonNull
  public final TextView nameText;

  /**
   * Arguments are assigned to fields by position. A subclass that passes two views of the same
   * type in swapped order, such as two of the three RecycledSVGAImageView slots, still compiles
   * but wires the wrong view.
   */
  protected LayoutWidgetCoupleDetailBinding(Object bindingComponent, View root, int localFieldCount
      , androidx.constraintlayout.widget.Guideline startGuideline
      , androidx.constraintlayout.widget.Guideline endGuideline
      , androidx.appcompat.widget.AppCompatImageView backgroundImage
      , RecycledSVGAImageView leftSvga
      , RecycledShapeableImageView avatarImage
      , RecycledSVGAImageView rightSvga
      , androidx.appcompat.widget.AppCompatImageView badgeImage
      , RecycledSVGAImageView centerSvga
      , TextView nameText
      ) {
    super(bindingComponent, root, localFieldCount);
    this.startGuideline = startGuideline;
    this.endGuideline = endGuideline;
    this.backgroundImage = backgroundImage;
    this.leftSvga = leftSvga;
    this.avatarImage = avatarImage;
    this.rightSvga = rightSvga;
    this.badgeImage = badgeImage;
    this.centerSvga = centerSvga;
    this.nameText = nameText;
  }

  /**
   * Declared after the constructor, but it is final and assigned there like the other fields.
   */
  @NonNull
  public final androidx.constraintlayout.widget.Guideline startGuideline;

  /**
   * Shorthand for inflating with no parent and the default component.
   */
  @NonNull
  public static LayoutWidgetCoupleDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  @SuppressLint("InflateParams")
  public static LayoutWidgetCoupleDetailBinding inflate(@NonNull LayoutInflater inflater,
      Object bindingComponent) {
    // Passes a null parent and false for attaching, so the root's XML layout params are not
    // resolved against any parent; this is why the InflateParams lint warning is suppressed.
    return ViewDataBinding.inflateInternal(inflater, R.layout.layout_widget_couple_detail, null, false, bindingComponent);
  }

  @NonNull
  public static LayoutWidgetCoupleDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot only takes effect when root is non-null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutWidgetCoupleDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, Object bindingComponent) {
    return ViewDataBinding.<LayoutWidgetCoupleDetailBinding>inflateInternal(inflater, R.layout.layout_widget_couple_detail, root, attachToRoot, bindingComponent);
  }

  public static LayoutWidgetCoupleDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutWidgetCoupleDetailBinding bind(@NonNull View view, Object bindingComponent) {
    // Passes this layout's id along with the view, then casts the result to this binding type.
    return (LayoutWidgetCoupleDetailBinding)bind(bindingComponent, view, R.layout.layout_widget_couple_detail);
  }
}
