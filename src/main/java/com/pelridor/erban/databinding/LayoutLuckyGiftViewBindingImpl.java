/*
 * Builds the binding for a layout inflated as an array of root views, mapping three tagged views
 * into slots and scheduling one rebind. Nothing is bound afterwards: executeBindings only clears
 * the dirty flag, and setVariable and onFieldChange handle no ids.
 */
package com.pelridor.erban.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class LayoutLuckyGiftViewBindingImpl extends LayoutLuckyGiftViewBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // No view is looked up by id here; all three slots are filled from binding tags.
        sViewsWithIds = null;
    }

    // views
    @NonNull
    private final AppCompatImageView iconImage;

    // State change
    private long mDirtyFlags = -1L;

    public LayoutLuckyGiftViewBindingImpl(DataBindingComponent bindingComponent, @NonNull View[] roots) {
        this(bindingComponent, roots, ViewDataBinding
                .mapBindings(bindingComponent, roots, 3, null, sViewsWithIds));
    }

    private LayoutLuckyGiftViewBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        super(bindingComponent, roots[0], 0,
                (AppCompatTextView) bindings[1],
                (AppCompatTextView) bindings[2]
        );
        // Slot 0 is kept as a private icon image, while slots 1 and 2 became the parent's
        // primaryText and secondaryText. Each tag is then cleared so the views no longer carry
        // binding markers.
        this.iconImage = (AppCompatImageView) bindings[0];
        this.iconImage.setTag(null);
        this.primaryText.setTag(null);
        this.secondaryText.setTag(null);
        setRootTag(roots);
        invalidateAll();
    }

    @Override

    public void invalidateAll() {
        synchronized (this) {
            // Sets one dirty bit, replacing the initial -1, and posts a rebind; hasPendingBindings
            // stays true until executeBindings sets the flags to 0.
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
