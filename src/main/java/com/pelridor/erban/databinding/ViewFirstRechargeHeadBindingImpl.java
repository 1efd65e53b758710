/*
 * Concrete binding for the view_first_recharge_head layout, whose single root is a
 * ConstraintLayout kept in a private field. The constructor maps three slots: the root by its tag,
 * and the title and LinearLayoutCompat by id. It passes the last two to the parent and then
 * requests a first rebind. The layout has no variables or observed fields, so the dirty-flag word
 * is the only state that changes.
 */
package com.pelridor.erban.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.caltevio.mobile.R;

public class ViewFirstRechargeHeadBindingImpl extends ViewFirstRechargeHeadBinding {
  /**
   * Maps view ids to slots: tvTitle to slot 1 and ll_reward to slot 2. Slot 0, the root, is not
   * listed.
   */
  private static final SparseIntArray sViewsWithIds;
  static {
      sViewsWithIds = new SparseIntArray();
      sViewsWithIds.put(R.id.tvTitle, 1);
      sViewsWithIds.put(R.id.ll_reward, 2);
  }

  @NonNull
  private final ConstraintLayout mboundView0;

  /**
   * Starts with every bit set, so the binding counts as pending before invalidateAll narrows the
   * value to 0x1.
   */
  private long mDirtyFlags = -1L;

  public ViewFirstRechargeHeadBindingImpl(DataBindingComponent bindingComponent, @NonNull View view) {
      // Three slots: slot 0 for the root, and slots 1 and 2 from the id table.
      this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, null, sViewsWithIds));
  }
  private ViewFirstRechargeHeadBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, 0, (androidx.appcompat.widget.LinearLayoutCompat) bindings[2]
          , (android.widget.TextView) bindings[1]
          );
      // The root is held privately; only the two id-mapped views are public fields.
      this.mboundView0 = (ConstraintLayout) bindings[0];
      // Only the root's tag is cleared here; the two views found by id are left unchanged.
      this.mboundView0.setTag(null);
      setRootTag(root);
      // Called after every field is set, so the scheduled rebind sees a fully built object.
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
  public boolean setVariable(int variableId, @Nullable Object variable)  {
      boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // The layout has no bound expressions; only the dirty flags are cleared.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
