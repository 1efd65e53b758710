/*
 * Concrete binding for the auto-send-rule dialog, which binds no variables. The constructor maps
 * the root's views by id into an array, with the root layout at index 0 and the title at index 1,
 * and hands the title to the parent class. A single dirty flag then records only whether a rebind
 * is pending, and executeBindings clears it.
 */
package com.netease.nim.uikit.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.netease.nim.uikit.R;

import unnamed.AbstractBase;
import androidx.databinding.DataBindingComponent;
import unnamed.BaseViewDataBinding;

public class DialogAutoSendRuleBindingImpl extends DialogAutoSendRuleBinding {
    private static final AbstractBase sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvAutoSendRuleTitle, 1);
    }

    @NonNull
    private final ConstraintLayout mboundView0;
    private long mDirtyFlags;

    public DialogAutoSendRuleBindingImpl(DataBindingComponent bindingComponent,
            View root) {
        // Array size 2 covers index 0 for the root and index 1 for the title from sViewsWithIds.
        this(bindingComponent, root, BaseViewDataBinding.mapBindings(
                bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private DialogAutoSendRuleBindingImpl(DataBindingComponent abaser, View root,
            Object[] bindings) {
        super(abaser, root, 0, (AppCompatTextView) bindings[1]);
        this.mDirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        setRootTag(root);
        // Sets the flag to 1 and requests a rebind, so the first pass runs executeBindings and
        // clears it.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any id without storing anything.
        return true;
    }
}
