/*
 * Resolves the three views of a ConstraintLayout-rooted layout into slots, assigns them to typed
 * fields and requests one rebind. The dirty flag is the only state: invalidateAll sets it,
 * hasPendingBindings reads it and executeBindings clears it without binding any values.
 */
package com.pelridor.erban.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.caltevio.mobile.R;

public class LayoutMicApplyTipsBindingImpl extends LayoutMicApplyTipsBinding {

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tv_tips, 1);
    // Both children are found by id, so tv_tips lands in slot 1 and iv_avatar in slot 2; only the
    // root in slot 0 is tagged.
    sViewsWithIds.put(R.id.iv_avatar, 2);
  }

  // views
  @NonNull
  private final ConstraintLayout rootLayout;

  // State change
  private long mDirtyFlags = -1L;

  public LayoutMicApplyTipsBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding
        .mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }

  private LayoutMicApplyTipsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The parent takes avatar before tips, so slot 2 is passed first and slot 1 second.
    super(bindingComponent, root, 0,
        (RoundedImageView) bindings[2],
        (AppCompatTextView) bindings[1]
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
    boolean variableSet = true;
    return variableSet;
  }

  @Override

  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered (field count 0), so every id falls to default and no
    // change triggers a rebind.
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
