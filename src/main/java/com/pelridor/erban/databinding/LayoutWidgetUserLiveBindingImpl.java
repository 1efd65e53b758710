/*
 * Builds the user-live binding from an array of root views, placing views into four slots through
 * mapBindings and viewIdMap. Slots 2 and 3 go to the public wave and live fields, while slots 0
 * and 1 are kept as private fields here. The dirty flag is set by invalidateAll, cleared by
 * executeBindings and reported by hasPendingBindings.
 */
package com.pelridor.erban.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.qualerix.androidx.widget.DrawableTextView;
import com.caltevio.mobile.R;

public class LayoutWidgetUserLiveBindingImpl extends LayoutWidgetUserLiveBinding {

  /**
   * Fills slots 2 and 3 by view id; slots 0 and 1 have no entry here.
   */
  private static final SparseIntArray viewIdMap = new SparseIntArray();

  static {
    viewIdMap.put(R.id.iv_wave, 2);
    viewIdMap.put(R.id.tv_live, 3);
  }

  @NonNull
  private final DrawableTextView rootView;

  @NonNull
  private final LinearLayout contentLayout;

  private long dirtyFlags = -1L;

  public LayoutWidgetUserLiveBindingImpl(DataBindingComponent bindingComponent, @NonNull View[] root) {
    // Four slots: 0 and 1 for the private views, 2 for iv_wave and 3 for tv_live.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, viewIdMap));
  }

  private LayoutWidgetUserLiveBindingImpl(DataBindingComponent bindingComponent, View[] root, Object[] bindings) {
    // Slot 2 becomes waveIcon and slot 3 becomes liveText, matching the ids in viewIdMap.
    super(bindingComponent, root[0], 0, (AppCompatImageView) bindings[2], (AppCompatTextView) bindings[3]);
    // Slot 0 is cast to DrawableTextView; a view of another type there would throw
    // ClassCastException during construction.
    this.rootView = (DrawableTextView) bindings[0];
    this.rootView.setTag(null);
    // Slot 1 is cast to LinearLayout and kept privately, since the base class has no field for it.
    this.contentLayout = (LinearLayout) bindings[1];
    this.contentLayout.setTag(null);
    // Attaches this binding to each root in the array.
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
      // A rebind only clears the flags, after which hasPendingBindings returns false until the
      // next invalidateAll.
      dirtyFlags = 0;
    }
  }
}
