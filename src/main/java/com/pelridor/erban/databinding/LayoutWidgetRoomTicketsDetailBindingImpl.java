/*
 * Builds the room-tickets binding from an array of root views instead of a single root, placing
 * views found by mapBindings into a two-slot array. Slot 0 goes to the base class and slot 1 is
 * kept privately. The dirty flag is set by invalidateAll, cleared by executeBindings and reported
 * by hasPendingBindings, with no variables or observables involved.
 */
package com.pelridor.erban.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class LayoutWidgetRoomTicketsDetailBindingImpl extends LayoutWidgetRoomTicketsDetailBinding {

  /**
   * With a null map, no slot is filled by looking up a plain view id.
   */
  private static final SparseIntArray viewIdMap = null;

  @NonNull
  private final AppCompatTextView ticketsContent;

  private long dirtyFlags = -1L;

  public LayoutWidgetRoomTicketsDetailBindingImpl(DataBindingComponent bindingComponent, @NonNull View[] root) {
    // Two slots: index 0 becomes tvTicketsDetail and index 1 becomes ticketsContent; every root in
    // the array is handed to mapBindings.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, viewIdMap));
  }

  private LayoutWidgetRoomTicketsDetailBindingImpl(DataBindingComponent bindingComponent, View[] root,
      Object[] bindings) {
    // root[0] is treated as the binding's root, and slot 0 becomes tvTicketsDetail.
    super(bindingComponent, root[0], 0, (AppCompatTextView) bindings[0]);
    // Slot 1 is cast to AppCompatTextView; a view of another type there would throw
    // ClassCastException during construction.
    this.ticketsContent = (AppCompatTextView) bindings[1];
    this.ticketsContent.setTag(null);
    this.tvTicketsDetail.setTag(null);
    // Attaches this binding to each root in the array, not only to root[0].
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Bit 0 marks the binding dirty; the lock keeps this write apart from the other accesses to
      // dirtyFlags.
      dirtyFlags = 0x1L;
    }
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
    // No local field is observed, so every change notice is reported as not handled.
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Accepts any variable id and ignores the value.
    return true;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // A rebind only clears the flags, since there are no expressions to evaluate.
      dirtyFlags = 0;
    }
  }
}
