/*
 * Concrete binding for the rank banner layout. The public constructor maps the views under the
 * given root array into four slots, passes them to the abstract parent in its field order, then
 * marks everything dirty. The layout binds no variables and observes no fields, so the only state
 * is one dirty-flag word. invalidateAll sets that word, hasPendingBindings reads it and
 * executeBindings clears it, each under the object's own lock.
 */
package com.pelridor.erban.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ViewAudioMasterRankBannerBindingImpl extends ViewAudioMasterRankBannerBinding {
  /**
   * Null because no view is looked up by id; all four slots are filled from the views' binding
   * tags.
   */
  private static final SparseIntArray sViewsWithIds = null;

  /**
   * Starts with every bit set, so a binding counts as pending even before the constructor's
   * invalidateAll narrows the value to 0x1.
   */
  private long mDirtyFlags = -1L;

  public ViewAudioMasterRankBannerBindingImpl(DataBindingComponent bindingComponent, @NonNull View[] roots) {
      this(bindingComponent, roots, ViewDataBinding.mapBindings(bindingComponent, roots, 4, null, sViewsWithIds));
  }
  private ViewAudioMasterRankBannerBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
      // Slot order differs from field order: slot 3 becomes ivFirstRank, and slots 0, 1 and 2
      // become ivSecondRank, ivThirdRank and tvRankValue. If the views in the layout are
      // reordered, these indices must change with them.
      super(bindingComponent, roots[0], 0, (androidx.appcompat.widget.AppCompatImageView) bindings[3]
          , (androidx.appcompat.widget.AppCompatImageView) bindings[0]
          , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
          , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
          );
        // Tags are cleared once mapping is done, so the views no longer carry the markers that
        // mapBindings read.
        this.ivFirstRank.setTag(null);
        this.ivSecondRank.setTag(null);
        this.ivThirdRank.setTag(null);
        this.tvRankValue.setTag(null);
      setRootTag(roots);
      invalidateAll();
  }
  @Override
  public void invalidateAll() {
  synchronized(this) {
          mDirtyFlags = 0x1L;
      }
      // Schedules executeBindings; until that runs, hasPendingBindings keeps reporting true.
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
    // The layout has no bound expressions; only the dirty flags are cleared.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
