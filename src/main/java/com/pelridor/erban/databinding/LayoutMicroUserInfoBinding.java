/*
 * Gives typed access to the ten views of layout_micro_user_info: four AppCompatImageViews, a plain
 * overlay View, a RelativeLayout, an SVGAImageView animation, two AppCompatTextViews and a
 * VipIdView. The protected constructor stores each view once. Static inflate overloads create the
 * layout from scratch, and bind overloads attach to an existing view tree, both through the layout
 * id. Convenience overloads add DataBindingUtil's default component and defer to the deprecated
 * ones, which do the work.
 */
package com.pelridor.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caltevio.mobile.R;
import com.caltevio.mobile.ui.widget.VipIdView;
import com.opensource.svgaplayer.SVGAImageView;

public abstract class LayoutMicroUserInfoBinding extends ViewDataBinding {

  @NonNull
  public final AppCompatImageView levelImage;

  @NonNull
  public final View overlayView;

  @NonNull
  public final AppCompatImageView frameImage;

  @NonNull
  public final AppCompatImageView badgeImage;

  @NonNull
  public final AppCompatImageView statusImage;

  @NonNull
  public final RelativeLayout infoLayout;

  @NonNull
  public final SVGAImageView animationView;

  @NonNull
  public final AppCompatTextView idText;

  /**
   * The implementation fills this field and idText by view id rather than by binding tag, unlike
   * the other eight.
   */
  @NonNull
  public final VipIdView vipIdView;

  @NonNull
  public final AppCompatTextView nameText;

  /**
   * The implementation passes slots in this parameter order, not in slot-index order, so adding or
   * reordering a view means changing both constructors together.
   */
  protected LayoutMicroUserInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView levelImage,
      View overlayView,
      AppCompatImageView frameImage,
      AppCompatImageView badgeImage,
      AppCompatImageView statusImage,
      RelativeLayout infoLayout,
      SVGAImageView animationView,
      AppCompatTextView idText,
      VipIdView vipIdView,
      AppCompatTextView nameText
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.levelImage = levelImage;
    this.overlayView = overlayView;
    this.frameImage = frameImage;
    this.badgeImage = badgeImage;
    this.statusImage = statusImage;
    this.infoLayout = infoLayout;
    this.animationView = animationView;
    this.idText = idText;
    this.vipIdView = vipIdView;
    this.nameText = nameText;
  }

  @NonNull
  public static LayoutMicroUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutMicroUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutMicroUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false gives a detached view tree, and the caller must add it
    // to a hierarchy.
    return inflate(inflater, (android.view.ViewGroup) null, false, component);
  }

  @NonNull
  @Deprecated
  public static LayoutMicroUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding
        .inflateInternal(inflater, R.layout.layout_micro_user_info, root, attachToRoot, component);
  }

  public static LayoutMicroUserInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutMicroUserInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets ViewDataBinding pick the implementation for this view; the cast then
    // narrows the result to this type.
    return (LayoutMicroUserInfoBinding) bind(component, view, R.layout.layout_micro_user_info);
  }
}
