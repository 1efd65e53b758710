/*
 * Concrete binding for the couple-certificate layout. Its static table maps nineteen view ids to
 * slots 1 to 19, and mapBindings fills a 20-slot array with the root in slot 0. The private
 * constructor then casts each slot to the type the base class expects. The dirty flag only records
 * that a rebind is pending; executeBindings clears it and writes nothing to the views.
 */
package com.pelridor.erban.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.caltevio.mobile.R;
import com.caltevio.mobile.ui.widget.view.RecycledSVGAImageView;
import com.pelridor.erban.libcommon.widget.image.RecycledShapeableImageView;

public class DialogLayoutCoupleCertificateBindingImpl extends DialogLayoutCoupleCertificateBinding {
  private static final SparseIntArray sViewsWithIds;

  // maps each view id to its slot in the bindings array
  static {
    sViewsWithIds = new SparseIntArray();
    // Slot numbers are positional only: iv_bg fills slot 1, which the constructor passes on as
    // ivBg, and iv_cp_bg fills slot 4, passed as ivCpBg.
    sViewsWithIds.put(R.id.iv_bg, 1);
    sViewsWithIds.put(R.id.tv_title, 2);
    sViewsWithIds.put(R.id.tv_rank, 3);
    sViewsWithIds.put(R.id.iv_cp_bg, 4);
    sViewsWithIds.put(R.id.gl_bar_av1, 5);
    sViewsWithIds.put(R.id.gl_bar_av2, 6);
    sViewsWithIds.put(R.id.iv_owner_avatar, 7);
    sViewsWithIds.put(R.id.iv_couple_avatar, 8);
    sViewsWithIds.put(R.id.iv_medal, 9);
    sViewsWithIds.put(R.id.tv_days, 10);
    sViewsWithIds.put(R.id.iv_owner_headwear, 11);
    sViewsWithIds.put(R.id.tv_owner_nick, 12);
    sViewsWithIds.put(R.id.iv_couple_headwear, 13);
    sViewsWithIds.put(R.id.tv_couple_nick, 14);
    sViewsWithIds.put(R.id.rv_bg, 15);
    sViewsWithIds.put(R.id.rv_privilege, 16);
    sViewsWithIds.put(R.id.tvHowToCP, 17);
    sViewsWithIds.put(R.id.tvHowToCPDesc, 18);
    sViewsWithIds.put(R.id.ivHowToCPPic, 19);
  }

  @NonNull
  private final FrameLayout rootLayout;

  private long mDirtyFlags = -1;

  public DialogLayoutCoupleCertificateBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
    // 20 is the 19 mapped ids plus the root in slot 0. Adding an id to the table means raising
    // this count to match.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 20, null, sViewsWithIds));
  }

  private DialogLayoutCoupleCertificateBindingImpl(
      DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
    // The casts reorder slots into the base constructor's parameter order; for example, glBarAv1
    // comes from slot 5 and ivHowToCPPic from slot 19. A view whose class differs from its cast
    // throws ClassCastException here.
    super(bindingComponent, root, 0, (Guideline) bindings[5], (Guideline) bindings[6], (AppCompatImageView) bindings[1], (AppCompatImageView) bindings[8], (RecycledSVGAImageView) bindings[13], (RecycledShapeableImageView) bindings[4], (AppCompatImageView) bindings[19], (RecycledSVGAImageView) bindings[9], (AppCompatImageView) bindings[7], (RecycledSVGAImageView) bindings[11], (AppCompatImageView) bindings[15], (RecyclerView) bindings[16], (AppCompatTextView) bindings[14], (TextView) bindings[10], (AppCompatTextView) bindings[17], (AppCompatTextView) bindings[18], (AppCompatTextView) bindings[12], (TextView) bindings[3], (AppCompatImageView) bindings[2]);
    // Here the layout root must be a FrameLayout, so changing the top element of the layout breaks
    // this cast.
    this.rootLayout = (FrameLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Marks the binding dirty at construction, so the first scheduled pass runs executeBindings
    // once.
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
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Reports every variable id as accepted but stores nothing, because the class keeps no
    // variable fields.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so a field change never triggers a rebind from here.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
