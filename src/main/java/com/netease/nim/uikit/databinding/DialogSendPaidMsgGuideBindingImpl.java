/*
 * Builds the paid-message guide binding from one root view. The static block pairs eleven view ids
 * with slots 1 to 11. The public constructor asks BaseViewDataBinding.mapBindings for a 12-slot
 * array, and the private constructor casts each slot to its view type for
 * DialogSendPaidMsgGuideBinding. The root ConstraintLayout is read from slot 0. setVariable stores
 * nothing, so mDirtyFlags only records whether a rebind is pending: invalidateAll sets it,
 * executeBindings clears it and hasPendingBindings reads it.
 */
package com.netease.nim.uikit.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.netease.nim.uikit.R;

import androidx.databinding.DataBindingComponent;
import unnamed.AbstractBase;
import unnamed.BaseViewDataBinding;

public class DialogSendPaidMsgGuideBindingImpl extends DialogSendPaidMsgGuideBinding {
    private static final AbstractBase sIncludes = null;
    /**
     * Slot numbers must match the indexes read in the private constructor; tvPaidMsgGuideGo, for
     * example, is put at 11 and read back as bindings[11] for the DrawableTextView.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts at -1 with every bit set; the constructor's invalidateAll narrows it to 1. Any
     * non-zero value means a rebind is pending.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final ConstraintLayout mboundView0;

    static {
        sViewsWithIds.put(R.id.ivPaidMsgGuideBack, 1);
        sViewsWithIds.put(R.id.dtvPaidMsgGuideTitle, 2);
        sViewsWithIds.put(R.id.nsvPaidMsgGuide, 3);
        sViewsWithIds.put(R.id.tvPaidMsgGuideFirstStep, 4);
        sViewsWithIds.put(R.id.ivPaidMsgGuideFirstStep, 5);
        sViewsWithIds.put(R.id.tvPaidMsgGuideFirstStep2, 6);
        sViewsWithIds.put(R.id.ivPaidMsgGuideFirstStep2, 7);
        sViewsWithIds.put(R.id.tvPaidMsgGuideFirstStep3, 8);
        sViewsWithIds.put(R.id.ivPaidMsgGuideFirstStep3, 9);
        sViewsWithIds.put(R.id.tvPaidMsgGuideFirstStep4, 10);
        sViewsWithIds.put(R.id.tvPaidMsgGuideGo, 11);
    }

    public DialogSendPaidMsgGuideBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 12 slots are the root in slot 0 plus the eleven ids mapped to 1 through 11.
        this(bindingComponent, root, BaseViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private DialogSendPaidMsgGuideBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the parent constructor's parameter order, not slot order: bindings[2] is
        // the title and bindings[1] the back image, matching the ids put at 2 and 1.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (androidx.core.widget.NestedScrollView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (com.qualerix.androidx.widget.DrawableTextView) bindings[11]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's tag is cleared before setRootTag receives the root, and invalidateAll then
        // marks a first rebind as pending.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // requestRebind runs after the lock is released, so the lock is held only while the flag
        // is written.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
