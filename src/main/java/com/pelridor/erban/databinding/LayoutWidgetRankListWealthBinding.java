/*
 * Holds typed references to the views of the layout_widget_rank_list_wealth layout and gives
 * static ways to get them, either by inflating that layout or by binding a view already inflated
 * from it. Each public bind or inflate method without a component argument fetches
 * DataBindingUtil's default component and forwards to its deprecated counterpart, which passes the
 * layout's resource id to ViewDataBinding. The protected constructor receives every view already
 * located and stores each in a final field, so the references never change after construction; a
 * subclass supplies the views.
 */
package com.pelridor.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caltevio.mobile.R;
import com.caltevio.mobile.ui.home.widget.DynamicView;
import com.caltevio.mobile.ui.widget.VipIdView;
import com.caltevio.mobile.ui.widget.view.ShimmerTextView;
import com.ruffian.library.widget.RTextView;

/**
 * Views form three parallel sets named First, Second and Three or Third, each with an avatar,
 * content background, country, medal and pretty image, a nick text, an ids view, an on-live
 * DynamicView and a Group; only First has a wing image, and only Second and Three have a
 * diamond-count text, while tvCountdown stands outside the sets.
 */
public abstract class LayoutWidgetRankListWealthBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView dtSecondDiamondCount;

  @NonNull
  public final AppCompatTextView dtThreeDiamondCount;

  @NonNull
  public final DynamicView dvOnLiveFirst;

  @NonNull
  public final DynamicView dvOnLiveSecond;

  @NonNull
  public final DynamicView dvOnLiveThree;

  /**
   * A ConstraintLayout Group applies visibility and similar changes to every view it references,
   * so one call on a group field can change a whole set; the members of each group come from the
   * layout XML.
   */
  @NonNull
  public final Group groupFirst;

  @NonNull
  public final Group groupSecond;

  @NonNull
  public final Group groupThree;

  @NonNull
  public final AppCompatImageView ivFirstAvatar;

  @NonNull
  public final AppCompatImageView ivFirstContentBg;

  @NonNull
  public final AppCompatImageView ivFirstCountry;

  @NonNull
  public final AppCompatImageView ivFirstMedal;

  @NonNull
  public final AppCompatImageView ivFirstPretty;

  @NonNull
  public final AppCompatImageView ivFirstWing;

  @NonNull
  public final AppCompatImageView ivSecondAvatar;

  @NonNull
  public final AppCompatImageView ivSecondContentBg;

  @NonNull
  public final AppCompatImageView ivSecondCountry;

  @NonNull
  public final AppCompatImageView ivSecondMedal;

  @NonNull
  public final AppCompatImageView ivSecondPretty;

  @NonNull
  public final AppCompatImageView ivThreeAvatar;

  @NonNull
  public final AppCompatImageView ivThreeContentBg;

  @NonNull
  public final AppCompatImageView ivThreeCountry;

  @NonNull
  public final AppCompatImageView ivThreeMedal;

  @NonNull
  public final AppCompatImageView ivThreePretty;

  @NonNull
  public final RTextView tvCountdown;

  @NonNull
  public final VipIdView tvFirstIdsVip;

  @NonNull
  public final ShimmerTextView tvFirstNick;

  @NonNull
  public final VipIdView tvSecondIdsVip;

  @NonNull
  public final ShimmerTextView tvSecondNick;

  @NonNull
  public final VipIdView tvThirdIdsVip;

  @NonNull
  public final ShimmerTextView tvThreeNick;

  /**
   * Parameter order decides which view lands in which field; many parameters share a type, so
   * passing two of them swapped still compiles but mixes up the fields.
   */
  protected LayoutWidgetRankListWealthBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView dtSecondDiamondCount,
      AppCompatTextView dtThreeDiamondCount, DynamicView dvOnLiveFirst,
      DynamicView dvOnLiveSecond, DynamicView dvOnLiveThree, Group groupFirst, Group groupSecond,
      Group groupThree, AppCompatImageView ivFirstAvatar, AppCompatImageView ivFirstContentBg,
      AppCompatImageView ivFirstCountry, AppCompatImageView ivFirstMedal,
      AppCompatImageView ivFirstPretty, AppCompatImageView ivFirstWing,
      AppCompatImageView ivSecondAvatar, AppCompatImageView ivSecondContentBg,
      AppCompatImageView ivSecondCountry, AppCompatImageView ivSecondMedal,
      AppCompatImageView ivSecondPretty, AppCompatImageView ivThreeAvatar,
      AppCompatImageView ivThreeContentBg, AppCompatImageView ivThreeCountry,
      AppCompatImageView ivThreeMedal, AppCompatImageView ivThreePretty, RTextView tvCountdown,
      VipIdView tvFirstIdsVip, ShimmerTextView tvFirstNick, VipIdView tvSecondIdsVip,
      ShimmerTextView tvSecondNick, VipIdView tvThirdIdsVip, ShimmerTextView tvThreeNick) {
    // The base class is set up with the component, the root view and the count of observed local
    // fields before any view field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.dtSecondDiamondCount = dtSecondDiamondCount;
    this.dtThreeDiamondCount = dtThreeDiamondCount;
    this.dvOnLiveFirst = dvOnLiveFirst;
    this.dvOnLiveSecond = dvOnLiveSecond;
    this.dvOnLiveThree = dvOnLiveThree;
    this.groupFirst = groupFirst;
    this.groupSecond = groupSecond;
    this.groupThree = groupThree;
    this.ivFirstAvatar = ivFirstAvatar;
    this.ivFirstContentBg = ivFirstContentBg;
    this.ivFirstCountry = ivFirstCountry;
    this.ivFirstMedal = ivFirstMedal;
    this.ivFirstPretty = ivFirstPretty;
    this.ivFirstWing = ivFirstWing;
    this.ivSecondAvatar = ivSecondAvatar;
    this.ivSecondContentBg = ivSecondContentBg;
    this.ivSecondCountry = ivSecondCountry;
    this.ivSecondMedal = ivSecondMedal;
    this.ivSecondPretty = ivSecondPretty;
    this.ivThreeAvatar = ivThreeAvatar;
    this.ivThreeContentBg = ivThreeContentBg;
    this.ivThreeCountry = ivThreeCountry;
    this.ivThreeMedal = ivThreeMedal;
    this.ivThreePretty = ivThreePretty;
    this.tvCountdown = tvCountdown;
    this.tvFirstIdsVip = tvFirstIdsVip;
    this.tvFirstNick = tvFirstNick;
    this.tvSecondIdsVip = tvSecondIdsVip;
    this.tvSecondNick = tvSecondNick;
    this.tvThirdIdsVip = tvThirdIdsVip;
    this.tvThreeNick = tvThreeNick;
  }

  /**
   * Binds an already inflated view without a caller-chosen component, relying on the default one.
   */
  public static LayoutWidgetRankListWealthBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutWidgetRankListWealthBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Here root and attachToRoot behave as in LayoutInflater.inflate: with attachToRoot false the
    // root only supplies layout parameters and the new view is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutWidgetRankListWealthBinding bind(@NonNull View view, Object component) {
    // The lookup is keyed by this layout's id, and the result is cast, which assumes the binding
    // found for that id is a subclass of this type.
    return (LayoutWidgetRankListWealthBinding) ViewDataBinding.bind(component, view, R.layout.layout_widget_rank_list_wealth);
  }

  @Deprecated
  @NonNull
  public static LayoutWidgetRankListWealthBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // The explicit type argument lets inflateInternal return the binding already typed, so no cast
    // is needed here.
    return ViewDataBinding.<LayoutWidgetRankListWealthBinding>inflateInternal(inflater, R.layout.layout_widget_rank_list_wealth, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutWidgetRankListWealthBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent at hand, this form goes through the variant that inflates with a null root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutWidgetRankListWealthBinding inflate(@NonNull LayoutInflater inflater,
      Object component) {
    // A null root with attachToRoot false leaves the new view detached and without parent layout
    // parameters, so the caller must add it to a container.
    return ViewDataBinding.<LayoutWidgetRankListWealthBinding>inflateInternal(inflater, R.layout.layout_widget_rank_list_wealth, null, false, component);
  }
}
