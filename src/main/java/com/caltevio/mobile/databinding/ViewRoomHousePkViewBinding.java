/*
 * Gives typed access to the thirty child views of the view_room_house_pk_view layout: mini and
 * full containers, each side's avatars, headwear and animation views, three rank slots per side,
 * two countdowns, two score bars and a rule button. inflate builds the layout and hands its root
 * to bind, which finds each view by ID in a fixed order and throws on the first absent one. Only
 * when all thirty are found does the private constructor store them, so a binding never holds a
 * null field.
 */
package com.caltevio.mobile.databinding;

import com.caltevio.mobile.room.avroom.widget.audiopk.PKProgressBar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import com.makeramen.roundedimageview.RoundedImageView;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.caltevio.mobile.R;
import com.opensource.svgaplayer.SVGAImageView;

/**
 * Binds the views of view_room_house_pk_view.
 */
public final class ViewRoomHousePkViewBinding implements ViewBinding {
  /**
   * Typed as plain View, so bind takes any root type and, unlike a binding whose root is a layout
   * class, has no cast that can fail.
   */
  @NonNull
  private final View rootView;

  /**
   * This binding neither shows nor hides miniLayout or fullLayout; which of the two is visible is
   * left to whoever holds the binding.
   */
  @NonNull
  public final FrameLayout miniLayout;

  /**
   * Typed as plain View, so any view class carrying this ID passes the lookup.
   */
  @NonNull
  public final View leftAnimView;

  @NonNull
  public final View rightAnimView;

  /**
   * Each side has two headwear views, an SVGAImageView and an ImageView, and bind requires both to
   * be present.
   */
  @NonNull
  public final SVGAImageView svgaLeftHeadwear;

  @NonNull
  public final ImageView ivLeftHeadwear;

  @NonNull
  public final SVGAImageView svgaRightHeadwear;

  @NonNull
  public final ImageView ivRightHeadwear;

  /**
   * Avatars come in pairs per side, a regular one here and a mini one below, all four plain
   * ImageViews.
   */
  @NonNull
  public final ImageView ivLeftAvatar;

  @NonNull
  public final ImageView ivRightAvatar;

  @NonNull
  public final ImageView ivLeftMiniAvatar;

  @NonNull
  public final ImageView ivRightMiniAvatar;

  /**
   * Rank slots 1 to 3 pair a RoundedImageView with a TextView on each side, twelve fields in all,
   * declared left side first.
   */
  @NonNull
  public final RoundedImageView ivLeftRank1;

  @NonNull
  public final TextView tvLeftRank1;

  @NonNull
  public final RoundedImageView ivLeftRank2;

  @NonNull
  public final TextView tvLeftRank2;

  @NonNull
  public final RoundedImageView ivLeftRank3;

  @NonNull
  public final TextView tvLeftRank3;

  @NonNull
  public final RoundedImageView ivRightRank1;

  @NonNull
  public final TextView tvRightRank1;

  @NonNull
  public final RoundedImageView ivRightRank2;

  @NonNull
  public final TextView tvRightRank2;

  @NonNull
  public final RoundedImageView ivRightRank3;

  @NonNull
  public final TextView tvRightRank3;

  @NonNull
  public final ImageView ivVs;

  @NonNull
  public final FrameLayout fullLayout;

  @NonNull
  public final TextView tvCountDown;

  @NonNull
  public final TextView tvMiniCountDown;

  @NonNull
  public final PKProgressBar pkScoreBar;

  @NonNull
  public final PKProgressBar pkScoreBarSmall;

  @NonNull
  public final ImageView ruleButton;

