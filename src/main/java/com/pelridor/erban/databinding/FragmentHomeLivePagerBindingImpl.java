/*
 * Concrete binding for the home live pager layout. A static id table assigns slots 2 to 10 to
 * child views, and mapBindings fills an 11-slot array starting from the root. The constructor then
 * casts each slot into the base fields, clears tags, registers the binding on the root and marks
 * it dirty. There are no variables or observed fields, so a rebind only resets the flag.
 */
package com.pelridor.erban.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;

import com.qualerix.androidx.international.widget.viewpager.RtlViewPager;
import com.caltevio.mobile.R;
import com.caltevio.mobile.ui.me.view.SafeModeRemindView;
import com.caltevio.mobile.ui.widget.magicindicator.MagicIndicator;

public class FragmentHomeLivePagerBindingImpl extends FragmentHomeLivePagerBinding {

  /**
   * Slot 0, the root ConstraintLayout, and slot 1, the FrameLayout, have no id entry here.
   * mapBindings finds both from their binding tags rather than by id.
   */
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.start_live, 2);
    sViewsWithIds.put(R.id.ivTopTabBg, 3);
    sViewsWithIds.put(R.id.mi_home_indicator, 4);
    sViewsWithIds.put(R.id.iv_rank, 5);
    sViewsWithIds.put(R.id.iv_country, 6);
    sViewsWithIds.put(R.id.iv_search, 7);
    sViewsWithIds.put(R.id.space, 8);
    sViewsWithIds.put(R.id.v_safe_mode_remind, 9);
    sViewsWithIds.put(R.id.vp_home_content, 10);
  }

  @NonNull
  private final ConstraintLayout mboundView0;

  private long mDirtyFlags = -1L;

  public FragmentHomeLivePagerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
  }

  private FragmentHomeLivePagerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Worked mapping: iconOne gets slot 6 (iv_country), iconTwo slot 5 (iv_rank), iconThree slot 7
    // (iv_search) and iconFour slot 3 (ivTopTabBg). If the id table is reordered without changing
    // these casts, the wrong view ends up in each field.
    super(bindingComponent, root, 0
        , (FrameLayout) bindings[1]
        , (AppCompatImageView) bindings[6]
        , (AppCompatImageView) bindings[5]
        , (AppCompatImageView) bindings[7]
        , (AppCompatImageView) bindings[3]
        , (MagicIndicator) bindings[4]
        , (Space) bindings[8]
        // the included start_live layout is bound only when present
        , (bindings[2] != null) ? StartLiveBinding.bind((View) bindings[2]) : null
        , (SafeModeRemindView) bindings[9]
        , (RtlViewPager) bindings[10]
        );
    // Both tag-mapped views have their tags cleared once they are stored in fields, so the tags no
    // longer carry binding markers.
    this.rootLayout.setTag(null);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 1;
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
  public boolean setVariable(int variableId, @Nullable Object variable)  {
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
      mDirtyFlags = 0;
    }
  }
}
