/*
 * Builds the activity_fans binding by looking views up through an id-to-slot table and casting the
 * slots into the parent's fields, with a single dirty flag for rebind scheduling. The public
 * constructor runs mapBindings over a four-slot array and chains to the private one, which assigns
 * the views, tags the root and triggers a first rebind. With no variables or observables in the
 * layout, executeBindings only clears the flag.
 */
package com.pelridor.erban.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.caltevio.mobile.R;

public class ActivityFansBindingImpl extends ActivityFansBinding  {

  /**
   * Slot 0 is reserved for the root ConstraintLayout, so the three ids take slots 1 to 3.
   */
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.toolbar, 1);
    sViewsWithIds.put(R.id.common_id_swipe_refresh_layout, 2);
    sViewsWithIds.put(R.id.common_id_recycler_view, 3);
  }
  @NonNull
  private final ConstraintLayout rootLayout;

  public ActivityFansBindingImpl(DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Four slots cover the root plus the three mapped ids; null means there are no included
    // layouts.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }
  private ActivityFansBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The casts follow the parent's parameter order, so slot 3, the recycler view id, comes first.
    super(bindingComponent, root, 0
        , (androidx.recyclerview.widget.RecyclerView) bindings[3]
        , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[2]
        , (com.qualerix.androidx.widget.AppToolBar) bindings[1]
        );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // The root's plain tag is cleared before setRootTag stores this binding on the root view.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0 is the only flag in use; requestRebind then schedules executeBindings.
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
    // Nothing is stored, and every variableId gets the answer true.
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
      // Clearing the flag under the lock is the whole binding step, and it makes
      // hasPendingBindings return false.
      mDirtyFlags = 0;
    }
  }

  /**
   * The starting value -1 is replaced by 0x1 in the constructor's invalidateAll call.
   */
  private  long mDirtyFlags = -1L;
}
