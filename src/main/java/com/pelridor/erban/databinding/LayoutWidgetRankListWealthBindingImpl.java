/*
 * Builds the rank-list binding from an inflated view tree and tracks whether a rebind is pending.
 * The public constructor asks ViewDataBinding.mapBindings to place views into a 32-slot array
 * using idIndexMap, and the private constructor then casts each slot into the base constructor.
 * Binding state is one dirty-flag word: invalidateAll sets it and schedules a rebind,
 * executeBindings clears it and hasPendingBindings reports it; no variable or observable field
 * takes part.
 */
package com.pelridor.erban.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.caltevio.mobile.R;
import com.caltevio.mobile.ui.home.widget.DynamicView;
import com.caltevio.mobile.ui.widget.VipIdView;
import com.caltevio.mobile.ui.widget.view.ShimmerTextView;
import com.ruffian.library.widget.RTextView;

public class LayoutWidgetRankListWealthBindingImpl extends LayoutWidgetRankListWealthBinding {
  /**
   * Maps each view id to its slot in the bindings array; slot 0 is left for the root, so entries
   * run from 1 to 31 with no gaps.
   */
  private static final SparseIntArray idIndexMap;

  static {
    idIndexMap = new SparseIntArray();
    idIndexMap.put(R.id.tv_countdown, 1);
    idIndexMap.put(R.id.group_first, 2);
    idIndexMap.put(R.id.iv_first_content_bg, 3);
    idIndexMap.put(R.id.iv_first_avatar, 4);
    idIndexMap.put(R.id.iv_first_wing, 5);
    idIndexMap.put(R.id.dv_onLive_first, 6);
    idIndexMap.put(R.id.iv_first_country, 7);
    idIndexMap.put(R.id.tv_first_nick, 8);
    idIndexMap.put(R.id.iv_first_medal, 9);
    idIndexMap.put(R.id.iv_first_pretty, 10);
    idIndexMap.put(R.id.tv_first_ids_vip, 11);
    idIndexMap.put(R.id.group_second, 12);
    idIndexMap.put(R.id.iv_second_content_bg, 13);
    idIndexMap.put(R.id.iv_second_avatar, 14);
    idIndexMap.put(R.id.dv_onLive_second, 15);
    idIndexMap.put(R.id.tv_second_nick, 16);
    idIndexMap.put(R.id.iv_second_country, 17);
    idIndexMap.put(R.id.iv_second_medal, 18);
    idIndexMap.put(R.id.iv_second_pretty, 19);
    idIndexMap.put(R.id.tv_second_ids_vip, 20);
    idIndexMap.put(R.id.dt_second_diamond_count, 21);
    idIndexMap.put(R.id.group_three, 22);
    idIndexMap.put(R.id.iv_three_content_bg, 23);
    idIndexMap.put(R.id.iv_three_avatar, 24);
    idIndexMap.put(R.id.dv_onLive_three, 25);
    idIndexMap.put(R.id.iv_three_country, 26);
    idIndexMap.put(R.id.tv_three_nick, 27);
    idIndexMap.put(R.id.iv_three_medal, 28);
    idIndexMap.put(R.id.iv_three_pretty, 29);
    idIndexMap.put(R.id.tv_third_ids_vip, 30);
    idIndexMap.put(R.id.dt_three_diamond_count, 31);
  }

  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * Starts with every bit set, so hasPendingBindings already reports true before the constructor's
   * invalidateAll; only executeBindings brings it back to zero.
   */
  private long dirtyFlags = -1L;

  public LayoutWidgetRankListWealthBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
    // The slot count must exceed the largest index in idIndexMap: the highest is 31, so 32 slots
    // cover indexes 0 to 31.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 32, null, idIndexMap));
  }

  private LayoutWidgetRankListWealthBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot order and parameter order differ, so each slot is picked by index: for example
    // R.id.dt_second_diamond_count maps to 21 and bindings[21] is passed first, becoming
    // dtSecondDiamondCount, while bindings[1] becomes tvCountdown.
    super(bindingComponent, root, 0, (AppCompatTextView) bindings[21],
        (AppCompatTextView) bindings[31], (DynamicView) bindings[6], (DynamicView) bindings[15],
        (DynamicView) bindings[25], (Group) bindings[2], (Group) bindings[12], (Group) bindings[22],
        (AppCompatImageView) bindings[4], (AppCompatImageView) bindings[3], (AppCompatImageView) bindings[7], (AppCompatImageView) bindings[9], (AppCompatImageView) bindings[10], (AppCompatImageView) bindings[5], (AppCompatImageView) bindings[14], (AppCompatImageView) bindings[13], (AppCompatImageView) bindings[17], (AppCompatImageView) bindings[18], (AppCompatImageView) bindings[19], (AppCompatImageView) bindings[24], (AppCompatImageView) bindings[23], (AppCompatImageView) bindings[26], (AppCompatImageView) bindings[28], (AppCompatImageView) bindings[29], (RTextView) bindings[1], (VipIdView) bindings[11], (ShimmerTextView) bindings[8], (VipIdView) bindings[20], (ShimmerTextView) bindings[16], (VipIdView) bindings[30], (ShimmerTextView) bindings[27]);
    // Slot 0 is the layout's root, cast to ConstraintLayout and kept privately, since the base
    // class has no field for it.
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    // Attaches this binding to the root view so it can be looked up from that view later.
    setRootTag(root);
    // Marks everything dirty and schedules the first rebind as the last step of construction, once
    // every field is set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Bit 0 marks the binding dirty; the lock keeps this write apart from the reads and writes
      // in hasPendingBindings and executeBindings when they run on other threads.
      dirtyFlags = 0x1L;
    }
    // Called after leaving the lock, so scheduling the rebind does not hold this binding's
    // monitor.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The local field count passed up is 0, so no observable is watched and every change notice is
    // reported as not handled.
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Accepts any variable id and ignores the value, reporting it as applied.
    return true;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // With no expressions to evaluate, a rebind only clears the flags, after which
      // hasPendingBindings returns false until the next invalidateAll.
      dirtyFlags = 0;
    }
  }
}
