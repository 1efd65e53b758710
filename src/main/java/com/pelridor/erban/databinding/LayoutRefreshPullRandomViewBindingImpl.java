/*
 * Builds the binding for a layout whose only mapped view is a tagged SVGAImageView in slot 0. It
 * passes that view to the parent and schedules a rebind that only resets the dirty flag.
 */
package com.pelridor.erban.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.opensource.svgaplayer.SVGAImageView;

public class LayoutRefreshPullRandomViewBindingImpl extends LayoutRefreshPullRandomViewBinding {

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // A null table means no view is looked up by id; the single slot comes from its binding tag.
    sViewsWithIds = null;
  }

  // State change
  private long mDirtyFlags = -1L;

  public LayoutRefreshPullRandomViewBindingImpl(DataBindingComponent bindingComponent, @NonNull View[] roots) {
    // One slot is requested, so bindings holds only index 0.
    this(bindingComponent, roots, ViewDataBinding
        .mapBindings(bindingComponent, roots, 1, null, sViewsWithIds));
  }

  private LayoutRefreshPullRandomViewBindingImpl(DataBindingComponent bindingComponent, View[] roots,
      Object[] bindings) {
    super(bindingComponent, roots[0], 0,
        (SVGAImageView) bindings[0]
    );
    this.pullAnimation.setTag(null);
    setRootTag(roots);
    invalidateAll();
  }

  @Override

  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // True after construction or invalidateAll until executeBindings sets the flags to zero.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    return variableSet;
  }

  @Override

  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      default:
        return false;
    }
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // There is nothing to bind, so a rebind only marks the binding as up to date.
      mDirtyFlags = 0;
    }
  }
}
