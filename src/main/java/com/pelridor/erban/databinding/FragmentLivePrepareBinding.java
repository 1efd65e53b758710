/*
 * Holds typed references to the views of the fragment_live_prepare layout. These include a title
 * editor, cover and navigation icons, camera and microphone switches with a camera preview frame,
 * a seat view, a tab layout, a game list and several label and value text pairs. Fields are set
 * only in the constructor and are all final, so they stay fixed for the life of the binding.
 * Static inflate overloads build the views from the layout id, and bind attaches to an existing
 * view. Both go through ViewDataBinding, which picks the concrete binding and returns it cast to
 * this type.
 */
package com.pelridor.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.google.android.material.tabs.TabLayout;
import com.qualerix.androidx.widget.DrawableTextView;
import com.kyleduo.switchbutton.SwitchButton;
import com.caltevio.mobile.R;
import com.caltevio.mobile.room.avroom.widget.game.GameListView;
import com.caltevio.mobile.room.avroom.widget.seat.SeatsView;
import com.caltevio.mobile.view.WeeklyStarActivityView;
import com.caltevio.mobile.view.htmlTextView.HtmlTextView;
import com.ruffian.library.widget.RTextView;

/**
 * Binding for the live preparation screen layout. It exposes 34 views and declares no variables.
 */
public abstract class FragmentLivePrepareBinding extends androidx.databinding.ViewDataBinding {

  @NonNull
  public final DrawableTextView descriptionDots;

  @NonNull
  public final AppCompatEditText editTitle;

  @NonNull
  public final GameListView gamesListView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final AppCompatImageView backIcon;

  @NonNull
  public final AppCompatImageView coverIcon;

  @NonNull
  public final AppCompatImageView helpIcon;

  @NonNull
  public final AppCompatImageView shareIcon;

  @NonNull
  public final LinearLayout microphoneRow;

  @NonNull
  public final FrameLayout cameraPreviewView;

  /**
   * Both SwitchButton fields come from the kyleduo library. This class attaches no listeners to
   * them, so callers read and set their checked state.
   */
  @NonNull
  public final SwitchButton cameraSwitchBtn;

  @NonNull
  public final SwitchButton microphoneSwitchBtn;

  @NonNull
  public final SeatsView seatsView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final AppCompatTextView notification;

  @NonNull
  public final HtmlTextView descriptionLabel;

  @NonNull
  public final AppCompatTextView categoryNameLabel;

  @NonNull
  public final AppCompatTextView categoryNameView;

  @NonNull
  public final AppCompatTextView micNumberLabel;

  @NonNull
  public final AppCompatTextView micNumberView;

  @NonNull
  public final AppCompatTextView roomTagLabel;

  @NonNull
  public final AppCompatTextView roomTagView;

  @NonNull
  public final RTextView rulesView;

  @NonNull
  public final AppCompatTextView timeLabel;

  /**
   * Declared as a plain View, so calling any view-specific method needs a cast to the actual class
   * placed in the layout.
   */
  @NonNull
  public final View previewLayout;

  @NonNull
  public final WeeklyStarActivityView weekNameLabel;

  @NonNull
  public final AppCompatImageView singerEntry;

  @NonNull
  public final AppCompatTextView validMobileText;

  @NonNull
  public final LinearLayout soloOptionsView;

  /**
   * A ConstraintLayout Group holds no children. Setting its visibility changes the visibility of
   * the views it references in the layout.
   */
  @NonNull
  public final Group audioGroup;

  @NonNull
  public final AppCompatImageView advMatchButton;

  @NonNull
  public final View placeholderView;

  @NonNull
  public final AppCompatTextView voiceChooser;

  @NonNull
  public final View penaltyRedDot;

  /**
   * The 34 view arguments are assigned to fields in the order they are declared. A subclass must
   * pass each view in exactly that order: many neighbours share a type, with ten AppCompatTextView
   * and six AppCompatImageView parameters, so a swapped pair would still compile.
   */
  protected FragmentLivePrepareBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DrawableTextView descriptionDots, AppCompatEditText editTitle, GameListView gamesListView,
      ConstraintLayout contentLayout, AppCompatImageView backIcon, AppCompatImageView coverIcon,
      AppCompatImageView helpIcon, AppCompatImageView shareIcon, LinearLayout microphoneRow,
      FrameLayout cameraPreviewView, SwitchButton cameraSwitchBtn, SwitchButton microphoneSwitchBtn,
      SeatsView seatsView, TabLayout tabLayout, AppCompatTextView notification,
      HtmlTextView descriptionLabel, AppCompatTextView categoryNameLabel,
      AppCompatTextView categoryNameView, AppCompatTextView micNumberLabel,
      AppCompatTextView micNumberView, AppCompatTextView roomTagLabel,
      AppCompatTextView roomTagView, RTextView rulesView, AppCompatTextView timeLabel,
      View previewLayout, WeeklyStarActivityView weekNameLabel, AppCompatImageView singerEntry, AppCompatTextView validMobileText, LinearLayout soloOptionsView,
      Group audioGroup, AppCompatImageView advMatchButton, View placeholderView, AppCompatTextView voiceChooser, View penaltyRedDot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.descriptionDots = descriptionDots;
    this.editTitle = editTitle;
    this.gamesListView = gamesListView;
    this.contentLayout = contentLayout;
    this.backIcon = backIcon;
    this.coverIcon = coverIcon;
    this.helpIcon = helpIcon;
    this.shareIcon = shareIcon;
    this.microphoneRow = microphoneRow;
    this.cameraPreviewView = cameraPreviewView;
    this.cameraSwitchBtn = cameraSwitchBtn;
    this.microphoneSwitchBtn = microphoneSwitchBtn;
    this.seatsView = seatsView;
    this.tabLayout = tabLayout;
    this.notification = notification;
    this.descriptionLabel = descriptionLabel;
    this.categoryNameLabel = categoryNameLabel;
    this.categoryNameView = categoryNameView;
    this.micNumberLabel = micNumberLabel;
    this.micNumberView = micNumberView;
    this.roomTagLabel = roomTagLabel;
    this.roomTagView = roomTagView;
    this.rulesView = rulesView;
    this.timeLabel = timeLabel;
    this.previewLayout = previewLayout;
    this.weekNameLabel = weekNameLabel;
    this.singerEntry = singerEntry;
    this.validMobileText = validMobileText;
    this.soloOptionsView = soloOptionsView;
    this.audioGroup = audioGroup;
    this.advMatchButton = advMatchButton;
    this.placeholderView = placeholderView;
    this.voiceChooser = voiceChooser;
    this.penaltyRedDot = penaltyRedDot;
  }

  @NonNull
  public static FragmentLivePrepareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Pairs the caller's parent and attach flag with the default component. With attachToRoot
    // true, the inflated root is added to the given parent straight away.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentLivePrepareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentLivePrepareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.fragment_live_prepare, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentLivePrepareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the root element's layout parameters are
    // not applied against a parent until the caller adds the view.
    return androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.fragment_live_prepare, null, false, component);
  }

  /**
   * Use this on a view already inflated from fragment_live_prepare. The base bind looks up the
   * binding for that layout id, and the result is cast to this type.
   */
  public static FragmentLivePrepareBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLivePrepareBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentLivePrepareBinding)bind(component, view, R.layout.fragment_live_prepare);
  }
}
