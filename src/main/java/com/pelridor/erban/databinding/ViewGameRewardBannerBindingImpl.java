/*
 * Concrete binding for the game reward banner layout. The public constructor maps four views from
 * the root array and passes them to the parent in the same order as its fields. It then clears
 * their tags and requests a first rebind. With no variables or observed fields, the dirty-flag
 * word is the only state; it is changed under the object's lock.
 */
package com.pelridor.erban.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ViewGameRewardBannerBindingImpl extends ViewGameRewardBannerBinding {
  /**
   * Null, so every slot is filled from a binding tag instead of an id lookup.
   */
  private static final SparseIntArray sViewsWithIds = null;

  /**
   * All bits set, so the object is pending from construction until executeBindings clears the
   * flags.
   */
  private long mDirtyFlags = -1L;

  public ViewGameRewardBannerBindingImpl(DataBindingComponent bindingComponent, @NonNull View[] roots) {
      this(bindingComponent, roots, ViewDataBinding.mapBindings(bindingComponent, roots, 4, null, sViewsWithIds));
  }
  private ViewGameRewardBannerBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
      // Here slot order matches field order: slots 0 to 3 become ivRewardLeft, ivRewardRight,
      // tvRewardText and tvRewardButton.
      super(bindingComponent, roots[0], 0, (androidx.appcompat.widget.AppCompatImageView) bindings[0]
          , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
          , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
          , (com.qualerix.androidx.widget.DrawableTextView) bindings[3]
          );
        this.ivRewardLeft.setTag(null);
        this.ivRewardRight.setTag(null);
        this.tvRewardText.setTag(null);
        // Each tag-mapped view has its tag cleared, so none keeps the marker that mapping read.
        this.tvRewardButton.setTag(null);
      setRootTag(roots);
      invalidateAll();
  }
  @Override
  public void invalidateAll() {
  synchronized(this) {
          mDirtyFlags = 0x1L;
      }
      // Schedules executeBindings; hasPendingBindings returns true until that has run.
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
