/*
 * Holds typed references to the eighteen child views of the dialog_room_game_func layout so
 * callers need not look them up by ID. Either inflate overload builds the layout and passes its
 * root to bind, which resolves the views in a fixed order and calls the private constructor only
 * once all of them are found. The first absent ID ends bind with a NullPointerException, and a
 * found view of the wrong class fails with a ClassCastException, so a binding never holds a null
 * field.
 */
package com.pelridor.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import com.airbnb.lottie.LottieAnimationView;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.caltevio.mobile.R;
import com.opensource.svgaplayer.SVGAImageView;
import com.tencent.qgame.animplayer.AnimView;

/**
 * Binds the views of dialog_room_game_func.
 */
public final class DialogRoomGameFuncBinding implements ViewBinding {
  /**
   * The view given to bind; getRoot hands it back, and every other field was found below it.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final RecyclerView rvGame;

  @NonNull
  public final ImageView ivAd;

  /**
   * Declared with the animation view's own class; if the layout changes anim_view to another
   * class, bind throws a ClassCastException on assignment instead of reporting a missing view.
   */
  @NonNull
  public final LottieAnimationView animView;

  @NonNull
  public final SVGAImageView ivMedal;

  @NonNull
  public final ImageView ivLock;

  @NonNull
  public final FrameLayout layoutLock;

  /**
   * Kept as a plain View, so any view class under view_red_dot binds without a cast failure.
   */
  @NonNull
  public final View viewRedDot;

  @NonNull
  public final TextView tvAccelerate;

  @NonNull
  public final FrameLayout layoutSeason;

  @NonNull
  public final ImageView ivSeasonArrow;

  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final FrameLayout layoutProgressBg;

  @NonNull
  public final FrameLayout layoutProgress;

  @NonNull
  public final TextView tvExperience;

  @NonNull
  public final FrameLayout layoutGameList;

  @NonNull
  public final FrameLayout layoutNoPermission;

  @NonNull
  public final ImageView viewNoPermissionBg;

