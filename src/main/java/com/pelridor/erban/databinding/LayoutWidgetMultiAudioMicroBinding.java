/*
 * Exposes every view of the multi-seat audio room layout as a public final field, so callers reach
 * views directly instead of looking them up by id. The protected constructor receives the 28 views
 * already located by the concrete subclass and stores each one in its field. The static inflate
 * methods create the layout from its resource and return the matching binding. The bind methods
 * wrap a view hierarchy that has already been inflated. The two-argument and four-argument
 * overloads without a component delegate to the deprecated overloads, passing the default binding
 * component from DataBindingUtil.
 */
package com.pelridor.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.caltevio.mobile.R;
import com.caltevio.mobile.ui.widget.VipIdView;
import com.caltevio.mobile.view.MicroWaveView;

public abstract class LayoutWidgetMultiAudioMicroBinding extends ViewDataBinding {

    /**
     * Fields are declared in a different order from the constructor parameters. The constructor
     * assigns by name, but a subclass must pass its views in parameter order, or views of the same
     * type would end up swapped without any compile error.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout bottomLayout;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView closeImage;
    @NonNull
    public final com.qualerix.androidx.widget.DrawableTextView contributeText;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout contentLayout;
    @NonNull
    public final com.noober.background.view.BLTextView gameRankText;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView headwearImage;
    @NonNull
    public final com.caltevio.mobile.room.avroom.widget.rank.HourRankView hourRankView;
    @NonNull
    public final com.qualerix.androidx.widget.DrawableTextView hourText;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView avatarImage;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView faceFrameImage;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView followImage;
    @NonNull
    public final com.qualerix.androidx.widget.DrawableTextView infoContentText;
    @NonNull
    public final AppCompatImageView onlineStateImage;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView operateImage;
    @NonNull
    public final com.qualerix.androidx.widget.DrawableTextView onlineCountText;
    @NonNull
    public final com.caltevio.mobile.room.dialog.hour.view.AudioRoomMasterRankView masterRankView;
    @NonNull
    public final RelativeLayout idLayout;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout userInfoLayout;
    @NonNull
    public final RecyclerView seatList;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView onlineList;
    @NonNull
    public final AppCompatImageView roomLevelEntryImage;
    @NonNull
    public final AppCompatImageView roomNoticeImage;
    @NonNull
    public final AppCompatImageView roomReportImage;
    @NonNull
    public final com.opensource.svgaplayer.SVGAImageView wearSvgaView;
    @NonNull
    public final MicroWaveView waveView;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView roomUidText;
    @NonNull
    public final AppCompatTextView roomTitleText;
    @NonNull
    public final VipIdView vipIdView;

  /**
   * The 28 view arguments must arrive already cast to the declared types. The subclass supplies
   * them from its bindings array, for example bindings[19] as closeImage, the fifth view
   * parameter. Any parameter that is reordered or added must be matched in that argument list.
   */
  protected LayoutWidgetMultiAudioMicroBinding(Object _bindingComponent, View _root, int _localFieldCount
    , androidx.constraintlayout.widget.ConstraintLayout userInfoLayout, androidx.constraintlayout.widget.ConstraintLayout contentLayout
    , androidx.constraintlayout.widget.ConstraintLayout bottomLayout, androidx.appcompat.widget.AppCompatImageView avatarImage
    , androidx.appcompat.widget.AppCompatImageView closeImage, androidx.appcompat.widget.AppCompatImageView faceFrameImage
    , androidx.appcompat.widget.AppCompatImageView followImage, androidx.appcompat.widget.AppCompatImageView headwearImage
    , AppCompatImageView onlineStateImage, androidx.appcompat.widget.AppCompatImageView operateImage
    , AppCompatImageView roomLevelEntryImage, AppCompatImageView roomNoticeImage, AppCompatImageView roomReportImage
    , com.caltevio.mobile.room.dialog.hour.view.AudioRoomMasterRankView masterRankView, RelativeLayout idLayout
    , RecyclerView seatList, androidx.recyclerview.widget.RecyclerView onlineList
    , com.opensource.svgaplayer.SVGAImageView wearSvgaView, com.qualerix.androidx.widget.DrawableTextView contributeText
    , com.caltevio.mobile.room.avroom.widget.rank.HourRankView hourRankView, com.noober.background.view.BLTextView gameRankText
    , com.qualerix.androidx.widget.DrawableTextView hourText, VipIdView vipIdView
    , com.qualerix.androidx.widget.DrawableTextView infoContentText, com.qualerix.androidx.widget.DrawableTextView onlineCountText
    , AppCompatTextView roomTitleText, AppCompatTextView roomUidText
    , MicroWaveView waveView) {
    // The parent class records the component, root view and count of observed local fields before
    // the view references are stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomLayout = bottomLayout;
    this.closeImage = closeImage;
    this.contributeText = contributeText;
    this.contentLayout = contentLayout;
    this.gameRankText = gameRankText;
    this.headwearImage = headwearImage;
    this.hourRankView = hourRankView;
    this.hourText = hourText;
    this.avatarImage = avatarImage;
    this.faceFrameImage = faceFrameImage;
    this.followImage = followImage;
    this.infoContentText = infoContentText;
    this.onlineStateImage = onlineStateImage;
    this.operateImage = operateImage;
    this.onlineCountText = onlineCountText;
    this.masterRankView = masterRankView;
    this.idLayout = idLayout;
    this.userInfoLayout = userInfoLayout;
    this.seatList = seatList;
    this.onlineList = onlineList;
    this.roomLevelEntryImage = roomLevelEntryImage;
    this.roomNoticeImage = roomNoticeImage;
    this.roomReportImage = roomReportImage;
    this.wearSvgaView = wearSvgaView;
    this.waveView = waveView;
    this.roomUidText = roomUidText;
    this.roomTitleText = roomTitleText;
    this.vipIdView = vipIdView;
  }

  /**
   * When attachToRoot is true, LayoutInflater adds the inflated view to root. When it is false,
   * root only supplies layout params, and the caller must add the view itself.
   */
  @NonNull
  public static LayoutWidgetMultiAudioMicroBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With no parent, the view is returned detached and without parent-derived layout params.
   */
  @NonNull
  public static LayoutWidgetMultiAudioMicroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Expects a view that is the root of an inflated layout_widget_multi_audio_micro hierarchy and
   * returns the binding built for it.
   */
  public static LayoutWidgetMultiAudioMicroBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutWidgetMultiAudioMicroBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
    // inflateInternal inflates the layout resource and produces the binding for it through the
    // given component. Both inflate overloads without a component end up here or in the overload
    // below.
    return ViewDataBinding.inflateInternal(inflater, R.layout.layout_widget_multi_audio_micro, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static LayoutWidgetMultiAudioMicroBinding inflate(@NonNull LayoutInflater inflater, Object component) {
    // The same as the four-argument form with a null root and attachToRoot false.
    return ViewDataBinding.inflateInternal(inflater, R.layout.layout_widget_multi_audio_micro, null, false, component);
  }

  @Deprecated
  public static LayoutWidgetMultiAudioMicroBinding bind(@NonNull View view, Object component) {
    // The result is cast from the general ViewDataBinding because ViewDataBinding.bind is looked
    // up by layout id, not by type.
    return (LayoutWidgetMultiAudioMicroBinding)ViewDataBinding.bind(component, view, R.layout.layout_widget_multi_audio_micro);
  }
}
