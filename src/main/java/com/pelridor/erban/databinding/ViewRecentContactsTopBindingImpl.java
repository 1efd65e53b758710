/*
 * Concrete binding for the recent contacts top layout. The constructor maps fourteen slots: four
 * found by binding tags and ten found through the id table. It passes all fourteen to the parent
 * in its field order, clears the four tags and then requests a first rebind. The layout has no
 * variables or observed fields, so the only mutable state is the dirty-flag word, guarded by the
 * object's lock.
 */
package com.pelridor.erban.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.caltevio.mobile.R;

public class ViewRecentContactsTopBindingImpl extends ViewRecentContactsTopBinding {
  /**
   * Ten layout ids mapped to slots 4 through 13. Slots 0 to 3 are missing from the table, so those
   * views are located by their binding tags.
   */
  private static final SparseIntArray sViewsWithIds;
  static {
      sViewsWithIds = new SparseIntArray();
      sViewsWithIds.put(R.id.top_line, 4);
      sViewsWithIds.put(R.id.head_layout, 5);
      sViewsWithIds.put(R.id.img_head, 6);
      sViewsWithIds.put(R.id.unread_number_tip, 7);
      sViewsWithIds.put(R.id.tv_date_time, 8);
      sViewsWithIds.put(R.id.tv_nickname, 9);
      sViewsWithIds.put(R.id.tv_message, 10);
      sViewsWithIds.put(R.id.unread_number_explosion, 11);
      sViewsWithIds.put(R.id.emptyBg1, 12);
      sViewsWithIds.put(R.id.message_list_empty_hint, 13);
  }

  /**
   * All bits set, so a binding counts as pending from construction until executeBindings first
   * clears the flags.
   */
  private long mDirtyFlags = -1L;

  public ViewRecentContactsTopBindingImpl(DataBindingComponent bindingComponent, @NonNull View[] roots) {
      // 14 slots in all: slots 0 to 3 from tags and slots 4 to 13 from ids.
      this(bindingComponent, roots, ViewDataBinding.mapBindings(bindingComponent, roots, 14, null, sViewsWithIds));
  }
  private ViewRecentContactsTopBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
      // Slots do not follow field order: slot 0 is bannerPager, slot 3 rlHeaderLayer, slot 2
      // rlUnreadLayer and slot 1 viewDivider. Among the id-mapped views, slot 12 (emptyBg1)
      // becomes ivEmptyBg and slot 6 (img_head) becomes ivHead, so the field names and layout ids
      // differ.
      super(bindingComponent, roots[0], 0, (com.zhpan.bannerview.BannerViewPager) bindings[0]
          , (android.widget.RelativeLayout) bindings[3]
          , (android.widget.ImageView) bindings[12]
          , (android.widget.FrameLayout) bindings[5]
          , (android.widget.ImageView) bindings[6]
          , (android.widget.TextView) bindings[13]
          , (android.widget.RelativeLayout) bindings[2]
          , (android.view.View) bindings[4]
          , (android.widget.TextView) bindings[8]
          , (android.widget.TextView) bindings[10]
          , (android.widget.TextView) bindings[9]
          , (android.widget.ImageView) bindings[11]
          , (com.netease.nim.uikit.common.ui.drop.DropFake) bindings[7]
          , (android.view.View) bindings[1]
          );
        // Tags are cleared only on the four tag-mapped views in slots 0 to 3; the ten views found
        // by id are left as they are.
        this.bannerPager.setTag(null);
        this.rlHeaderLayer.setTag(null);
        this.rlUnreadLayer.setTag(null);
        this.viewDivider.setTag(null);
      setRootTag(roots);
      // Called last, so the first rebind is requested only after every field is assigned.
      invalidateAll();
  }
  @Override
  public void invalidateAll() {
  synchronized(this) {
          mDirtyFlags = 0x1L;
      }
      requestRebind();
  }
  @Override
  public boolean hasPendingBindings() {
  synchronized(this) {
          if (mDirtyFlags != 0) {
              // Any nonzero bit means pending, including the initial all-ones value.
              return true;
          }
      }
      return false;
  }
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
      boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The local field count is 0, so no observable is registered and no field change causes a
    // rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    // The layout has no bound expressions; only the dirty flags are cleared.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
