/*
 * Concrete binding for the room master rank layout. The public constructor maps ten views from the
 * root array into slots and hands them to the abstract parent in its own field order. It then
 * clears every view's tag and requests a first rebind. The layout has no variables or observed
 * fields, so the only mutable state is the dirty-flag word, which is read and written under the
 * object's lock.
 */
package com.pelridor.erban.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ViewAudioRoomMasterRankBindingImpl extends ViewAudioRoomMasterRankBinding {
  /**
   * Null, so none of the ten views is found by id; each slot comes from a binding tag.
   */
  private static final SparseIntArray sViewsWithIds = null;

  /**
   * All bits set at construction, so the object counts as pending until executeBindings first
   * clears the flags.
   */
  private long mDirtyFlags = -1L;

  public ViewAudioRoomMasterRankBindingImpl(DataBindingComponent bindingComponent, @NonNull View[] roots) {
      // Ten slots, one per field.
      this(bindingComponent, roots, ViewDataBinding.mapBindings(bindingComponent, roots, 10, null, sViewsWithIds));
  }
  private ViewAudioRoomMasterRankBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
      // Slots are taken out of order: for example, slot 1 becomes tvMasterName, slot 0 becomes
      // groupTop and slot 9 becomes ivSecondRank. Each index must stay in step with the layout's
      // tag numbering.
      super(bindingComponent, roots[0], 0, (com.qualerix.androidx.widget.DrawableTextView) bindings[1]
          , (androidx.constraintlayout.widget.Group) bindings[0]
          , (androidx.constraintlayout.widget.Group) bindings[4]
          , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
          , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
          , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
          , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
          , (androidx.recyclerview.widget.RecyclerView) bindings[5]
          , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
          , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
          );
        // All ten views had tags used for mapping, so all ten tags are cleared here.
        this.tvMasterName.setTag(null);
        this.groupTop.setTag(null);
        this.groupList.setTag(null);
        this.ivFirstRank.setTag(null);
        this.ivSecondRank.setTag(null);
        this.ivThirdRank.setTag(null);
        this.ivCrown.setTag(null);
        this.rvRank.setTag(null);
        this.tvRankName.setTag(null);
        this.tvRankValue.setTag(null);
      setRootTag(roots);
      // Runs last, so the first rebind is requested only after every field is assigned.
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
          // Any nonzero bit counts as pending, including the initial all-ones value.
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
    // The local field count is 0, so no observable is registered and no field change ever triggers
    // a rebind.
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
