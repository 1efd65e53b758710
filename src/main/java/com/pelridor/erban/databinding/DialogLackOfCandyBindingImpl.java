/*
 * Builds the lack-of-candy binding: mapBindings resolves the id'd views under the root, and the
 * private constructor hands them to the base class. A single dirty flag records whether a rebind
 * is pending. There are no variables and no observed fields, so executeBindings only clears that
 * flag and never writes to the views.
 */
package com.pelridor.erban.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.caltevio.mobile.R;

public class DialogLackOfCandyBindingImpl extends DialogLackOfCandyBinding {
  private static final SparseIntArray sViewsWithIds;

  // maps each view id to its slot in the bindings array
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tv_content, 1);
    sViewsWithIds.put(R.id.divider, 2);
    sViewsWithIds.put(R.id.tv_mission, 3);
  }

  @NonNull
  private final ConstraintLayout rootLayout;

  private long mDirtyFlags = -1;

  public DialogLackOfCandyBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
    // The array has 4 slots: slot 0 holds the root and slots 1 to 3 come from sViewsWithIds. The
    // null argument means there are no included layouts to resolve.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }

  private DialogLackOfCandyBindingImpl(
      DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
    super(bindingComponent, root, 0, (View) bindings[2], (TextView) bindings[1], (TextView) bindings[3]);
    // The layout root must be a ConstraintLayout, or this cast fails while the binding is being
    // constructed.
    this.rootLayout = (ConstraintLayout) bindings[0];
    // Clears the tag on the root after mapBindings has read it.
    this.rootLayout.setTag(null);
    // Stores this binding on the root view, so a later lookup from that view returns it instead of
    // building a second binding.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x1 is the only dirty bit; requestRebind schedules executeBindings, which resets the flag
      // to 0.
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
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
