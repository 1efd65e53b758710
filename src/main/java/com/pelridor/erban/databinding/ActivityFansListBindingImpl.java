/*
 * Turns an inflated activity_fans_list tree into a binding by mapping view ids to array slots and
 * passing the casts to the parent constructor, with one dirty flag for rebinds. mapBindings fills
 * four slots and the private constructor then sets the root LinearLayout, tags the root and
 * invalidates. The layout has no variables, so the binding step just resets the flag.
 */
package com.pelridor.erban.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

import com.caltevio.mobile.R;

public class ActivityFansListBindingImpl extends ActivityFansListBinding  {

  /**
   * The root takes slot 0, which leaves slots 1 to 3 for these ids.
   */
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.toolbar, 1);
    sViewsWithIds.put(R.id.common_id_swipe_refresh_layout, 2);
    sViewsWithIds.put(R.id.common_id_recycler_view, 3);
  }
  @NonNull
  private final LinearLayout rootLayout;

  public ActivityFansListBindingImpl(DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Slot count 4 is the root plus three ids; the null argument means no included layouts.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }
  private ActivityFansListBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slots are passed in parameter order: 3 is the recycler view, 2 the refresh layout and 1 the
    // toolbar.
    super(bindingComponent, root, 0
        , (androidx.recyclerview.widget.RecyclerView) bindings[3]
        , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[2]
        , (com.qualerix.androidx.widget.AppToolBar) bindings[1]
        );
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    // The root's tag is reset, and setRootTag then stores this binding on the root view.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // A single bit marks the pending work, after which requestRebind schedules
        // executeBindings.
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
    // No value is kept, and the method answers true for every id.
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
      // The only effect is that hasPendingBindings returns false from this point.
      mDirtyFlags = 0;
    }
  }

  /**
   * Begins as -1 and becomes 0x1 when the constructor calls invalidateAll.
   */
  private  long mDirtyFlags = -1L;
}
