/*
 * Exposes typed references to the thirty-six id-bearing views of the activity_cp_space layout and
 * offers static factories that create or attach a binding for that layout. Among the views are
 * click views, avatar and medal images, reward and privilege lists, spacers and three pagers. Each
 * inflate and bind overload funnels into ViewDataBinding.inflateInternal or bind with
 * R.layout.activity_cp_space. The overloads that take no component supply
 * DataBindingUtil.getDefaultComponent(). The fields are final and filled only in the constructor,
 * so a binding's set of views never changes after it is built.
 */
package com.pelridor.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.legacy.widget.Space;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.qualerix.androidx.widget.AppToolBar;
import com.caltevio.mobile.R;
import com.caltevio.mobile.ui.widget.view.AutoScrollRecyclerView;
import com.caltevio.mobile.ui.widget.view.ClickView;
import com.caltevio.mobile.ui.widget.view.RecycledSVGAImageView;

/**
 * Declares no layout variables; its whole state is the view references below.
 */
public abstract class ActivityCpSpaceBinding extends androidx.databinding.ViewDataBinding {
  /**
   * The eight ClickView fields below share one type, so the constructor cannot detect two of them
   * passed in swapped order.
   */
  @NonNull
  public final ClickView bindButton;

  @NonNull
  public final ClickView meButton;

  @NonNull
  public final ClickView moreButton;

  @NonNull
  public final ClickView petsLeftButton;

  @NonNull
  public final ClickView petsRightButton;

  @NonNull
  public final ClickView ruleButton;

  @NonNull
  public final ClickView switchCpButton;

  @NonNull
  public final ClickView switchPetButton;

  @NonNull
  public final FrameLayout meFrameLayout;

  @NonNull
  public final AppCompatImageView avatar1Image;

  @NonNull
  public final RecycledSVGAImageView avatar1WearImage;

  @NonNull
  public final AppCompatImageView avatar2Image;

  @NonNull
  public final RecycledSVGAImageView avatar2WearImage;

  @NonNull
  public final AppCompatImageView cpShowImage;

  /**
   * Typed as AppCompatTextView despite its name, so code using it gets text view methods, not
   * image ones.
   */
  @NonNull
  public final AppCompatTextView cpShowTextImage;

  @NonNull
  public final RecycledSVGAImageView medalImage;

  @NonNull
  public final AppCompatTextView name1Text;

  @NonNull
  public final AppCompatTextView name2Text;

  @NonNull
  public final AppCompatImageView privilegeBgImage;

  @NonNull
  public final AppCompatImageView privilegeHeadImage;

  @NonNull
  public final AppCompatImageView rewardBgImage;

  @NonNull
  public final AppCompatImageView rewardHeadImage;

  @NonNull
  public final RecyclerView privilegeList;

  @NonNull
  public final AutoScrollRecyclerView rewardList;

  /**
   * The six androidx.legacy Space fields draw nothing. They are exposed so that their size or
   * layout params can be read or changed from code.
   */
  @NonNull
  public final Space avatarSpace;

  @NonNull
  public final Space spaceB;

  @NonNull
  public final Space eggSpace;

  @NonNull
  public final Space medalSpace;

  @NonNull
  public final Space privilegeTopSpace;

  @NonNull
  public final Space rewardTopSpace;

  @NonNull
  public final AppToolBar toolbar;

  @NonNull
  public final TextView cpDayText;

  @NonNull
  public final AppCompatImageView cpTimeBgImage;

  /**
   * The three ViewPager2 fields show no pages until code sets an adapter on each of them.
   */
  @NonNull
  public final ViewPager2 headerPager;

  @NonNull
  public final ViewPager2 levelPager;

  @NonNull
  public final ViewPager2 petsPager;

  /**
   * Takes the root, the observed field count, and then all 36 views in field order. A subclass
   * must pass them in exactly this order, because same-typed neighbours such as the ClickViews or
   * the Spaces still compile when swapped.
   */
  protected ActivityCpSpaceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ClickView bindButton, ClickView meButton, ClickView moreButton, ClickView petsLeftButton,
      ClickView petsRightButton, ClickView ruleButton, ClickView switchCpButton,
      ClickView switchPetButton, FrameLayout meFrameLayout, AppCompatImageView avatar1Image,
      RecycledSVGAImageView avatar1WearImage, AppCompatImageView avatar2Image,
      RecycledSVGAImageView avatar2WearImage, AppCompatImageView cpShowImage,
      AppCompatTextView cpShowTextImage, RecycledSVGAImageView medalImage, AppCompatTextView name1Text,
      AppCompatTextView name2Text, AppCompatImageView privilegeBgImage,
      AppCompatImageView privilegeHeadImage, AppCompatImageView rewardBgImage,
      AppCompatImageView rewardHeadImage, RecyclerView privilegeList,
      AutoScrollRecyclerView rewardList, Space avatarSpace, Space spaceB, Space eggSpace,
      Space medalSpace, Space privilegeTopSpace, Space rewardTopSpace, AppToolBar toolbar,
      TextView cpDayText, AppCompatImageView cpTimeBgImage, ViewPager2 headerPager,
      ViewPager2 levelPager, ViewPager2 petsPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bindButton = bindButton;
    this.meButton = meButton;
    this.moreButton = moreButton;
    this.petsLeftButton = petsLeftButton;
    this.petsRightButton = petsRightButton;
    this.ruleButton = ruleButton;
    this.switchCpButton = switchCpButton;
    this.switchPetButton = switchPetButton;
    this.meFrameLayout = meFrameLayout;
    this.avatar1Image = avatar1Image;
    this.avatar1WearImage = avatar1WearImage;
    this.avatar2Image = avatar2Image;
    this.avatar2WearImage = avatar2WearImage;
    this.cpShowImage = cpShowImage;
    this.cpShowTextImage = cpShowTextImage;
    this.medalImage = medalImage;
    this.name1Text = name1Text;
    this.name2Text = name2Text;
    this.privilegeBgImage = privilegeBgImage;
    this.privilegeHeadImage = privilegeHeadImage;
    this.rewardBgImage = rewardBgImage;
    this.rewardHeadImage = rewardHeadImage;
    this.privilegeList = privilegeList;
    this.rewardList = rewardList;
    this.avatarSpace = avatarSpace;
    this.spaceB = spaceB;
    this.eggSpace = eggSpace;
    this.medalSpace = medalSpace;
    this.privilegeTopSpace = privilegeTopSpace;
    this.rewardTopSpace = rewardTopSpace;
    this.toolbar = toolbar;
    this.cpDayText = cpDayText;
    this.cpTimeBgImage = cpTimeBgImage;
    this.headerPager = headerPager;
    this.levelPager = levelPager;
    this.petsPager = petsPager;
  }

  @NonNull
  public static ActivityCpSpaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCpSpaceBinding inflate(@NonNull LayoutInflater inflater, Object component) {
    // Inflates with no parent and without attaching, so the caller owns placing getRoot() into a
    // container or content view.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_cp_space, null, false, component);
  }

  @NonNull
  public static ActivityCpSpaceBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCpSpaceBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // attachToRoot true adds the inflated tree to root; false uses root only for layout params.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_cp_space, root, attachToRoot, component);
  }

  public static ActivityCpSpaceBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCpSpaceBinding bind(@NonNull View view, Object component) {
    // Hands the view and the layout id to the shared binding lookup, then casts the result back to
    // this type.
    return (ActivityCpSpaceBinding)bind(component, view, R.layout.activity_cp_space);
  }
}
