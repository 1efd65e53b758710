/*
 * Concrete binding for the reward notify layout that maps one view slot to messageText and
 * otherwise only tracks a dirty flag. There are no variables, so setVariable accepts any id,
 * onFieldChange never asks for a rebind, and executeBindings just clears the flag set by
 * invalidateAll.
 */
package com.pelridor.erban.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class LayoutWidgetGameRewardNotifyBindingImpl extends LayoutWidgetGameRewardNotifyBinding  {

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    private long mDirtyFlags = -1L;

    public LayoutWidgetGameRewardNotifyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // One slot, index 0, which the private constructor reads as the message text view.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 1, null, sViewsWithIds));
    }
    private LayoutWidgetGameRewardNotifyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        super(bindingComponent, roots[0], 0
            , (android.widget.TextView) bindings[0]
            );
        this.messageText.setTag(null);
        setRootTag(roots);
        // Sets the flag to 1 and requests a rebind, so hasPendingBindings reports true until
        // executeBindings runs.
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
