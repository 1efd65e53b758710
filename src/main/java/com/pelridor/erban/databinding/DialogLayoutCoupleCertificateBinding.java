/*
 * Gives typed, non-null access to the nineteen id'd views of the dialog_layout_couple_certificate
 * layout. These are two guidelines, six AppCompat image views, three RecycledSVGAImageViews, one
 * RecycledShapeableImageView, a RecyclerView and six text views. An instance comes from inflate,
 * which builds a new view tree, or from bind, which wraps a view already inflated from this
 * layout; both routes end in the data binding library keyed on the layout id. The subclass fills
 * every field once in its constructor, and the binding carries no data variables, so view content
 * is set through these fields.
 */
package com.pelridor.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.caltevio.mobile.R;
import com.caltevio.mobile.ui.widget.view.RecycledSVGAImageView;
import com.pelridor.erban.libcommon.widget.image.RecycledShapeableImageView;

public abstract class DialogLayoutCoupleCertificateBinding extends ViewDataBinding {
  @NonNull
  public final Guideline glBarAv1;

  @NonNull
  public final Guideline glBarAv2;

  @NonNull
  public final AppCompatImageView ivBg;

  @NonNull
  public final AppCompatImageView ivCoupleAvatar;

  @NonNull
  public final RecycledSVGAImageView ivCoupleHeadwear;

  @NonNull
  public final RecycledShapeableImageView ivCpBg;

  @NonNull
  public final AppCompatImageView ivHowToCPPic;

  @NonNull
  public final RecycledSVGAImageView ivMedal;

  @NonNull
  public final AppCompatImageView ivOwnerAvatar;

  @NonNull
  public final RecycledSVGAImageView ivOwnerHeadwear;

  @NonNull
  public final AppCompatImageView rvBg;

  /**
   * No adapter is attached here, so the list shows nothing until one is set on this field.
   */
  @NonNull
  public final RecyclerView rvPrivilege;

  @NonNull
  public final AppCompatTextView tvCoupleNick;

  @NonNull
  public final TextView tvDays;

  @NonNull
  public final AppCompatTextView tvHowToCP;

  @NonNull
  public final AppCompatTextView tvHowToCPDesc;

  @NonNull
  public final AppCompatTextView tvOwnerNick;

  @NonNull
  public final TextView tvRank;

  @NonNull
  public final AppCompatImageView titleView;

  /**
   * Receives the nineteen views in exactly this order. Several neighbours share a type, such as
   * the AppCompatTextView run tvHowToCP, tvHowToCPDesc, tvOwnerNick, so a swapped argument
   * compiles and silently wires the wrong view.
   */
  protected DialogLayoutCoupleCertificateBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Guideline glBarAv1, Guideline glBarAv2, AppCompatImageView ivBg,
      AppCompatImageView ivCoupleAvatar, RecycledSVGAImageView ivCoupleHeadwear,
      RecycledShapeableImageView ivCpBg, AppCompatImageView ivHowToCPPic,
      RecycledSVGAImageView ivMedal, AppCompatImageView ivOwnerAvatar,
      RecycledSVGAImageView ivOwnerHeadwear, AppCompatImageView rvBg, RecyclerView rvPrivilege,
      AppCompatTextView tvCoupleNick, TextView tvDays, AppCompatTextView tvHowToCP,
      AppCompatTextView tvHowToCPDesc, AppCompatTextView tvOwnerNick, TextView tvRank,
      AppCompatImageView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.glBarAv1 = glBarAv1;
    this.glBarAv2 = glBarAv2;
    this.ivBg = ivBg;
    this.ivCoupleAvatar = ivCoupleAvatar;
    this.ivCoupleHeadwear = ivCoupleHeadwear;
    this.ivCpBg = ivCpBg;
    this.ivHowToCPPic = ivHowToCPPic;
    this.ivMedal = ivMedal;
    this.ivOwnerAvatar = ivOwnerAvatar;
    this.ivOwnerHeadwear = ivOwnerHeadwear;
    this.rvBg = rvBg;
    this.rvPrivilege = rvPrivilege;
    this.tvCoupleNick = tvCoupleNick;
    this.tvDays = tvDays;
    this.tvHowToCP = tvHowToCP;
    this.tvHowToCPDesc = tvHowToCPDesc;
    this.tvOwnerNick = tvOwnerNick;
    this.tvRank = tvRank;
    this.titleView = titleView;
  }

  @NonNull
  public static DialogLayoutCoupleCertificateBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Uses the component registered through DataBindingUtil.setDefaultComponent, which is null if
    // none was registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogLayoutCoupleCertificateBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // When attachToRoot is true the inflated tree is added to root. When it is false, root only
    // supplies layout parameters, and the caller must add the view itself.
    return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_layout_couple_certificate, root, attachToRoot, component);
  }

  @NonNull
  public static DialogLayoutCoupleCertificateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogLayoutCoupleCertificateBinding inflate(@NonNull LayoutInflater inflater,
      Object component) {
    // A null parent means the top element's layout_ attributes are dropped until the view is added
    // somewhere.
    return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_layout_couple_certificate, null, false, component);
  }

  public static DialogLayoutCoupleCertificateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogLayoutCoupleCertificateBinding bind(@NonNull View view, Object component) {
    // The library picks the binding class by this layout id, which is why the result can be cast
    // to this type.
    return (DialogLayoutCoupleCertificateBinding)bind(component, view, R.layout.dialog_layout_couple_certificate);
  }
}
