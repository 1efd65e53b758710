/*
 * Concrete binding for the VIP id layout that takes its six views from the tags read by
 * ViewDataBinding.mapBindings and passes them to the parent constructor. A single dirty flag
 * tracks pending rebinds. No variables are bound, so running the bindings only clears that flag.
 */
package com.pelridor.erban.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.legacy.widget.Space;

import com.qualerix.androidx.widget.DrawableTextView;
import com.caltevio.mobile.ui.widget.BlingImageView;

public class LayoutVipIdViewBindingImpl extends LayoutVipIdViewBinding {
    /**
     * Null, because every view is found by binding tag and none by id alone.
     */
    private static final SparseIntArray viewIdIndexMap = null;

    private long dirtyFlags = -1L;

    public LayoutVipIdViewBindingImpl(DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // Six slots, one per view field.
        this(bindingComponent, roots, ViewDataBinding.mapBindings(bindingComponent, roots, 6, null, viewIdIndexMap));
    }

    private LayoutVipIdViewBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // Slots map to fields by position: slot 0 is leftIcon, slot 2 is spacerStart and slot 1 is
        // spacerEnd, so the spacer slots are reversed relative to their parameters.
        super(bindingComponent, roots[0], 0, (BlingImageView) bindings[3], (AppCompatImageView) bindings[0], (AppCompatImageView) bindings[4], (Space) bindings[2], (Space) bindings[1], (DrawableTextView) bindings[5]);
        this.blingImageView.setTag(null);
        this.leftIcon.setTag(null);
        this.rightIcon.setTag(null);
        this.spacerStart.setTag(null);
        this.spacerEnd.setTag(null);
        this.nameText.setTag(null);
        setRootTag(roots);
        // Sets the dirty flag to 1 and schedules a rebind, so the binding counts as pending until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
