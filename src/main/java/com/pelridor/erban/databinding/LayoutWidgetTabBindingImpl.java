/*
 * Builds the tab binding from an array of root views, placing six views found by mapBindings into
 * slots that are then passed to the base constructor. The dirty flag is set by invalidateAll,
 * cleared by executeBindings and reported by hasPendingBindings; no variables or observables are
 * involved.
 */
package com.pelridor.erban.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.caltevio.mobile.ui.widget.tab.TabItemView;

public class LayoutWidgetTabBindingImpl extends LayoutWidgetTabBinding {

  /**
   * With a null map, no slot is filled by looking up a plain view id.
   */
  private static final SparseIntArray viewIdMap = null;

  private long dirtyFlags = -1L;

  public LayoutWidgetTabBindingImpl(DataBindingComponent bindingComponent, @NonNull View[] root) {
    // Six slots, one for the icon and one for each of the five tab items.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, viewIdMap));
  }

  private LayoutWidgetTabBindingImpl(DataBindingComponent bindingComponent, View[] root, Object[] bindings) {
    // Slots are not in field order: slot 0 becomes tabIcon, slot 3 tabItemOne, slot 4 tabItemTwo,
    // slot 1 tabItemThree, slot 2 tabItemFour and slot 5 tabItemFive.
    super(bindingComponent, root[0], 0, (ImageView) bindings[0], (TabItemView) bindings[3], (TabItemView) bindings[4], (TabItemView) bindings[1], (TabItemView) bindings[2], (TabItemView) bindings[5]);
    // Tags on all six views are cleared after mapBindings has already placed them.
    this.tabIcon.setTag(null);
    this.tabItemOne.setTag(null);
    this.tabItemTwo.setTag(null);
    this.tabItemThree.setTag(null);
    this.tabItemFour.setTag(null);
    this.tabItemFive.setTag(null);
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
      // A rebind only clears the flags, since there are no expressions to evaluate.
      dirtyFlags = 0;
    }
  }
}
