/*
 * Binds a layout holding two avatar images, two badge images and a title text. The constructor
 * pulls the five views out of the inflated tree into the base class fields, and a long dirty flag
 * tracks whether a rebind is pending. No variables or observable fields are bound, so
 * executeBindings only clears the flag. invalidateAll, hasPendingBindings and executeBindings all
 * read or write that flag under a lock on this.
 */
package com.pelridor.erban.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class LayoutWidgetCoupleBannerBindingImpl extends LayoutWidgetCoupleBannerBinding  {

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    /**
     * Starts with all bits set, so a pending rebind is reported even before invalidateAll narrows
     * the flag to 1.
     */
    private long mDirtyFlags = -1L;

    public LayoutWidgetCoupleBannerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] roots) {
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 5, null, sViewsWithIds));
    }
    private LayoutWidgetCoupleBannerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // Slots are not in parameter order: slot 0, the first AppCompatImageView, is the third
        // argument, so each cast must match its slot number.
        super(bindingComponent, roots[0], 0
            , (com.google.android.material.imageview.ShapeableImageView) bindings[1]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[0]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            );
        this.coupleAvatarOne.setTag(null);
        this.coupleAvatarTwo.setTag(null);
        this.coupleBadgeOne.setTag(null);
        this.coupleBadgeTwo.setTag(null);
        this.coupleTitle.setTag(null);
        setRootTag(roots);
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

    /**
     * Returns true for any id and does not store the value.
     */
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
