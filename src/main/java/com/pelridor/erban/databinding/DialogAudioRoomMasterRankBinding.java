/*
 * Exposes the twenty-two views of the dialog_audio_room_master_rank layout as typed fields: image
 * views, text views of several kinds, three RecyclerViews, a SmartRefreshLayout and a
 * StatusLayout. It also offers static factories to inflate or wrap that layout. All four inflate
 * overloads and both bind overloads end in a library call with
 * R.layout.dialog_audio_room_master_rank. The library returns the concrete subclass, whose
 * constructor fills the fields once. The default-component overloads fill in DataBindingUtil's
 * default and defer to the component-taking ones marked @Deprecated.
 */
package com.pelridor.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.qualerix.androidx.widget.DrawableTextView;
import com.caltevio.mobile.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.pelridor.erban.libcommon.common.widget.StatusLayout;
import com.pelridor.erban.libcommon.widget.MultiTextView;

public abstract class DialogAudioRoomMasterRankBinding extends ViewDataBinding {

  @NonNull
  public final DrawableTextView dtvLastRankBack;

  @NonNull
  public final DrawableTextView dtvMasterRankBack;

  /**
   * Typed AppCompatTextView while the other dtv fields are DrawableTextView, so code that treats
   * it as a DrawableTextView will not compile.
   */
  @NonNull
  public final AppCompatTextView dtvMasterRankDistance;

  @NonNull
  public final DrawableTextView dtvMasterRankSupportNum;

  @NonNull
  public final DrawableTextView dtvRankCountryBack;

  @NonNull
  public final AppCompatImageView ivMasterRankAvatar;

  @NonNull
  public final AppCompatImageView ivMasterRankAvatarBack;

  /**
   * Spelled as it stands, matching R.id.ivMaterRankCountry in the subclass's id table; callers
   * must use this spelling.
   */
  @NonNull
  public final AppCompatImageView ivMaterRankCountry;

  @NonNull
  public final AppCompatImageView ivRankBackground;

  @NonNull
  public final AppCompatImageView ivRankCountry;

  @NonNull
  public final AppCompatImageView ivRankRule;

  @NonNull
  public final MultiTextView mtvLastRankTitle;

  @NonNull
  public final RecyclerView rvLastRankList;

  /**
   * One of three lists; the subclass takes rvLastRankList, rvMasterRank and rvRankCountryList from
   * slots 10, 13 and 7.
   */
  @NonNull
  public final RecyclerView rvMasterRank;

  @NonNull
  public final RecyclerView rvRankCountryList;

  /**
   * The refresh container comes from slot 12, and the list rvMasterRank from slot 13.
   */
  @NonNull
  public final SmartRefreshLayout srlRankList;

  /**
   * Its layout id is status_layout, with an underscore, unlike this camel-case field.
   */
  @NonNull
  public final StatusLayout statusLayout;

  @NonNull
  public final AppCompatTextView tvMasterRankHot;

  @NonNull
  public final AppCompatTextView tvMasterRankNick;

  @NonNull
  public final AppCompatTextView tvMasterRankPosition;

  @NonNull
  public final DrawableTextView tvRankTime;

  @NonNull
  public final MultiTextView tvRankTitle;

  /**
   * Takes twenty-two views in alphabetical field order, and the subclass must pass them in exactly
   * this order. Several parameters share a type: five DrawableTextView, six AppCompatImageView and
   * four AppCompatTextView. A swap among them compiles but binds the wrong widget.
   */
  protected DialogAudioRoomMasterRankBinding(Object _bindingComponent, View _root,
      int _localFieldCount, DrawableTextView dtvLastRankBack, DrawableTextView dtvMasterRankBack,
      AppCompatTextView dtvMasterRankDistance, DrawableTextView dtvMasterRankSupportNum,
      DrawableTextView dtvRankCountryBack, AppCompatImageView ivMasterRankAvatar,
      AppCompatImageView ivMasterRankAvatarBack, AppCompatImageView ivMaterRankCountry,
      AppCompatImageView ivRankBackground, AppCompatImageView ivRankCountry,
      AppCompatImageView ivRankRule, MultiTextView mtvLastRankTitle, RecyclerView rvLastRankList,
      RecyclerView rvMasterRank, RecyclerView rvRankCountryList,
      SmartRefreshLayout srlRankList, StatusLayout statusLayout, AppCompatTextView tvMasterRankHot,
      AppCompatTextView tvMasterRankNick, AppCompatTextView tvMasterRankPosition,
      DrawableTextView tvRankTime, MultiTextView tvRankTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dtvLastRankBack = dtvLastRankBack;
    this.dtvMasterRankBack = dtvMasterRankBack;
    this.dtvMasterRankDistance = dtvMasterRankDistance;
    this.dtvMasterRankSupportNum = dtvMasterRankSupportNum;
    this.dtvRankCountryBack = dtvRankCountryBack;
    this.ivMasterRankAvatar = ivMasterRankAvatar;
    this.ivMasterRankAvatarBack = ivMasterRankAvatarBack;
    this.ivMaterRankCountry = ivMaterRankCountry;
    this.ivRankBackground = ivRankBackground;
    this.ivRankCountry = ivRankCountry;
    this.ivRankRule = ivRankRule;
    this.mtvLastRankTitle = mtvLastRankTitle;
    this.rvLastRankList = rvLastRankList;
    this.rvMasterRank = rvMasterRank;
    this.rvRankCountryList = rvRankCountryList;
    this.srlRankList = srlRankList;
    this.statusLayout = statusLayout;
    this.tvMasterRankHot = tvMasterRankHot;
    this.tvMasterRankNick = tvMasterRankNick;
    this.tvMasterRankPosition = tvMasterRankPosition;
    this.tvRankTime = tvRankTime;
    this.tvRankTitle = tvRankTitle;
  }

  @NonNull
  public static DialogAudioRoomMasterRankBinding inflate(@NonNull LayoutInflater inflater) {
    // Supplies the default DataBindingUtil component, which may be null.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogAudioRoomMasterRankBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogAudioRoomMasterRankBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent, Object component) {
    // The layout id is fixed here; the root is added to parent only when attachToParent is true.
    return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_audio_room_master_rank, parent, attachToParent, component);
  }

  @NonNull
  @Deprecated
  public static DialogAudioRoomMasterRankBinding inflate(@NonNull LayoutInflater inflater,
      Object component) {
    // A null parent with no attach returns a detached root whose layout_ attributes are not
    // resolved against a container.
    return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_audio_room_master_rank, null, false, component);
  }

  public static DialogAudioRoomMasterRankBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogAudioRoomMasterRankBinding bind(@NonNull View view, Object component) {
    // The cast assumes the view was inflated from dialog_audio_room_master_rank.
    return (DialogAudioRoomMasterRankBinding)bind(component, view, R.layout.dialog_audio_room_master_rank);
  }
}
