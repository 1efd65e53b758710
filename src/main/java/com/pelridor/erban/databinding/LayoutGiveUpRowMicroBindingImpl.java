/*
 * Builds the binding for a single ConstraintLayout root: mapBindings fills five slots, with four
 * child text views found by id and the root found by its tag. The constructor then stores them and
 * schedules one rebind. With no variables and no watched fields, binding work is limited to
 * setting and clearing the dirty flag.
 */
package com.pelridor.erban.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.qualerix.androidx.widget.DrawableTextView;
import com.caltevio.mobile.R;

public class LayoutGiveUpRowMicroBindingImpl extends LayoutGiveUpRowMicroBinding {

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv_title, 1);
    sViewsWithIds.put(R.id.tv_content, 2);
    sViewsWithIds.put(R.id.dt_cancel, 3);
    // Slots 1 to 4 are located by these ids, so only slot 0, the root, carries a binding tag that
    // needs clearing.
    sViewsWithIds.put(R.id.dt_confirm, 4);
  }

  // views
  @NonNull
  private final ConstraintLayout rootLayout;

  // State change
  private long mDirtyFlags = -1L;

  public LayoutGiveUpRowMicroBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding
        .mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }

  private LayoutGiveUpRowMicroBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots 3 and 4 go to cancelButton and confirmButton, slot 1 to title and slot 2 to content;
    // swapping positions would put the wrong view behind a field.
    super(bindingComponent, root, 0,
        (DrawableTextView) bindings[3],
        (DrawableTextView) bindings[4],
        (TextView) bindings[1],
        (TextView) bindings[2]
    );
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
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
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Reports every id as set without storing the value; executeBindings reads no variables.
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
      mDirtyFlags = 0;
    }
  }
}
