/*
 * Binds the views of the activity_diamond_contrib_hall layout into typed fields. inflate builds
 * the view tree with no parent and hands it to bind. bind looks up each required id under the
 * root, wraps each of the seven day slots in its own ItemDiamondContribHallSlotBinding, and builds
 * the holder through the constructor. All fields are final and set once, and getRoot hands back
 * the root ConstraintLayout given at bind time.
 */
package unnamed;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.caltevio.mobile.R;
import com.caltevio.mobile.ui.widget.view.LtRImageView;
import com.ruffian.library.widget.RLinearLayout;

public final class ActivityDiamondContribHallBinding implements ViewBinding {
  @NonNull
  public final LtRImageView ivBack;


  @NonNull
  public final AppCompatImageView ivWeekNext;

  @NonNull
  public final AppCompatImageView ivWeekPrev;

  @NonNull
  public final ItemDiamondContribHallSlotBinding slotFri;

  @NonNull
  public final ItemDiamondContribHallSlotBinding slotMon;

  @NonNull
  public final ItemDiamondContribHallSlotBinding slotSat;

  @NonNull
  public final ItemDiamondContribHallSlotBinding slotSun;

  @NonNull
  public final ItemDiamondContribHallSlotBinding slotThu;

  @NonNull
  public final ItemDiamondContribHallSlotBinding slotTue;

  @NonNull
  public final ItemDiamondContribHallSlotBinding slotWed;

