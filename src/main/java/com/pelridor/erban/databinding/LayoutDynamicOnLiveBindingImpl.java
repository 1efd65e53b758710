/*
 * Maps the on-live layout, which can have several top-level roots, into four slots, all found by
 * tag because no id table exists. The slots reach the base class in a different order from its
 * fields, and every mapped view has its tag cleared. The constructor then tags the roots and marks
 * the binding dirty, and executeBindings only clears that mark, as nothing here is bound to data.
 */
package com.pelridor.erban.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class LayoutDynamicOnLiveBindingImpl extends LayoutDynamicOnLiveBinding {

    private static final SparseIntArray sViewsWithIds;

    static {
        // A null map means no view is located by id; all four slots come from tags.
        sViewsWithIds = null;
    }

    private long mDirtyFlags = -1L;

    public LayoutDynamicOnLiveBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // Four slots, indices 0 to 3, one per view field.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 4, null, sViewsWithIds));
    }

    private LayoutDynamicOnLiveBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // Slot order differs from field order: slot 0 becomes secondImage and slot 3 firstSvga,
        // with the two SVGA views swapped relative to their slots.
        super(bindingComponent, roots[0], 0
                , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
                , (com.opensource.svgaplayer.SVGAImageView) bindings[3]
                , (android.widget.ImageView) bindings[0]
                , (com.opensource.svgaplayer.SVGAImageView) bindings[2]
        );
        this.firstImage.setTag(null);
        this.firstSvga.setTag(null);
        this.secondImage.setTag(null);
        this.secondSvga.setTag(null);
        // Tags every root so the binding can be found from any of them.
        setRootTag(roots);
        // Starts the first pass; until then hasPendingBindings reports true.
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
        // Any id is accepted and ignored; the layout declares no variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Resetting to 0 makes hasPendingBindings return false until the next invalidateAll.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
