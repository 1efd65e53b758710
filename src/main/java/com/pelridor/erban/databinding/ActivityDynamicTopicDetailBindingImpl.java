/*
 * Builds the topic detail binding by resolving views through an id-to-slot table, casting each
 * slot into the parent's typed fields, and tracking pending work in one dirty-flag word. The
 * public constructor calls mapBindings to fill an eleven-slot array from the view tree, then
 * chains to the private constructor, which distributes the slots and schedules a first rebind. The
 * layout declares no variables or observables, so setVariable stores nothing, onFieldChange
 * reports no change, and executeBindings only clears the flag that invalidateAll set.
 */
package com.pelridor.erban.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.qualerix.androidx.international.widget.viewpager.RtlViewPager;
import com.qualerix.androidx.widget.AppToolBar;
import com.caltevio.mobile.R;
import com.caltevio.mobile.ui.home.dynamic.widget.ContainerRelativeLayout;
import com.caltevio.mobile.ui.home.dynamic.widget.DynamicTopicHeaderView;
import com.caltevio.mobile.ui.widget.magicindicator.MagicIndicator;
import com.caltevio.mobile.view.NestedScrollSwipeRefreshLayout;

public class ActivityDynamicTopicDetailBindingImpl extends ActivityDynamicTopicDetailBinding  {

  /**
   * Maps each view id to its slot in the bindings array; slot 0 is left for the root, which is why
   * the ids here start at 1.
   */
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.srl_home_refresh, 1);
    sViewsWithIds.put(R.id.cl_home_container, 2);
    sViewsWithIds.put(R.id.abl_home_head, 3);
    sViewsWithIds.put(R.id.ctl_home_toolbar, 4);
    sViewsWithIds.put(R.id.dtv_view, 5);
    sViewsWithIds.put(R.id.tb_hf_title, 6);
    sViewsWithIds.put(R.id.magic_indicator, 7);
    sViewsWithIds.put(R.id.vp_home_content, 8);
    sViewsWithIds.put(R.id.iv_topic_publish, 9);
    sViewsWithIds.put(R.id.toolbar, 10);
  }

  public ActivityDynamicTopicDetailBindingImpl(DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Passing 11 gives one slot for the root plus one for each of the ten ids in sViewsWithIds;
    // null means the layout has no included layouts to resolve.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
  }
  private ActivityDynamicTopicDetailBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // The casts must follow the parent constructor's parameter order, not slot order: for example
    // appBarLayout takes slot 3 because abl_home_head maps to 3, and containerLayout takes slot 0,
    // the root. Zero local fields matches onFieldChange always returning false.
    super(bindingComponent, root, 0
        , (AppBarLayout) bindings[3]
        , (CoordinatorLayout) bindings[2]
        , (CollapsingToolbarLayout) bindings[4]
        , (ContainerRelativeLayout) bindings[0]
        , (DynamicTopicHeaderView) bindings[5]
        , (AppCompatTextView) bindings[9]
        , (MagicIndicator) bindings[7]
        , (NestedScrollSwipeRefreshLayout) bindings[1]
        , (Toolbar) bindings[6]
        , (AppToolBar) bindings[10]
        , (RtlViewPager) bindings[8]
        );
    // The tag is cleared first, and setRootTag then stores this binding on the root so it can be
    // found again from that view.
    this.containerLayout.setTag(null);
    setRootTag(root);
    // Runs last, once every field is set, so the scheduled rebind sees a fully built object.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Only bit 0 is ever used, since there is a single, empty unit of binding work;
        // requestRebind then schedules executeBindings.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Every read and write of mDirtyFlags is done under this object's monitor, so the flag is
    // checked under the same lock that invalidateAll and executeBindings use.
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    // No variable is kept, and true is returned whatever variableId is passed.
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
      // No view is updated here; zeroing the flag is what makes hasPendingBindings return false
      // afterwards.
      mDirtyFlags = 0;
    }
  }

  /**
   * Starts with all bits set, but the constructor's invalidateAll overwrites it with 0x1 before
   * the object is handed out.
   */
  private  long mDirtyFlags = -1L;
}