  @NonNull
  public final AppCompatTextView tvWeek;

  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The seven slot bindings come in alphabetical order of day (Fri, Mon, Sat, Sun, Thu, Tue, Wed),
   * not weekday order, so callers must pass them in that order; bind does this with binding1 to
   * binding7.
   */
  public ActivityDiamondContribHallBinding(@NonNull ConstraintLayout rootView,
      @NonNull LtRImageView ivBack,
      @NonNull AppCompatImageView ivWeekNext,
      @NonNull AppCompatImageView ivWeekPrev,
      @NonNull ItemDiamondContribHallSlotBinding slotFri,
      @NonNull ItemDiamondContribHallSlotBinding slotMon,
      @NonNull ItemDiamondContribHallSlotBinding slotSat,
      @NonNull ItemDiamondContribHallSlotBinding slotSun,
      @NonNull ItemDiamondContribHallSlotBinding slotThu,
      @NonNull ItemDiamondContribHallSlotBinding slotTue,
      @NonNull ItemDiamondContribHallSlotBinding slotWed,
      @NonNull AppCompatTextView tvWeek) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivWeekNext = ivWeekNext;
    this.ivWeekPrev = ivWeekPrev;
    this.slotFri = slotFri;
    this.slotMon = slotMon;
    this.slotSat = slotSat;
    this.slotSun = slotSun;
    this.slotThu = slotThu;
    this.slotTue = slotTue;
    this.slotWed = slotWed;
    this.tvWeek = tvWeek;
  }

  @NonNull
  public static ActivityDiamondContribHallBinding inflate(@NonNull LayoutInflater inflater) {
   // Inflating with a null parent and attachToRoot false returns the layout's own root, which bind
   // then casts to ConstraintLayout; no parent layout params are applied.
   return bind(inflater.inflate(R.layout.activity_diamond_contrib_hall, null, false));
  }


  @NonNull
  public static ActivityDiamondContribHallBinding bind(@NonNull View rootView) {
    // id always holds the resource id of the lookup in progress, so when a lookup fails, the
    // message after the block names the first view found missing.
    int id;
    // Each failed lookup breaks out of this labeled block; the return inside it runs only when
    // every lookup has succeeded.
    missingId: {
      id = R.id.iv_back;
      LtRImageView ivBack = (LtRImageView) CollectionUtils.findChildViewById(R.id.iv_back, rootView);
      if (ivBack == null) {
        break missingId;
      }

      // These views are checked like the others, so a layout that lacks any of them fails bind and
      // reports that view's id.
      id = R.id.iv_bg;
      AppCompatImageView ivBg = (AppCompatImageView) CollectionUtils.findChildViewById(R.id.iv_bg, rootView);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_week_next;
      AppCompatImageView ivWeekNext = (AppCompatImageView) CollectionUtils.findChildViewById(R.id.iv_week_next, rootView);
      if (ivWeekNext == null) {
        break missingId;
      }

      id = R.id.iv_week_prev;
      AppCompatImageView ivWeekPrev = (AppCompatImageView) CollectionUtils.findChildViewById(R.id.iv_week_prev, rootView);
      if (ivWeekPrev == null) {
        break missingId;
      }

      id = R.id.layout_week;
      RLinearLayout layoutWeek = (RLinearLayout) CollectionUtils.findChildViewById(R.id.layout_week, rootView);
      if (layoutWeek == null) {
        break missingId;
      }

      id = R.id.scroll;
      NestedScrollView scroll = (NestedScrollView) CollectionUtils.findChildViewById(R.id.scroll, rootView);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.slot_fri;
      View slotFri = CollectionUtils.findChildViewById(R.id.slot_fri, rootView);
      if (slotFri == null) {
        break missingId;
      }
      // Each slot is bound right after its own lookup, so a slot missing one of its child views
      // fails inside ItemDiamondContribHallSlotBinding.bind before the later views here are
      // checked.
      ItemDiamondContribHallSlotBinding binding1 = ItemDiamondContribHallSlotBinding.bind(slotFri);

      id = R.id.slot_mon;
      View slotMon = CollectionUtils.findChildViewById(R.id.slot_mon, rootView);
      if (slotMon == null) {
        break missingId;
      }
      ItemDiamondContribHallSlotBinding binding2 = ItemDiamondContribHallSlotBinding.bind(slotMon);

      id = R.id.slot_sat;
      View slotSat = CollectionUtils.findChildViewById(R.id.slot_sat, rootView);
      if (slotSat == null) {
        break missingId;
      }
      ItemDiamondContribHallSlotBinding binding3 = ItemDiamondContribHallSlotBinding.bind(slotSat);

      id = R.id.slot_sun;
      View slotSun = CollectionUtils.findChildViewById(R.id.slot_sun, rootView);
      if (slotSun == null) {
        break missingId;
      }
      ItemDiamondContribHallSlotBinding binding4 = ItemDiamondContribHallSlotBinding.bind(slotSun);

      id = R.id.slot_thu;
      View slotThu = CollectionUtils.findChildViewById(R.id.slot_thu, rootView);
      if (slotThu == null) {
        break missingId;
      }
      ItemDiamondContribHallSlotBinding binding5 = ItemDiamondContribHallSlotBinding.bind(slotThu);

      id = R.id.slot_tue;
      View slotTue = CollectionUtils.findChildViewById(R.id.slot_tue, rootView);
      if (slotTue == null) {
        break missingId;
      }
      ItemDiamondContribHallSlotBinding binding6 = ItemDiamondContribHallSlotBinding.bind(slotTue);

      id = R.id.slot_wed;
      View slotWed = CollectionUtils.findChildViewById(R.id.slot_wed, rootView);
      if (slotWed == null) {
        break missingId;
      }
      ItemDiamondContribHallSlotBinding binding7 = ItemDiamondContribHallSlotBinding.bind(slotWed);

      id = R.id.tv_week;
      AppCompatTextView tvWeek = (AppCompatTextView) CollectionUtils.findChildViewById(R.id.tv_week, rootView);
      if (tvWeek == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
      // ClassCastException here even when all ids were found.
      return new ActivityDiamondContribHallBinding((ConstraintLayout) rootView, ivBack, ivWeekNext,
          ivWeekPrev, binding1, binding2, binding3, binding4, binding5, binding6, binding7, tvWeek);
    }
    // getResourceName turns the saved id into a name of the form package:type/entry; the message
    // goes to SdkToggleTask.throwNullPointer, and bind returns null only if that call returns
    // normally.
    SdkToggleTask.throwNullPointer("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    return null;

  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
