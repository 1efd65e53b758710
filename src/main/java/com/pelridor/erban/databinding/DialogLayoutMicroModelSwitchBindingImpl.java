package com.pelridor.erban.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.qualerix.androidx.widget.DrawableTextView;
import com.noober.background.view.BLImageView;
import com.caltevio.mobile.R;

/**
 * Generated binding with no variables; it only resolves the 13 views with ids.
 */
public class DialogLayoutMicroModelSwitchBindingImpl extends DialogLayoutMicroModelSwitchBinding {
  private static final SparseIntArray sViewsWithIds;

  // maps each view id to its slot in the bindings array
  static {
    sViewsWithIds = new SparseIntArray();
    // Slot 0 is the root ConstraintLayout, so ids start at 1 and the bindings array holds 14
    // entries.
    sViewsWithIds.put(R.id.tv_title, 1);
    sViewsWithIds.put(R.id.iv_micro_mode_ten_bg, 2);
    sViewsWithIds.put(R.id.iv_eight_choice, 3);
    sViewsWithIds.put(R.id.tv_eight_title, 4);
    sViewsWithIds.put(R.id.iv_micro_mode_fifteen_bg, 5);
    sViewsWithIds.put(R.id.iv_twelve_choice, 6);
    sViewsWithIds.put(R.id.tv_twelve_title, 7);
    sViewsWithIds.put(R.id.iv_micro_mode_twenty_bg, 8);
    sViewsWithIds.put(R.id.iv_twenty_choice, 9);
    sViewsWithIds.put(R.id.tv_twenty_title, 10);
    sViewsWithIds.put(R.id.ll_micro_mode_twenty_bg, 11);
    sViewsWithIds.put(R.id.tv_room_level_limit, 12);
    sViewsWithIds.put(R.id.tv_confirm, 13);
  }

  @NonNull
  private final ConstraintLayout rootLayout;

  private long mDirtyFlags = -1;

  public DialogLayoutMicroModelSwitchBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, null, sViewsWithIds));
  }

  private DialogLayoutMicroModelSwitchBindingImpl(
      DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
    // Each index must match its slot in sViewsWithIds; for example slot 3 (iv_eight_choice)
    // becomes eightChoice and slot 13 becomes tvConfirm.
    super(bindingComponent, root, 0, (BLImageView) bindings[3], (AppCompatImageView) bindings[5], (AppCompatImageView) bindings[2], (AppCompatImageView) bindings[8], (BLImageView) bindings[6], (BLImageView) bindings[9], (LinearLayout) bindings[11], (DrawableTextView) bindings[13], (AppCompatTextView) bindings[4], (TextView) bindings[12], (AppCompatTextView) bindings[1], (AppCompatTextView) bindings[7], (AppCompatTextView) bindings[10]);
    this.rootLayout = (ConstraintLayout) bindings[0];
    // Clears the root tag so that it is not mistaken for a nested binding tag.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Always reports success and stores nothing, because the layout declares no variables.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // A rebind only clears the dirty flag; no view is changed.
      mDirtyFlags = 0;
    }
  }
}