  /**
   * Arguments follow the order of the fields and of bind's lookups; many share a type, so swapping
   * two of one type would compile and silently bind the wrong view.
   */
  private ViewRoomHousePkViewBinding(@NonNull View rootView, @NonNull FrameLayout miniLayout, @NonNull View leftAnimView, @NonNull View rightAnimView, @NonNull SVGAImageView svgaLeftHeadwear, @NonNull ImageView ivLeftHeadwear, @NonNull SVGAImageView svgaRightHeadwear, @NonNull ImageView ivRightHeadwear, @NonNull ImageView ivLeftAvatar, @NonNull ImageView ivRightAvatar, @NonNull ImageView ivLeftMiniAvatar, @NonNull ImageView ivRightMiniAvatar, @NonNull RoundedImageView ivLeftRank1, @NonNull TextView tvLeftRank1, @NonNull RoundedImageView ivLeftRank2, @NonNull TextView tvLeftRank2, @NonNull RoundedImageView ivLeftRank3, @NonNull TextView tvLeftRank3, @NonNull RoundedImageView ivRightRank1, @NonNull TextView tvRightRank1, @NonNull RoundedImageView ivRightRank2, @NonNull TextView tvRightRank2, @NonNull RoundedImageView ivRightRank3, @NonNull TextView tvRightRank3, @NonNull ImageView ivVs, @NonNull FrameLayout fullLayout, @NonNull TextView tvCountDown, @NonNull TextView tvMiniCountDown, @NonNull PKProgressBar pkScoreBar, @NonNull PKProgressBar pkScoreBarSmall, @NonNull ImageView ruleButton) {
    this.rootView = rootView;
    this.miniLayout = miniLayout;
    this.leftAnimView = leftAnimView;
    this.rightAnimView = rightAnimView;
    this.svgaLeftHeadwear = svgaLeftHeadwear;
    this.ivLeftHeadwear = ivLeftHeadwear;
    this.svgaRightHeadwear = svgaRightHeadwear;
    this.ivRightHeadwear = ivRightHeadwear;
    this.ivLeftAvatar = ivLeftAvatar;
    this.ivRightAvatar = ivRightAvatar;
    this.ivLeftMiniAvatar = ivLeftMiniAvatar;
    this.ivRightMiniAvatar = ivRightMiniAvatar;
    this.ivLeftRank1 = ivLeftRank1;
    this.tvLeftRank1 = tvLeftRank1;
    this.ivLeftRank2 = ivLeftRank2;
    this.tvLeftRank2 = tvLeftRank2;
    this.ivLeftRank3 = ivLeftRank3;
    this.tvLeftRank3 = tvLeftRank3;
    this.ivRightRank1 = ivRightRank1;
    this.tvRightRank1 = tvRightRank1;
    this.ivRightRank2 = ivRightRank2;
    this.tvRightRank2 = tvRightRank2;
    this.ivRightRank3 = ivRightRank3;
    this.tvRightRank3 = tvRightRank3;
    this.ivVs = ivVs;
    this.fullLayout = fullLayout;
    this.tvCountDown = tvCountDown;
    this.tvMiniCountDown = tvMiniCountDown;
    this.pkScoreBar = pkScoreBar;
    this.pkScoreBarSmall = pkScoreBarSmall;
    this.ruleButton = ruleButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRoomHousePkViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's XML layout params cannot be resolved against one and the
    // view is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRoomHousePkViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false even when attaching is asked for: inflating with attach true
    // would return the parent, and bind needs the layout's own root.
    View root = inflater.inflate(R.layout.view_room_house_pk_view, parent, false);
    // A null parent with attachToParent true makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up every view and fails on the first one absent, naming its resource ID.
   */
  @NonNull
  public static ViewRoomHousePkViewBinding bind(@NonNull View rootView) {
    // id always holds the ID being searched for, so missing can name it; each block sets it before
    // its lookup.
    int id;
    id = R.id.mini_layout;
    // findChildViewById searches the root's descendants; a view with the ID but of another class
    // fails at the assignment with a ClassCastException, before the null check.
    FrameLayout miniLayout = ViewBindings.findChildViewById(rootView, id);
    if (miniLayout == null) {
      // Throws at once, skipping the later lookups, so only the first absent view in this order is
      // reported: with both mini_layout and rule_button absent, the message names mini_layout.
      throw missing(rootView, id);
    }
    id = R.id.left_anim_view;
    View leftAnimView = ViewBindings.findChildViewById(rootView, id);
    if (leftAnimView == null) {
      throw missing(rootView, id);
    }
    id = R.id.right_anim_view;
    View rightAnimView = ViewBindings.findChildViewById(rootView, id);
    if (rightAnimView == null) {
      throw missing(rootView, id);
    }
    id = R.id.svga_left_headwear;
    SVGAImageView svgaLeftHeadwear = ViewBindings.findChildViewById(rootView, id);
    if (svgaLeftHeadwear == null) {
      throw missing(rootView, id);
    }
    id = R.id.iv_left_headwear;
    ImageView ivLeftHeadwear = ViewBindings.findChildViewById(rootView, id);
    if (ivLeftHeadwear == null) {
      throw missing(rootView, id);
    }
    id = R.id.svga_right_headwear;
    SVGAImageView svgaRightHeadwear = ViewBindings.findChildViewById(rootView, id);
    if (svgaRightHeadwear == null) {
      throw missing(rootView, id);
    }
    id = R.id.iv_right_headwear;
    ImageView ivRightHeadwear = ViewBindings.findChildViewById(rootView, id);
    if (ivRightHeadwear == null) {
      throw missing(rootView, id);
    }
    id = R.id.iv_left_avatar;
    ImageView ivLeftAvatar = ViewBindings.findChildViewById(rootView, id);
    if (ivLeftAvatar == null) {
      throw missing(rootView, id);
    }
    id = R.id.iv_right_avatar;
    ImageView ivRightAvatar = ViewBindings.findChildViewById(rootView, id);
    if (ivRightAvatar == null) {
      throw missing(rootView, id);
    }
    id = R.id.iv_left_mini_avatar;
    ImageView ivLeftMiniAvatar = ViewBindings.findChildViewById(rootView, id);
    if (ivLeftMiniAvatar == null) {
      throw missing(rootView, id);
    }
    id = R.id.iv_right_mini_avatar;
    ImageView ivRightMiniAvatar = ViewBindings.findChildViewById(rootView, id);
    if (ivRightMiniAvatar == null) {
      throw missing(rootView, id);
    }
    // The rank lookups run left 1 to 3, then right 1 to 3, image before text in each slot.
    id = R.id.iv_left_rank1;
    RoundedImageView ivLeftRank1 = ViewBindings.findChildViewById(rootView, id);
    if (ivLeftRank1 == null) {
      throw missing(rootView, id);
    }
    id = R.id.tv_left_rank1;
    TextView tvLeftRank1 = ViewBindings.findChildViewById(rootView, id);
    if (tvLeftRank1 == null) {
      throw missing(rootView, id);
    }
    id = R.id.iv_left_rank2;
    RoundedImageView ivLeftRank2 = ViewBindings.findChildViewById(rootView, id);
    if (ivLeftRank2 == null) {
      throw missing(rootView, id);
    }
    id = R.id.tv_left_rank2;
    TextView tvLeftRank2 = ViewBindings.findChildViewById(rootView, id);
    if (tvLeftRank2 == null) {
      throw missing(rootView, id);
    }
    id = R.id.iv_left_rank3;
    RoundedImageView ivLeftRank3 = ViewBindings.findChildViewById(rootView, id);
    if (ivLeftRank3 == null) {
      throw missing(rootView, id);
    }
    id = R.id.tv_left_rank3;
    TextView tvLeftRank3 = ViewBindings.findChildViewById(rootView, id);
    if (tvLeftRank3 == null) {
      throw missing(rootView, id);
    }
    id = R.id.iv_right_rank1;
    RoundedImageView ivRightRank1 = ViewBindings.findChildViewById(rootView, id);
    if (ivRightRank1 == null) {
      throw missing(rootView, id);
    }
    id = R.id.tv_right_rank1;
    TextView tvRightRank1 = ViewBindings.findChildViewById(rootView, id);
    if (tvRightRank1 == null) {
      throw missing(rootView, id);
    }
    id = R.id.iv_right_rank2;
    RoundedImageView ivRightRank2 = ViewBindings.findChildViewById(rootView, id);
    if (ivRightRank2 == null) {
      throw missing(rootView, id);
    }
    id = R.id.tv_right_rank2;
    TextView tvRightRank2 = ViewBindings.findChildViewById(rootView, id);
    if (tvRightRank2 == null) {
      throw missing(rootView, id);
    }
    id = R.id.iv_right_rank3;
    RoundedImageView ivRightRank3 = ViewBindings.findChildViewById(rootView, id);
    if (ivRightRank3 == null) {
      throw missing(rootView, id);
    }
    id = R.id.tv_right_rank3;
    TextView tvRightRank3 = ViewBindings.findChildViewById(rootView, id);
    if (tvRightRank3 == null) {
      throw missing(rootView, id);
    }
    id = R.id.iv_vs;
    ImageView ivVs = ViewBindings.findChildViewById(rootView, id);
    if (ivVs == null) {
      throw missing(rootView, id);
    }
    id = R.id.full_layout;
    FrameLayout fullLayout = ViewBindings.findChildViewById(rootView, id);
    if (fullLayout == null) {
      throw missing(rootView, id);
    }
    // tvCountDown and tvMiniCountDown are both required; bind makes no distinction between views
    // of the mini and full groups.
    id = R.id.tv_count_down;
    TextView tvCountDown = ViewBindings.findChildViewById(rootView, id);
    if (tvCountDown == null) {
      throw missing(rootView, id);
    }
    id = R.id.tv_mini_count_down;
    TextView tvMiniCountDown = ViewBindings.findChildViewById(rootView, id);
    if (tvMiniCountDown == null) {
      throw missing(rootView, id);
    }
    // PKProgressBar is an app widget; the generic lookup returns it like any other View subtype.
    id = R.id.pk_score_bar;
    PKProgressBar pkScoreBar = ViewBindings.findChildViewById(rootView, id);
    if (pkScoreBar == null) {
      throw missing(rootView, id);
    }
    id = R.id.pk_score_bar_small;
    PKProgressBar pkScoreBarSmall = ViewBindings.findChildViewById(rootView, id);
    if (pkScoreBarSmall == null) {
      throw missing(rootView, id);
    }
    // rule_button is the last lookup, so its absence is reported only when every other view is
    // present.
    id = R.id.rule_button;
    ImageView ruleButton = ViewBindings.findChildViewById(rootView, id);
    if (ruleButton == null) {
      throw missing(rootView, id);
    }
    // Reached only when all thirty lookups succeeded, matching the @NonNull on every field.
    return new ViewRoomHousePkViewBinding(rootView, miniLayout, leftAnimView, rightAnimView, svgaLeftHeadwear, ivLeftHeadwear, svgaRightHeadwear, ivRightHeadwear, ivLeftAvatar, ivRightAvatar, ivLeftMiniAvatar, ivRightMiniAvatar, ivLeftRank1, tvLeftRank1, ivLeftRank2, tvLeftRank2, ivLeftRank3, tvLeftRank3, ivRightRank1, tvRightRank1, ivRightRank2, tvRightRank2, ivRightRank3, tvRightRank3, ivVs, fullLayout, tvCountDown, tvMiniCountDown, pkScoreBar, pkScoreBarSmall, ruleButton);
  }

  /**
   * Builds the exception instead of throwing it, so each call site writes throw and the compiler
   * knows the branch ends; getResourceName gives the full package:type/entry name, so the message
   * ends in id/mini_layout for that view.
   */
  private static NullPointerException missing(View rootView, int id) {
    return new NullPointerException(
        "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
