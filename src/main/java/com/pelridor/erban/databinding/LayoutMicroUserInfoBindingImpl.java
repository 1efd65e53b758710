/*
 * Builds the user-info binding from an array of root views. Ten slots are filled, eight from
 * binding tags and two by view id, then handed to the parent fields, and a single rebind is
 * scheduled. There are no variables or watched fields, so rebinding only clears the dirty flag.
 */
package com.pelridor.erban.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.caltevio.mobile.R;
import com.caltevio.mobile.ui.widget.VipIdView;
import com.opensource.svgaplayer.SVGAImageView;

public class LayoutMicroUserInfoBindingImpl extends LayoutMicroUserInfoBinding {

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tv_id, 8);
    // tv_id and tv_ids_vip fill slots 8 and 9; they carry no binding tag, so the constructor skips
    // setTag for idText and vipIdView.
    sViewsWithIds.put(R.id.tv_ids_vip, 9);
  }

  // State change
  private long mDirtyFlags = -1L;

  public LayoutMicroUserInfoBindingImpl(DataBindingComponent bindingComponent, @NonNull View[] roots) {
    this(bindingComponent, roots, ViewDataBinding
        .mapBindings(bindingComponent, roots, 10, null, sViewsWithIds));
  }

  private LayoutMicroUserInfoBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
    // Slot-to-field mapping: 0 overlayView, 1 levelImage, 2 badgeImage, 3 animationView, 4
    // statusImage, 5 nameText, 6 infoLayout, 7 frameImage, 8 idText, 9 vipIdView.
    super(bindingComponent, roots[0], 0,
        (AppCompatImageView) bindings[1],
        (View) bindings[0],
        (AppCompatImageView) bindings[7],
        (AppCompatImageView) bindings[2],
        (AppCompatImageView) bindings[4],
        (RelativeLayout) bindings[6],
        (SVGAImageView) bindings[3],
        (AppCompatTextView) bindings[8],
        (VipIdView) bindings[9],
        (AppCompatTextView) bindings[5]
    );
    this.levelImage.setTag(null);
    this.overlayView.setTag(null);
    this.frameImage.setTag(null);
    this.badgeImage.setTag(null);
    this.statusImage.setTag(null);
    this.infoLayout.setTag(null);
    this.animationView.setTag(null);
    this.nameText.setTag(null);
    // setRootTag takes the whole roots array, not just roots[0], because the layout yields several
    // top-level views.
    setRootTag(roots);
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
