/*
 * Builds the activity_feedback binding through an id-to-slot table: mapBindings fills four slots
 * from the root tree, and the private constructor gives three of them to the parent's fields while
 * keeping the root LinearLayout itself. A single dirty flag drives rebinds, and because the layout
 * has no variables, executeBindings only clears it.
 */
package com.pelridor.erban.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

import com.caltevio.mobile.R;

public class ActivityFeedbackBindingImpl extends ActivityFeedbackBinding  {

  /**
   * Slot 0 stays for the root view, so the toolbar, edit field and commit button take slots 1 to
   * 3.
   */
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.toolbar, 1);
    sViewsWithIds.put(R.id.edt_content, 2);
    sViewsWithIds.put(R.id.btn_commit, 3);
  }
  @NonNull
  private final LinearLayout rootLayout;

  public ActivityFeedbackBindingImpl(DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Four slots are the root plus the three ids; null means there are no included layouts.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }
  private ActivityFeedbackBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The parent expects the commit button first, so slot 3 is passed before slots 2 and 1.
    super(bindingComponent, root, 0
        , (com.noober.background.view.BLTextView) bindings[3]
        , (androidx.appcompat.widget.AppCompatEditText) bindings[2]
        , (com.qualerix.androidx.widget.AppToolBar) bindings[1]
        );
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    // The root's tag is cleared before the binding is stored on the root view by setRootTag.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // The one flag bit is set, and requestRebind then queues executeBindings.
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
  public boolean setVariable(int variableId, Object variable)  {
    // The variable is discarded, and true is returned for every id.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Resetting the flag is the entire binding step; afterwards hasPendingBindings reports
      // false.
      mDirtyFlags = 0;
    }
  }

  /**
   * The initial -1 is replaced by 0x1 when the constructor runs invalidateAll.
   */
  private  long mDirtyFlags = -1L;
}
