/*
 * Gives typed, non-null access to the eight views of dialog_first_recharge_style2, whose root must
 * be a ConstraintLayout. Both inflate overloads route through bind, which resolves the views,
 * casts the root and passes everything to the private constructor. getRoot then returns the
 * ConstraintLayout type directly, so callers need no cast.
 */
package com.pelridor.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.caltevio.mobile.R;
import com.qualerix.androidx.widget.DrawableTextView;

/**
 * Binds the views of dialog_first_recharge_style2.
 */
public final class DialogFirstRechargeStyle2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DrawableTextView tvHour;

  @NonNull
  public final DrawableTextView tvMinute;

  @NonNull
  public final DrawableTextView tvSecond;

  @NonNull
  public final TextView tvProdDesc;

  @NonNull
  public final AppCompatTextView tvOriginPurse;

  @NonNull
  public final AppCompatTextView tvDiscount;

  @NonNull
  public final TextView btnRecharge;

  @NonNull
  public final FrameLayout rewardContainer;

  private DialogFirstRechargeStyle2Binding(@NonNull ConstraintLayout rootView, @NonNull DrawableTextView tvHour, @NonNull DrawableTextView tvMinute, @NonNull DrawableTextView tvSecond, @NonNull TextView tvProdDesc, @NonNull AppCompatTextView tvOriginPurse, @NonNull AppCompatTextView tvDiscount, @NonNull TextView btnRecharge, @NonNull FrameLayout rewardContainer) {
    this.rootView = rootView;
    this.tvHour = tvHour;
    this.tvMinute = tvMinute;
    this.tvSecond = tvSecond;
    this.tvProdDesc = tvProdDesc;
    this.tvOriginPurse = tvOriginPurse;
    this.tvDiscount = tvDiscount;
    this.btnRecharge = btnRecharge;
    this.rewardContainer = rewardContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFirstRechargeStyle2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFirstRechargeStyle2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout root, not the parent, is returned and bound; the
    // parent, which must be non-null when attachToParent is true, is joined afterwards by addView.
    View root = inflater.inflate(R.layout.dialog_first_recharge_style2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up every view and fails on the first one absent, naming its resource ID.
   */
  @NonNull
  public static DialogFirstRechargeStyle2Binding bind(@NonNull View rootView) {
    int id;
    id = R.id.tv_hour;
    // The three countdown views are DrawableTextView. The generic lookup casts at this assignment,
    // so a view under this ID of another class throws ClassCastException rather than being
    // reported as missing.
    DrawableTextView tvHour = ViewBindings.findChildViewById(rootView, id);
    if (tvHour == null) {
      throw missing(rootView, id);
    }
    id = R.id.tv_minute;
    DrawableTextView tvMinute = ViewBindings.findChildViewById(rootView, id);
    if (tvMinute == null) {
      throw missing(rootView, id);
    }
    id = R.id.tv_second;
    DrawableTextView tvSecond = ViewBindings.findChildViewById(rootView, id);
    if (tvSecond == null) {
      throw missing(rootView, id);
    }
    id = R.id.tv_prod_desc;
    TextView tvProdDesc = ViewBindings.findChildViewById(rootView, id);
    if (tvProdDesc == null) {
      throw missing(rootView, id);
    }
    id = R.id.tv_origin_purse;
    // tvOriginPurse and tvDiscount are AppCompatTextView while tvProdDesc and btnRecharge are
    // plain TextView; each declared type must be the layout view's class or one of its supertypes.
    AppCompatTextView tvOriginPurse = ViewBindings.findChildViewById(rootView, id);
    if (tvOriginPurse == null) {
      throw missing(rootView, id);
    }
    id = R.id.tv_discount;
    AppCompatTextView tvDiscount = ViewBindings.findChildViewById(rootView, id);
    if (tvDiscount == null) {
      throw missing(rootView, id);
    }
    id = R.id.btn_recharge;
    TextView btnRecharge = ViewBindings.findChildViewById(rootView, id);
    if (btnRecharge == null) {
      throw missing(rootView, id);
    }
    id = R.id.reward_container;
    FrameLayout rewardContainer = ViewBindings.findChildViewById(rootView, id);
    if (rewardContainer == null) {
      throw missing(rootView, id);
    }
    // The root cast runs only after all eight lookups succeed, so a missing view is reported
    // before a root that is not a ConstraintLayout would throw ClassCastException.
    return new DialogFirstRechargeStyle2Binding((ConstraintLayout) rootView, tvHour, tvMinute, tvSecond, tvProdDesc, tvOriginPurse, tvDiscount, btnRecharge, rewardContainer);
  }

  /**
   * Returns the exception for the caller to throw, so each check in bind reads as a throw
   * statement; the message uses the resource name, not the integer ID.
   */
  private static NullPointerException missing(View rootView, int id) {
    return new NullPointerException(
        "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
