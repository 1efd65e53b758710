/*
 * Holds typed references to the views of the room level dialog layout, R.layout.dialog_room_level,
 * so callers reach each widget without looking it up by id. The static inflate and bind methods
 * pass the layout to the data binding library, which builds the concrete subclass. That subclass
 * hands every view to the protected constructor, which stores each one once in a final field.
 * Seven further public fields for buttons and constraint groups are not constructor parameters:
 * the subclass fills them after this constructor returns, so they stay null until then. The
 * overloads without a component argument fall back to DataBindingUtil's default component.
 */
package com.pelridor.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.qualerix.androidx.widget.DrawableTextView;
import com.caltevio.mobile.R;
import com.opensource.svgaplayer.SVGAImageView;

/**
 * Abstract, so instances come only from inflate or bind; these return the concrete subclass, which
 * knows the slot each view id occupies.
 */
public abstract class DialogRoomLevelBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final DrawableTextView signCoinText;

  @NonNull
  public final AppCompatImageView roomCover;

  @NonNull
  public final AppCompatImageView currentLevelIcon;

  @NonNull
  public final AppCompatImageView diamondStateIcon;

  @NonNull
  public final AppCompatImageView levelIcon;

  @NonNull
  public final AppCompatImageView levelBgImage;

  @NonNull
  public final AppCompatImageView levelLogoStand;

  @NonNull
  public final AppCompatImageView levelRuleIcon;

  @NonNull
  public final AppCompatImageView levelSignIcon;

  @NonNull
  public final AppCompatImageView levelUpInfoBg;

  @NonNull
  public final AppCompatImageView memberMoreIcon;

  @NonNull
  public final AppCompatImageView nextLevelIcon;

  @NonNull
  public final AppCompatImageView taskStateIcon;

  @NonNull
  public final AppCompatImageView signRewardNextIcon;

  @NonNull
  public final AppCompatImageView signRewardPrevIcon;

  @NonNull
  public final LinearLayout levelShareLayout;

  @NonNull
  public final LinearLayout levelSignLayout;

  @NonNull
  public final LinearLayout taskLayout;

  @NonNull
  public final NestedScrollView contentScrollView;

  @NonNull
  public final ProgressBar diamondProgressBar;

  @NonNull
  public final ProgressBar taskProgressBar;

  @NonNull
  public final RecyclerView memberListView;

  @NonNull
  public final SVGAImageView levelBgSvga;

  @NonNull
  public final AppCompatTextView currentLevelText;

  @NonNull
  public final AppCompatTextView diamondText;

  /**
   * diamondProgressText, levelSignText, taskProgressText and todaySignEmptyText are plain TextView
   * while the other texts are AppCompatTextView, matching the casts the subclass applies to their
   * slots.
   */
  @NonNull
  public final TextView diamondProgressText;

  @NonNull
  public final AppCompatTextView roomIdText;

  @NonNull
  public final TextView levelSignText;

  @NonNull
  public final AppCompatTextView levelSignRewardText;

  @NonNull
  public final AppCompatTextView levelTitleText;

  @NonNull
  public final AppCompatTextView managerNumText;

  @NonNull
  public final AppCompatTextView memberTitleText;

  @NonNull
  public final AppCompatTextView roomNameText;

  @NonNull
  public final AppCompatTextView nextLevelText;

  @NonNull
  public final AppCompatTextView taskText;

  @NonNull
  public final TextView taskProgressText;

  @NonNull
  public final TextView todaySignEmptyText;

  @NonNull
  public final ViewPager2 signRewardPager;


  // The dialog's buttons and level groups that RoomLevelDialog reads beyond the views above (slots 39 to 45
  // of the Impl): set by the Impl right after this constructor, from the same inflated layout.
  public View btnGiveCoin;
  public View btnBecomeAdmin;
  public View btnMall;
  public View btnActivateBadge;
  /**
   * A ConstraintLayout Group passes its visibility to every view it references, so hiding this one
   * field hides a whole set of views.
   */
  public androidx.constraintlayout.widget.Group curLevelGroup;
  public androidx.constraintlayout.widget.Group nextLevelGroup;
  public View btnTaskLeft;

  /**
   * _localFieldCount is the number of observable fields the superclass tracks; the subclass passes
   * 0. The views follow in the same order as the fields are declared, and the subclass must keep
   * that order because many parameters share a type and a swap would still compile.
   */
  protected DialogRoomLevelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DrawableTextView signCoinText, AppCompatImageView roomCover,
      AppCompatImageView currentLevelIcon, AppCompatImageView diamondStateIcon,
      AppCompatImageView levelIcon, AppCompatImageView levelBgImage,
      AppCompatImageView levelLogoStand, AppCompatImageView levelRuleIcon,
      AppCompatImageView levelSignIcon, AppCompatImageView levelUpInfoBg,
      AppCompatImageView memberMoreIcon, AppCompatImageView nextLevelIcon,
      AppCompatImageView taskStateIcon, AppCompatImageView signRewardNextIcon,
      AppCompatImageView signRewardPrevIcon, LinearLayout levelShareLayout,
      LinearLayout levelSignLayout, LinearLayout taskLayout, NestedScrollView contentScrollView,
      ProgressBar diamondProgressBar, ProgressBar taskProgressBar, RecyclerView memberListView,
      SVGAImageView levelBgSvga, AppCompatTextView currentLevelText, AppCompatTextView diamondText,
      TextView diamondProgressText, AppCompatTextView roomIdText, TextView levelSignText,
      AppCompatTextView levelSignRewardText, AppCompatTextView levelTitleText,
      AppCompatTextView managerNumText, AppCompatTextView memberTitleText,
      AppCompatTextView roomNameText, AppCompatTextView nextLevelText, AppCompatTextView taskText,
      TextView taskProgressText, TextView todaySignEmptyText, ViewPager2 signRewardPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.signCoinText = signCoinText;
    this.roomCover = roomCover;
    this.currentLevelIcon = currentLevelIcon;
    this.diamondStateIcon = diamondStateIcon;
    this.levelIcon = levelIcon;
    this.levelBgImage = levelBgImage;
    this.levelLogoStand = levelLogoStand;
    this.levelRuleIcon = levelRuleIcon;
    this.levelSignIcon = levelSignIcon;
    this.levelUpInfoBg = levelUpInfoBg;
    this.memberMoreIcon = memberMoreIcon;
    this.nextLevelIcon = nextLevelIcon;
    this.taskStateIcon = taskStateIcon;
    this.signRewardNextIcon = signRewardNextIcon;
    this.signRewardPrevIcon = signRewardPrevIcon;
    this.levelShareLayout = levelShareLayout;
    this.levelSignLayout = levelSignLayout;
    this.taskLayout = taskLayout;
    this.contentScrollView = contentScrollView;
    this.diamondProgressBar = diamondProgressBar;
    this.taskProgressBar = taskProgressBar;
    this.memberListView = memberListView;
    this.levelBgSvga = levelBgSvga;
    this.currentLevelText = currentLevelText;
    this.diamondText = diamondText;
    this.diamondProgressText = diamondProgressText;
    this.roomIdText = roomIdText;
    this.levelSignText = levelSignText;
    this.levelSignRewardText = levelSignRewardText;
    this.levelTitleText = levelTitleText;
    this.managerNumText = managerNumText;
    this.memberTitleText = memberTitleText;
    this.roomNameText = roomNameText;
    this.nextLevelText = nextLevelText;
    this.taskText = taskText;
    this.taskProgressText = taskProgressText;
    this.todaySignEmptyText = todaySignEmptyText;
    this.signRewardPager = signRewardPager;
  }

  /**
   * Inflates the layout under root. When attachToRoot is false, root only supplies layout params,
   * as with LayoutInflater.inflate.
   */
  @NonNull
  public static DialogRoomLevelBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and attachToRoot false, so the caller must add the returned root view
   * to a container itself.
   */
  @NonNull
  public static DialogRoomLevelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated overload that takes a caller-supplied DataBindingComponent. inflateInternal
   * inflates dialog_room_level and returns the binding the library created for that layout.
   */
  @Deprecated
  @NonNull
  public static DialogRoomLevelBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.dialog_room_level, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogRoomLevelBinding inflate(@NonNull LayoutInflater inflater, Object component) {
    return androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.dialog_room_level, null, false, component);
  }

  /**
   * Binds to a view already inflated from this layout instead of inflating a new one.
   */
  public static DialogRoomLevelBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogRoomLevelBinding bind(@NonNull View view, Object component) {
    // The library chooses the binding class by layout id, so the cast assumes the view really came
    // from dialog_room_level.
    return (DialogRoomLevelBinding)bind(component, view, R.layout.dialog_room_level);
  }
}