  /**
   * Private, so an instance can only come from bind, after every argument was checked for null;
   * the parameter order must match the call at the end of bind.
   */
  private DialogRoomGameFuncBinding(@NonNull View rootView, @NonNull AppCompatImageView ivClose, @NonNull RecyclerView rvGame, @NonNull ImageView ivAd, @NonNull LottieAnimationView animView, @NonNull SVGAImageView ivMedal, @NonNull ImageView ivLock, @NonNull FrameLayout layoutLock, @NonNull View viewRedDot, @NonNull TextView tvAccelerate, @NonNull FrameLayout layoutSeason, @NonNull ImageView ivSeasonArrow, @NonNull TextView tvLevel, @NonNull FrameLayout layoutProgressBg, @NonNull FrameLayout layoutProgress, @NonNull TextView tvExperience, @NonNull FrameLayout layoutGameList, @NonNull FrameLayout layoutNoPermission, @NonNull ImageView viewNoPermissionBg) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.rvGame = rvGame;
    this.ivAd = ivAd;
    this.animView = animView;
    this.ivMedal = ivMedal;
    this.ivLock = ivLock;
    this.layoutLock = layoutLock;
    this.viewRedDot = viewRedDot;
    this.tvAccelerate = tvAccelerate;
    this.layoutSeason = layoutSeason;
    this.ivSeasonArrow = ivSeasonArrow;
    this.tvLevel = tvLevel;
    this.layoutProgressBg = layoutProgressBg;
    this.layoutProgress = layoutProgress;
    this.tvExperience = tvExperience;
    this.layoutGameList = layoutGameList;
    this.layoutNoPermission = layoutNoPermission;
    this.viewNoPermissionBg = viewNoPermissionBg;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so layout_ attributes on the layout's root element are dropped, and
   * the caller must add getRoot to a container itself.
   */
  @NonNull
  public static DialogRoomGameFuncBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater always gets attach false and uses parent only to build matching layout params;
   * attaching is a separate addView, so attachToParent true with a null parent throws a
   * NullPointerException there.
   */
  @NonNull
  public static DialogRoomGameFuncBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_room_game_func, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so when a view is missing the exception comes after the root has
    // already been added to parent.
    return bind(root);
  }

  /**
   * Looks up every view and fails on the first one absent, naming its resource ID.
   */
  @NonNull
  public static DialogRoomGameFuncBinding bind(@NonNull View rootView) {
    // id always holds the ID of the lookup in progress, which is what lets missing name the view
    // that failed.
    int id;
    // Lookups follow field order, so with several views absent only the first is reported; for
    // example, without both rv_game and iv_ad the message names rv_game.
    id = R.id.iv_close;
    AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
    if (ivClose == null) {
      throw missing(rootView, id);
    }
    id = R.id.rv_game;
    RecyclerView rvGame = ViewBindings.findChildViewById(rootView, id);
    if (rvGame == null) {
      throw missing(rootView, id);
    }
    id = R.id.iv_ad;
    ImageView ivAd = ViewBindings.findChildViewById(rootView, id);
    if (ivAd == null) {
      throw missing(rootView, id);
    }
    id = R.id.anim_view;
    LottieAnimationView animView = ViewBindings.findChildViewById(rootView, id);
    if (animView == null) {
      throw missing(rootView, id);
    }
    id = R.id.iv_medal;
    SVGAImageView ivMedal = ViewBindings.findChildViewById(rootView, id);
    if (ivMedal == null) {
      throw missing(rootView, id);
    }
    id = R.id.iv_lock;
    ImageView ivLock = ViewBindings.findChildViewById(rootView, id);
    if (ivLock == null) {
      throw missing(rootView, id);
    }
    id = R.id.layout_lock;
    FrameLayout layoutLock = ViewBindings.findChildViewById(rootView, id);
    if (layoutLock == null) {
      throw missing(rootView, id);
    }
    id = R.id.view_red_dot;
    View viewRedDot = ViewBindings.findChildViewById(rootView, id);
    if (viewRedDot == null) {
      throw missing(rootView, id);
    }
    id = R.id.tv_accelerate;
    TextView tvAccelerate = ViewBindings.findChildViewById(rootView, id);
    if (tvAccelerate == null) {
      throw missing(rootView, id);
    }
    id = R.id.layout_season;
    FrameLayout layoutSeason = ViewBindings.findChildViewById(rootView, id);
    if (layoutSeason == null) {
      throw missing(rootView, id);
    }
    id = R.id.iv_season_arrow;
    ImageView ivSeasonArrow = ViewBindings.findChildViewById(rootView, id);
    if (ivSeasonArrow == null) {
      throw missing(rootView, id);
    }
    id = R.id.tv_level;
    TextView tvLevel = ViewBindings.findChildViewById(rootView, id);
    if (tvLevel == null) {
      throw missing(rootView, id);
    }
    id = R.id.layout_progress_bg;
    FrameLayout layoutProgressBg = ViewBindings.findChildViewById(rootView, id);
    if (layoutProgressBg == null) {
      throw missing(rootView, id);
    }
    id = R.id.layout_progress;
    FrameLayout layoutProgress = ViewBindings.findChildViewById(rootView, id);
    if (layoutProgress == null) {
      throw missing(rootView, id);
    }
    id = R.id.tv_experience;
    TextView tvExperience = ViewBindings.findChildViewById(rootView, id);
    if (tvExperience == null) {
      throw missing(rootView, id);
    }
    id = R.id.layout_game_list;
    FrameLayout layoutGameList = ViewBindings.findChildViewById(rootView, id);
    if (layoutGameList == null) {
      throw missing(rootView, id);
    }
    id = R.id.layout_no_permission;
    FrameLayout layoutNoPermission = ViewBindings.findChildViewById(rootView, id);
    if (layoutNoPermission == null) {
      throw missing(rootView, id);
    }
    id = R.id.view_no_permission_bg;
    ImageView viewNoPermissionBg = ViewBindings.findChildViewById(rootView, id);
    if (viewNoPermissionBg == null) {
      throw missing(rootView, id);
    }
    // Reached only when all eighteen lookups returned non-null.
    return new DialogRoomGameFuncBinding(rootView, ivClose, rvGame, ivAd, animView, ivMedal, ivLock, layoutLock, viewRedDot, tvAccelerate, layoutSeason, ivSeasonArrow, tvLevel, layoutProgressBg, layoutProgress, tvExperience, layoutGameList, layoutNoPermission, viewNoPermissionBg);
  }

  /**
   * Returns the exception instead of throwing it so each call site reads throw missing(...);
   * getResourceName turns the int ID into its package:type/name form for the message.
   */
  private static NullPointerException missing(View rootView, int id) {
    return new NullPointerException(
        "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
