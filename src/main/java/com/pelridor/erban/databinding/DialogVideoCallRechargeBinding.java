/*
 * Gives typed access to the nine views of the dialog_video_call_recharge layout, among them two
 * recharge text views, a reward cover and a constraint-layout Group. The inflate overloads build
 * the layout from its resource and pass the root to bind, which finds each view below that root in
 * a fixed order. The binding is constructed only once every lookup returned non-null, so all its
 * fields can be used directly; the first absent ID instead ends bind with a NullPointerException
 * naming it.
 */
package com.pelridor.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.caltevio.mobile.R;

/**
 * Binds the views of dialog_video_call_recharge.
 */
public final class DialogVideoCallRechargeBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView ivCover;

  @NonNull
  public final TextView btnRecharge;

  @NonNull
  public final TextView btnRewardRecharge;

  /**
   * A Group does not draw anything itself; changing its visibility changes the visibility of every
   * view it references in the layout, so toggling it shows or hides that whole set at once.
   */
  @NonNull
  public final Group groupRewrd;

  /**
   * Bound as a plain View, whatever class the layout gives it; a cast is needed before using
   * subclass methods.
   */
  @NonNull
  public final View group1;

  @NonNull
  public final TextView tvRewardGold;

  @NonNull
  public final TextView tvProdDesc;

  @NonNull
  public final TextView tvRewardRate;

  @NonNull
  public final ImageView ivRewardCover;

  private DialogVideoCallRechargeBinding(@NonNull View rootView, @NonNull AppCompatImageView ivCover, @NonNull TextView btnRecharge, @NonNull TextView btnRewardRecharge, @NonNull Group groupRewrd, @NonNull View group1, @NonNull TextView tvRewardGold, @NonNull TextView tvProdDesc, @NonNull TextView tvRewardRate, @NonNull ImageView ivRewardCover) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.btnRecharge = btnRecharge;
    this.btnRewardRecharge = btnRewardRecharge;
    this.groupRewrd = groupRewrd;
    this.group1 = group1;
    this.tvRewardGold = tvRewardGold;
    this.tvProdDesc = tvProdDesc;
    this.tvRewardRate = tvRewardRate;
    this.ivRewardCover = ivRewardCover;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVideoCallRechargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation passes parent only so matching layout params are generated; the root is attached by
   * addView afterwards, and a true attachToParent with a null parent throws there.
   */
  @NonNull
  public static DialogVideoCallRechargeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_video_call_recharge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up every view and fails on the first one absent, naming its resource ID.
   */
  @NonNull
  public static DialogVideoCallRechargeBinding bind(@NonNull View rootView) {
    int id;
    id = R.id.iv_cover;
    AppCompatImageView ivCover = ViewBindings.findChildViewById(rootView, id);
    if (ivCover == null) {
      throw missing(rootView, id);
    }
    id = R.id.btn_recharge;
    TextView btnRecharge = ViewBindings.findChildViewById(rootView, id);
    if (btnRecharge == null) {
      throw missing(rootView, id);
    }
    id = R.id.btn_reward_recharge;
    TextView btnRewardRecharge = ViewBindings.findChildViewById(rootView, id);
    if (btnRewardRecharge == null) {
      throw missing(rootView, id);
    }
    // The Group is found by ID like any child view, since it is itself a View in the hierarchy.
    id = R.id.group_rewrd;
    Group groupRewrd = ViewBindings.findChildViewById(rootView, id);
    if (groupRewrd == null) {
      throw missing(rootView, id);
    }
    id = R.id.group1;
    View group1 = ViewBindings.findChildViewById(rootView, id);
    if (group1 == null) {
      throw missing(rootView, id);
    }
    id = R.id.tv_reward_gold;
    TextView tvRewardGold = ViewBindings.findChildViewById(rootView, id);
    if (tvRewardGold == null) {
      throw missing(rootView, id);
    }
    id = R.id.tv_prod_desc;
    TextView tvProdDesc = ViewBindings.findChildViewById(rootView, id);
    if (tvProdDesc == null) {
      throw missing(rootView, id);
    }
    id = R.id.tv_reward_rate;
    TextView tvRewardRate = ViewBindings.findChildViewById(rootView, id);
    if (tvRewardRate == null) {
      throw missing(rootView, id);
    }
    id = R.id.iv_reward_cover;
    ImageView ivRewardCover = ViewBindings.findChildViewById(rootView, id);
    if (ivRewardCover == null) {
      throw missing(rootView, id);
    }
    // Argument order must match the constructor's parameter order; five of the arguments share the
    // TextView type, so swapping two of them would still compile.
    return new DialogVideoCallRechargeBinding(rootView, ivCover, btnRecharge, btnRewardRecharge, groupRewrd, group1, tvRewardGold, tvProdDesc, tvRewardRate, ivRewardCover);
  }

  private static NullPointerException missing(View rootView, int id) {
    return new NullPointerException(
        "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
